/*
 * Extends the platform Button into a data-bound control for a screen framework. The XML
 * constructor parses custom attributes into control details, applies styling and installs a click
 * handler, and attachCore later supplies the activity and fragment that the other methods rely on.
 * Text comes from API responses or maps through the details' dataKey, and is read back through
 * getData and getMapData. Clicks are ignored until a fragment is attached; after that the button
 * finds its parent control by parentId, works out which list row it sits in, and passes that row's
 * item to the fragment's onControlInit. Navigation buttons instead register with, and step, a
 * page, calendar or pager control.
 */
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import common.CommonUtils;
import app.common.UiConstants.ButtonType;
import app.common.UiConstants.UiEvent;
import app.common.UiConstants.ViewProperty;
import app.controls.ResourceHelper;
import app.calendar.CustomDatePicker;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.HbAttributeParser;
import app.melmenix.MelmeNixData;
import app.melmenix.ListItemControlListener;
import app.melmenix.ViewPropertySetter;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import logging.Logger;

public class HBButton extends Button implements ControlInterface {
	/**
	 * Parsed attribute details such as controlName, parentId, dataKey and the theme flags. Most
	 * methods read them through getCommonMelmeNixDetails and expect them to be set. They stay null
	 * with the one-argument constructor, or when parsing throws in the XML constructor.
	 */
	public ControlDetails commonMelmeNixDetails;
	public MelmeNixData holder;
	public String placeHolderImage;
	public ButtonType hbButtonType;
	public ViewPropertySetter controlStyler;
	public LinkedHashMap<String, Object> mapData;
	/**
	 * Null until attachCore runs. ClickHandler and handleClick skip all work while coreFragment is
	 * null, and findControl and attachCore's parent lookups need it to be set first.
	 */
	public CITCoreActivity coreActivity;
	public CITCoreFragment coreFragment;
	/**
	 * Read from the isNavigationButton and isForwardNavButton attributes. When navigationButton is
	 * set, getData, handleClick and attachCore treat the parent as a navigable control, and
	 * forwardNavButton picks the direction passed to setSelectionNavigation.
	 */
	public boolean navigationButton = false;
	public boolean forwardNavButton = false;
	public ListItemControlListener listItemControlListener;

	/**
	 * Holds the last drawable passed to setBackground or setBackgroundDrawable, which
	 * getBgDrawable returns.
	 */
	public Drawable bgDrawable;

	/**
	 * Installed in the constructor's finally block, so every XML-built button has it even if
	 * attribute parsing threw.
	 */
	public ClickHandler clickListener = new ClickHandler();

	/**
	 * Holds the last response seen by handleApiResponse while a dataKey is set.
	 */
	public Object apiResponse;

	public HBButton(Context context) {
		super(context);
	}

	// Forwards clicks to handleClick once the button is attached to a fragment.
	private class ClickHandler implements View.OnClickListener {

		/**
		 * Clicks that arrive before attachCore supplies a fragment are dropped.
		 */
		@Override
		public void onClick(View v) {
			if (coreFragment != null)
				handleClick(v);
		}
	}

	// Looks up a selectable control by name; inside a list row, resolves the
	// view of the row that holds this button.
	public final SelectableControl findControl(String controlName) {

		// Returns null for an empty name, an unknown name, or a control whose data is not a
		// SelectableControl.
		if (!CITActivity.isNullOrEmpty(controlName)) {
			MelmeNixData controlData = coreFragment
					.getControlByName(controlName);
			if (controlData != null && controlData.data instanceof SelectableControl) {
				// A non-empty description names the control's parent. When that parent is a
				// CITListView, the generic registry entry is swapped for the view with the same id
				// inside the row holding this button, so a button in row 2 gets row 2's control
				// rather than another row's.
				if (!TextUtils.isEmpty(controlData.description)) {
					MelmeNixData parentControlObject = coreFragment.getControlByName(controlData.description);
					if (parentControlObject != null) {
						Object object = parentControlObject.data;
						if (object instanceof CITListView) {
							int rowPosition = ((CITListView) object)
									.getRowPosition(this);
							// The row view comes from the layout manager's s call with the row
							// position; a null result leaves the registry entry unchanged.
							View view = ((CITListView) object).getRecyclerView().getLayoutManager()
									.s(rowPosition);
							if (view != null) {
								View melmeNixView = view.findViewById(controlData.viewId);
								if (melmeNixView != null) {
									// This overwrites the shared registry entry, so later lookups
									// by this name return this row's view until another row
									// replaces it.
									controlData.data = melmeNixView;
								}
							}
						}
					}
				}
				return ((SelectableControl) controlData.data);
			}
		}
		return null;
	}

