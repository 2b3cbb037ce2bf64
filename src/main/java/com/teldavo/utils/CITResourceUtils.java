/*
 * Static helpers that turn names, XML attributes and color strings into Android resources: ids
 * looked up by name in the app package, strings, numbers, colors and state-aware backgrounds.
 * Color text is parsed by Color.parseColor or, in getColorFromName, as comma-separated r,g,b[,a]
 * values, then fed into ColorStateList or StateListDrawable builders whose order of added states
 * decides which color shows. The getStateDrawableFromColor overloads build plain ColorDrawables,
 * or rounded GradientDrawables from getShape once a corner radius or border size is positive. The
 * attribute readers take an AttributeSet from a view's XML and prefer a referenced resource over
 * the literal text. Many lookups swallow failures and return 0, "", null or a caller default, and
 * no state is shared between calls apart from the log tag.
 */
package com.teldavo.utils;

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
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.teldavo.navigation.CITActivity;
import logging.Logger;
import com.renmetra.lib.utils.common.StringUtils;

public class CITResourceUtils
{
    /**
     * Tag for Logger.e; a few methods append "#method" to it so the log line names its source.
     */
    private static final String LOG = CITResourceUtils.class.getName();

    /**
     * Resolves a style name to its style id in the app package; an empty name skips the lookup and
     * an unknown name gets 0 from getIdentifier, so 0 means no style.
     */
    public static int getStyleId(Context context, String styleId)
    {
        int style_id = 0;
        try
        {
            if (!TextUtils.isEmpty(styleId))
            {
                style_id = context.getResources().getIdentifier(styleId, "style", context.getPackageName());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return style_id;
    }

    /**
     * Builds a text or tint color list from up to three color strings; with no disable color the
     * list only knows pressed and everything else, otherwise it also tells checked from unchecked.
     */
    public static ColorStateList getColorState(String colorValue, String colorPressed, String colorDisable)
    {
        try
        {

            int color1 = 0;
            int color2 = 0;
            int color3 = 0;
            // An empty normal color leaves color1 at 0, which as an ARGB int is fully transparent.
            if (!CITActivity.isEmpty(colorValue))
            {
                color1 = Color.parseColor(colorValue);
            }
            // Without a pressed color the pressed entry reuses the normal color, so the list shape
            // stays the same.
            if (!CITActivity.isEmpty(colorPressed))
            {
                color2 = Color.parseColor(colorPressed);
            }
            else
            {
                color2 = color1;
            }
            if (!CITActivity.isEmpty(colorDisable))
            {
                color3 = Color.parseColor(colorDisable);
            }
            // ColorStateList returns the color of the first state set that matches, so pressed is
            // tested before checked or unchecked and the empty set last catches the rest. Example:
            // "#FF0000", an empty pressed color and "#00FF00" give pressed red, checked green,
            // unchecked and default red.
            return CITActivity.isEmpty(colorDisable) ? new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{}
            }, new int[]{
                    color2,
                    color1
            }) : new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}, new int[]{}},
                    new int[]{color2, color3, color1, color1});
        }
        catch (Exception e)
        {
            // Color.parseColor throws IllegalArgumentException for an unknown string; it ends here
            // and the method returns null.
            Logger.e(LOG + "#getColorState", e.getMessage());
            return null;
        }
    }

    /**
     * Builds a background from plain ColorDrawables: the normal color shows when unchecked and by
     * default, the pressed color when checked, and the disable color while pressed, but only when
     * a pressed color is also given. Colors are parsed before the try block, so a malformed color
     * string throws to the caller; with neither normal nor pressed color the result is null.
     */
    public static StateListDrawable getStateDrawableFromColor(String colorValue, String colorPressed, String colorDisable, String colorBorder)
    {
        ColorDrawable d1 = null;
        ColorDrawable d2 = null;
        ColorDrawable d3 = null;

        if (!CITActivity.isEmpty(colorValue))
        {
            d1 = new ColorDrawable(Color.parseColor(colorValue));
        }
        if (!CITActivity.isEmpty(colorPressed))
        {
            d2 = new ColorDrawable(Color.parseColor(colorPressed));
        }
        if (!CITActivity.isEmpty(colorDisable))
        {
            d3 = new ColorDrawable(Color.parseColor(colorDisable));
        }
        StateListDrawable bg = new StateListDrawable();
        if (d1 != null || d2 != null)
        {
            try
            {
                // StateListDrawable uses the first added state set that matches the current state,
                // so the two pressed entries must come before the checked and unchecked ones;
                // together they cover every pressed state whatever the checked flag is.
                if (d3 != null && d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, d3);
                }
                if (d3 != null && d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, d3);
                }
                if (d1 != null)
                {
                    bg.addState(new int[]{-android.R.attr.state_checked}, d1);
                }
                if (d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_checked}, d2);
                }

                // The empty state set matches anything, so it goes last and catches states not
                // matched above, such as a checked view when no pressed color was given.
                if (d1 != null)
                {
                    bg.addState(new int[0], d1);
                }
            }
            catch (Exception e)
            {
                Logger.e(LOG + "#getStateDrawableFromColor", e.getMessage());
            }
        }
        else
        {
            return null;
        }
        return bg;
    }

    /**
     * Variant where the unchecked and default look use the int defaultColor and colorValue is the
     * checked look; colorPressed shows while pressed when colorValue is also set. A positive
     * radius or border switches every entry to a rounded GradientDrawable from getShape, with
     * colorDisable passed as the border color; otherwise plain ColorDrawables are used. d1 is
     * always assigned, so a drawable is returned unless a color string fails to parse, which
     * throws to the caller.
     */
    public static StateListDrawable getStateDrawableFromColor(int defaultColor, String colorValue, String colorPressed, String colorDisable, int cornerRaius, int borderSize,
            int lineWidth, int lineGap)
    {
        Drawable d1 = null;
        Drawable d2 = null;
        Drawable d3 = null;
        // Example: cornerRaius 8 with borderSize 0 still takes the shape path, giving rounded
        // fills without a stroke because getShape only draws a border for a positive size.
        if (cornerRaius > 0 || borderSize > 0)
        {
            d1 = getShape(cornerRaius, defaultColor, borderSize, colorDisable, lineWidth, lineGap);
            if (!CITActivity.isEmpty(colorValue))
            {
                d3 = getShape(cornerRaius, colorValue, borderSize, colorDisable, lineWidth, lineGap);
            }
            if (!CITActivity.isEmpty(colorPressed))
            {
                d2 = getShape(cornerRaius, colorPressed, borderSize, colorDisable, lineWidth, lineGap);
            }
        }
        else
        {
            d1 = new ColorDrawable(defaultColor);
            if (!CITActivity.isEmpty(colorValue))
            {
                d3 = new ColorDrawable(Color.parseColor(colorValue));
            }
            if (!CITActivity.isEmpty(colorPressed))
            {
                d2 = new ColorDrawable(Color.parseColor(colorPressed));
            }
        }

        StateListDrawable bg = new StateListDrawable();
        if (d1 != null || d3 != null)
        {
            try
            {
                // Pressed entries come first so they win over the checked and unchecked ones; here
                // d2 is the pressed look and d3 the checked look.
                if (d2 != null && d3 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, d2);
                }
                if (d2 != null && d3 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, d2);
                }
                if (d1 != null)
                {
                    bg.addState(new int[]{-android.R.attr.state_checked}, d1);
                }
                if (d3 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_checked}, d3);
                }

                if (d1 != null)
                {
                    bg.addState(new int[0], d1);
                }
            }
            catch (Exception e)
            {
                Logger.e(LOG + "#getStateDrawableFromColor", e.getMessage());
            }
        }
        else
        {
            return null;
        }
        return bg;
    }

    /**
     * Same state layout as the four-string overload, with colorValue for unchecked and default,
     * colorPressed for checked and colorDisable while pressed; when cornerRaius or borderSize is
     * positive each entry is a rounded shape stroked with colorBorder and optional dashes.
     */
    public static StateListDrawable getStateDrawableFromColor(String colorValue, String colorPressed, String colorDisable, String colorBorder, int cornerRaius,
            int borderSize, int lineWidth, int lineGap)
    {
        Drawable d1 = null;
        Drawable d2 = null;
        Drawable d3 = null;

        // Radius and border only take effect through GradientDrawable, so with both at 0 the plain
        // ColorDrawables below ignore colorBorder.
        if (cornerRaius > 0 || borderSize > 0)
        {
            if (!CITActivity.isEmpty(colorValue))
            {
                d1 = getShape(cornerRaius, colorValue, borderSize, colorBorder, lineWidth, lineGap);
            }
            if (!CITActivity.isEmpty(colorPressed))
            {
                d2 = getShape(cornerRaius, colorPressed, borderSize, colorBorder, lineWidth, lineGap);
            }

            if (!CITActivity.isEmpty(colorDisable))
            {
                d3 = getShape(cornerRaius, colorDisable, borderSize, colorBorder, lineWidth, lineGap);
            }

        }
        else
        {
            if (!CITActivity.isEmpty(colorValue))
            {
                d1 = new ColorDrawable(Color.parseColor(colorValue));
            }
            if (!CITActivity.isEmpty(colorPressed))
            {
                d2 = new ColorDrawable(Color.parseColor(colorPressed));
            }
            if (!CITActivity.isEmpty(colorDisable))
            {
                d3 = new ColorDrawable(Color.parseColor(colorDisable));
            }
        }

        StateListDrawable bg = new StateListDrawable();
        // Returns null when neither a normal nor a pressed color was given, even if a disable
        // color was.
        if (d1 != null || d2 != null)
        {
            try
            {
                if (d3 != null && d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, d3);
                }
                if (d3 != null && d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked}, d3);
                }
                if (d1 != null)
                {
                    bg.addState(new int[]{-android.R.attr.state_checked}, d1);
                }
                if (d2 != null)
                {
                    bg.addState(new int[]{android.R.attr.state_checked}, d2);
                }

                if (d1 != null)
                {
                    bg.addState(new int[0], d1);
                }
            }
            catch (Exception e)
            {
                Logger.e(LOG + "#getStateDrawableFromColor", e.getMessage());
            }
        }
        else
        {
            return null;
        }
        return bg;
    }

    /**
     * Solid-border shortcut: a dash width and gap of 0 make getShape draw a continuous stroke.
     */
    public static StateListDrawable getStateDrawableFromColor(String colorValue, String colorPressed, String colorDisable, String colorBorder, int cornerRaius,
            int borderSize)
    {
        return getStateDrawableFromColor(colorValue, colorPressed, colorDisable, colorBorder, cornerRaius, borderSize, 0, 0);
    }

    /**
     * Builds a rectangle with the same radius on all four corners; setCornerRadii takes an x and a
     * y radius per corner, hence eight values, in top-left, top-right, bottom-right, bottom-left
     * order.
     */
    public static GradientDrawable getShape(int radius, int defaultColor, int borderSize, String borderColor, int dashWidth, int dashGap)
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        shape.setColor(defaultColor);
        // A stroke is drawn only with a non-empty border color and a positive size; a positive
        // dash width or gap switches to a dashed stroke. Example: borderSize 2, dashWidth 6,
        // dashGap 0 takes the dashed branch with a gap of 0.
        if (!CITActivity.isEmpty(borderColor))
        {
            if (borderSize > 0)
            {
                if (dashGap <= 0 && dashWidth <= 0)
                {
                    shape.setStroke(borderSize, Color.parseColor(borderColor));
                }
                else
                {
                    shape.setStroke(borderSize, Color.parseColor(borderColor), dashWidth, dashGap);
                }
            }
        }
        return shape;
    }

    /**
     * String-color twin of the shape builder above; with an empty color the fill is never set, and
     * a malformed fill or border color throws IllegalArgumentException from Color.parseColor.
     */
    public static GradientDrawable getShape(int radius, String color, int borderSize, String borderColor, int dashWidth, int dashGap)
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        if (!CITActivity.isEmpty(color))
        {
            shape.setColor(Color.parseColor(color));
        }
        if (!CITActivity.isEmpty(borderColor))
        {
            if (borderSize > 0)
            {
                if (dashGap <= 0 && dashWidth <= 0)
                {
                    shape.setStroke(borderSize, Color.parseColor(borderColor));
                }
                else
                {
                    shape.setStroke(borderSize, Color.parseColor(borderColor), dashWidth, dashGap);
                }
            }
        }
        return shape;
    }

    public GradientDrawable getShapeGradient(GradientDrawable gradientDrawable, String gradientColors, int position)
    {
        return gradientDrawable;
    }

    /**
     * Maps drawable resource ids onto states in the order added, which is also match priority:
     * normal for pressed, focused for focused, pressed for checked, checkable for checkable views,
     * defaultNormal as catch-all. A 0 id skips its entry; a non-zero id that is no drawable makes
     * getDrawable throw Resources.NotFoundException, which is not caught.
     */
    public static StateListDrawable getStateDrawable(Context context, int normal, int defaultNormal, int pressed, int checkable, int focused)
    {

        StateListDrawable drawable = new StateListDrawable();
        if (normal != 0)
        {
            drawable.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(normal));
        }
        if (focused != 0)
        {
            drawable.addState(new int[]{android.R.attr.state_focused}, context.getResources().getDrawable(focused));
        }
        if (pressed != 0)
        {
            drawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(pressed));
        }
        if (checkable != 0)
        {
            drawable.addState(new int[]{android.R.attr.state_checkable}, context.getResources().getDrawable(checkable));
        }
        if (defaultNormal != 0)
        {
            // Added last because the empty set matches every state and would hide any entry after
            // it.
            drawable.addState(new int[]{}, context.getResources().getDrawable(defaultNormal));
        }

        return drawable;
    }

    /**
     * Both 0 and -1 mean no resource: 0 is what getIdentifier returns for an unknown name, and -1
     * is the default the attribute readers below pass to getAttributeResourceValue.
     */
    public static String getStringFromResource(Context context, int id)
    {
        if (id == 0 || id == -1)
        {
            return "";
        }
        // Any lookup failure, such as an id of another type, ends in the same empty string.
        try
        {
            return context.getResources().getString(id);
        }
        catch (Exception e)
        {
        }
        return "";
    }

    /**
     * getDimension returns the value already converted to pixels for the current display; the int
     * cast truncates, so 10.75 becomes 10. A missing id returns defValue.
     */
    public static int getDimen(Context context, int id, int defValue)
    {
        float value = 0;
        try
        {
            value = context.getResources().getDimension(id);
        }
        catch (Exception e)
        {
            return defValue;
        }
        return (int) value;
    }

    /**
     * getIdentifier returns 0 for an unknown name and a failure also leaves 0, so callers test the
     * result against 0.
     */
    public static int getDimenResourceIdFromName(Context context, String anim)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(anim, "dimen", context.getPackageName());
        }
        catch (Exception e)
        {

        }
        return res;
    }

    /**
     * Same name-to-id lookup for view ids declared with @+id.
     */
    public static int getIdFromName(Context context, String id)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(id, "id", context.getPackageName());
        }
        catch (Exception e)
        {

        }
        return res;
    }

    /**
     * Resolves the color int for a resource id; when the id is missing or no color, both catches
     * only log and the result stays 0, a fully transparent color.
     */
    public static int getColor(Context context, int colorId)
    {
        int color = 0;
        try
        {
            color = ContextCompat.getColor(context, colorId);
        }
        catch (Resources.NotFoundException e)
        {
            Logger.e(LOG, " getColor resource " + colorId + " not found (default white color set) " + e.getMessage());
        }
        catch (Exception e)
        {
            Logger.e(LOG, " getColor resource " + colorId + " not found (default white color set) " + e.getMessage());
        }
        return color;
    }

    /**
     * Name-to-id lookup of type color; getColorFromName uses it to tell resource names from
     * literal color text.
     */
    public static int getColorResource(Context context, String color)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(color, "color", context.getPackageName());
        }
        catch (Exception e)
        {

        }
        return res;
    }

    /**
     * Accepts three forms: rgba(r,g,b,a) text, bare r,g,b or r,g,b,a lists, and a name that is a
     * color resource, a string resource holding hex digits, or the hex digits themselves. Parse
     * errors of any kind are caught below and leave defaultVal as the result.
     */
    public static int getColorFromName(Context context, String color, int defaultVal)
    {
        int colorF = defaultVal;
        try
        {
            if (!TextUtils.isEmpty(color))
            {
                // A comma marks a numeric form; anything else goes through resource lookup.
                if (color.contains(","))
                {

                    if (color.contains("rgba("))
                    {
                        // Removes the prefix and every ')' so that "rgba(255,0,0,0.5)" becomes
                        // "255,0,0,0.5".
                        String rgb = color.replace("rgba(", "");
                        if (rgb.contains(")"))
                        {
                            rgb = rgb.replace(")", "");
                        }
                        if (!TextUtils.isEmpty(rgb))
                        {
                            String[] rgba = rgb.split(",");
                            if (rgba != null)
                            {
                                // Only exactly four parts are accepted; alpha is a 0..1 fraction
                                // scaled by 255, truncated and capped at 255. Example: 0.5 gives
                                // (int)127.5 = 127, so the result is argb(127,255,0,0); "rgba(0,
                                // 0, 0, 1)" fails because Integer.parseInt does not trim " 0", and
                                // defaultVal is returned.
                                if (rgba.length == 4)// rgba rgb
                                {
                                    int alpha = (int) (Float.parseFloat(rgba[3]) * 255);
                                    return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));
                                }
                            }
                        }
                    }
                    else
                    {
                        // Bare lists: three parts are opaque with alpha 255, four parts use the
                        // same fractional alpha as above, and any other count falls through to
                        // defaultVal.
                        String[] rgba = color.split(",");
                        if (rgba != null)
                        {

                            if (rgba.length == 3)// rgb values
                            {
                                return Color.argb(255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));
                            }
                            if (rgba.length == 4)// rgba values
                            {
                                int alpha = (int) (Float.parseFloat(rgba[3]) * 255);
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));

                            }
                        }
                    }
                }
                else
                {
                    // A color resource with this name wins; if it exists but getColor fails, the
                    // result is getColor's 0 rather than defaultVal.
                    int id = CITResourceUtils.getColorResource(context, color);
                    if (id != 0)
                    {
                        colorF = CITResourceUtils.getColor(context, id);
                    }
                    else
                    {
                        // Otherwise the name is read as a string resource or, through
                        // getStringValue's fallback, as the text itself, then prefixed with '#'.
                        // Example: "FF0000" with no such resources becomes "#FF0000", opaque red;
                        // a name with no resource that is not hex makes parseColor throw and
                        // defaultVal is kept.
                        String value = CITResourceUtils.getStringValue(context, color);
                        if (!TextUtils.isEmpty(value))
                        {
                            if (!value.startsWith("#"))
                            {
                                value = "#" + value;
                            }
                            colorF = Color.parseColor(value);
                        }
                    }
                }
            }

        }
        catch (Resources.NotFoundException e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }
        catch (NumberFormatException e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }

        catch (Exception e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }
        return colorF;
    }

    /**
     * Same parsing as the overload above with 0 as the fallback, so a failed parse and a fully
     * transparent color look alike to the caller.
     */
    public static int getColorFromName(Context context, String color)
    {
        int colorF = 0;
        try
        {
            if (!TextUtils.isEmpty(color))
            {
                if (color.contains(","))
                {

                    if (color.contains("rgba("))
                    {
                        String rgb = color.replace("rgba(", "");
                        if (rgb.contains(")"))
                        {
                            rgb = rgb.replace(")", "");
                        }
                        if (!TextUtils.isEmpty(rgb))
                        {
                            String[] rgba = rgb.split(",");
                            if (rgba != null)
                            {
                                if (rgba.length == 4)// rgba rgb
                                {
                                    int alpha = (int) (Float.parseFloat(rgba[3]) * 255);
                                    return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));
                                }
                            }
                        }
                    }
                    else
                    {
                        String[] rgba = color.split(",");
                        if (rgba != null)
                        {

                            if (rgba.length == 3)// rgb values
                            {
                                return Color.argb(255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));
                            }
                            if (rgba.length == 4)// rgba values
                            {
                                int alpha = (int) (Float.parseFloat(rgba[3]) * 255);
                                return Color.argb(alpha <= 255 ? alpha : 255, Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]));

                            }
                        }
                    }
                }
                else
                {
                    int id = CITResourceUtils.getColorResource(context, color);
                    if (id != 0)
                    {
                        colorF = CITResourceUtils.getColor(context, id);
                    }
                    else
                    {
                        String value = CITResourceUtils.getStringValue(context, color);
                        if (!TextUtils.isEmpty(value))
                        {
                            if (!value.startsWith("#"))
                            {
                                value = "#" + value;
                            }
                            colorF = Color.parseColor(value);
                        }
                    }
                }
            }

        }
        catch (Resources.NotFoundException e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }
        catch (NumberFormatException e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }

        catch (Exception e)
        {
            Logger.e(LOG, " getColorFromName resource " + color + " not found (default white color set) " + e.getMessage());
        }
        return colorF;
    }

    public static String getAppFileResource(Context context, String item)
    {

        String imageFile = "";
        try
        {
            imageFile = "android.resource://" + context.getPackageName() + "/" + getDrawableResourceIdFromName(context, item);
        }
        catch (Exception e)
        {
            Logger.e(LOG, e.getMessage());
        }
        return imageFile;
    }

    /**
     * Same lookup as getRawResourceIdFromName, but failures are logged.
     */
    public static int getRawFileResource(Context context, String item)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(item, "raw", context.getPackageName());
        }
        catch (Exception e)
        {
            Logger.e(LOG, e.getMessage());
        }
        return res;
    }

    /**
     * Treats text as the name of a string resource and falls back to the text itself when there is
     * none, so both keys and literal text work; null or empty text is returned unchanged.
     */
    public static String getStringValue(Context context, String text)
    {
        String string = text;
        try
        {
            if (!TextUtils.isEmpty(text))
            {
                // "accept" and "decline" in any letter case skip the lookup and come back as
                // given, even if string resources with those names exist.
                if ("accept".equalsIgnoreCase(text) || "decline".equalsIgnoreCase(text))
                {
                    string = text;
                }
                else
                {
                    String stringFromId = getStringFromResource(context, context.getResources().getIdentifier(text, "string", context.getPackageName()));
                    if (!TextUtils.isEmpty(stringFromId))
                    {
                        string = stringFromId;
                    }
                }
            }

        }
        catch (Exception e)
        {
            Logger.e(LOG, e.getMessage());
        }
        return string;
    }

    /**
     * Name-to-id lookup of type anim; 0 when the name is unknown or the lookup fails.
     */
    public static int getAnimationResourceIdFromName(Context context, String anim)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(anim, "anim", context.getPackageName());
        }
        catch (Exception e)
        {
        }
        return res;
    }

    /**
     * Empty names return 0 before getIdentifier is reached.
     */
    public static int getDrawableResourceIdFromName(Context context, String inmage)
    {
        if (CITActivity.isEmpty(inmage))
        {
            return 0;
        }
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(inmage, "drawable", context.getPackageName());
        }
        catch (Exception e)
        {
        }
        return res;
    }

    public static int getRawResourceIdFromName(Context context, String res)
    {
        int resRaw = 0;
        try
        {
            resRaw = context.getResources().getIdentifier(res, "raw", context.getPackageName());
        }
        catch (Exception e)
        {
        }
        return resRaw;
    }

    /**
     * Name-to-id lookup of type layout; 0 when not found.
     */
    public static int getlayoutIdFromName(Context context, String layout)
    {
        int res = 0;
        try
        {
            res = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        }
        catch (Exception e)
        {
        }
        return res;
    }

    public static int getControlIdFromName(Context context, String id)
    {
        return getIdFromName(context, id);
    }

    /**
     * Inverse of the name lookups; getResourceEntryName throws Resources.NotFoundException for an
     * unknown id and nothing here catches it.
     */
    public static String getNameFromId(Context context, int id)
    {
        return context.getResources().getResourceEntryName(id);
    }

    /**
     * 0 stands for a missing id, a failed lookup and a stored integer of 0 alike.
     */
    public static int getIntegerFromResource(Context context, int id)
    {
        if (id == 0)
        {
            return 0;
        }
        try
        {
            return context.getResources().getInteger(id);
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    /**
     * resolveRefs true follows references to the final value; getFloat reinterprets the raw data
     * bits, so the result is meaningful only for float-typed values, and 0 is returned on any
     * failure.
     */
    public static float getFloatFromResource(Context context, int id)
    {
        if (id == 0)
        {
            return 0;
        }
        try
        {
            TypedValue outValue = new TypedValue();
            context.getResources().getValue(id, outValue, true);

            return outValue.getFloat();

        }
        catch (Exception e)
        {
        }
        return 0;
    }

    /**
     * Returns null, not an empty array, when the id is missing or no string array.
     */
    public static String[] getStringArrayResource(Context context, int id)
    {
        String[] array = null;
        try
        {
            array = context.getResources().getStringArray(id);
        }
        catch (Exception e)
        {
        }
        return array;
    }

    /**
     * For a non-empty attribute, first uses the result of getAttributeListValue as a string-array
     * resource id, and failing that hands "|" and the raw text to StringUtils.split; each lookup
     * runs twice, once to test and once to keep. Null when the attribute is absent or both paths
     * give null.
     */
    public static String[] getStringArrayValue(String namespace, AttributeSet attrSet, String attributeName, Context context)
    {
        String[] array = null;
        String val = attrSet.getAttributeValue(namespace, attributeName);
        if (!TextUtils.isEmpty(val))
        {
            if (CITResourceUtils.getStringArrayResource(context, attrSet.getAttributeListValue(namespace, attributeName, null, 0)) != null)
            {
                array = CITResourceUtils.getStringArrayResource(context, attrSet.getAttributeListValue(namespace, attributeName, null, 0));
            }
            else if (StringUtils.split("|", attrSet.getAttributeValue(namespace, attributeName)) != null)
            {
                array = StringUtils.split("|", attrSet.getAttributeValue(namespace, attributeName));
            }
        }
        return array;
    }

    /**
     * Reads an int attribute that may be a literal or a resource reference.
     * getAttributeResourceValue returns the -1 default when the value is no resource id, which
     * getStringFromResource maps to "", sending the literal through getAttributeIntValue, so a
     * literal "12" gives 12. A reference whose value reads as a non-empty string is resolved with
     * getIntegerFromResource; an absent attribute gives 0.
     */
    public static int getIntAttrsValue(String namespace, AttributeSet attrSet, String attributeName, Context context)
    {
        int lineWidth = 0;
        String val = attrSet.getAttributeValue(namespace, attributeName);
        if (!TextUtils.isEmpty(val))
        {
            String string = CITResourceUtils.getStringFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, -1));
            if (!TextUtils.isEmpty(string))
            {
                lineWidth = CITResourceUtils.getIntegerFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, -1));
            }
            else
            {
                lineWidth = attrSet.getAttributeIntValue(namespace, attributeName, 0);
            }
        }

        return lineWidth;
    }

    /**
     * namespace serves twice: as the package for a "float" resource named after the attribute, and
     * as the XML namespace for the fallback. A non-zero resource value wins and is fetched a
     * second time; 0 or no resource falls back to the attribute's own float, with floatVal as its
     * default.
     */
    public static float getFloatAttrsValue(String namespace, AttributeSet attrSet, String attributeName, Context context, float floatVal)
    {

        float alpha = CITResourceUtils.getFloatFromResource(context, context.getResources().getIdentifier(attributeName, "float", namespace));
        if (alpha != 0)
        {
            alpha = CITResourceUtils.getFloatFromResource(context, context.getResources().getIdentifier(attributeName, "float", namespace));
        }
        else
        {
            alpha = attrSet.getAttributeFloatValue(namespace, attributeName, floatVal);
        }

        return alpha;
    }

    /**
     * Like getIntAttrsValue, but defaultValue is both the result for an absent attribute and the
     * fallback id passed to getAttributeResourceValue; for a literal value the string lookup then
     * runs on defaultValue as an id, and with 0 or -1 that yields "" so the literal int is read
     * with defaultValue as its default.
     */
    public static int getIntAttrsValueDefaultValue(String namespace, AttributeSet attrSet, String attributeName, Context context, int defaultValue)
    {
        int lineWidth = defaultValue;
        String val = attrSet.getAttributeValue(namespace, attributeName);
        if (!TextUtils.isEmpty(val))
        {
            String string = CITResourceUtils.getStringFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, defaultValue));
            if (!TextUtils.isEmpty(string))
            {
                lineWidth = CITResourceUtils.getIntegerFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, defaultValue));
            }
            else
            {
                lineWidth = attrSet.getAttributeIntValue(namespace, attributeName, defaultValue);
            }
        }

        return lineWidth;
    }

    /**
     * String attribute reader: a reference is resolved through getStringFromResource, where the 0
     * default maps to "", otherwise the raw attribute text is returned; an absent attribute gives
     * "".
     */
    public static String getAttrsValue(String namespace, AttributeSet attrSet, String attributeName, Context context)
    {
        String attributeVal = "";
        String val = attrSet.getAttributeValue(namespace, attributeName);
        if (!TextUtils.isEmpty(val))
        {
            String string = CITResourceUtils.getStringFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, 0));
            if (!TextUtils.isEmpty(string))
            {
                attributeVal = CITResourceUtils.getStringFromResource(context, attrSet.getAttributeResourceValue(namespace, attributeName, 0));
            }
            else
            {
                attributeVal = String.valueOf(attrSet.getAttributeValue(namespace, attributeName));
            }
        }
        return attributeVal;
    }

    /**
     * Same rules as the two-argument getStringValue, except that empty text or a name with no
     * string resource returns defaultVal instead of the text; accept and decline still come back
     * as given.
     */
    public static String getStringValue(Context context, String text, String defaultVal)
    {
        String string = defaultVal;
        try
        {
            if (!TextUtils.isEmpty(text))
            {
                if ("accept".equalsIgnoreCase(text) || "decline".equalsIgnoreCase(text))
                {
                    string = text;
                }
                else
                {
                    String stringFromId = getStringFromResource(context, context.getResources().getIdentifier(text, "string", context.getPackageName()));
                    if (!TextUtils.isEmpty(stringFromId))
                    {
                        string = stringFromId;
                    }
                }
            }

        }
        catch (Exception e)
        {
            Logger.e(LOG, e.getMessage());
        }
        return string;
    }
}
