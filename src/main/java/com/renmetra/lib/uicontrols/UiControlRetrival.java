/*
 * Turns a tree of Android views into CITControl records. Each recognized widget is wrapped with
 * its numeric type, id, id text, current layout name, optional view reference, data and list-view
 * id. The records go into an ordered list and a map keyed by id text, with edit, ad and
 * radio-group entries kept aside. Every public entry point first resets the per-run collections,
 * which are instance fields shared by the recursion. It then fills them by walking a view, by
 * rebuilding from an earlier result, or by looking up ids named in parsed JSON maps against a
 * static tag-to-type table. Finally it runs keepRadioGroupInButton and copies the collections into
 * a ControlDetails.
 */
package com.renmetra.lib.uicontrols;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.teldavo.controls.CITSegmentGroup;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.CITResourceUtils;
import com.renmetra.lib.config.exception.LOGHB;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UiControlRetrival {

	/**
	 * Prefix for LOGHB messages; several calls append a method name after a '#' so the source of
	 * an error can be told apart.
	 */
	private static final String LOG = UiControlRetrival.class.getName();
	/**
	 * Layout resource id looked up by name in the String overloads; getIdentifier gives 0 when no
	 * layout has that name.
	 */
	private int intLayoutResourceid;
	/**
	 * Scratch slot for the control being built. Every matching branch overwrites it before storing
	 * it, so after a walk it holds only the last control recorded.
	 */
	private CITControl clsCITControl;
	/**
	 * Controls in the order the walk meets them. Radio buttons are not added where they are found;
	 * keepRadioGroupInButton appends them afterwards, so they end up after every other control.
	 */
	private ArrayList<CITControl> listChildCITControl;
	/**
	 * Result object created once per instance. The entry points write their collections into it
	 * and return it, so a second call replaces the collections a caller got from the first. Only
	 * the rebuild overload, when given a non-null old ControlDetails, returns a different object.
	 */
	private ControlDetails clsControlDetails;
	/**
	 * Controls keyed by id text. Every entry point ends up storing a ConcurrentHashMap here, which
	 * keeps no insertion order and throws NullPointerException on a null key or value. A second
	 * control with the same id text replaces the first in the map, while the list keeps both.
	 */
	private Map<String, CITControl> mapControlWidgets;
	/**
	 * Edit-text and view-pager controls keyed by id text. It is created only in the constructor
	 * and no entry point clears it, so entries gathered by earlier calls on this instance stay in
	 * it and are passed to every later ControlDetails.
	 */
	private LinkedHashMap<String, CITControl> mapEditControl;
	/**
	 * Activity and fragment handed to ControlDetails and to initCoreSetup of each walked widget
	 * that implements ICommonControlWork. The activity also supplies the inflater, resources,
	 * package name and context used for id lookups.
	 */
	private CITCoreActivity activity;
	private CITCoreFragment citCoreFragment;
	/**
	 * Root of the current run. When addParentToList is true, each control's view is fetched again
	 * with findViewById on this root, so a widget whose id is not found under it gets a null view.
	 */
	private View mainView;
	private LayoutInflater inflater = null;
	private boolean addParentToList = true;
	/**
	 * Radio buttons grouped by their group name, then keyed by id text within each group. Each
	 * entry point resets it, and keepRadioGroupInButton reads it.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, CITControl>> mapRadioButtonGroup;
	/**
	 * Ad-view controls keyed by id text; only the CITAdView branch of getChildControls fills it.
	 */
	private LinkedHashMap<String, CITControl> mapAdView;
	/**
	 * List id stamped on each built control through setListViewId; null until
	 * setListCollectionIdName is called.
	 */
	private String listCollectionIdName;
	/**
	 * Layout name copied into each CITControl when it is constructed; empty until setLayoutName or
	 * one of the layout-name entry points runs.
	 */
	private String layoutName = "";
	/**
	 * Id names that getJsonControl must skip. Ids it resolved but could not find in the view are
	 * added with a null value, and the map is handed to the result so a caller can pass it back
	 * in.
	 */
	private LinkedHashMap<String, CITControl> tableCellChildControls;
	public UiControlRetrival(CITCoreActivity activity, CITCoreFragment citCoreFragment) {
		this.activity = activity;
		this.citCoreFragment = citCoreFragment;
		// ControlDetails gets the same activity and fragment; this one instance is reused and
		// returned by the later calls.
		clsControlDetails = new ControlDetails(activity, citCoreFragment);
		mapEditControl = new LinkedHashMap<String, CITControl>();
		
		// Refills the static tag-to-type table. HashMap.put replaces existing keys, so
		// constructing more instances leaves those entries unchanged, while the extra MAIN_VIEW_
		// keys added by getJsonControl remain.
		UiControlRetrival.init();
	}

	/*
	 * Method added for radio buttons
	 */
	public void updateRadioButton(String strGroupId, CITControl control) {
		// Adds control to the group named strGroupId, creating the group on first use. Trace: a
		// first call (g, r1) finds the outer map empty, puts r1 into a new group map and registers
		// it. A later (g, r2) finds g and adds r2 to that same map, giving {r1, r2}. Then (h, r3)
		// finds no h, so the fresh map {r3} is registered under h. Putting the same id text again
		// replaces the earlier control. A null control throws on getStrIdText, and the exception
		// is only printed.
		try {
			// Created lazily, because this public method can run before any entry point has reset
			// the map.
			if (mapRadioButtonGroup == null)
				mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
			LinkedHashMap<String, CITControl> mapGroupRadio = new LinkedHashMap<String, CITControl>();
			// An empty outer map takes the else path. A non-empty one without this group keeps the
			// fresh map, which the lines after the if then fill and register.
			if (!mapRadioButtonGroup.isEmpty()) {
				if (mapRadioButtonGroup.containsKey(strGroupId)) {
					mapGroupRadio = mapRadioButtonGroup.get(strGroupId);
				}
			} else {
				mapGroupRadio.put(control.getStrIdText(), control);
				mapRadioButtonGroup.put(strGroupId, mapGroupRadio);
			}
			// Runs on every path, so the control always lands in the group map that is then stored
			// back under strGroupId.
			mapGroupRadio.put(control.getStrIdText(), control);
			mapRadioButtonGroup.put(strGroupId, mapGroupRadio);
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/*
	 * Method added for radio buttons
	 */
	private void keepRadioGroupInButton() {
		// Links each recorded radio button to its whole group. For every id in every group that
		// also appears in mapControlWidgets, the control receives the group map through
		// setMapGroupData and is appended to the list if it is not already there. It runs after
		// the walk because the groups are only complete once every button has been seen. The
		// contains check stops a second run, as in getControlDetails(String), from adding
		// duplicates.
		try {
			CITControl control;
			// Nothing to link until an entry point has created both maps.
			if (mapControlWidgets == null || mapRadioButtonGroup == null) {
				return;
			}
			for (String strRadioGroupKey : mapRadioButtonGroup.keySet()) {
				LinkedHashMap<String, CITControl> mapRadioButton = mapRadioButtonGroup.get(strRadioGroupKey);
				if (mapRadioButton == null) {
					continue;
				}
				for (String strKey : mapRadioButton.keySet()) {
					// Group members missing from mapControlWidgets are skipped. If another control
					// replaced a button in the map under the same id text, that other control
					// receives the group data.
					if (mapControlWidgets.containsKey(strKey)) {
						control = mapControlWidgets.get(strKey);
						if (control != null) {
							control.setMapGroupData(mapRadioButton);
							mapControlWidgets.put(strKey, control);
							// contains compares with equals over the whole list, a linear scan for
							// each button.
							if (!listChildCITControl.contains(control))
								listChildCITControl.add(control);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Method to get control details if layout resource id is already there.
	 */
	public ControlDetails getControlDetails(int intLayoutResourceId) {
		// Inflates the layout with no parent and walks it with addParentToList false, so every
		// control is built with a null view argument. An id of 0 or less, which is what
		// getIdentifier returns for an unknown name, only logs and leaves the collections empty.
		// Exceptions during inflation or the walk are logged by message, and the radio linking and
		// copying below still run on whatever was collected.
		try {
			listChildCITControl = new ArrayList<CITControl>();
			mapControlWidgets = new LinkedHashMap<String, CITControl>();
			mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
			mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
			mapAdView = new LinkedHashMap<String, CITControl>();
			if (intLayoutResourceId > 0) {
				// Inflating with a null root returns the layout's own root view, not attached to
				// any parent.
				this.mainView = this.activity.getInflater().inflate(intLayoutResourceId, null);
				getChildControls(mainView,false);
			} else {
				// Logged only; the emptied collections are still stored in the result below.
				LOGHB.e(LOG + "#getControlDetails", " 1 Layout Resource Not Found...!!");
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
		// These steps sit outside the try, so they run even when inflation fails.
		keepRadioGroupInButton();
		clsControlDetails.setMapControlEdit(mapEditControl);
		clsControlDetails.setListCITControls(listChildCITControl);
		clsControlDetails.setMapControlDetails(mapControlWidgets);
		clsControlDetails.setMapAdControl(mapAdView);
		return clsControlDetails;
	}
	
	/**
	 * Same run as the int overload, but on a view that is already inflated, still with
	 * addParentToList false. A null view logs and yields empty collections in the shared result.
	 */
	public ControlDetails getControlDetails(View inflatedView,String pageName) {
		listChildCITControl = new ArrayList<CITControl>();
		mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
		mapControlWidgets = new LinkedHashMap<String, CITControl>();
		mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
		mapAdView = new LinkedHashMap<String, CITControl>();
		if (inflatedView != null) {
			this.mainView = inflatedView;
			getChildControls(mainView,false);
		} else {
			LOGHB.e(LOG + "#getControlDetails", " 3 Layout Resource Not Found...!!");
		}
		keepRadioGroupInButton();
		clsControlDetails.setMapControlEdit(mapEditControl);
		clsControlDetails.setListCITControls(listChildCITControl);
		clsControlDetails.setMapControlDetails(mapControlWidgets);
		clsControlDetails.setMapAdControl(mapAdView);
		return clsControlDetails;
	}
	
	/**
	 * Walks an inflated view and passes the caller's flag down. With true, each control's view is
	 * looked up in this view by the control's id; with false, the view slot of every record is
	 * null.
	 */
	public ControlDetails getControlDetails(View inflatedView,boolean addParentToList) {
		listChildCITControl = new ArrayList<CITControl>();
		mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
		mapControlWidgets = new LinkedHashMap<String, CITControl>();
		mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
		mapAdView = new LinkedHashMap<String, CITControl>();
		if (inflatedView != null) {
			this.mainView = inflatedView;
			getChildControls(mainView,addParentToList);
		} else {
			LOGHB.e(LOG + "#getControlDetails", " 4 Layout Resource Not Found...!!");
		}
		keepRadioGroupInButton();
		clsControlDetails.setMapControlEdit(mapEditControl);
		clsControlDetails.setListCITControls(listChildCITControl);
		clsControlDetails.setMapControlDetails(mapControlWidgets);
		clsControlDetails.setMapAdControl(mapAdView);
		return clsControlDetails;
	}
	// Rebuilds the control details from the controls already known to an existing ControlDetails
	public ControlDetails getControlDetails(View inflatedView,ControlDetails oldCitControl,boolean addParentToList) {
		// Rebuilds controls for a new inflated view from the entries of an earlier ControlDetails
		// instead of walking the tree. Each old control's id text is resolved to a resource id by
		// name, the view with that id is looked up in inflatedView, and a fresh CITControl is
		// built from it. The results are written into the old ControlDetails, which is returned;
		// if it is null, the shared result object is used instead.
		listChildCITControl = new ArrayList<CITControl>();
		mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
		mapControlWidgets = new LinkedHashMap<String, CITControl>();
		mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
		mapAdView = new LinkedHashMap<String, CITControl>();
		if (inflatedView != null) {
			this.mainView = inflatedView;
			ICommonControlWork commonControlWork;
			// With no old instance or no old map nothing is rebuilt, but the steps after the if
			// still store the freshly emptied collections.
			if(oldCitControl!=null && oldCitControl.getMapControl()!=null)
			{
				CITControl citControl;
				int resourceId=0;
				// Iteration follows the old map's own order; for a ConcurrentHashMap that order is
				// unspecified, so the list order here can differ from the original walk.
				for (String strKeyId : oldCitControl.getMapControl().keySet()) {
					citControl = (CITControl) oldCitControl.getMapControl().get(strKeyId);
					if(citControl!=null)
					{
						int controlTypeId=citControl.getIntControlTypeId();
						// Entries with type -1, the value init gives the cell tags, are skipped.
						if(controlTypeId!=-1)
						{
							if(controlTypeId==118)
							{
								// The loop variable is overwritten with the control's own id text,
								// and that text is the name resolved; the key the old map used for
								// the entry is not.
								strKeyId = citControl.getStrIdText();
								// getIdFromName gives 0 when no id has that name, and such entries
								// are dropped.
								resourceId = CITResourceUtils.getIdFromName(activity.getContextCIT(), strKeyId);
								if(resourceId!=0)
								{
										// The view must be an HBRadioButton. This method has no
										// try, so a view of another class with that id throws
										// ClassCastException out to the caller.
										HBRadioButton radioButton= (HBRadioButton) inflatedView.findViewById(resourceId);
										if(radioButton!=null){
										// Type 118 is the id init registers for HBRadioButton. The
										// button goes into the map and its group but not the list;
										// keepRadioGroupInButton adds it there.
										clsCITControl=	new CITControl(118, radioButton.getCommonMelmeNixDetails().getControlID(), radioButton.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
											radioButton, radioButton.getCommonMelmeNixDetails().getHbData(),radioButton.getCommonMelmeNixDetails().getListViewId());
										clsCITControl.setListViewId(listCollectionIdName);
										// Keyed by the button's own id text from its details,
										// which need not equal the key the old map used.
										mapControlWidgets.put(radioButton.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
										updateRadioButton(radioButton.getHbGroupName(), clsCITControl);
										}
								}
							}
							else{
									strKeyId = citControl.getStrIdText();
									resourceId = CITResourceUtils.getIdFromName(activity.getContextCIT(), strKeyId);
									if (resourceId != 0) {
										// Other types keep the old type id, use the looked-up
										// resource id, and take the view object from
										// getControlObject.
										commonControlWork = ((ICommonControlWork) inflatedView.findViewById(resourceId));
										if(commonControlWork!=null){
											clsCITControl=	new CITControl(controlTypeId,resourceId,strKeyId,getLayoutName(), commonControlWork.getControlObject(), commonControlWork.getCommonMelmeNixDetails().getHbData(),commonControlWork.getCommonMelmeNixDetails().getListViewId());
											clsCITControl.setListViewId(listCollectionIdName);
											// Unlike radio buttons, these go into the list at
											// once, in the old map's iteration order.
											listChildCITControl.add(clsCITControl);
											mapControlWidgets.put(commonControlWork.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
										}
									}
								}
						}

					}
				}
				
			}
		} else {
			LOGHB.e(LOG + "#getControlDetails", " 4 Layout Resource Not Found...!!");
		}
		keepRadioGroupInButton();
		// A null old instance falls back to the shared result object, so callers always get a
		// non-null result.
		if (oldCitControl == null)
			oldCitControl = clsControlDetails;
		oldCitControl.setMapControlEdit(mapEditControl);
		oldCitControl.setListCITControls(listChildCITControl);
		oldCitControl.setMapControlDetails(mapControlWidgets);
		oldCitControl.setMapAdControl(mapAdView);
		return oldCitControl;
	}
	
	
	
	/**
	 * Walks a view for a response run. The root's id is passed down as clickedViewId, and
	 * getChildControlsForResponse opens the children of a custom container only when that
	 * container's id matches it; at the top level that is the root itself. Deeper levels are
	 * walked by getChildControlsForRespnse, which ignores the id. A null view logs and returns
	 * empty collections.
	 */
	public ControlDetails getControlDetailsForResponse(View inflatedView,boolean addParentToList) {
		listChildCITControl = new ArrayList<CITControl>();
		mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
		mapControlWidgets = new LinkedHashMap<String, CITControl>();
		mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
		mapAdView = new LinkedHashMap<String, CITControl>();
		if (inflatedView != null) {
			this.mainView = inflatedView;
			// A root without an id reports View.NO_ID here; it still equals itself in the
			// comparison below.
			getChildControlsForResponse(mainView, addParentToList, inflatedView.getId());
		} else {
			LOGHB.e(LOG + "#getControlDetails", " 4 Layout Resource Not Found...!!");
		}
		keepRadioGroupInButton();
		clsControlDetails.setMapControlEdit(mapEditControl);
		clsControlDetails.setListCITControls(listChildCITControl);
		clsControlDetails.setMapControlDetails(mapControlWidgets);
		clsControlDetails.setMapAdControl(mapAdView);
		return clsControlDetails;
	}
	
	/**
	 * The id applies to controls built after this call; controls already built keep the value they
	 * got.
	 */
	public void setListCollectionIdName(String listId) {
		this.listCollectionIdName=listId;
	}
	/**
	 * Tag name to control type id, shared by all instances through the static field.
	 * getJsonControl reads it and adds one MAIN_VIEW_ key for each layout name it is given.
	 */
	static HashMap<String, Integer> map = new HashMap<String, Integer>();

	/**
	 * Several tags share one id: TEXTVIEW and TEXTFIELD both give 129, and VIEW, TOOL_BAR,
	 * MAIN_VIEW and others give 1. The cell tags TABLECELL, GRIDCELL and PHOTOGALLERYCELL map to
	 * -1, which getJsonControl treats as skip. Running this again only writes the same values
	 * under the same keys.
	 */
	public static void init() {
		map.put("LABEL", 104);
		map.put("STEPPER", 212);
		map.put("HBAutoCompleteTextView", 124);
		map.put("HBAutoCompleteTextField", 124);
		map.put("IMAGE_VIEW", 103);
		map.put("BUTTON", 100);
		map.put("TEXTVIEW", 129);
		map.put("TEXTFIELD", 129);
		map.put("PICKERVIEW", 206);
		map.put("FRAMELAYOUT", 3);
		map.put("WEBVIEW", 123);
		map.put("VIEW", 1);
		map.put("DATEPICKER", 207);
		map.put("SEGMENTCONTROLLER", 211);
		map.put("TABLEVIEW", 107);
		map.put("TABLECELL", -1);
		map.put("ACTIVITY_INDICATOR_VIEW", 128);
		map.put("SWITCH_CONTROL", 121);
		map.put("SLIDER", 14);
		map.put("MAPVIEW", 110);
		map.put("SCROLLVIEW", 2);
		map.put("SEARCH_BAR", 203);
		map.put("TOOL_BAR", 1);
		map.put("BAR_BUTTON_ITEM", 1);
		map.put("PROGRESS_VIEW", 204);
		map.put("PAGE_CONTROL", 201);
		map.put("GRID_VIEW", 113);
		map.put("IMAGE_PICKER", 200);
		map.put("PHOTO_GALLERY", 126);
		map.put("RATTING_VIEW", 116);
		map.put("VIDEO_PLAYER", 122);
		map.put("NAVIGATION_BUTTON", 100);
		map.put("NAVIGATION_BAR", 1);
		map.put("MAIN_VIEW", 1);
		map.put("HBMultiDataSourcePicker", 210);
		map.put("HBPhotoGalleryDetail1", 1);
		map.put("HBBarCodeButton", 202);
		map.put("HBSelectionPicker", 206);
		map.put("HBCustomViewPicker", 206);
		map.put("HBMultipleSelectionPicker", 205);
		map.put("HBPhotoAnimatedGalleryDetail", 126);
		map.put("AD_VIEW", 111);
		map.put("HBExpandableTableView", 109);
		map.put("HBNavigationButton", 100);
		map.put("HBRadioButton", 118);
		map.put("HBUnderlinedLabel", 104);
		map.put("HBUnderlinedButton", 104);
		map.put("HBMarqueeLabel", 104);
		map.put("HBGrowingTextView", 104);
		map.put("HTML_LABEL", 104);
		map.put("GRIDCELL", -1);
		map.put("PHOTOGALLERYCELL", -1);
		map.put("SECTION_HEADER", 1);
		map.put("MAP_ANNOTATION_VIEW", 1);
		map.put("CALENDAR_VIEW", 1199);
		map.put("LISTING", 60);
		map.put("SIGNATURE_VIEW", 213);
	}
	/*
	 * Method to get control details if String id of layout resource is there.
	 */
	
	public ControlDetails getJsonControl(ArrayList<Object> al,String layoutName,View inflatedView,LinkedHashMap<String, CITControl> tableCellChildControls) {
		// Builds controls from parsed layout JSON rather than by walking the tree. Each element of
		// al is a map whose keys are tag names: a key found in the static table gives a type id,
		// and its value names the view id to find in inflatedView. The layout name must be
		// non-empty; otherwise only an error is logged. Passing a previous tableCellChildControls
		// back in lets ids already known to be missing be skipped.
		try {
			listChildCITControl = new ArrayList<CITControl>();
			mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
			mapControlWidgets = new LinkedHashMap<String, CITControl>();
			mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
			mapAdView = new LinkedHashMap<String, CITControl>();
			// A null argument starts an empty skip map. A non-null one is used as it is, so the
			// ids added below also appear in the caller's map.
			if(tableCellChildControls==null)
				this.tableCellChildControls=new LinkedHashMap<String, CITControl>();
			else 
				this.tableCellChildControls=tableCellChildControls;
			this.mainView=inflatedView;
			// Local alias of the static table, so the put below changes the table shared by every
			// instance.
			HashMap<String, Integer> map = UiControlRetrival.map;
			int resourceId = -1, controlTypeId = -1;
			
			if(map != null){
			    // Registers the root tag for this layout with type 1. With an empty name this adds
			    // the key MAIN_VIEW_ before the emptiness check below.
			    map.put("MAIN_VIEW_"+layoutName, 1);
			}
			
			if (!TextUtils.isEmpty(layoutName)) {
				this.setLayoutName(layoutName);
				if(al!=null && !al.isEmpty())
				{
					String strKeyId = null;
					ICommonControlWork commonControlWork1 = null;
					LinkedHashMap<String, Object> map3;
					for (Object obj : al) {
						// Each element must be a map; anything else throws ClassCastException,
						// which the outer catch prints. Everything after it is then skipped,
						// including the result setters.
						map3 = (LinkedHashMap<String, Object>) obj;
						for (String key66 : map3.keySet()) {
							// Keys missing from the table are ignored. Example: a key BUTTON gives
							// 100 and takes the else branch, while TABLECELL gives -1 and is
							// skipped.
							if (map.containsKey(key66)) {
								controlTypeId = map.get(key66);
								if(controlTypeId!=-1)
								{
									// For radio buttons the value is itself a map, and the view id
									// name is read from its id entry.
									if(controlTypeId==118)
									{
										
											LinkedHashMap<String, Object> tempMap=(LinkedHashMap<String, Object>) map3.get(key66);
											// String.valueOf turns a missing id entry into the
											// text null, which is then looked up like any other
											// name.
											strKeyId = String.valueOf(tempMap.get("id"));
											resourceId = CITResourceUtils.getIdFromName(activity.getContextCIT(), strKeyId);
											if (resourceId != 0) {
												HBRadioButton radioButton= (HBRadioButton) inflatedView.findViewById(resourceId);
												if(radioButton!=null){
												clsCITControl=	new CITControl(118, radioButton.getCommonMelmeNixDetails().getControlID(), radioButton.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
													radioButton, radioButton.getCommonMelmeNixDetails().getHbData(),radioButton.getCommonMelmeNixDetails().getListViewId());
												clsCITControl.setListViewId(listCollectionIdName);
												mapControlWidgets.put(radioButton.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
												updateRadioButton(radioButton.getHbGroupName(), clsCITControl);
												}
										   }
									}
									else{
										// For other tags the value itself names the id; a null
										// value becomes the text null.
										strKeyId = String.valueOf(map3.get(key66));
										// Ids already in the skip map are not looked up again.
										if(!this.tableCellChildControls.containsKey(strKeyId)){
											resourceId=CITResourceUtils.getIdFromName(activity.getContextCIT(),strKeyId);
											// A name that getIdFromName cannot resolve gives 0 and
											// is not remembered in the skip map, so the next call
											// tries it again.
											if (resourceId != 0) {
												// The lookup runs in mainView, which was set to
												// inflatedView above. The cast requires the found
												// view to implement ICommonControlWork.
												commonControlWork1 = ((ICommonControlWork) mainView.findViewById(resourceId));
												if(commonControlWork1!=null){
													Object controlObject = commonControlWork1.getControlObject();
													boolean setBlankClick = false;
													if(controlObject!=null){
														// The switch reads the type the widget reports, not
														// the type from the table. Example: a key LABEL
														// (table 104) whose widget reports 1 falls to
														// default and gets the logging click listener, while
														// a widget reporting 104 gets nothing. A null
														// control object skips the switch and leaves
														// setBlankClick false.
														switch (commonControlWork1.getCommonMelmeNixDetails().getControlType()) {
															case 100:
															case 104:
															case 110:
															case 116:
															case 118:
															case 121:
															case 124:
															case 129:
															case 200:
															case 202:
															case 203:
															case 207:
															case 210:
															case 211:
															case 212:
																// These listed types keep whatever click handling
																// they already have.
																break;
															case 103:
																// For type 103 the image view's click-listener
																// getter is called and its result is not kept.
																HBImageView imageView = (HBImageView) commonControlWork1.getControlObject();
																if(imageView!=null){
																	imageView.getClickListner();
																}
																break;
															default:
																// Any type not listed, container types included,
																// gets the listener below. setOnClickListener also
																// makes the view clickable, so taps on it run that
																// listener, which only logs.
																setBlankClick = true;
																break;
														}
													}
													// remaining control types get a click listener that only logs
													if(setBlankClick){
														((View) commonControlWork1.getControlObject()).setOnClickListener(new View.OnClickListener() {
															@Override
															public void onClick(View view) {
																LOGHB.e("GetControlFromXml", "You have set blank click");
															}
														});
													}
													// The record uses the widget's own type and the
													// resolved resource id, whereas the radio branch
													// takes the id from the widget's details.
													clsCITControl=	new CITControl(commonControlWork1.getCommonMelmeNixDetails().getControlType(),resourceId,strKeyId,getLayoutName(), commonControlWork1.getControlObject(), commonControlWork1.getCommonMelmeNixDetails().getHbData(),commonControlWork1.getCommonMelmeNixDetails().getListViewId());
													clsCITControl.setListViewId(listCollectionIdName);
													listChildCITControl.add(clsCITControl);
													mapControlWidgets.put(commonControlWork1.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
												}
												else this.tableCellChildControls.put(strKeyId, null);
											}
										}
									}
								}
							}
						}
					}	
					
				}
				
				
			} else {
				LOGHB.e(LOG + "#getControlDetails", " 5 Layout Resource Not Found...!!");
			}
			// Radio linking and the result setters run inside the try. After an exception, the
			// returned object still holds what an earlier call stored in it.
			keepRadioGroupInButton();
			// Stored on the result so the caller can pass the same skip map into the next call.
			clsControlDetails.setTableCellChildControls(this.tableCellChildControls);
			clsControlDetails.setMapControlEdit(mapEditControl);
			clsControlDetails.setListCITControls(listChildCITControl);
			clsControlDetails.setMapControlDetails(mapControlWidgets);
			clsControlDetails.setMapAdControl(mapAdView);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clsControlDetails;
	}
	
	/**
	 * Resolves the layout by its lower-cased name among this package's layout resources and
	 * delegates to getControlDetails(int), which resets the collections again, inflates the layout
	 * and walks it. Example: HomeScreen is looked up as the layout homescreen; if there is none,
	 * the id is 0 and the int overload logs instead of inflating. The elapsed milliseconds are
	 * logged at error level on every call.
	 */
	public ControlDetails getControlDetails(String strLayoutName) {
		
		long alsi = System.currentTimeMillis();
		try {
			listChildCITControl = new ArrayList<CITControl>();
			mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
			mapControlWidgets = new LinkedHashMap<String, CITControl>();
			mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
			mapAdView = new LinkedHashMap<String, CITControl>();
			if (!TextUtils.isEmpty(strLayoutName)) {
				this.setLayoutName(strLayoutName);
				this.intLayoutResourceid = this.activity.getResourcesCIT().getIdentifier(strLayoutName.toLowerCase(), "layout", activity.getPackageName());
				// The int overload returns the same shared result object this field already holds.
				clsControlDetails = getControlDetails(intLayoutResourceid);
			} else {
				LOGHB.e(LOG + "#getControlDetails", " 5 Layout Resource Not Found...!!");
			}
			// Runs radio linking a second time after the int overload already did; the contains
			// check inside keeps buttons from being appended twice.
			keepRadioGroupInButton();
			clsControlDetails.setMapControlEdit(mapEditControl);
			clsControlDetails.setListCITControls(listChildCITControl);
			clsControlDetails.setMapControlDetails(mapControlWidgets);
			clsControlDetails.setMapAdControl(mapAdView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logged even when an exception was caught above.
		LOGHB.e("without json TIME",""+(System.currentTimeMillis()-alsi));
		return clsControlDetails;
	}

	/**
	 * Sets the layout name so the controls walked from view carry it, and stores the resolved
	 * layout id. The walk itself uses the given view with addParentToList false rather than
	 * inflating that id. An empty name skips the walk and leaves the collections empty.
	 */
	public ControlDetails getControlDetails(String strLayoutName,View view) {
		try {
			listChildCITControl = new ArrayList<CITControl>();
			mapRadioButtonGroup = new LinkedHashMap<String, LinkedHashMap<String, CITControl>>();
			mapControlWidgets = new LinkedHashMap<String, CITControl>();
			mapControlWidgets = new ConcurrentHashMap<String, CITControl>();
			mapAdView = new LinkedHashMap<String, CITControl>();
			if (!TextUtils.isEmpty(strLayoutName)) {
				this.setLayoutName(strLayoutName);
				// Uses getResources here, where the other String overload uses getResourcesCIT.
				this.intLayoutResourceid = this.activity.getResources().getIdentifier(strLayoutName.toLowerCase(), "layout", activity.getPackageName());
				clsControlDetails = getControlDetails(view,false);
			} else {
				LOGHB.e(LOG + "#getControlDetails", " 5 Layout Resource Not Found...!!");
			}
			keepRadioGroupInButton();
			clsControlDetails.setMapControlEdit(mapEditControl);
			clsControlDetails.setListCITControls(listChildCITControl);
			clsControlDetails.setMapControlDetails(mapControlWidgets);
			clsControlDetails.setMapAdControl(mapAdView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clsControlDetails;
	}
	
	/*
	 * Method to get child controls.
	 * The numeric control types are the same ids registered in init().
	 */

	private void getChildControls(View inflatedView,boolean addParentToList) {

		// Depth-first walk that records each recognized custom widget and descends into
		// containers. Most widget checks pair isInstance with a full class-name match, so only the
		// exact class is taken and a subclass moves on to later branches. Container checks accept
		// isInstance or a matching simple name. Plain Android containers are only descended into,
		// custom ones are recorded first, and views matching no branch go to createControlDetails.
		// Each call has its own try, so a failure in one view is logged and its siblings are still
		// visited.
		if (inflatedView != null) {
			try {
				// VideoView
				if (HBVideoView.class.isInstance(inflatedView)
						&& HBVideoView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 122 is the id init registers for VIDEO_PLAYER. The view argument is
					// null unless addParentToList is true.
					HBVideoView videoView = (HBVideoView) inflatedView;
					clsCITControl = new CITControl(122, videoView.getCommonMelmeNixDetails().getControlID(),
							videoView.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(videoView.getCommonMelmeNixDetails().getControlID()) : null, videoView.getCommonMelmeNixDetails().getHbData(), videoView.getCommonMelmeNixDetails().getListViewId());
					// initCoreSetup receives the activity and fragment only when the object
					// CITControl hands back implements ICommonControlWork.
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					// The video path is attached as the control's data; among the container walks
					// only this branch sets data.
					clsCITControl.setData(videoView.getPath());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(videoView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				// AdView
				else if (CITAdView.class.isInstance(inflatedView)
						&& CITAdView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 111, registered for AD_VIEW; ad views also go into mapAdView.
					CITAdView adView = (CITAdView) inflatedView;
					clsCITControl = new CITControl(111, adView.getCommonMelmeNixDetails().getControlID(), adView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(adView.getCommonMelmeNixDetails().getControlID()) : null, adView.getCommonMelmeNixDetails().getHbData(), adView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(adView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					mapAdView.put(adView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CITListView.class.isInstance(inflatedView)) {
					CITListView listView = (CITListView) inflatedView;
					clsCITControl = new CITControl(107, listView.getCommonMelmeNixDetails().getControlID(), listView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(listView.getCommonMelmeNixDetails().getControlID()) : null, listView.getCommonMelmeNixDetails().getHbData(),listView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(listView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBAutoCompletionTextView.class.isInstance(inflatedView)
						&& HBAutoCompletionTextView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 124, the id init gives both auto-complete tags.
					HBAutoCompletionTextView Listview = (HBAutoCompletionTextView) inflatedView;
					clsCITControl = new CITControl(124, Listview.getCommonMelmeNixDetails().getControlID(), Listview.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(Listview.getCommonMelmeNixDetails().getControlID()) : null, Listview.getCommonMelmeNixDetails().getHbData(),
							Listview.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(Listview.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}else if (CITSearchBar.class.isInstance(inflatedView) && CITSearchBar.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 203, registered for SEARCH_BAR.
					CITSearchBar srch = (CITSearchBar) inflatedView;
					clsCITControl = new CITControl(203, srch.getCommonMelmeNixDetails().getControlID(), srch.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(srch.getCommonMelmeNixDetails().getControlID()) : null, srch.getCommonMelmeNixDetails().getHbData(),
							srch.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(srch.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITExpandableListView.class.isInstance(inflatedView)
						&& CITExpandableListView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 109, registered for HBExpandableTableView.
					CITExpandableListView expandlistView = (CITExpandableListView) inflatedView;
					clsCITControl = new CITControl(109, expandlistView.getCommonMelmeNixDetails().getControlID(), expandlistView.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(expandlistView.getCommonMelmeNixDetails().getControlID()) : null, expandlistView.getCommonMelmeNixDetails().getHbData(),
							expandlistView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(expandlistView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITGridView.class.isInstance(inflatedView)
						&& CITGridView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					// Type 113, registered for GRID_VIEW.
					CITGridView girdView = (CITGridView) inflatedView;
					clsCITControl = new CITControl(113, girdView.getCommonMelmeNixDetails().getControlID(), girdView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(girdView.getCommonMelmeNixDetails().getControlID()) : null, girdView.getCommonMelmeNixDetails().getHbData(),
							girdView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(girdView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBViewPager.class.isInstance(inflatedView)) {
					// Any HBViewPager or subclass is taken with type 126, the id of PHOTO_GALLERY,
					// and it is also added to mapEditControl.
					HBViewPager viewPager = (HBViewPager) inflatedView;
					clsCITControl = new CITControl(126, viewPager.getCommonMelmeNixDetails().getControlID(), viewPager.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(viewPager.getCommonMelmeNixDetails().getControlID()) : null, viewPager.getCommonMelmeNixDetails().getHbData(),
							viewPager.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(viewPager.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					mapEditControl.put(viewPager.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CirclePageIndicator.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CirclePageIndicator.class.getName())) {
					// Type 201, registered for PAGE_CONTROL.
					CirclePageIndicator circlePageIndicator = (CirclePageIndicator) inflatedView;
					clsCITControl = new CITControl(201, circlePageIndicator.getCommonMelmeNixDetails().getControlID(), circlePageIndicator.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(circlePageIndicator.getCommonMelmeNixDetails().getControlID()) : null, circlePageIndicator.getCommonMelmeNixDetails().getHbData(),
							circlePageIndicator.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(circlePageIndicator.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (HBRadioGroup.class.isInstance(inflatedView) && inflatedView.getClass().getName().equalsIgnoreCase(HBRadioGroup.class.getName())) {
					// Type 117 has no key in init's table. The group is recorded first and its
					// children are walked afterwards, so the buttons inside it are visited and
					// recorded too.
					HBRadioGroup mainViews = (HBRadioGroup) inflatedView;
					clsCITControl = new CITControl(117, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (HBSeekbar.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBSeekbar.class.getName())) {
					// Type 120 has no key in init's table; a seek bar's children are not walked.
					HBSeekbar mainViews = (HBSeekbar) inflatedView;
					clsCITControl = new CITControl(120, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITSegmentGroup.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CITSegmentGroup.class.getName())) {
					// Type 211, registered for SEGMENTCONTROLLER.
					CITSegmentGroup segmentGrp = (CITSegmentGroup) inflatedView;
					clsCITControl = new CITControl(211, segmentGrp.getCommonMelmeNixDetails().getControlID(), segmentGrp.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(segmentGrp.getCommonMelmeNixDetails().getControlID()) : null, segmentGrp.getCommonMelmeNixDetails().getHbData(),
							segmentGrp.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(segmentGrp.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBWebView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBWebView.class.getName())) {
					// Type 123, registered for WEBVIEW.
					HBWebView webView = (HBWebView) inflatedView;
					clsCITControl = new CITControl(123, webView.getCommonMelmeNixDetails().getControlID(), webView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(webView.getCommonMelmeNixDetails().getControlID()) : null, webView.getCommonMelmeNixDetails().getHbData(),
							webView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(webView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBRelativeLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBRelativeLayout")) {
					// Type 1, which init also gives VIEW and MAIN_VIEW. A class from another
					// package with the simple name HBRelativeLayout also passes this test and then
					// fails the cast; the catch logs it and that subtree is skipped.
					HBRelativeLayout mainViews = (HBRelativeLayout) inflatedView;
					clsCITControl = new CITControl(1, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (HBScrollView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBScrollView")) {
					// Type 2, registered for SCROLLVIEW; the scroll view's content is walked like
					// any other container's.
					HBScrollView hbScrollView = (HBScrollView) inflatedView;
					clsCITControl = new CITControl(2, hbScrollView.getCommonMelmeNixDetails().getControlID(), hbScrollView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbScrollView.getCommonMelmeNixDetails().getControlID()) : null, hbScrollView.getCommonMelmeNixDetails().getHbData(),
							hbScrollView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbScrollView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < hbScrollView.getChildCount(); intCount++) {
						getChildControls(hbScrollView.getChildAt(intCount),addParentToList);
					}
				}

				else if (HBLinearLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBLinearLayout")) {
					// Type 4, which has no key in init's table.
					HBLinearLayout hbLinearLayout = (HBLinearLayout) inflatedView;
					clsCITControl = new CITControl(4, hbLinearLayout.getCommonMelmeNixDetails().getControlID(), hbLinearLayout.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(), addParentToList ? mainView.findViewById(hbLinearLayout.getCommonMelmeNixDetails().getControlID()) : null,
							hbLinearLayout.getCommonMelmeNixDetails().getHbData(), hbLinearLayout.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbLinearLayout.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < hbLinearLayout.getChildCount(); intCount++) {
						getChildControls(hbLinearLayout.getChildAt(intCount),addParentToList);
					}
				}

				else if (RelativeLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("RelativeLayout")) {
					// The plain containers come after the custom ones because their isInstance
					// tests accept any subclass; a custom container that extends one of them would
					// otherwise be descended into without being recorded. Plain containers add no
					// record of their own.
					RelativeLayout relativeLayout = (RelativeLayout) inflatedView;
					for (int intCount = 0; intCount < relativeLayout.getChildCount(); intCount++) {
						getChildControls(relativeLayout.getChildAt(intCount),addParentToList);
					}
				} else if (LinearLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("LinearLayout")) {
					LinearLayout linearLayout = (LinearLayout) inflatedView;
					for (int intCount = 0; intCount < linearLayout.getChildCount(); intCount++) {
						getChildControls(linearLayout.getChildAt(intCount),addParentToList);
					}
				} else if (HorizontalScrollView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HorizontalScrollView")) {
					HorizontalScrollView scrollView = (HorizontalScrollView) inflatedView;
					for (int intCount = 0; intCount < scrollView.getChildCount(); intCount++) {
						getChildControls(scrollView.getChildAt(intCount),addParentToList);
					}
				} else if (AbsoluteLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("AbsoluteLayout")) {
					AbsoluteLayout absoluteLayout = (AbsoluteLayout) inflatedView;
					for (int intCount = 0; intCount < absoluteLayout.getChildCount(); intCount++) {
						getChildControls(absoluteLayout.getChildAt(intCount),addParentToList);
					}
				} else if (HBMapView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBMapView")) {
					// Type 110, registered for MAPVIEW. No initCoreSetup call is made here, and
					// children are fetched with getChildAtForSelectedRow for each index below
					// getChildCount.
					HBMapView mapView = (HBMapView) inflatedView;

					clsCITControl = new CITControl(110, mapView.getCommonMelmeNixDetails().getControlID(), mapView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(mapView.getCommonMelmeNixDetails().getControlID()) : null, mapView.getCommonMelmeNixDetails().getHbData(),
							mapView.getCommonMelmeNixDetails().getListViewId());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mapView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);

					for (int intCount = 0; intCount < mapView.getChildCount(); intCount++) {
						getChildControls(mapView.getChildAtForSelectedRow(intCount),addParentToList);
					}
				} else if (HBFrameLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBFrameLayout")) {
					// Type 3, registered for FRAMELAYOUT.
					HBFrameLayout mainViews = (HBFrameLayout) inflatedView;
					clsCITControl = new CITControl(3, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (ScrollView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("ScrollView")) {
					ScrollView scrollView = (ScrollView) inflatedView;
					for (int intCount = 0; intCount < scrollView.getChildCount(); intCount++) {
						getChildControls(scrollView.getChildAt(intCount),addParentToList);
					}
				} else if (FrameLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("FrameLayout")) {
					FrameLayout mainViews = (FrameLayout) inflatedView;
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else {
					// Anything else is a leaf candidate. createControlDetails records it if it is
					// one of its classes and otherwise drops it.
					createControlDetails(inflatedView,addParentToList);
				}
			} catch (Exception exc) {
				// Only the message is logged, and getMessage can be null for some exceptions.
				LOGHB.e(LOG, exc.getMessage());
			}
		}
	}
	
	/**
	 * Lighter walk used below the root in response runs. It builds the same records without
	 * calling initCoreSetup, has no video, ad or view-pager branches, and adds CITStepperControl.
	 * Container checks here need both isInstance and the exact simple name. HBRelativeLayout,
	 * HBLinearLayout and HBFrameLayout are recorded without visiting their children, while
	 * HBScrollView, HBMapView and most plain containers are descended into.
	 */
	private void getChildControlsForRespnse(View inflatedView,boolean addParentToList) {

		if (inflatedView != null) {
			try {
				
				if (CITListView.class.isInstance(inflatedView)) {
					CITListView listView = (CITListView) inflatedView;
					// The ternary is written the other way round from the other branches but gives
					// the same result: a view reference only when addParentToList is true.
					clsCITControl = new CITControl(107, listView.getCommonMelmeNixDetails().getControlID(), listView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), !addParentToList ? null : mainView.findViewById(listView.getCommonMelmeNixDetails().getControlID()), listView.getCommonMelmeNixDetails().getHbData(),listView.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(listView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CITSearchBar.class.isInstance(inflatedView) && CITSearchBar.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITSearchBar srch = (CITSearchBar) inflatedView;
					clsCITControl = new CITControl(203, srch.getCommonMelmeNixDetails().getControlID(), srch.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), !addParentToList ? null : mainView.findViewById(srch.getCommonMelmeNixDetails().getControlID()), srch.getCommonMelmeNixDetails().getHbData(),
							srch.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(srch.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (HBAutoCompletionTextView.class.isInstance(inflatedView)
						&& HBAutoCompletionTextView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBAutoCompletionTextView Listview = (HBAutoCompletionTextView) inflatedView;
					clsCITControl = new CITControl(124, Listview.getCommonMelmeNixDetails().getControlID(), Listview.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), !addParentToList ? null : mainView.findViewById(Listview.getCommonMelmeNixDetails().getControlID()), Listview.getCommonMelmeNixDetails().getHbData(),
							Listview.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(Listview.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITExpandableListView.class.isInstance(inflatedView)
						&& CITExpandableListView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITExpandableListView expandlistView = (CITExpandableListView) inflatedView;
					clsCITControl = new CITControl(109, expandlistView.getCommonMelmeNixDetails().getControlID(), expandlistView.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							!addParentToList ? null : mainView.findViewById(expandlistView.getCommonMelmeNixDetails().getControlID()), expandlistView.getCommonMelmeNixDetails().getHbData(),
							expandlistView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(expandlistView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITGridView.class.isInstance(inflatedView)
						&& CITGridView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITGridView girdView = (CITGridView) inflatedView;
					clsCITControl = new CITControl(113, girdView.getCommonMelmeNixDetails().getControlID(), girdView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(girdView.getCommonMelmeNixDetails().getControlID()) : null, girdView.getCommonMelmeNixDetails().getHbData(),
							girdView.getCommonMelmeNixDetails().getListViewId());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(girdView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CirclePageIndicator.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CirclePageIndicator.class.getName())) {
					CirclePageIndicator circlePageIndicator = (CirclePageIndicator) inflatedView;
					clsCITControl = new CITControl(201, circlePageIndicator.getCommonMelmeNixDetails().getControlID(), circlePageIndicator.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(circlePageIndicator.getCommonMelmeNixDetails().getControlID()) : null, circlePageIndicator.getCommonMelmeNixDetails().getHbData(),
							circlePageIndicator.getCommonMelmeNixDetails().getListViewId());
	
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(circlePageIndicator.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (HBRadioGroup.class.isInstance(inflatedView) && inflatedView.getClass().getName().equalsIgnoreCase(HBRadioGroup.class.getName())) {
					HBRadioGroup mainViews = (HBRadioGroup) inflatedView;
					clsCITControl = new CITControl(117, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						// Radio-group children go to getChildControls, the full walk, so the
						// buttons inside are recorded with initCoreSetup.
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (HBSeekbar.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBSeekbar.class.getName())) {
					HBSeekbar mainViews = (HBSeekbar) inflatedView;
					clsCITControl = new CITControl(120, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				else if (CITStepperControl.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CITStepperControl.class.getName())) {
					// Type 212, registered for STEPPER; only this walk has a branch for it.
					CITStepperControl segmentGrp = (CITStepperControl) inflatedView;
					clsCITControl = new CITControl(212, segmentGrp.getCommonMelmeNixDetails().getControlID(), segmentGrp.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(segmentGrp.getCommonMelmeNixDetails().getControlID()) : null, segmentGrp.getCommonMelmeNixDetails().getHbData(),
							segmentGrp.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(segmentGrp.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITSegmentGroup.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CITSegmentGroup.class.getName())) {
					CITSegmentGroup segmentGrp = (CITSegmentGroup) inflatedView;
					clsCITControl = new CITControl(211, segmentGrp.getCommonMelmeNixDetails().getControlID(), segmentGrp.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(segmentGrp.getCommonMelmeNixDetails().getControlID()) : null, segmentGrp.getCommonMelmeNixDetails().getHbData(),
							segmentGrp.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(segmentGrp.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBWebView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBWebView.class.getName())) {
					HBWebView webView = (HBWebView) inflatedView;
					clsCITControl = new CITControl(123, webView.getCommonMelmeNixDetails().getControlID(), webView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(webView.getCommonMelmeNixDetails().getControlID()) : null, webView.getCommonMelmeNixDetails().getHbData(),
							webView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(webView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBRelativeLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBRelativeLayout")) {
					// Recorded, but in this walk its children are not visited.
					HBRelativeLayout mainViews = (HBRelativeLayout) inflatedView;
					clsCITControl = new CITControl(1, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
		
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBScrollView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBScrollView")) {
					HBScrollView hbScrollView = (HBScrollView) inflatedView;
					clsCITControl = new CITControl(2, hbScrollView.getCommonMelmeNixDetails().getControlID(), hbScrollView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbScrollView.getCommonMelmeNixDetails().getControlID()) : null, hbScrollView.getCommonMelmeNixDetails().getHbData(),
							hbScrollView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbScrollView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < hbScrollView.getChildCount(); intCount++) {
						// The scroll view's content is walked with this same lighter method.
						getChildControlsForRespnse(hbScrollView.getChildAt(intCount),addParentToList);
					}
				}

				else if (HBLinearLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBLinearLayout")) {
					// As with HBRelativeLayout, children are not visited here.
					HBLinearLayout hbLinearLayout = (HBLinearLayout) inflatedView;
					clsCITControl = new CITControl(4, hbLinearLayout.getCommonMelmeNixDetails().getControlID(), hbLinearLayout.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(), addParentToList ? mainView.findViewById(hbLinearLayout.getCommonMelmeNixDetails().getControlID()) : null,
							hbLinearLayout.getCommonMelmeNixDetails().getHbData(), hbLinearLayout.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbLinearLayout.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (RelativeLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("RelativeLayout")) {
					// Because of the &&, only an exact RelativeLayout is descended into here. A
					// subclass that is none of the custom classes goes on to createControlDetails.
					RelativeLayout relativeLayout = (RelativeLayout) inflatedView;
					
					for (int intCount = 0; intCount < relativeLayout.getChildCount(); intCount++) {
						getChildControlsForRespnse(relativeLayout.getChildAt(intCount),addParentToList);
					}
				} else if (LinearLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("LinearLayout")) {
					LinearLayout linearLayout = (LinearLayout) inflatedView;
					for (int intCount = 0; intCount < linearLayout.getChildCount(); intCount++) {
						getChildControlsForRespnse(linearLayout.getChildAt(intCount),addParentToList);
					}
				} else if (HorizontalScrollView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HorizontalScrollView")) {
					HorizontalScrollView scrollView = (HorizontalScrollView) inflatedView;
					for (int intCount = 0; intCount < scrollView.getChildCount(); intCount++) {
						getChildControlsForRespnse(scrollView.getChildAt(intCount),addParentToList);
					}
				} else if (AbsoluteLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("AbsoluteLayout")) {
					AbsoluteLayout absoluteLayout = (AbsoluteLayout) inflatedView;
					for (int intCount = 0; intCount < absoluteLayout.getChildCount(); intCount++) {
						// AbsoluteLayout children are handed to the full getChildControls walk
						// rather than this one.
						getChildControls(absoluteLayout.getChildAt(intCount),addParentToList);
					}
				} else if (HBMapView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBMapView")) {
					HBMapView mapView = (HBMapView) inflatedView;

					clsCITControl = new CITControl(110, mapView.getCommonMelmeNixDetails().getControlID(), mapView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(mapView.getCommonMelmeNixDetails().getControlID()) : null, mapView.getCommonMelmeNixDetails().getHbData(),
							mapView.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mapView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);

					for (int intCount = 0; intCount < mapView.getChildCount(); intCount++) {
						// Map children are walked with this lighter method, fetched through
						// getChildAtForSelectedRow.
						getChildControlsForRespnse(mapView.getChildAtForSelectedRow(intCount),addParentToList);
					}
				} else if (HBFrameLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBFrameLayout")) {
					// Recorded without its children.
					HBFrameLayout mainViews = (HBFrameLayout) inflatedView;
					clsCITControl = new CITControl(3, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (ScrollView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("ScrollView")) {
					ScrollView scrollView = (ScrollView) inflatedView;
					for (int intCount = 0; intCount < scrollView.getChildCount(); intCount++) {
						getChildControlsForRespnse(scrollView.getChildAt(intCount),addParentToList);
					}
				} else if (FrameLayout.class.isInstance(inflatedView)
						&& inflatedView.getClass().getSimpleName().equalsIgnoreCase("FrameLayout")) {
					FrameLayout mainViews = (FrameLayout) inflatedView;
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControlsForRespnse(mainViews.getChildAt(intCount),addParentToList);
					}
				} else {
					createControlDetails(inflatedView,addParentToList);
				}
			} catch (Exception exc) {
				LOGHB.e(LOG, exc.getMessage());
			}
		}
	}

	/**
	 * Top level of a response run. Custom containers are recorded, and their children are opened
	 * only when the container's id equals clickedViewId; HBMapView's children are never opened.
	 * Container checks accept isInstance or a matching simple name. There are no branches for
	 * plain RelativeLayout, LinearLayout, HorizontalScrollView or AbsoluteLayout, so such a root
	 * goes to createControlDetails, whose checks cover only custom classes, and nothing below it
	 * is visited.
	 */
	private void getChildControlsForResponse(View inflatedView,boolean addParentToList,int clickedViewId) {

		if (inflatedView != null) {
			try {
				
				if (CITListView.class.isInstance(inflatedView)) {
					CITListView listView = (CITListView) inflatedView;
					clsCITControl = new CITControl(107, listView.getCommonMelmeNixDetails().getControlID(), listView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(listView.getCommonMelmeNixDetails().getControlID()) : null, listView.getCommonMelmeNixDetails().getHbData(),listView.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(listView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CITSearchBar.class.isInstance(inflatedView) && CITSearchBar.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITSearchBar srch = (CITSearchBar) inflatedView;
					clsCITControl = new CITControl(203, srch.getCommonMelmeNixDetails().getControlID(), srch.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(srch.getCommonMelmeNixDetails().getControlID()) : null, srch.getCommonMelmeNixDetails().getHbData(),
							srch.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(srch.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (HBAutoCompletionTextView.class.isInstance(inflatedView)
						&& HBAutoCompletionTextView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBAutoCompletionTextView Listview = (HBAutoCompletionTextView) inflatedView;
					clsCITControl = new CITControl(124, Listview.getCommonMelmeNixDetails().getControlID(), Listview.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(Listview.getCommonMelmeNixDetails().getControlID()) : null, Listview.getCommonMelmeNixDetails().getHbData(),
							Listview.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(Listview.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITExpandableListView.class.isInstance(inflatedView)
						&& CITExpandableListView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITExpandableListView expandlistView = (CITExpandableListView) inflatedView;
					clsCITControl = new CITControl(109, expandlistView.getCommonMelmeNixDetails().getControlID(), expandlistView.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(expandlistView.getCommonMelmeNixDetails().getControlID()) : null, expandlistView.getCommonMelmeNixDetails().getHbData(),
							expandlistView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(expandlistView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITGridView.class.isInstance(inflatedView)
						&& CITGridView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITGridView girdView = (CITGridView) inflatedView;
					clsCITControl = new CITControl(113, girdView.getCommonMelmeNixDetails().getControlID(), girdView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(girdView.getCommonMelmeNixDetails().getControlID()) : null, girdView.getCommonMelmeNixDetails().getHbData(),
							girdView.getCommonMelmeNixDetails().getListViewId());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(girdView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (CirclePageIndicator.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CirclePageIndicator.class.getName())) {
					CirclePageIndicator circlePageIndicator = (CirclePageIndicator) inflatedView;
					clsCITControl = new CITControl(201, circlePageIndicator.getCommonMelmeNixDetails().getControlID(), circlePageIndicator.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(circlePageIndicator.getCommonMelmeNixDetails().getControlID()) : null, circlePageIndicator.getCommonMelmeNixDetails().getHbData(),
							circlePageIndicator.getCommonMelmeNixDetails().getListViewId());
	
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(circlePageIndicator.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (HBRadioGroup.class.isInstance(inflatedView) && inflatedView.getClass().getName().equalsIgnoreCase(HBRadioGroup.class.getName())) {
					HBRadioGroup mainViews = (HBRadioGroup) inflatedView;
					clsCITControl = new CITControl(117, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						// Radio-group children go to the lighter walk here, whereas
						// getChildControlsForRespnse sends them to the full one.
						getChildControlsForRespnse(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (HBSeekbar.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBSeekbar.class.getName())) {
					HBSeekbar mainViews = (HBSeekbar) inflatedView;
					clsCITControl = new CITControl(120, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
				
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}
				
				else if (CITSegmentGroup.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(CITSegmentGroup.class.getName())) {
					CITSegmentGroup segmentGrp = (CITSegmentGroup) inflatedView;
					clsCITControl = new CITControl(211, segmentGrp.getCommonMelmeNixDetails().getControlID(), segmentGrp.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(segmentGrp.getCommonMelmeNixDetails().getControlID()) : null, segmentGrp.getCommonMelmeNixDetails().getHbData(),
							segmentGrp.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(segmentGrp.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBWebView.class.isInstance(inflatedView)
						&& inflatedView.getClass().getName().equalsIgnoreCase(HBWebView.class.getName())) {
					HBWebView webView = (HBWebView) inflatedView;
					clsCITControl = new CITControl(123, webView.getCommonMelmeNixDetails().getControlID(), webView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(webView.getCommonMelmeNixDetails().getControlID()) : null, webView.getCommonMelmeNixDetails().getHbData(),
							webView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(webView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBRelativeLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBRelativeLayout")) {
					HBRelativeLayout mainViews = (HBRelativeLayout) inflatedView;
					clsCITControl = new CITControl(1, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
		
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					
					// getControlDetailsForResponse passes the root's own id, so a root
					// HBRelativeLayout always matches and has its children walked with the lighter
					// method. Two views without an id both report View.NO_ID and also compare
					// equal.
					if (clickedViewId == inflatedView.getId())
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControlsForRespnse(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (HBScrollView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBScrollView")) {
					HBScrollView hbScrollView = (HBScrollView) inflatedView;
					clsCITControl = new CITControl(2, hbScrollView.getCommonMelmeNixDetails().getControlID(), hbScrollView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbScrollView.getCommonMelmeNixDetails().getControlID()) : null, hbScrollView.getCommonMelmeNixDetails().getHbData(),
							hbScrollView.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbScrollView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					// Same id test; matching scroll content goes to the lighter walk.
					if (clickedViewId == inflatedView.getId()) {
						for (int intCount = 0; intCount < hbScrollView.getChildCount(); intCount++) {
							getChildControlsForRespnse(hbScrollView.getChildAt(intCount),addParentToList);
						}
					}
				}

				else if (HBLinearLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBLinearLayout")) {
					HBLinearLayout hbLinearLayout = (HBLinearLayout) inflatedView;
					clsCITControl = new CITControl(4, hbLinearLayout.getCommonMelmeNixDetails().getControlID(), hbLinearLayout.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(), addParentToList ? mainView.findViewById(hbLinearLayout.getCommonMelmeNixDetails().getControlID()) : null,
							hbLinearLayout.getCommonMelmeNixDetails().getHbData(), hbLinearLayout.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbLinearLayout.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					// Children are opened only when the id matches clickedViewId.
					if (clickedViewId == inflatedView.getId())
					for (int intCount = 0; intCount < hbLinearLayout.getChildCount(); intCount++) {
						getChildControlsForRespnse(hbLinearLayout.getChildAt(intCount),addParentToList);
					}
				}

				else if (HBMapView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBMapView")) {
					HBMapView mapView = (HBMapView) inflatedView;

					clsCITControl = new CITControl(110, mapView.getCommonMelmeNixDetails().getControlID(), mapView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(mapView.getCommonMelmeNixDetails().getControlID()) : null, mapView.getCommonMelmeNixDetails().getHbData(),
							mapView.getCommonMelmeNixDetails().getListViewId());

					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					// The map control is recorded, but unlike in the other walks its children are
					// not visited.
					mapControlWidgets.put(mapView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);

				} else if (HBFrameLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("HBFrameLayout")) {
					HBFrameLayout mainViews = (HBFrameLayout) inflatedView;
					clsCITControl = new CITControl(3, mainViews.getCommonMelmeNixDetails().getControlID(),
							mainViews.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(mainViews.getCommonMelmeNixDetails().getControlID()) : null, mainViews.getCommonMelmeNixDetails().getHbData(),
							mainViews.getCommonMelmeNixDetails().getListViewId());
			
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(mainViews.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					// On an id match, frame children go to the full getChildControls walk, which
					// calls initCoreSetup and records video, ad and view-pager widgets.
					if (clickedViewId == inflatedView.getId())
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControls(mainViews.getChildAt(intCount),addParentToList);
					}
				} else if (ScrollView.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("ScrollView")) {
					// Plain scroll and frame containers always open their children, with no id
					// test.
					ScrollView scrollView = (ScrollView) inflatedView;
					for (int intCount = 0; intCount < scrollView.getChildCount(); intCount++) {
						getChildControlsForRespnse(scrollView.getChildAt(intCount),addParentToList);
					}
				} else if (FrameLayout.class.isInstance(inflatedView)
						|| inflatedView.getClass().getSimpleName().equalsIgnoreCase("FrameLayout")) {
					FrameLayout mainViews = (FrameLayout) inflatedView;
					for (int intCount = 0; intCount < mainViews.getChildCount(); intCount++) {
						getChildControlsForRespnse(mainViews.getChildAt(intCount),addParentToList);
					}
				} else {
					createControlDetails(inflatedView,addParentToList);
				}
			} catch (Exception exc) {
				LOGHB.e(LOG, exc.getMessage());
			}
		}
	}

	/*
	 * Method to create control details class object and put the details into list and map.
	 */

	private void createControlDetails(View inflatedView,boolean addParentToList) {
		// Records a single leaf widget by matching it against a fixed list of custom classes in
		// order; a view matching none is dropped without any log. Radio groups are the only case
		// here that walks children. Branches tested with isInstance alone, such as the progress
		// bar, activity indicator, image view, image button, check box, toggle button and rating
		// bar, also take subclasses, so their place in the chain decides which type a subclass
		// gets. Failures are printed and the view is skipped.
		if (inflatedView != null) {
			try {
				if (HBVideoView.class.isInstance(inflatedView)
						&& HBVideoView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBVideoView videoView = (HBVideoView) inflatedView;
					// Type 122 with the video path as data, the same record getChildControls
					// builds for video views.
					clsCITControl = new CITControl(122, videoView.getCommonMelmeNixDetails().getControlID(),
							videoView.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(videoView.getCommonMelmeNixDetails().getControlID()) : null, videoView.getCommonMelmeNixDetails().getHbData(), videoView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setData(videoView.getPath());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(videoView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITListView.class.isInstance(inflatedView)
						&& CITListView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITListView listView = (CITListView) inflatedView;
					// Exact CITListView only; subclasses reach the later CITListView branch.
					clsCITControl = new CITControl(107, listView.getCommonMelmeNixDetails().getControlID(), listView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(listView.getCommonMelmeNixDetails().getControlID()) : null, listView.getCommonMelmeNixDetails().getHbData(),
							listView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(listView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBBarcodeScanner.class.isInstance(inflatedView)
						&& HBBarcodeScanner.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBBarcodeScanner barcodeScanner = (HBBarcodeScanner) inflatedView;
					// Type 202, registered for HBBarCodeButton.
					clsCITControl = new CITControl(202, barcodeScanner.getCommonMelmeNixDetails().getControlID(), barcodeScanner.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(barcodeScanner.getCommonMelmeNixDetails().getControlID()) : null, barcodeScanner.getCommonMelmeNixDetails().getHbData(),
							barcodeScanner.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(barcodeScanner.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBButton.class.isInstance(inflatedView)
						&& HBButton.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBButton button = (HBButton) inflatedView;
					// Type 100, which init gives BUTTON and both navigation-button tags.
					clsCITControl = new CITControl(100, button.getCommonMelmeNixDetails().getControlID(), button.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(button.getCommonMelmeNixDetails().getControlID()) : null, button.getCommonMelmeNixDetails().getHbData(),
							button.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(button.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBEditText.class.isInstance(inflatedView)
						&& HBEditText.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					
					HBEditText editText = (HBEditText) inflatedView;
					// Type 129, the id of the TEXTVIEW and TEXTFIELD tags. Edit texts are also
					// kept in mapEditControl, which is never cleared between runs.
					clsCITControl = new CITControl(129, editText.getCommonMelmeNixDetails().getControlID(), editText.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(editText.getCommonMelmeNixDetails().getControlID()) : null, editText.getCommonMelmeNixDetails().getHbData(),
							editText.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					// Added to the list before its list id is set; both writes go to the same
					// object, so the list entry carries the id too.
					listChildCITControl.add(clsCITControl);
					clsCITControl.setListViewId(listCollectionIdName);
					mapControlWidgets.put(editText.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					mapEditControl.put(editText.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBProgressBarHorizontal.class.isInstance(inflatedView)) {
					HBProgressBarHorizontal progessBarHorizontal = (HBProgressBarHorizontal) inflatedView;
					// Type 204, registered for PROGRESS_VIEW.
					clsCITControl = new CITControl(204, progessBarHorizontal.getCommonMelmeNixDetails().getControlID(), progessBarHorizontal.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(progessBarHorizontal.getCommonMelmeNixDetails().getControlID()) : null, progessBarHorizontal.getCommonMelmeNixDetails().getHbData(),
							progessBarHorizontal.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					listChildCITControl.add(clsCITControl);
					clsCITControl.setListViewId(listCollectionIdName);
					mapControlWidgets.put(progessBarHorizontal.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBActivityIndicator.class.isInstance(inflatedView)) {
					HBActivityIndicator activityIndicator = (HBActivityIndicator) inflatedView;
					// Type 128, registered for ACTIVITY_INDICATOR_VIEW; no initCoreSetup call is
					// made for it.
					clsCITControl = new CITControl(128, activityIndicator.getCommonMelmeNixDetails().getControlID(), activityIndicator.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(activityIndicator.getCommonMelmeNixDetails().getControlID()) : null, activityIndicator.getCommonMelmeNixDetails().getHbData(),
							activityIndicator.getCommonMelmeNixDetails().getListViewId());
					listChildCITControl.add(clsCITControl);
					clsCITControl.setListViewId(listCollectionIdName);
					mapControlWidgets.put(activityIndicator.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBTextView.class.isInstance(inflatedView)
						&& HBTextView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBTextView textView = (HBTextView) inflatedView;
					// HBTextView is recorded as type 104, the id of LABEL and the other label-like
					// tags, not the 129 used for edit texts.
					clsCITControl = new CITControl(104, textView.getCommonMelmeNixDetails().getControlID(), textView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(textView.getCommonMelmeNixDetails().getControlID()) : null, textView.getCommonMelmeNixDetails().getHbData(),
							textView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(textView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBCustomPickerView.class.isInstance(inflatedView)
						&& HBCustomPickerView.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBCustomPickerView customPickerView = (HBCustomPickerView) inflatedView;
					// Type 206, shared by PICKERVIEW and the selection and custom-view picker
					// tags.
					clsCITControl = new CITControl(206, customPickerView.getCommonMelmeNixDetails().getControlID(), customPickerView.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(customPickerView.getCommonMelmeNixDetails().getControlID()) : null, customPickerView.getCommonMelmeNixDetails().getHbData(),
							customPickerView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(customPickerView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITMultiDataSourcePicker.class.isInstance(inflatedView)
						&& CITMultiDataSourcePicker.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITMultiDataSourcePicker hbMultiDataSourcePicker = (CITMultiDataSourcePicker) inflatedView;
					// Type 210, registered for HBMultiDataSourcePicker; this branch makes no
					// initCoreSetup call.
					clsCITControl = new CITControl(210, hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID(), hbMultiDataSourcePicker.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID()) : null, hbMultiDataSourcePicker.getCommonMelmeNixDetails().getHbData(),
							hbMultiDataSourcePicker.getCommonMelmeNixDetails().getListViewId());
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBMultipleSelectionPicker.class.isInstance(inflatedView)
						&& HBMultipleSelectionPicker.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBMultipleSelectionPicker hbMultiDataSourcePicker = (HBMultipleSelectionPicker) inflatedView;
					// Type 205, registered for HBMultipleSelectionPicker.
					clsCITControl = new CITControl(205, hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID(), hbMultiDataSourcePicker
							.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID()) : null, hbMultiDataSourcePicker.getCommonMelmeNixDetails()
									.getHbData(), hbMultiDataSourcePicker.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBImagePicker.class.isInstance(inflatedView)
						&& HBImagePicker.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBImagePicker hbImageMultiDataSourcePicker = (HBImagePicker) inflatedView;
					// Type 200, registered for IMAGE_PICKER.
					clsCITControl = new CITControl(200, hbImageMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID(), hbImageMultiDataSourcePicker
							.getCommonMelmeNixDetails().getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbImageMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID()) : null, hbImageMultiDataSourcePicker
									.getCommonMelmeNixDetails().getHbData(), hbImageMultiDataSourcePicker.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbImageMultiDataSourcePicker.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBRadioButton.class.isInstance(inflatedView)
						&& HBRadioButton.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					HBRadioButton hbRadioButton = (HBRadioButton) inflatedView;
					// Type 118. The button goes into the map and its group, and
					// keepRadioGroupInButton later adds it to the list with the group attached.
					clsCITControl = new CITControl(118, hbRadioButton.getCommonMelmeNixDetails().getControlID(), hbRadioButton.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbRadioButton.getCommonMelmeNixDetails().getControlID()) : null, hbRadioButton.getCommonMelmeNixDetails().getHbData(),
							hbRadioButton.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					mapControlWidgets.put(hbRadioButton.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					// added for Group Radio Buttons
					updateRadioButton(hbRadioButton.getHbGroupName(), clsCITControl);
				} else if (CITCustomDatePicker.class.isInstance(inflatedView)
						&& CITCustomDatePicker.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITCustomDatePicker hbCustomDatePicker = (CITCustomDatePicker) inflatedView;
					// Type 207, registered for DATEPICKER.
					clsCITControl = new CITControl(207, hbCustomDatePicker.getCommonMelmeNixDetails().getControlID(), hbCustomDatePicker.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbCustomDatePicker.getCommonMelmeNixDetails().getControlID()) : null, hbCustomDatePicker.getCommonMelmeNixDetails().getHbData(),
							hbCustomDatePicker.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbCustomDatePicker.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITMultiDataSourcePicker.class.isInstance(inflatedView)
						&& CITMultiDataSourcePicker.class.getName().equalsIgnoreCase(inflatedView.getClass().getName())) {
					CITMultiDataSourcePicker hbMultiDataSourcePicker = (CITMultiDataSourcePicker) inflatedView;
					clsCITControl = new CITControl(210, hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID(), hbMultiDataSourcePicker.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlID()) : null, hbMultiDataSourcePicker.getCommonMelmeNixDetails()
									.getHbData(), hbMultiDataSourcePicker.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbMultiDataSourcePicker.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBRadioGroup.class.isInstance(inflatedView)) {
					// Any HBRadioGroup or subclass, type 117; its children are walked with the
					// full getChildControls.
					HBRadioGroup hbRadioGroup = (HBRadioGroup) inflatedView;
					clsCITControl = new CITControl(117, hbRadioGroup.getCommonMelmeNixDetails().getControlID(), hbRadioGroup.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbRadioGroup.getCommonMelmeNixDetails().getControlID()) : null, hbRadioGroup.getCommonMelmeNixDetails().getHbData(),
							hbRadioGroup.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbRadioGroup.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					for (int intCount = 0; intCount < hbRadioGroup.getChildCount(); intCount++) {
						getChildControls(hbRadioGroup.getChildAt(intCount),addParentToList);
					}
				}

				else if (HBImageView.class.isInstance(inflatedView)) {
					HBImageView hbImageView = (HBImageView) inflatedView;
					// Any HBImageView or subclass, type 103 as for IMAGE_VIEW.
					clsCITControl = new CITControl(103, hbImageView.getCommonMelmeNixDetails().getControlID(), hbImageView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(hbImageView.getCommonMelmeNixDetails().getControlID()) : null, hbImageView.getCommonMelmeNixDetails().getHbData(),
							hbImageView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbImageView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBImageButton.class.isInstance(inflatedView)) {
					HBImageButton hbImageButton = (HBImageButton) inflatedView;
					// Type 102, which has no key in init's table.
					clsCITControl = new CITControl(102, hbImageButton.getCommonMelmeNixDetails().getControlID(), hbImageButton.getCommonMelmeNixDetails()
							.getControlIDText(), getLayoutName(),
							addParentToList ? mainView.findViewById(hbImageButton.getCommonMelmeNixDetails().getControlID()) : null, hbImageButton.getCommonMelmeNixDetails().getHbData(),
							hbImageButton.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(hbImageButton.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (CITListView.class.isInstance(inflatedView)) {
					// Subclasses of CITListView land here because the earlier branch takes only
					// the exact class. This record gets getParentId where the others pass
					// getListViewId.
					CITListView listView = (CITListView) inflatedView;
					clsCITControl = new CITControl(107, listView.getCommonMelmeNixDetails().getControlID(), listView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(listView.getCommonMelmeNixDetails().getControlID()) : null, listView.getCommonMelmeNixDetails().getHbData(),
							listView.getCommonMelmeNixDetails().getParentId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(listView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBViewPager.class.isInstance(inflatedView)) {
					HBViewPager viewPager = (HBViewPager) inflatedView;
					// Type 126 with an extra entry in mapEditControl, the same as the view-pager
					// branch of getChildControls.
					clsCITControl = new CITControl(126, viewPager.getCommonMelmeNixDetails().getControlID(), viewPager.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(viewPager.getCommonMelmeNixDetails().getControlID()) : null, viewPager.getCommonMelmeNixDetails().getHbData(),
							viewPager.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(viewPager.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
					mapEditControl.put(viewPager.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBCheckBox.class.isInstance(inflatedView)) {
					HBCheckBox textView = (HBCheckBox) inflatedView;
					// Check boxes get type 114, which has no key in init's table.
					clsCITControl = new CITControl(114, textView.getCommonMelmeNixDetails().getControlID(), textView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(textView.getCommonMelmeNixDetails().getControlID()) : null, textView.getCommonMelmeNixDetails().getHbData(),
							textView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(textView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				} else if (HBToggleButton.class.isInstance(inflatedView)) {
					HBToggleButton textView = (HBToggleButton) inflatedView;
					// Toggle buttons get type 121, the id init gives SWITCH_CONTROL.
					clsCITControl = new CITControl(121, textView.getCommonMelmeNixDetails().getControlID(), textView.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(textView.getCommonMelmeNixDetails().getControlID()) : null, textView.getCommonMelmeNixDetails().getHbData(),
							textView.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(textView.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

				else if (HBRatingBar.class.isInstance(inflatedView)) {
					// Type 116, registered for RATTING_VIEW.
					HBRatingBar ratingBar = (HBRatingBar) inflatedView;
					clsCITControl = new CITControl(116, ratingBar.getCommonMelmeNixDetails().getControlID(), ratingBar.getCommonMelmeNixDetails().getControlIDText(),
							getLayoutName(), addParentToList ? mainView.findViewById(ratingBar.getCommonMelmeNixDetails().getControlID()) : null, ratingBar.getCommonMelmeNixDetails().getHbData(),
							ratingBar.getCommonMelmeNixDetails().getListViewId());
					if (ICommonControlWork.class.isInstance(clsCITControl.getControlAsObject())) {
						ICommonControlWork works = (ICommonControlWork) clsCITControl.getControlAsObject();
						works.initCoreSetup(activity, citCoreFragment);
					}
					clsCITControl.setListViewId(listCollectionIdName);
					listChildCITControl.add(clsCITControl);
					mapControlWidgets.put(ratingBar.getCommonMelmeNixDetails().getControlIDText(), clsCITControl);
				}

			} catch (Exception e) {
				// Printed to the stack trace rather than logged through LOGHB as the walks do.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Read when each CITControl is constructed, so a control keeps the layout name that was
	 * current at that moment.
	 */
	public String getLayoutName() {
		return layoutName;
	}

	/**
	 * Affects only controls built afterwards; getJsonControl and the String entry points call it
	 * themselves before building any.
	 */
	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}

}