	@Override
	public final void handleApiResponse(Object dataResponse, UiEvent uiEvent, String pageResource) {
		try {
			// Responses are taken only when a dataKey is configured; handleControlData does not
			// read the control name passed here as pageResource.
			if (!CITActivity.isNullOrEmpty(getCommonMelmeNixDetails().dataKey)) {
				apiResponse = dataResponse;
				handleControlData(dataResponse, getCommonMelmeNixDetails().controlName, false, "");
			}
		} catch (Exception e) {
			Logger.error("HBButton#handleApiResponse", e.getMessage());
		}
	}

	@Override
	public String getData() {
		// Navigation buttons report the parent PageControl's current page, so page 3 gives "3";
		// any other parent, or none, gives an empty string.
		if (navigationButton) {
			ControlInterface controlInterface = findControl(getCommonMelmeNixDetails().parentId);
			if (controlInterface != null && controlInterface.getCommonMelmeNixDetails().controlType == 113)
				return (String.valueOf(((PageControl) controlInterface.getControlObject()).getCurrentPage()));
			return "";
		}
		return (String.valueOf(this.getText()));
	}

	@Override
	public String getKeyNameToData() {
		return this.getCommonMelmeNixDetails().dataKey;
	}

	@Override
	public LinkedHashMap<String, Object> getMapData() {
		// The map is created on first use. Each call writes the current text under the control
		// name, replacing the value stored by an earlier call.
		if (this.mapData == null) {
			this.setMapData(new LinkedHashMap<String, Object>());
		}
		this.mapData.put(this.getCommonMelmeNixDetails().controlName,
				String.valueOf(this.getText()));
		return mapData;
	}

	@Override
	public final boolean isBackgroundColorThemeEnable() {
		return this.getCommonMelmeNixDetails().applyBackgroundTheme;
	}

	public void handleClick(View v) {
		if (coreFragment != null) {

			// Re-points the fragment's registry entry for this name at this instance before the
			// fragment is told of the click.
			holder = coreFragment.getControlByName(commonMelmeNixDetails.controlName);
			if(holder != null)
				holder.data = this;

			ArrayList<Object> params = null;
			SelectableControl selectableControl = findControl(getCommonMelmeNixDetails().parentId);
			if (selectableControl != null) {
				if (navigationButton) {
					// Types 1199, 126 and 113 are the same ones attachCore casts to
					// CustomDatePicker, HBViewPager and PageControl, so the parent itself is
					// stepped.
					if (selectableControl.getCommonMelmeNixDetails().controlType == 1199
							|| selectableControl.getCommonMelmeNixDetails().controlType == 126
							|| selectableControl.getCommonMelmeNixDetails().controlType == 113) {
						selectableControl.setSelectionNavigation(forwardNavButton);
					} else {
						// Otherwise the parent sits in a list row. The grandparent gives the row
						// of the clicked view, the parent control's copy in that row is stepped,
						// and that row's item becomes the click parameter.
						SelectableControl controlInterface = findControl(selectableControl.getCommonMelmeNixDetails().parentId);
						if (controlInterface != null) {
							int rowPosition = controlInterface.getRowPosition(v);
							if (rowPosition != -1) {
								View childView = controlInterface.findRowView(rowPosition,
												selectableControl.getCommonMelmeNixDetails().controlName);

								if (childView != null && childView instanceof SelectableControl)
									((SelectableControl) childView).setSelectionNavigation(forwardNavButton);
								params = new ArrayList();
								params.add(controlInterface.getItem(rowPosition));
							}
						}
					}
				} else {
					// For a plain button in a list, a click in row 4 marks row 4 as selected and
					// sends row 4's item. A position of -1 means the view is in no row and leaves
					// params null.
					int rowPosition = selectableControl.getRowPosition(v);
					if (rowPosition != -1) {
						selectableControl.setSelectedRowItemPosition(rowPosition);
						params = new ArrayList();
						params.add(selectableControl.getItem(rowPosition));
					}
				}
			}
			// Fallback so onControlInit never gets null: an empty list, or the item of the row
			// holding this button when the parent can still place it.
			if (params == null) {
				params = new ArrayList();
				if (selectableControl != null) {
					int rowPosition = selectableControl.getRowPosition(this);
					if (rowPosition != -1) {
						params.add(selectableControl.getItem(rowPosition));
					}
				}
			}
			coreFragment.onControlInit(getId(), this, params);
		}
	}

	@Override
	public final void handleControlData(Object dataResponse, String pageResource, boolean isSuccess, String failureMessage) {
		try {
			// Formats the response by dataKey and shows it as text; failures are logged and the
			// old text is kept.
			setData(new CommonUtils().formatResponse(dataResponse, getCommonMelmeNixDetails().dataKey));
		} catch (Exception e) {
			Logger.error("HBButton#handleControlData", e.getMessage());
		}
	}

	@Override
	public final boolean isBorderColorThemeEnable() {
		return this.getCommonMelmeNixDetails().applyBorderTheme;
	}

