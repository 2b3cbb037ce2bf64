/*
 * Turns strings from layout attributes or configuration into Android values and builds simple
 * drawables from them. It covers colors written as "rgba(...)" or comma lists, color resource
 * names and hex codes, string and integer resources, and resource ids looked up by name. It also
 * builds GradientDrawable, StateListDrawable and ColorStateList objects. All members are static
 * and share no state beyond the NONE constant. Color lookups go through getColorResource and
 * resolveString, and string lookups through getStringResource. Most lookups catch failures, log
 * them, and return 0, NONE, "", a caller default or null, but the drawable builders let parse
 * errors escape.
 */
package app.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.teldavo.navigation.CITActivity;
import androidx.core.content.ContextCompat;
import logging.Logger;

public final class ResourceHelper {
    /**
     * Matches the 0 that Resources.getIdentifier returns for an unknown name, and 0 is never a
     * valid resource id, so callers can test any id lookup here against NONE.
     */
    public static final int NONE = 0;

    // This is a helper method that is used to resolve the string value of an attribute. It is used to
    // resolve the string value of an attribute that is either a string or a resource id.
    public static String getAttributeStringOrResource(String namespace, AttributeSet attributeSet, String attributeName, Context context) {
        // A missing or empty attribute gives "" before any resource lookup is tried.
        if (!TextUtils.isEmpty(attributeSet.getAttributeValue(namespace, attributeName))) {
            // getAttributeResourceValue gives 0 for a literal such as "Hello", and
            // getStringResource turns 0 into "", so a literal falls through to the raw value. A
            // reference such as "@string/title" resolves to a real id and returns that resource's
            // text.
            if (!TextUtils.isEmpty(getStringResource(context, attributeSet.getAttributeResourceValue(namespace, attributeName, 0)))) {
                return getStringResource(context, attributeSet.getAttributeResourceValue(namespace, attributeName, 0));
            }
            // String.valueOf keeps the result non-null, though the emptiness check above already
            // ensures a value.
            return String.valueOf(attributeSet.getAttributeValue(namespace, attributeName));
        }
        return "";
    }

    public final static int getColorResource(Context context, int colorResId) {
        try {
            // ContextCompat.getColor resolves the id against the context's current theme and
            // configuration.
            return ContextCompat.getColor(context, colorResId);
        } catch (Resources.NotFoundException e) {
            Logger.log("ResourceHelper", " getColor resource " + colorResId + " not found (default white color set) " + e.getMessage());
            // Any lookup failure gives the int 0, so callers cannot tell a failed lookup from a
            // colour whose value really is 0.
            return 0;
        } catch (Exception e) {
            Logger.log("ResourceHelper", " getColor resource " + colorResId + " not found (default white color set) " + e.getMessage());
            return 0;
        }
    }

