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
    public static final int NONE = 0;

    // This is a helper method that is used to resolve the string value of an attribute. It is used to
    // resolve the string value of an attribute that is either a string or a resource id.
    public static String getAttributeStringOrResource(String str, AttributeSet attributeSet, String str2, Context context) {
        if (!TextUtils.isEmpty(attributeSet.getAttributeValue(str, str2))) {
            if (!TextUtils.isEmpty(getStringResource(context, attributeSet.getAttributeResourceValue(str, str2, 0)))) {
                return getStringResource(context, attributeSet.getAttributeResourceValue(str, str2, 0));
            }
            return String.valueOf(attributeSet.getAttributeValue(str, str2));
        }
        return "";
    }

    public final static int getColorResource(Context context, int drawable) {
        try {
            return ContextCompat.getColor(context, drawable);
        } catch (Resources.NotFoundException e) {
            Logger.log("ResourceHelper", " getColor resource " + drawable + " not found (default white color set) " + e.getMessage());
            return 0;
        } catch (Exception e) {
            Logger.log("ResourceHelper", " getColor resource " + drawable + " not found (default white color set) " + e.getMessage());
            return 0;
        }
    }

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
                                int alpha = (int) (Float.parseFloat(split[3]) * 255.0f);
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                            }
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

    public final static int getColorFromNameOrDefault(Context context, String str, int defaultId) {
        try {
            if(!TextUtils.isEmpty(str)){
                // "rgba(r,g,b,a)", "r,g,b" or "r,g,b,a" with the alpha given from 0 to 1
                if (str.contains(",")) {
                    if (str.contains("rgba(")) {
                        String replace = str.replace("rgba(", "");
                        if (replace.contains(")")) {
                            replace = replace.replace(")", "");
                        }
                       if(!TextUtils.isEmpty(replace)){
                           String[] split = replace.split(",");
                           if (split == null || split.length != 4) {
                               return split == null ? defaultId : defaultId;
                           }
                           int alpha = (int) (Float.parseFloat(split[3]) * 255.0f);
                           return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                       }
                    } else {
                        String[] split2 = str.split(",");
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
                    return defaultId;
                }
            } else {
                return defaultId;
            }
            int colorId = 0;
            try {
                colorId = context.getResources().getIdentifier(str, "color", context.getPackageName());
            } catch (Exception ignore) {
            }
            if (colorId != 0) {
                return getColorResource(context, colorId);
            }
            String resolveString = resolveString(context, str);
            if (!TextUtils.isEmpty(resolveString)) {
                return Color.parseColor(!resolveString.startsWith("#") ? "#" + resolveString : resolveString);
            }
        } catch (Resources.NotFoundException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + str + " not found (default white color set) " + e.getMessage());
            return defaultId;
        } catch (NumberFormatException e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + str + " not found (default white color set) " + e.getMessage());
            return defaultId;
        } catch (Exception e) {
            Logger.log("ResourceHelper", " getColorFromName resource " + str + " not found (default white color set) " + e.getMessage());
            return defaultId;
        }
        return defaultId;
    }

    // It creates a ColorStateList object from the given colors
    public final static ColorStateList createColorStateList(String str, String str2, String str3) {
        try {
            int parseColor = !CITActivity.isEmpty(str) ? Color.parseColor(str) : 0;
            int parseColor2 = !CITActivity.isEmpty(str2) ? Color.parseColor(str2) : parseColor;
            int parseColor3 = !CITActivity.isEmpty(str3) ? Color.parseColor(str3) : 0;
            return CITActivity.isEmpty(str3) ? new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{parseColor2, parseColor}) : new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}, new int[0]}, new int[]{parseColor2, parseColor3, parseColor, parseColor});
        } catch (Exception e) {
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
    public static int getAttributeInteger(String str, AttributeSet attributeSet, String str2, Context context, int defaultVal) {
        if (!TextUtils.isEmpty(attributeSet.getAttributeValue(str, str2))) {
            if (!TextUtils.isEmpty(getStringResource(context, attributeSet.getAttributeResourceValue(str, str2, defaultVal)))) {
                int attributeResourceValue = attributeSet.getAttributeResourceValue(str, str2, defaultVal);
                int integerValue = 0;
                if (attributeResourceValue != 0) {
                    try {
                        integerValue = context.getResources().getInteger(attributeResourceValue);
                    } catch (Exception ignore) {
                    }
                }
                return integerValue;
            }
            return attributeSet.getAttributeIntValue(str, str2, defaultVal);
        }
        return defaultVal;
    }


    public static GradientDrawable createGradientDrawable(int i, String color, int i2, String color2, int i3, int i4) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        float f = i;
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        if (!CITActivity.isEmpty(color)) {
            gradientDrawable.setColor(Color.parseColor(color));
        }
        if (!CITActivity.isEmpty(color2) && i2 > 0) {
            if (i4 > 0 || i3 > 0) {
                gradientDrawable.setStroke(i2, Color.parseColor(color2), i3, i4);
            } else {
                gradientDrawable.setStroke(i2, Color.parseColor(color2));
            }
        }
        return gradientDrawable;
    }


    //Create state Selectors from drawable resources
    public final static StateListDrawable createStateListFromResources(Context context, int normal, int selected, int disable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (selected != 0) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(selected));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, context.getResources().getDrawable(selected));
        }
        if (selected != 0) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(selected));
        }
        if (disable != 0) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, context.getResources().getDrawable(disable));
        }
        if (normal != 0) {
            stateListDrawable.addState(new int[0], context.getResources().getDrawable(normal));
        }
        return stateListDrawable;
    }

    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromColor(int i, String str, int i2, int i3, int i4, int i5) {
        Drawable colorDrawable;
        Drawable drawable;
        Drawable drawable2;
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (i2 <= 0 && i3 <= 0) {
            colorDrawable = new ColorDrawable(i);
            drawable = !CITActivity.isEmpty("") ? new ColorDrawable(Color.parseColor("")) : null;
            drawable2 = CITActivity.isEmpty("") ? null : new ColorDrawable(Color.parseColor(""));
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            float f = i2;
            gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
            gradientDrawable.setColor(i);
            if (!CITActivity.isEmpty(str) && i3 > 0) {
                if (i5 > 0 || i4 > 0) {
                    gradientDrawable.setStroke(i3, Color.parseColor(str), i4, i5);
                } else {
                    gradientDrawable.setStroke(i3, Color.parseColor(str));
                }
            }
            drawable2 = !CITActivity.isEmpty("") ? createGradientDrawable(i2, "", i3, str, i4, i5) : null;
            if (!CITActivity.isEmpty("")) {
                drawable2 = createGradientDrawable(i2, "", i3, str, i4, i5);
            }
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
            stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, colorDrawable);
            if (drawable2 != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable2);
            }
            stateListDrawable.addState(new int[0], colorDrawable);
        } catch (Exception e) {
            Logger.log("ResourceHelper" + "#getStateDrawableFromColor", e.getMessage());
        }
        return stateListDrawable;
    }


    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromColors(String str, String str2) {
        ColorDrawable colorDrawable;
        ColorDrawable colorDrawable2;
        ColorDrawable colorDrawable3;
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (!CITActivity.isEmpty(str)) {
            colorDrawable2 = new ColorDrawable(Color.parseColor(str));
        } else {
            colorDrawable2 = null;
        }
        if (!CITActivity.isEmpty(str2)) {
            colorDrawable = new ColorDrawable(Color.parseColor(str2));
        } else {
            colorDrawable = null;
        }
        if (!CITActivity.isEmpty(null)) {
            colorDrawable3 = new ColorDrawable(Color.parseColor(null));
        } else {
            colorDrawable3 = null;
        }
        if (colorDrawable2 == null && colorDrawable == null) {
            return null;
        }
        try {
            if (!(colorDrawable3 == null || colorDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, colorDrawable3);
            }
            if (!(colorDrawable3 == null || colorDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, colorDrawable3);
            }
            if (colorDrawable2 != null) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, colorDrawable2);
            }
            if (colorDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, colorDrawable);
            }
            if (colorDrawable2 != null) {
                stateListDrawable.addState(new int[0], colorDrawable2);
            }
        } catch (Exception e) {
            Logger.log("ResourceHelper" + "#getStateDrawableFromColor", e.getMessage());
        }
        return stateListDrawable;
    }

    //Create state Selectors from Color
    public final static StateListDrawable createStateListFromGradient(String str, String str2, String str3, int gradienRadius, int gradientStroke, int gradientDashWidth, int gradientDashGap) {
        Drawable createGradientDrawable;
        Drawable createGradientDrawable2;
        ColorDrawable colorDrawable;
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (gradienRadius <= 0 && gradientStroke <= 0) {
            if (!CITActivity.isEmpty(str)) {
                createGradientDrawable2 = new ColorDrawable(Color.parseColor(str));
            } else {
                createGradientDrawable2 = null;
            }
            if (!CITActivity.isEmpty(str2)) {
                createGradientDrawable = new ColorDrawable(Color.parseColor(str2));
            } else {
                createGradientDrawable = null;
            }
            if (!CITActivity.isEmpty(null)) {
                colorDrawable = new ColorDrawable(Color.parseColor(null));
            } else {
                colorDrawable = null;
            }
        } else {
            Drawable createGradientDrawable3 = !CITActivity.isEmpty(str) ? createGradientDrawable(gradienRadius, str, gradientStroke, str3, gradientDashWidth, gradientDashGap) : null;
            Drawable createGradientDrawable4 = !CITActivity.isEmpty(str2) ? createGradientDrawable(gradienRadius, str2, gradientStroke, str3, gradientDashWidth, gradientDashGap) : null;
            createGradientDrawable = !CITActivity.isEmpty(null) ? createGradientDrawable(gradienRadius, null, gradientStroke, str3, gradientDashWidth, gradientDashGap) : createGradientDrawable4;
            createGradientDrawable2 = createGradientDrawable3;
            colorDrawable = null;
        }
        if (createGradientDrawable2 == null && createGradientDrawable == null) {
            return null;
        }
        try {
            if (!(colorDrawable == null || createGradientDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, colorDrawable);
            }
            if (!(colorDrawable == null || createGradientDrawable == null)) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, colorDrawable);
            }
            if (createGradientDrawable2 != null) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, createGradientDrawable2);
            }
            if (createGradientDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, createGradientDrawable);
            }
            if (createGradientDrawable2 != null) {
                stateListDrawable.addState(new int[0], createGradientDrawable2);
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
        return stringValue;
    }

    /**
     * Resolving string from string
     *
     * @param context      Context
     * @param stringValue String
     */
    public static String resolveStringOrDefault(Context context, String stringValue, String defaultStringValue) {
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
        try {
            return context.getResources().getIdentifier(layoutString, "layout", context.getPackageName());
        } catch (Exception e) {
            return NONE;
        }
    }
}