	@Override
	public final void attachCore(CITCoreActivity coreActivity,
			CITCoreFragment coreFragment) {
		this.coreActivity = coreActivity;
		this.coreFragment = coreFragment;
		// Ordinary buttons do nothing more here. Only navigation buttons look up their parent, so
		// the fragment must already hold the parent's registry entry.
		if (navigationButton) {
			// Registers this button with the page, calendar or pager control
			// it navigates.
			ControlInterface controlInterface = findControl(getCommonMelmeNixDetails().parentId);
			if (controlInterface != null) {
				if (controlInterface.getCommonMelmeNixDetails().controlType == 113) {
					PageControl pageControl = (PageControl) controlInterface.getControlObject();
					pageControl.navigationButtons.add(this);
					pageControl.updateNavigationButtons();
				} else if (controlInterface.getCommonMelmeNixDetails().controlType == 1199) {
					CustomDatePicker datePicker = (CustomDatePicker) controlInterface.getControlObject();
					datePicker.navigationButtons.add(this);
					datePicker.updateNavigationButtons();
				} else if (controlInterface.getCommonMelmeNixDetails().controlType == 126) {
					HBViewPager viewPager = (HBViewPager) controlInterface.getControlObject();
					viewPager.navigationButtons.add(this);
					viewPager.updateNavigationButtons();
				} else {
					// The parent is not navigable itself, so the lookup moves one level up and
					// checks the same three types. A grandparent of any other type leaves the
					// button unregistered.
					controlInterface = findControl(controlInterface.getCommonMelmeNixDetails().parentId);
					if (controlInterface != null) {
						if (controlInterface.getCommonMelmeNixDetails().controlType == 113) {
							PageControl pageControl = (PageControl) controlInterface.getControlObject();
							pageControl.navigationButtons.add(this);
							pageControl.updateNavigationButtons();
						} else if (controlInterface.getCommonMelmeNixDetails().controlType == 1199) {
							CustomDatePicker datePicker = (CustomDatePicker) controlInterface.getControlObject();
							datePicker.navigationButtons.add(this);
							datePicker.updateNavigationButtons();
						} else if (controlInterface.getCommonMelmeNixDetails().controlType == 126) {
							HBViewPager viewPager = (HBViewPager) controlInterface.getControlObject();
							viewPager.navigationButtons.add(this);
							viewPager.updateNavigationButtons();
						}
					}
				}
			}
		}
	}

	@Override
	public final boolean isTextColorThemeEnable() {
		return this.getCommonMelmeNixDetails().applyTextTheme;
	}

	@Override
	public final void setControlProperty(ViewProperty propertyName, Object object2) {
		try {
			// Ordinal 9 sets the text, ordinal 26 replaces the dataKey used by later responses,
			// and every other property goes to the styler. Values must be Strings; otherwise the
			// cast throws and the error is only logged.
			switch (propertyName.ordinal()) {
				case 9:
					this.setData((String) object2);
					break;
				case 26:
					this.getCommonMelmeNixDetails().dataKey = (String) object2;
					break;
				default:
					this.controlStyler.changeObjectProperty(propertyName, (String) object2);
			}
		} catch (Exception e) {
			Logger.error("HBButton", e.getMessage());
		}
	}

	@Override
	public Object getControlObject() {
		return this;
	}

	@Override
	public Drawable getBgDrawable() {
		return bgDrawable;
	}

	@Override
	public String getKeyToDataSource() {
		return "";
	}

	public String getKeyNameToDataSource() {
		return null;
	}

	@Override
	public void setBackground(Drawable drawable2) {
		super.setBackground(drawable2);
		// Recorded after the super call so that getBgDrawable tracks the background actually set.
		this.bgDrawable = drawable2;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		this.bgDrawable = background;
	}

	@Override
	public void setData(String stringValue) {
		try {
			// Text is trimmed, so "  OK " shows as "OK"; a null value throws inside the try and
			// leaves the text unchanged.
			this.setText(stringValue.trim());
		} catch (Exception e) {
			Logger.error("HBButton#setData", e.getMessage());
		}
	}

	public void setHbBackgroundColor(String colorValue) {
		try {
			// Colour names are resolved through ResourceHelper; a lookup error is logged and the
			// current background is kept.
			this.setBackgroundColor(ResourceHelper.getColorFromName(this.getContext(), colorValue));
		} catch (Exception e) {
			Logger.error("HBButton setHbBackgroundColor ", e.getMessage());
		}
	}

