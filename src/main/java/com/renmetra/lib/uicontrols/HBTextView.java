/*
 * A text view that sets itself up from layout attributes, receives a value either from a response
 * object or from a row map, and shows it as HTML or as plain text. The constructor builds
 * `commonDetails` through `HbAttributeParser` and hands it to a `ViewPropertySetter`, which later
 * takes any property this class does not handle itself. Incoming data runs through
 * `handleApiResponse`, then `handleControlData`, then `setData`, then `sethbText`, each keyed by
 * `commonDetails.dataKey`. `setControlProperty` also drives an optional badge, and `onLayout`
 * turns the gradient fields into a text shader.
 */
package com.renmetra.lib.uicontrols;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.common.AppHelper;
import app.common.UiConstants.UiEvent;
import app.common.UiConstants.ViewProperty;
import app.controls.ResourceHelper;
import app.melmenix.BadgeView;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.HbAttributeParser;
import app.melmenix.ListItemControlListener;
import app.melmenix.ViewPropertySetter;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.LinkedHashMap;

import textutil.TextHelper;
import colorutil.ColorHelper;
import logging.Logger;
import uibase.BaseTextView;

public class HBTextView extends BaseTextView implements ControlInterface {

	/**
	 * Each action is stored under itself as key, so adding the same action twice keeps one entry,
	 * and insertion order is kept.
	 */
	public LinkedHashMap<String, String> actions;
	public AppHelper utils = new AppHelper();
	public LinkedHashMap<String, Object> mapData;
	public ControlDetails commonDetails;
	public CITCoreActivity coreActivity;
	public CITCoreFragment coreFragment;
	public BadgeView badgeView;
	public String hbRestrictions;
	public Object pendingApiResponse;
	/**
	 * Holds the raw value last given to `setData` or taken during construction, untrimmed and
	 * before any HTML rendering; `getData` returns this, not the shown text.
	 */
	public String data = "";
	public Spanned spannedText = null;
	public Drawable bgDrawable;
	/**
	 * Defaults to true only for views built in code; the attribute constructor overwrites it from
	 * `isHtmlLabel`, whose default is false.
	 */
	public boolean htmlDataDisplay = true;
	public HbAttributeParser configReader;
	public boolean badgeDisplayEnable = false;
	public String badgeColor = "#ff0000";
	public int badgePosition = 2;
	public ListItemControlListener listItemListener;
	public Object listViewId;
	public ViewPropertySetter controlHelper;
	/**
	 * Only values 1 to 4 set a shader in `onLayout`; any other value leaves the paint's shader as
	 * it was.
	 */
	public int gradientDirection;
	/**
	 * A colour of 0 counts as unset here and in `onLayout`, so fully transparent black cannot be
	 * used as a gradient stop.
	 */
	public int gradientStartColor;
	public int gradientEndColor;
	/**
	 * A fraction from 0 to 1, scaled to 0–255 for the end colour; for example 0.5 gives
	 * (int)(127.5) = 127.
	 */
	public float gradientEndAlpha = 1f;

	/**
	 * Only `actions` is created here, so `commonDetails`, `controlHelper` and `configReader` stay
	 * null; `setData(LinkedHashMap)` returns early until `setCommonMelmeNixDetails` supplies
	 * details.
	 */
	public HBTextView(Context context) {
		super(context);
		actions = new LinkedHashMap<String, String>();
	}