    /**
     * Tries the input in a fixed order: comma-separated rgb or rgba text, then a color resource
     * with that name, then a string resource or the text itself parsed as a hex colour. Every
     * failure, including a thrown exception, yields 0.
     */
    public final static int getColorFromName(Context context, String color) {
        try {
            if(!TextUtils.isEmpty(color)){
                // "rgba(r,g,b,a)", "r,g,b" or "r,g,b,a" with the alpha given from 0 to 1
                if (color.contains(",")) {
                    if (color.contains("rgba(")) {
                        String replace = color.replace("rgba(", "");
                        if (replace.contains(")")) {
                            replace = replace.replace(")", "");
                        }
                        if(!TextUtils.isEmpty(replace)){
                            String[] split = replace.split(",");
                            if (split != null && split.length == 4) {
                                // Alpha is a fraction scaled to 0..255 and cut toward zero. "0.5"
                                // gives (int)127.5 = 127, so "rgba(255,0,0,0.5)" becomes
                                // argb(127,255,0,0). Values above 1 are capped at 255, but
                                // negative ones are not raised.
                                int alpha = (int) (Float.parseFloat(split[3]) * 255.0f);
                                // Integer.parseInt rejects padding, so "255, 0, 0, 1" with spaces
                                // throws NumberFormatException and the catch below returns 0.
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                            }
                        }
                    } else {
                        String[] split2 = color.split(",");
                        if (split2 != null) {
                            if (split2.length == 3) {
                                // Three parts mean an opaque colour, so "0,128,255" becomes
                                // argb(255,0,128,255).
                                return Color.argb(255, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]));
                            }
                            if (split2.length == 4) {
                                int alpha = (int) (Float.parseFloat(split2[3]) * 255.0f);
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]));
                            }
                        }
                    }
                    // Reached when a comma list has neither three nor four parts, or when an
                    // "rgba(" form does not split into four.
                    return 0;
                }
            } else {
                return 0;
            }
            int colorId = 0;
            try {
                //resolve color name
                colorId = context.getResources().getIdentifier(color, "color", context.getPackageName());
            } catch (Exception ignore) {
            }
            if (colorId != 0) {
                return getColorResource(context, colorId);
            }
            // resolveString returns the matching string resource's text or else the input itself,
            // so "FF0000" reaches parseColor as "#FF0000". Text that is not hex makes parseColor
            // throw, and the last catch returns 0.
            String resolveString = resolveString(context, color);
            if (!TextUtils.isEmpty(resolveString)) {
                return Color.parseColor(!resolveString.startsWith("#") ? "#" + resolveString : resolveString);
            }
        } catch (Resources.NotFoundException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return 0;
        } catch (NumberFormatException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return 0;
        } catch (Exception e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return 0;
        }
        return 0;
    }

    /**
     * Same parsing order and rules as getColorFromName, but every failure path returns
     * defaultColor instead of 0.
     */
    public final static int getColorFromNameOrDefault(Context context, String color, int defaultColor) {
        try {
            if(!TextUtils.isEmpty(color)){
                // "rgba(r,g,b,a)", "r,g,b" or "r,g,b,a" with the alpha given from 0 to 1
                if (color.contains(",")) {
                    if (color.contains("rgba(")) {
                        String replace = color.replace("rgba(", "");
                        if (replace.contains(")")) {
                            replace = replace.replace(")", "");
                        }
                       if(!TextUtils.isEmpty(replace)){
                           String[] split = replace.split(",");
                           if (split == null || split.length != 4) {
                               return split == null ? defaultColor : defaultColor;
                           }
                           // Same alpha scaling as above: "1" gives 255 and "0.2" gives (int)51.0
                           // = 51.
                           int alpha = (int) (Float.parseFloat(split[3]) * 255.0f);
                           return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                       }
                    } else {
                        String[] split2 = color.split(",");
                        if (split2 != null) {
                            if (split2.length == 3) {
                                return Color.argb(255, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]));
                            }
                            if (split2.length == 4) {
                                int alpha = (int) (Float.parseFloat(split2[3]) * 255.0f);
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]));
                            }
                        }
                    }
                    // Reached for comma lists that are not three or four parts, and for "rgba("
                    // text that is empty once the prefix and ")" are stripped.
                    return defaultColor;
                }
            } else {
                return defaultColor;
            }
            int colorId = 0;
            try {
                colorId = context.getResources().getIdentifier(color, "color", context.getPackageName());
            } catch (Exception ignore) {
            }
            if (colorId != 0) {
                return getColorResource(context, colorId);
            }
            String resolveString = resolveString(context, color);
            if (!TextUtils.isEmpty(resolveString)) {
                // A color resource found by name is returned as is, even if its value is 0. Only
                // failed lookups fall back to defaultColor.
                return Color.parseColor(!resolveString.startsWith("#") ? "#" + resolveString : resolveString);
            }
        } catch (Resources.NotFoundException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return defaultColor;
        } catch (NumberFormatException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return defaultColor;
        } catch (Exception e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
            return defaultColor;
        }
        return defaultColor;
    }

    // It creates a ColorStateList object from the given colors
    public final static ColorStateList createColorStateList(String normalColor, String pressedColor, String checkedColor) {
        try {
            // Each colour goes straight to Color.parseColor, so it must be a "#RRGGBB",
            // "#AARRGGBB" or named colour. Anything else throws, and the catch returns null.
            int normal = !CITActivity.isEmpty(normalColor) ? Color.parseColor(normalColor) : 0;
            // A missing pressed colour reuses the normal colour, so pressing shows no change.
            int pressed = !CITActivity.isEmpty(pressedColor) ? Color.parseColor(pressedColor) : normal;
            int checked = !CITActivity.isEmpty(checkedColor) ? Color.parseColor(checkedColor) : 0;
            // ColorStateList returns the colour of the first spec that matches, so pressed must
            // come first to beat checked. The empty spec int[0] matches every state, which makes
            // it the fallback. Without a checked colour the list is just pressed then default;
            // with one it is pressed, checked, unchecked, default.
            return CITActivity.isEmpty(checkedColor) ? new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{pressed, normal}) : new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}, new int[0]}, new int[]{pressed, checked, normal, normal});
        } catch (Exception e) {
            // Log tag is the class name plus the method suffix. The method returns null here, so
            // callers must handle a null ColorStateList.
            Logger.log("ResourceHelper" + "#getColorState", e.getMessage());
            return null;
        }
    }


    /**
     * Resolving drawable id from String name
     *
     * @param context      Context
     * @param drawableName Drawable Name
     */
    public static int getDrawableId(Context context, String drawableName) {
        int drawableId;
        // An empty name skips the lookup and returns NONE. A name with no drawable resource also
        // ends as NONE, through getIdentifier's 0.
        if (!CITActivity.isEmpty(drawableName)) {
            try {
                drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            } catch (Exception ignore) {
                drawableId = NONE;
            }
            return drawableId;
        }

        return NONE;
    }

    //resolving integer from string. If string not have a pre-defined value that will return from default value
    public static int getAttributeInteger(String namespace, AttributeSet attributeSet, String attributeName, Context context, int defaultVal) {
        // Without a raw attribute value the caller's default is returned untouched.
        if (!TextUtils.isEmpty(attributeSet.getAttributeValue(namespace, attributeName))) {
            // defaultVal is also the fallback resource id here. With defaultVal 0 or -1, a literal
            // such as "12" yields id 0 or -1, getStringResource returns "", and the literal is
            // parsed below, giving 12.
            if (!TextUtils.isEmpty(getStringResource(context, attributeSet.getAttributeResourceValue(namespace, attributeName, defaultVal)))) {
                int attributeResourceValue = attributeSet.getAttributeResourceValue(namespace, attributeName, defaultVal);
                int integerValue = 0;
                // Id 0 skips the lookup, and any failure from getInteger is swallowed. In both
                // cases this branch returns 0, not defaultVal.
                if (attributeResourceValue != 0) {
                    try {
                        integerValue = context.getResources().getInteger(attributeResourceValue);
                    } catch (Exception ignore) {
                    }
                }
                return integerValue;
            }
            // Parses the raw literal as an int, with defaultVal used when it cannot be read.
            return attributeSet.getAttributeIntValue(namespace, attributeName, defaultVal);
        }
        return defaultVal;
    }


    /**
     * Builds one rectangle drawable. cornerRadius is in the same units GradientDrawable uses,
     * which are pixels, and color and strokeColor must be parseable by Color.parseColor.
     */
    public static GradientDrawable createGradientDrawable(int cornerRadius, String color, int strokeWidth, String strokeColor, int dashWidth, int dashGap) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float f = cornerRadius;
        // setCornerRadii takes an x and y radius for each of four corners, so all eight entries
        // get the same value for even rounding.
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        if (!CITActivity.isEmpty(color)) {
            // An empty color leaves the fill unset. A malformed one throws
            // IllegalArgumentException, which is not caught here.
            gradientDrawable.setColor(Color.parseColor(color));
        }
        // A stroke is added only when it has both a colour and a positive width.
        if (!CITActivity.isEmpty(strokeColor) && strokeWidth > 0) {
            // A positive dash width or gap makes the stroke dashed. With only the gap set, the
            // dash length passed is 0 or less.
            if (dashGap > 0 || dashWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor), dashWidth, dashGap);
            } else {
                gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
            }
        }
        return gradientDrawable;
    }


    //Create state Selectors from drawable resources
    public final static StateListDrawable createStateListFromResources(Context context, int normal, int selected, int disable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (selected != 0) {
            // StateListDrawable uses the first matching entry in the order added. Pressed, focused
            // and checked therefore win over disabled, so a pressed disabled view shows the
            // selected drawable.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(selected));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, context.getResources().getDrawable(selected));
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(selected));
        }
        if (disable != 0) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, context.getResources().getDrawable(disable));
        }
        if (normal != 0) {
            // The empty state set matches everything and is added last, so it acts only as the
            // fallback.
            stateListDrawable.addState(new int[0], context.getResources().getDrawable(normal));
        }
        return stateListDrawable;
    }

    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromColor(int color, String strokeColor, int cornerRadius, int strokeWidth, int dashWidth, int dashGap) {
        Drawable colorDrawable;
        Drawable drawable;
        Drawable drawable2;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Without rounding or a stroke a plain ColorDrawable is enough; otherwise a rounded or
        // stroked GradientDrawable is built inline with the int colour.
        if (cornerRadius <= 0 && strokeWidth <= 0) {
            colorDrawable = new ColorDrawable(color);
            drawable = !CITActivity.isEmpty("") ? new ColorDrawable(Color.parseColor("")) : null;
            drawable2 = CITActivity.isEmpty("") ? null : new ColorDrawable(Color.parseColor(""));
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float f = cornerRadius;
            gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
            gradientDrawable.setColor(color);
            if (!CITActivity.isEmpty(strokeColor) && strokeWidth > 0) {
                if (dashGap > 0 || dashWidth > 0) {
                    gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor), dashWidth, dashGap);
                } else {
                    gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
                }
            }
            drawable2 = !CITActivity.isEmpty("") ? createGradientDrawable(cornerRadius, "", strokeWidth, strokeColor, dashWidth, dashGap) : null;
            if (!CITActivity.isEmpty("")) {
                drawable2 = createGradientDrawable(cornerRadius, "", strokeWidth, strokeColor, dashWidth, dashGap);
            }
            // In the shaped branch there is never a pressed drawable, so the two pressed entries
            // below are skipped on that path.
            drawable = null;
            colorDrawable = gradientDrawable;
        }
        try {
            if (!(drawable == null || drawable2 == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, drawable);
            }
            if (!(drawable == null || drawable2 == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, drawable);
            }
            // The base drawable covers the unchecked state and, at the end, the catch-all empty
            // state. Views that never report a checked state still get it.
            stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, colorDrawable);
            if (drawable2 != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable2);
            }
            // Added after the checked entry, so a checked view matches its own drawable first when
            // one exists.
            stateListDrawable.addState(new int[0], colorDrawable);
        } catch (Exception e) {
            // An exception while adding states is only logged, and the list built so far is still
            // returned.
            Logger.log("ResourceHelper" + "#getStateDrawableFromColor", e.getMessage());
        }
        return stateListDrawable;
    }


    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromColors(String normalColor, String checkedColor) {
        ColorDrawable checkedDrawable;
        ColorDrawable normalDrawable;
        ColorDrawable pressedDrawable;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Color.parseColor runs outside the try below, so a malformed colour throws out of this
        // method instead of being logged.
        if (!CITActivity.isEmpty(normalColor)) {
            normalDrawable = new ColorDrawable(Color.parseColor(normalColor));
        } else {
            normalDrawable = null;
        }
        if (!CITActivity.isEmpty(checkedColor)) {
            checkedDrawable = new ColorDrawable(Color.parseColor(checkedColor));
        } else {
            checkedDrawable = null;
        }
        if (!CITActivity.isEmpty(null)) {
            pressedDrawable = new ColorDrawable(Color.parseColor(null));
        } else {
            pressedDrawable = null;
        }
        // With neither colour given the method returns null instead of an empty list, and callers
        // must check for it.
        if (normalDrawable == null && checkedDrawable == null) {
            return null;
        }
        try {
            if (!(pressedDrawable == null || checkedDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, pressedDrawable);
            }
            if (!(pressedDrawable == null || checkedDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, pressedDrawable);
            }
            if (normalDrawable != null) {
                // Unchecked comes before checked, and the normal drawable is repeated as the
                // catch-all. With only checkedColor given, an unchecked view matches no entry and
                // draws nothing.
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
            }
            if (checkedDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            }
            if (normalDrawable != null) {
                stateListDrawable.addState(new int[0], normalDrawable);
            }
        } catch (Exception e) {
            Logger.log("ResourceHelper" + "#getStateDrawableFromColor", e.getMessage());
        }
        return stateListDrawable;
    }

    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromGradient(String normalColor, String checkedColor, String strokeColor, int gradientRadius, int gradientStroke, int gradientDashWidth, int gradientDashGap) {
        Drawable checkedDrawable;
        Drawable normalDrawable;
        ColorDrawable pressedDrawable;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Flat colours are used only when there is neither a corner radius nor a stroke width.
        // Either one being positive switches to the gradient branch.
        if (gradientRadius <= 0 && gradientStroke <= 0) {
            if (!CITActivity.isEmpty(normalColor)) {
                normalDrawable = new ColorDrawable(Color.parseColor(normalColor));
            } else {
                normalDrawable = null;
            }
            if (!CITActivity.isEmpty(checkedColor)) {
                checkedDrawable = new ColorDrawable(Color.parseColor(checkedColor));
            } else {
                checkedDrawable = null;
            }
            if (!CITActivity.isEmpty(null)) {
                pressedDrawable = new ColorDrawable(Color.parseColor(null));
            } else {
                pressedDrawable = null;
            }
        } else {
            // Each gradient is built only for a non-empty colour and shares one radius, stroke and
            // dash setup, so normal and checked differ only in fill. createGradientDrawable does
            // not catch parse errors, so a bad colour throws from here.
            Drawable normalGradient = !CITActivity.isEmpty(normalColor) ? createGradientDrawable(gradientRadius, normalColor, gradientStroke, strokeColor, gradientDashWidth, gradientDashGap) : null;
            Drawable checkedGradient = !CITActivity.isEmpty(checkedColor) ? createGradientDrawable(gradientRadius, checkedColor, gradientStroke, strokeColor, gradientDashWidth, gradientDashGap) : null;
            checkedDrawable = !CITActivity.isEmpty(null) ? createGradientDrawable(gradientRadius, null, gradientStroke, strokeColor, gradientDashWidth, gradientDashGap) : checkedGradient;
            normalDrawable = normalGradient;
            // The gradient branch never has a pressed drawable, so the two pressed entries are
            // skipped for shaped states.
            pressedDrawable = null;
        }
        // Returns null rather than an empty list when neither state got a drawable.
        if (normalDrawable == null && checkedDrawable == null) {
            return null;
        }
        try {
            if (!(pressedDrawable == null || checkedDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, pressedDrawable);
            }
            if (!(pressedDrawable == null || checkedDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, pressedDrawable);
            }
            if (normalDrawable != null) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
            }
            if (checkedDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            }
            if (normalDrawable != null) {
                stateListDrawable.addState(new int[0], normalDrawable);
            }
        } catch (Exception e) {
            Logger.log("ResourceHelper" + "#getStateDrawableFromColor", e.getMessage());
        }
        return stateListDrawable;
    }

    /**
     * Resolving string from string
     *
     * @param context      Context
     * @param stringValue String
     */
    public static String resolveString(Context context, String stringValue) {
        try {
            if (!TextUtils.isEmpty(stringValue)) {
                // "accept" and "decline", in any case, are returned unchanged before any resource
                // lookup, so a string resource with that name is never used for them.
                if ("accept".equalsIgnoreCase(stringValue) || "decline".equalsIgnoreCase(stringValue)) {
                    return stringValue;
                }
                // The text is taken as a string resource name in the app's package. getIdentifier
                // gives 0 when none exists, and getStringResource turns 0 into "".
                int id = context.getResources().getIdentifier(stringValue, "string", context.getPackageName());
                String stringResourceValue = getStringResource(context, id);
                if (!TextUtils.isEmpty(stringResourceValue)) {
                    return stringResourceValue;
                }
            }
        } catch (Exception e) {
            Logger.log("ResourceHelper", e.getMessage());
        }
        // Returns the input unchanged when no non-empty resource matched, when it was empty or
        // null, or after a logged exception. For example, "welcome_title" comes back as its
        // resource text if one exists, and otherwise as "welcome_title".
        return stringValue;
    }

    /**
     * Resolving string from string
     *
     * @param context      Context
     * @param stringValue String
     */
    public static String resolveStringOrDefault(Context context, String stringValue, String defaultStringValue) {
        // Same as resolveString except the final fallback: a missing or empty resource, empty
        // input or an exception gives defaultStringValue. The accept/decline pass-through still
        // returns the input.
        try {
            if (!TextUtils.isEmpty(stringValue)) {
                if ("accept".equalsIgnoreCase(stringValue) || "decline".equalsIgnoreCase(stringValue)) {
                    return stringValue;
                }
                int id = context.getResources().getIdentifier(stringValue, "string", context.getPackageName());
                String stringResourceValue = getStringResource(context, id);
                if (!TextUtils.isEmpty(stringResourceValue)) {
                    return stringResourceValue;
                }
            }
        } catch (Exception e) {
            Logger.log("ResourceHelper", e.getMessage());
        }
        return defaultStringValue;
    }

    /**
     * Resolving id from string
     *
     * @param context     Context
     * @param styleString String
     */
    public static int getStyleId(Context context, String styleString) {
        // Starts at NONE, so empty input or a failed lookup both return NONE.
        int styleResId = NONE;

        try {
            //Resolving theme file
            if (!TextUtils.isEmpty(styleString)) {
                styleResId = context.getResources().getIdentifier(styleString, "style", context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return styleResId;
    }

    /**
     * Looks up an id resource by name. Any exception, including one caused by a null name, is
     * turned into NONE.
     */
    public static int getViewId(Context context, String viewIdString) {
        try {
            return context.getResources().getIdentifier(viewIdString, "id", context.getPackageName());
        } catch (Exception e) {
            return NONE;
        }
    }

    /**
     * Return id Id
     *
     * @param context      Context
     * @param viewIdString String
     */
    public static int getIdResource(Context context, String viewIdString) {
        // Performs the same lookup as getViewId, so both give the same result for the same name.
        try {
            return context.getResources().getIdentifier(viewIdString, "id", context.getPackageName());
        } catch (Exception e) {
            return NONE;
        }
    }

    /**
     * @param context   Context
     * @param idValue String
     */
    public static int getRawId(Context context, String idValue) {
        // Finds a resource in res/raw by file name without extension; an unknown name gives 0.
        try {
            return context.getResources().getIdentifier(idValue, "raw", context.getPackageName());
        } catch (Exception e) {
            return NONE;
        }
    }

    /**
     * Return string using ID of string resource
     *
     * @param context Context
     * @param stringResourceId int
     */
    public static String getStringResource(Context context, int stringResourceId) {
        try {
            // Both 0 and -1 are treated as "no resource" and give "" without a lookup. That lets
            // callers pass attribute defaults of either value directly.
            if (stringResourceId != NONE && stringResourceId != -1) {
                return context.getResources().getString(stringResourceId);
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     *  Resolving id of resource layout
     * @param context Context
     * @param layoutString String
     */
    public static int getLayoutId(Context context, String layoutString) {
        // An unknown layout name gives 0 from getIdentifier, and a thrown exception gives NONE, so
        // callers can test both against NONE.
        try {
            return context.getResources().getIdentifier(layoutString, "layout", context.getPackageName());
        } catch (Exception e) {
            return NONE;
        }
    }
}