	public void setHbTextColor(String colorValue) {
		try {
			this.setTextColor(ResourceHelper.getColorFromName(this.getContext(), colorValue));
		} catch (Exception e) {
			Logger.error("HBButton setHbTextColor ", e.getMessage());
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		super.setOnClickListener(listener);
		// Setting any listener, including null, also makes the button clickable.
		this.setClickable(true);
	}

	public void setMapData(LinkedHashMap<String, Object> dataList) {
		this.mapData = dataList;
	}

	public void setData(LinkedHashMap<String, Object> linkedHashMap) {
		// Without details there is no dataKey to resolve, so the map is ignored.
		if (commonMelmeNixDetails == null)
			return;
		String value = this.getCommonMelmeNixDetails().resolveValue(linkedHashMap, this.commonMelmeNixDetails.dataKey);
		this.setData(value);
	}

	public HBButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		try {
			// Parsing needs the view id from the XML. A button without one makes
			// getResourceEntryName throw, which skips the rest of the setup except the finally
			// block.
			this.commonMelmeNixDetails = new HbAttributeParser(context, attributeSet).buildControlDetails(
					this.getId(), context.getResources().getResourceEntryName(this.getId()),
					100);
			this.placeHolderImage = attributeSet.getAttributeValue(
					"http://schemas.android.com/apk/res-auto",
					"hbPlaceHolderImage");

			this.setNavigationButton(attributeSet.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
					"isNavigationButton", false));
			this.setForwardNavButton(attributeSet.getAttributeBooleanValue(
					"http://schemas.android.com/apk/res-auto",
					"isForwardNavButton", false));
			if (!TextUtils.isEmpty(this.placeHolderImage)) {
				ResourceHelper.getDrawableId(context, this.placeHolderImage);
			}

			this.getBackground();

			String textValue = null;
			if (!TextUtils.isEmpty(this.getText())) {
				textValue = String.valueOf(this.getText());
			}

			this.controlStyler = new ViewPropertySetter(context, this,
					100, this.commonMelmeNixDetails);

			if (this.commonMelmeNixDetails.underlined) {
				// Bit 8 is ORed into the existing paint flags, so the other flags stay set.
				this.setPaintFlags(8 | this.getPaintFlags());
			}
			// The hbButtonType attribute is an index into ButtonType and defaults to 1. An index
			// outside the enum throws and ends setup as described above.
			this.setHbButtonType(ButtonType.values()[attributeSet
					.getAttributeIntValue(
							"http://schemas.android.com/apk/res-auto",
							"hbButtonType", 1)]);
			if (this.getHbButtonType() != null) {
				this.controlStyler.setButtonType(this.getHbButtonType().name());
			}
			this.setFocusable(false);

			// Existing text is parsed as HTML so that markup in the layout's text renders styled.
			// The null transformation method then keeps that text from being transformed again,
			// for example to upper case.
			if (!TextUtils.isEmpty(this.getText()))
				this.setText(Html.fromHtml(String.valueOf(this.getText())));
			this.setTransformationMethod(null);

			// Removes the default press animation on API 21 and later; older versions have no
			// setStateListAnimator.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				this.setStateListAnimator(null);
			}
			// The font is applied last, through the same styler path as the default case of
			// setControlProperty.
			if(!CITActivity.isNullOrEmpty(this.commonMelmeNixDetails.fontType))
				this.controlStyler.changeObjectProperty(ViewProperty.FONT, commonMelmeNixDetails.fontType);

		} catch (Exception e) {
			Logger.error("HBButton", e.getMessage());
		} finally {
			// Runs even when setup threw, so the button still forwards clicks.
			this.setOnClickListener(clickListener);
		}
	}

	@Override
	public final void clearState() {
		// Delegates to the styler's playAnimation.
		this.controlStyler.playAnimation();
	}

	@Override
	public final void applyStyle(ColorStateList colorStateList, StateListDrawable stateListDrawable, String string2, String string3, String string4) {
		// Only the colour list and the drawable are used; the three strings are ignored.
		this.controlStyler.applyTheme(colorStateList, stateListDrawable);
	}

	@Override
	public CITCoreActivity getCoreActivity() {
		return coreActivity;
	}

	@Override
	public CITCoreFragment getCoreFragment() {
		return coreFragment;
	}

	public ListItemControlListener getListItemControlListner() {
		return listItemControlListener;
	}

	@Override
	public ControlDetails getCommonMelmeNixDetails() {
		return commonMelmeNixDetails;
	}

	public void setListItemControlListner(ListItemControlListener listItemControlListner) {
		this.listItemControlListener = listItemControlListner;
	}

	public void setImageURL(String pictureValue) {
	}

	public ButtonType getHbButtonType() {
		return hbButtonType;
	}

	public void setHbButtonType(ButtonType hbButtonType) {
		this.hbButtonType = hbButtonType;
	}

	public void setNavigationButton(boolean navigationButton) {
		this.navigationButton = navigationButton;
	}

	public void setForwardNavButton(boolean forwardNavButton) {
		this.forwardNavButton = forwardNavButton;
	}

	public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
		this.commonMelmeNixDetails = commonMelmeNixDetails;
	}
}