	@SuppressLint("ResourceType")
	public HBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// All setup shares one try block, so the first exception is logged and every later step is
		// skipped, leaving those fields at their defaults.
		try {
			actions = new LinkedHashMap<String, String>();
			// Views without a positive id get an empty entry name.
			String id = getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "";
			// Parser Class to Parse the Attribute
			configReader = new HbAttributeParser(context, attrs);
			commonDetails = configReader.buildControlDetails(getId(), id, 104);

			controlHelper = new ViewPropertySetter(context, this, 104, commonDetails);

			if (!CITActivity.isEmpty(commonDetails.fontType)) {
				controlHelper.changeObjectProperty(ViewProperty.FONT, commonDetails.fontType);
			}

			setBadgeDisplayEnable(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isBadgeDisplayEnable", false));
			setBadgeColor(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "setBadgeBackgroundColor"));
			setBadgePosition(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "setBadgePosition", 2));
			// `isHtmlLabel` must be read before the text below is rendered, because `sethbText`
			// checks `htmlDataDisplay` at call time.
			setHtmlDataDisplay(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isHtmlLabel", false));

			// Text from the standard text attribute is rendered again through `sethbText`, so
			// markup in it is honoured.
			if (!TextUtils.isEmpty(String.valueOf(getText()))) {
				data = String.valueOf(getText());
				sethbText(getText());
			}

			// `data` takes the text shown before this call, and the screen then shows the
			// `setHbText` value, so the two can differ.
			if (!TextUtils.isEmpty(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "setHbText"))) {
				data = String.valueOf(getText());
				sethbText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "setHbText"));
			}
			// `setIs_scrollable` has an empty body, so this attribute has no effect.
			setIs_scrollable(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isScrollable", true));
			if (commonDetails.underlined) {
				setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}

			// Marquee text only scrolls while the view is selected.
			if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
				setSelected(true);
			}

			setHbRestrictions(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "hbRestrictions"));
			if (!TextUtils.isEmpty(getHbRestrictions())) {
				controlHelper.changeObjectProperty(ViewProperty.RESTRICTIONS, getHbRestrictions());
			}

			if (AppHelper.isTrue(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "showsVerticalScrollIndicator"))) {
				this.setMovementMethod(new ScrollingMovementMethod());
			}
			if (AppHelper.isTrue(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textIsSelectable"))) {
				this.setTextIsSelectable(true);
			}
			this.setIncludeFontPadding(false);

			gradientDirection = configReader.getAttributeOrDefault(attrs, "gradientDirection", 0).intValue(); // 0: None, 1: Right to Left, 2: Left to Right, 3: Top to Bottom, 4: Bottom to Top
			gradientEndAlpha = configReader.getAttributeOrDefault(attrs, "gradientEndAlpha", 1.0f).floatValue();
			gradientStartColor = configReader.parseIntAttribute(attrs, "gradientStartColor");
			gradientEndColor = configReader.parseIntAttribute(attrs, "gradientEndColor");

			// The start colour takes its alpha from the view's alpha at this moment, and the end
			// colour from `gradientEndAlpha`. A view alpha of 1.0 gives 255.
			if (gradientStartColor != 0) gradientStartColor = ColorHelper.withAlpha(gradientStartColor, (int) (getAlpha() * 255));
			if (gradientEndColor != 0) gradientEndColor = ColorHelper.withAlpha(gradientEndColor, (int) (gradientEndAlpha * 255));
		} catch (Exception e) {
			Logger.logError("HBTextView", e.getMessage());
		}
	}

	@Override
	public Object getControlObject() {
		return this;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		super.setOnClickListener(listener);
	}

	/**
	 * Null or empty actions are ignored.
	 */
	public void setAction(String action) {
		if (action == null || TextUtils.isEmpty(action)) return;
		actions.put(action, action);
	}

	@Override
	public final void attachCore(CITCoreActivity activity, CITCoreFragment coreFragment) {
		this.coreFragment = coreFragment;
		this.coreActivity = activity;
	}

	@Override
	public CITCoreActivity getCoreActivity() {
		return coreActivity;
	}

	@Override
	public CITCoreFragment getCoreFragment() {
		return coreFragment;
	}

	@Override
	public final void applyStyle(ColorStateList backgroundstFulleList, StateListDrawable borderStateList, String padding, String mangin, String border_radius) {
		controlHelper.applyTheme(backgroundstFulleList, borderStateList);
	}

	@Override
	public final void handleApiResponse(Object result, UiEvent requestFor, String serviceID) {
		try {
			if (!CITActivity.isEmpty(getCommonMelmeNixDetails().dataKey)) {
				pendingApiResponse = result;
				handleControlData(result, getCommonMelmeNixDetails().controlName, false, "");
			}
		} catch (Exception e) {
			Logger.logError("HBTextView#handleApiResponse", e.getMessage());
		}
	}

	@Override
	public final void handleControlData(Object data, String controlName, boolean rowChanged, String onItemid) {
		try {
			if (!CITActivity.isEmpty(getCommonMelmeNixDetails().dataKey)) {
				// `formatResponse` pulls the value for `dataKey` out of the response, and
				// `setData` stores and renders it.
				setData(utils.formatResponse(data, getCommonMelmeNixDetails().dataKey));
			}
		} catch (Exception e) {
			Logger.logError("HBTextView#handleControlData", e.getMessage());
		}
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public final boolean isBackgroundColorThemeEnable() {
		return getCommonMelmeNixDetails().applyBackgroundTheme;
	}

	@Override
	public final boolean isBorderColorThemeEnable() {
		return getCommonMelmeNixDetails().applyBorderTheme;
	}

	@Override
	public final boolean isTextColorThemeEnable() {
		// Text colour theming is always off for this control.
		return false;
	}

	@Override
	public Drawable getBgDrawable() {
		return bgDrawable;
	}

	@Override
	public void setBackground(Drawable drawable) {
		super.setBackground(drawable);
		bgDrawable = drawable;
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		super.setBackgroundDrawable(drawable);
		bgDrawable = drawable;
	}

	@Override
	public ControlDetails getCommonMelmeNixDetails() {
		return commonDetails;
	}

	public void setCommonMelmeNixDetails(ControlDetails commonDetails) {
		this.commonDetails = commonDetails;
	}

	@Override
	public void setData(String data) {
		try {
			// The raw value is stored before trimming. A null value becomes `data`, and the
			// exception from `trim` is caught and printed.
			this.data = data;
			sethbText(data.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sethbText(CharSequence sequence) {
		try {
			// `text` is normalised first, then rendered one of three ways: HTML when HTML mode is
			// on and text is non-empty, and plain otherwise.
			String text = TextHelper.normalize(String.valueOf(sequence));
			if (htmlDataDisplay) {
				if (!TextUtils.isEmpty(text)) {
					String html = String.valueOf(text);
					// Real newlines and literal backslash-n sequences both become `<br>`, because
					// HTML parsing would otherwise collapse them.
					if (html.contains("\n") || html.contains("\\n")) {
						html = html.replace("\n", "<br>").replace("\\n", "<br>");
					}
					// Escaped markup is parsed twice: the first pass turns entities back into
					// tags, and the second renders them. For example, `&lt;b&gt;Hi&lt;/b&gt;`
					// becomes `<b>Hi</b>`, then shows a bold "Hi".
					if (html.contains("&lt")) {
						spannedText = Html.fromHtml(Html.fromHtml(html).toString());
					} else {
						spannedText = Html.fromHtml(html);
					}
					super.setText(spannedText, TextView.BufferType.SPANNABLE);
				} else {
					super.setText(text);
				}
			} else {
				super.setText(text);
			}
		} catch (Exception e) {
			Logger.logError("HBTextView", e.getMessage());
		}
	}

	public void setIs_scrollable(boolean is_scrollable) {

	}

	/**
	 * Looks up this control's value in a row map through `dataKey`, then takes the same path as
	 * the string overload.
	 */
	public void setData(LinkedHashMap<String, Object> cellData) {
		if (commonDetails == null) return;
		setData(getCommonMelmeNixDetails().resolveValue(cellData, commonDetails.dataKey));
	}


	public void setMapData(LinkedHashMap<String, Object> mapData) {
		this.mapData = mapData;
	}

	@Override
	public String getKeyNameToData() {
		return getCommonMelmeNixDetails().dataKey;
	}

	@Override
	public LinkedHashMap<String, Object> getMapData() {
		// The map is created lazily, and the same instance is returned each time, so callers share
		// later writes.
		if (mapData == null) {
			setMapData(new LinkedHashMap<String, Object>());
		}
		// Each call writes the currently shown text, after HTML rendering, under the control's
		// name, not the raw `data`.
		mapData.put(getCommonMelmeNixDetails().controlName, String.valueOf(getText()));
		return mapData;
	}

	public String getKeyNameToDataSource() {
		return null;
	}

	@Override
	public String getKeyToDataSource() {
		return "";
	}

	public Object getListViewObject() {
		return listViewId;
	}

	public void setListViewId(Object listViewId) {
		this.listViewId = listViewId;
	}

	public ListItemControlListener getListItemControlListner() {
		return listItemListener;
	}

	public void setListItemControlListner(ListItemControlListener listItemControlListener) {
		this.listItemListener = listItemControlListener;
	}

	public String getBadgeColor() {
		return badgeColor;
	}

	public void setBadgeColor(String badgeColor) {
		this.badgeColor = badgeColor;
	}

	public int getBadgePosition() {
		return badgePosition;
	}

	public void setBadgePosition(int badgePosition) {
		this.badgePosition = badgePosition;
	}

	public void setBadgeDisplayEnable(boolean badgeDisplayEnable) {
		this.badgeDisplayEnable = badgeDisplayEnable;
	}


	@Override
	public final void setControlProperty(ViewProperty property, Object value) {
		// The cast runs outside the try, so `value` must be a String or null.
		String temp = (String) value;
		try {
			// Branches match enum ordinals, so reordering `ViewProperty` changes which branch
			// handles which property.
			switch (property.ordinal()) {
				case 26: // data key
					commonDetails.dataKey = temp;
					break;
				case 9: // data
					setData(temp);
					break;
				case 33: // hide badge
					// Hiding acts only on a badge that exists and is marked as shown.
					if (badgeView != null && badgeView.badgeShown) {
						badgeView.setVisibility(View.GONE);
						badgeView.badgeShown = false;
					}
					break;
				case 8: // text colour
					if (!TextUtils.isEmpty(temp)) {
						setTextColor(ResourceHelper.getColorFromName(getCoreActivity(), String.valueOf(temp)));
					}
					break;
				case 34: // badge text
					// Badge text is ignored unless badges were enabled; the badge is created
					// lazily, attached to this view through the core activity.
					if (badgeDisplayEnable) {
						if (badgeView == null) {
							badgeView = new BadgeView(getCoreActivity(), this);
						}
						badgeView.setBadgePosition(getBadgePosition());
						badgeView.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
						badgeView.setTextSize(13);
						badgeView.setText(temp);
					}
					break;
				case 30: // show badge
					if (badgeDisplayEnable) {
						if (badgeView == null) {
							badgeView = new BadgeView(getCoreActivity(), this);
						}
						badgeView.setBadgePosition(getBadgePosition());
						badgeView.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
						// The fixed red set on the line above is replaced at once by the colour
						// resolved from `badgeColor`.
						badgeView.setBadgeBackgroundColor(ResourceHelper.getColorFromName(getCoreActivity(), getBadgeColor()));
						if (badgeView != null) {
							// A count of "0" hides the badge with the hide animation; any other
							// value shows it with the show animation.
							if ("0".equalsIgnoreCase(temp)) {
								BadgeView badge = badgeView;
								AlphaAnimation ranim = BadgeView.HIDE_ANIMATION;
								badge.setVisibility(GONE);
								badge.startAnimation(ranim);
								badge.badgeShown = false;
							} else {
								badgeView.show(true, BadgeView.SHOW_ANIMATION);
							}
						}
					}
					break;
				default:
					// Every other property is passed to the shared property setter.
					controlHelper.changeObjectProperty(property, temp);
					break;
			}
		} catch (Exception e) {
			Logger.logError("HBTextView", e.getMessage());
		}
	}

	public String getHbRestrictions() {
		return hbRestrictions;
	}

	public void setHbRestrictions(String hbRestrictions) {
		this.hbRestrictions = hbRestrictions;
	}

	public void setHtmlDataDisplay(boolean htmlDataDisplay) {
		this.htmlDataDisplay = htmlDataDisplay;
	}

	public void setGradientStartColor(int color) {
		gradientStartColor = color;
		// Uses the view's alpha at call time; changing the view's alpha later does not update this
		// colour.
		if (color != 0) gradientStartColor = ColorHelper.withAlpha(gradientStartColor, (int) (getAlpha() * 255));
	}

	public void setGradientEndColor(int color) {
		gradientEndColor = color;
		if (gradientEndColor != 0) gradientEndColor = ColorHelper.withAlpha(gradientEndColor, (int) (gradientEndAlpha * 255));
	}

	public void setGradientDirection(int direction) {
		gradientDirection = direction;
	}
	public void setGradientEndAlpha(float alpha) {
		// An already set end colour is recomputed with the new alpha; an unset colour (0) stays 0.
		this.gradientEndAlpha = alpha;
		if (gradientEndColor != 0)
			gradientEndColor = ColorHelper.withAlpha(gradientEndColor, (int) (gradientEndAlpha * 255));
	}

	@Override
	@SuppressLint("DrawAllocation")
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The shader is rebuilt only on a layout that changed, so gradient setters called
		// afterwards take effect at the next changed layout. For direction 2 at width 200, the
		// gradient runs from x=0 to x=200 and clamps beyond.
		if (changed && gradientStartColor != 0 && gradientEndColor != 0) {
			switch (gradientDirection) {
				case 1: // Right to Left
					getPaint().setShader(new LinearGradient(getWidth(), 0, 0, 0, new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
					break;
				case 2: // Left to Right
					getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
					break;
				case 3: // Top to Bottom
					getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
					break;
				case 4: // Bottom to Top
					getPaint().setShader(new LinearGradient(0, getHeight(), 0, 0, new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
					break;
			}
		}
	}

	@Override
	public final void clearState() {
		controlHelper.playAnimation();
	}
}
