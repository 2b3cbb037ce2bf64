package app.melmenix;

import controls.ActionHandler;

/**
 * The CoreFragmentOpener class is the event listener that passes a property setter's details to the core fragment of another setter's control.
 * 
 */
public final class CoreFragmentOpener implements ActionHandler {
	
	public CoreFragmentOpener(ViewPropertySetter openerCoreFragmentData, ViewPropertySetter viewPropertySetterData) {
		this.screen = openerCoreFragmentData;
		this.entry = viewPropertySetterData;
	}

	@Override
  	public final void openCoreFragment() {
		try {
			this.screen.control.getCoreFragment().performAction(entry.details.actionValue);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
  	}
	//Attributes
	public final ViewPropertySetter screen;
	public final ViewPropertySetter entry;
}
