/*
 * An auto-complete text field whose suggestions are rows of string-keyed maps, where the text
 * written back for a chosen row is that row's value under the control's data key. attachCore must
 * run before most other methods: it builds the control details from the layout attributes, reads
 * the drop-down text size, colours and separator settings, and applies the font colour. Until then
 * details is null, so every method that reads getCommonMelmeNixDetails fails. setCITAdapter checks
 * that the first row holds the data key, passes the list to setDefaultAdapter and opens the
 * drop-down when text is present. The drop-down text size is static and shared by every instance.
 */
package app.melmenix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.common.AppHelper;
import app.common.UiConstants;
import app.controls.ResourceHelper;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.HbAutoTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class HbAutoCompleteTextView extends AutoCompleteTextView implements ControlInterface {

    public HbAutoCompleteTextView(Context context) {
        super(context);
    }

    @SuppressLint({"NewApi"})
    public HbAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Kept so attachCore can read the custom attributes later; the one-argument constructor
        // leaves it null.
        this.attributeSet = attributeSet;
    }

    public CITCoreFragment coreFragment;
    public CITCoreActivity coreActivity;

    public AttributeSet attributeSet;
    public String keyIndexValues;

    public String keyNameValues;

    public ControlDetails details;
    public HbAttributeParser controller;

    public HbAutoTextView controlObject;

    /**
     * Static: a value set by any instance's attachCore or setDropDownTextSize applies to all
     * instances, with 16 until then.
     */
    public static int dropDownTextSize = 16;
    public int dropDownTxtColour = Color.BLACK;
    public int fontColour = Color.BLACK;
    public int dropDownColour = Color.WHITE;
    public int separatorColour = Color.GRAY;
    public int separatorHeight = 1;

    /**
     * Casts the chosen suggestion to a map and returns the string form of its value under the data
     * key; for example, the row {"name":"Oslo","id":3} with data key "name" gives "Oslo". A
     * non-map object, a missing key or null details raises an exception, which is caught and
     * printed, and null is returned.
     */
    @Override
    public final CharSequence convertSelectionToString(Object object) {
        try {
            HashMap<String, Object> _hashMap = (HashMap<String, Object>) object;
            isPerformingCompletion();
            return _hashMap.get(getCommonMelmeNixDetails().dataKey).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        // Read from details, which is null before attachCore.
        return getCommonMelmeNixDetails().applyBackgroundTheme;
    }

    @Override
    public final boolean isBorderColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBorderTheme;
    }

    @Override
    public final void setControlProperty(UiConstants.ViewProperty viewProperty, Object obj) {
    }

    @Override
    public final void applyStyle(ColorStateList normalColors, StateListDrawable highlightDrawable, String selectorName, String borderSelector, String borderPosition) {
        throw null;
    }

    @Override
    public final void handleApiResponse(Object data, UiConstants.UiEvent event, String msg) {

    }

    @Override
    public final void handleControlData(Object data, String errorType, boolean canSetData, String hbtag) {

    }

    @Override
    public final void attachCore(CITCoreActivity activity, CITCoreFragment fragment) {
        // Stored before anything else because the parser built on the next line is given
        // getCoreActivity().
        this.coreActivity = activity;
        this.coreFragment = fragment;
        controller = new HbAttributeParser(getCoreActivity(), attributeSet);
        String key ="";
        // Only a positive id is turned into its resource entry name; a view without an id keeps
        // the empty key.
        if (getId()>0) {
            key = getCoreActivity().getResources().getResourceEntryName(getId());
        }
        details = controller.buildControlDetails(getId(), key, 125);
        // Removes the view's background.
        AppHelper.setBackgroundCompat(this, null);

        // Every attribute is read from the app namespace; the two integer reads pass the field's
        // current value as the last argument.
        String separatorClr = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "separatorColour", activity);
        separatorHeight = ResourceHelper.getAttributeInteger("http://schemas.android.com/apk/res-auto", attributeSet, "separatorHeight", activity, separatorHeight);
        String dropDownColour = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "dropDownBackGroundColour", activity);
        String hbData = ResourceHelper.resolveString(activity, ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "setHbData", activity));
        String hbAutoIndex = ResourceHelper.resolveString(activity, ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "hbIndex", activity));
        String textColor = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "setFontColour", activity);
        String fontFamily = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "setFontFamily", activity);
        String dropDownTxtColour = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attributeSet, "dropDownTextColor", activity);
        int txtSize = ResourceHelper.getAttributeInteger("http://schemas.android.com/apk/res-auto", attributeSet, "dropDownTextSize", activity, dropDownTextSize);

        // When no hbIndex is given, the data key is used in its place.
        if (TextUtils.isEmpty(hbAutoIndex)) {
            hbAutoIndex = getCommonMelmeNixDetails().dataKey;
        }
        // The resolved setHbData text is stored as keyNameValues.
        setKeyNameValues(hbData);
        // Sizes above 50 are ignored and the previous static value stays: 18 replaces 16, but 60
        // leaves 16.
        if (txtSize <= 50) {
            HbAutoCompleteTextView.dropDownTextSize = txtSize;
        }

        // Each colour parse is given the field's current value as the fallback, which starts as
        // black text, a white drop-down and a gray separator.
        this.dropDownTxtColour = HbAutoTextView.parseColorWithDefault(dropDownTxtColour, this.dropDownTxtColour);
        this.dropDownColour = HbAutoTextView.parseColorWithDefault(dropDownColour, this.dropDownColour);
        this.separatorColour = HbAutoTextView.parseColorWithDefault(separatorClr, this.separatorColour);
        this.fontColour = HbAutoTextView.parseColorWithDefault(textColor, this.fontColour);
        // The font colour is applied both as the text colour and as the tint set through
        // PreferenceStore.
        this.setTextColor(this.fontColour);
        PreferenceStore.setTintColor(this, this.fontColour);
        if (!TextUtils.isEmpty(fontFamily)) {
            if (fontFamily.length() > 0) {
                try {
                    if(fontFamily.endsWith(".ttf")){
                        throw null;
                    }
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Each callback returns early while a chosen suggestion is being written into the field.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence newText, int start, int before, int count) {
                if (isPerformingCompletion()) {
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isPerformingCompletion()) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isPerformingCompletion()) {
                    return;
                }
            }
        });
    }

    @Override
    public String getKeyToDataSource() {
        return "";
    }

    private void setDefaultAdapter(ArrayList<LinkedHashMap<String, Object>> list) {
        String dataKey = getCommonMelmeNixDetails().dataKey;
        getResources();
        throw null;
    }

    /**
     * A null or empty list does nothing. Only the first row is checked for the data key, so the
     * later rows are taken to have the same shape. The drop-down opens only when the field already
     * has text. Its height wraps the content for up to five rows and is fixed at 600 pixels above
     * that: eight rows with the text "Os" open a 600-pixel list. Any exception is caught and
     * printed.
     */
    public void setCITAdapter(ArrayList<LinkedHashMap<String, Object>> list) {
        try {
            if (list != null && list.size() > 0) {
                HashMap<String, Object> nameKeyMap = list.get(0);
                if (nameKeyMap.containsKey(getCommonMelmeNixDetails().dataKey)) {
                    setDefaultAdapter(list);
                    if (this.getText().length() > 0) {
                        this.setDropDownHeight(LayoutParams.WRAP_CONTENT);
                        if (list.size() > 5) {
                            setDropDownHeight(600);
                        }
                        showDropDown();
                    }
                } else {
                    // When the first row lacks the data key, the user sees a toast and an error is
                    // logged, and no adapter is set.
                    Toast.makeText(getContext(), "Please makeSure 'setHBData' value is must be valid.", Toast.LENGTH_LONG).show();
                    Log.e("#HBACTextView# ====>>", "Please makeSure 'setHBData' value is must be valid");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Drawable getBgDrawable() {
        return null;
    }

    @Override
    public void setData(String data) {
    }

    public void setListItemControlListner(ListItemControlListener listner) {
    }

    public ListItemControlListener getListItemControlListner() {
        return null;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        // Null until attachCore has run.
        return details;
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
    public final void clearState() {
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        return null;
    }

    public void setMapData(LinkedHashMap<String, Object> map) {
    }

    @Override
    public final boolean isTextColorThemeEnable() {
        return false;
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public String getKeyNameToData() {
        return null;
    }

    public String getKeyNameToDataSource() {
        return null;
    }

    @Override
    public Object getControlObject() {
        // Set only through setHbAutoCompletionTextView; null otherwise.
        return controlObject;
    }

    public void setKeyNameValues(String keyNameValues) {
        this.keyNameValues = keyNameValues;
    }

    public String getKeyNameValues() {
        return keyNameValues;
    }

    public String getKeyIndexValues() {
        return keyIndexValues;
    }

    public void setKeyIndexValues(String keyIndexValues) {
        this.keyIndexValues = keyIndexValues;
    }

    public void setHbAutoCompletionTextView(HbAutoTextView hbAutoTextView) {
        this.controlObject = hbAutoTextView;
    }

    public int getDropDownTextSize() {
        return dropDownTextSize;
    }

    /**
     * Writes the static field, so it changes the drop-down text size for every instance, and no
     * limit of 50 applies here.
     */
    public void setDropDownTextSize(int dropDownTextSize) {
        HbAutoCompleteTextView.dropDownTextSize = dropDownTextSize;
    }

    public int getDropDownTxtColour() {
        return dropDownTxtColour;
    }

    public void setDropDownTxtColour(int dropDownTxtColour) {
        this.dropDownTxtColour = dropDownTxtColour;
    }

    public int getDropDownColour() {
        return dropDownColour;
    }

    public void setDropDownColour(int dropDownColour) {
        this.dropDownColour = dropDownColour;
    }

    /**
     * Returns separatorColour under the shorter name.
     */
    public int getSeparatorClr() {
        return separatorColour;
    }

    public void setSeparatorClr(int separatorClr) {
        this.separatorColour = separatorClr;
    }

    public int getSepratorHeight() {
        return separatorHeight;
    }

    public void setSepratorHeight(int sepratorHeight) {
        this.separatorHeight = sepratorHeight;
    }
}
