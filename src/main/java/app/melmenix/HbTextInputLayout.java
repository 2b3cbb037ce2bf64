/*
 * A material text-input layout that owns an HbEditText child and forwards control work to it:
 * data, map data, API responses, state, details and core attachment. Each constructor creates the
 * edit text and then calls init. init adds the edit text as the first child and, when attributes
 * and a parser are present, reads the android hint, textColor and textColorHint attributes and the
 * floating-hint flag. A hint colour goes both to the floating label, through reflection on
 * TextInputLayout internals, and to the edit text's own hint. Backgrounds set on the layout are
 * kept in bgDrawable, which getBgDrawable returns.
 */
package app.melmenix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.common.UiConstants;
import app.controls.ResourceHelper;
import app.items.ItemControl;
import app.webview.HbEditText;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public final class HbTextInputLayout extends TextInputLayout implements ControlInterface, ItemControl {
    /**
     * Assigned in every constructor before init, and used for hints, text, colours and typeface,
     * which are all passed through to it.
     */
    public HbEditText editText;
    public HbAttributeParser hbAttributeParser;
    public Drawable bgDrawable;
    public HbTextInputLayout(Context context) {
        super(context);
        // No attribute parser is made here and init gets null, so init skips its attribute block.
        editText = new HbEditText(context);
        init(null);
    }

    public HbTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new HbEditText(context, attrs, false);
        hbAttributeParser=new HbAttributeParser(context,attrs);
        init(attrs);
    }

    public HbTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editText = new HbEditText(context, attrs, false);
        hbAttributeParser=new HbAttributeParser(context,attrs);
        init(attrs);
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBackgroundTheme;
    }

    @Override
    public final boolean isBorderColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBorderTheme;
    }
    /**
     * Dispatch depends on the declaration order of ViewProperty's constants, so reordering that
     * enum changes which property sets the hint.
     */
    @Override
    public final void setControlProperty(UiConstants.ViewProperty viewProperty, Object value) {
        // ordinal 80 sets the hint; every other property goes to the edit text
        switch (viewProperty.ordinal()){
            case 80:
                setHint((String)value);
                break;
            default:{
                if(editText!=null)
                    editText.setControlProperty(viewProperty,value);
                break;
            }
        }

    }

    @Override
    public final void applyStyle(ColorStateList normalColors, StateListDrawable highlightDrawable, String selectorName, String borderSelector, String borderPosition) {
        // Only the normal colours and the highlight drawable reach the edit text's styler; the
        // selector and border arguments are not used.
        if (editText != null) {
            editText.styler.applyStyle(normalColors, highlightDrawable);
        }
    }

    @Override
    public final void updateItemState(boolean flag, int first, int second) {
        if (editText != null) {
            editText.updateItemState(flag, first, second);
        }
    }

    @Override
    public final void handleApiResponse(Object data, UiConstants.UiEvent event, String tag) {
        // These forwards have no null check and rely on the constructor having assigned editText.
        editText.handleApiResponse(data, event, tag);
    }

    @Override
    public final void handleControlData(Object data, String errorType, boolean canSetData, String hbtag) {
        editText.handleControlData(data, errorType, canSetData, hbtag);
    }

    @Override
    public final boolean isTextColorThemeEnable() {
        return editText.isTextColorThemeEnable();
    }

    @Override
    public final void attachCore(CITCoreActivity coreActivity, CITCoreFragment citCoreFragment) {
        editText.attachCore(coreActivity, citCoreFragment);
    }

    @Override
    public final void clearState() {
        editText.clearState();
    }

    @Override
    public String getData() {
        return editText.getData();
    }


    @Override
    public void setData(String str) {
        editText.setData(str);
    }

    public void setData(LinkedHashMap<String, Object> map) {
        editText.setData(map);
    }

    public void setListItemControlListner(ListItemControlListener hbItemListener) {

    }

    public ListItemControlListener getListItemControlListner() {
        return null;
    }
    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        // The details belong to the edit text, so the layout and its child report the same object.
        return editText.getCommonMelmeNixDetails();
    }

    public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
        editText.setCommonMelmeNixDetails(commonMelmeNixDetails);
    }
    @Override
    public CITCoreActivity getCoreActivity() {
        return editText.getCoreActivity();
    }
    @Override
    public CITCoreFragment getCoreFragment() {
        return editText.getCoreFragment();
    }

    @Override
    public void setBackground(Drawable drawable) {
        // The drawable is recorded so getBgDrawable returns whatever was last set through either
        // background method.
        super.setBackground(drawable);
        bgDrawable = drawable;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        bgDrawable = drawable;
    }

    @Override
    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    @Override
    public Object getControlObject() {
        // Returns the layout itself rather than the inner edit text.
        return this;
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        return editText.getMapData();
    }

    public void setMapData(LinkedHashMap<String, Object> map) {
        editText.setMapData(map);
    }

    @Override
    public String getKeyNameToData() {
        return editText.getKeyNameToData();
    }

    public String getKeyNameToDataSource() {
        return editText.getKeyNameToDataSource();
    }

    @Override
    public String getKeyToDataSource() {
        return editText.getKeyToDataSource();
    }


    /**
     * Sets the focused hint colour through reflection: it looks up a field by its descriptive
     * name, tries a second field name if that is missing, writes the colours into it, then calls a
     * private one-boolean method by name with true. Any failure, such as a missing field or
     * method, is caught and printed, and the floating label keeps its colour.
     */
    private void setUpperHintColor(ColorStateList colorStateList) {
        Method method;
        try {
            Field field;
            try {
                field = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
            } catch (NoSuchFieldException notFound) {
                field = TextInputLayout.class.getDeclaredField("R");
            }
            field.setAccessible(true);
            field.set(this, colorStateList);
            String methodName = "C";
            method = TextInputLayout.class.getDeclaredMethod(methodName, Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(this, Boolean.TRUE);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
    /**
     * Wraps one colour in a ColorStateList whose single state set is empty, and an empty set
     * matches every state, so the colour applies to the label in all states; for example,
     * 0xFFFF0000 gives red whether or not the field has focus.
     */
    private void setUpperHintColor(int i) {
        try {
            int[][] iArr = new int[][]{new int[0]};
            int[] aa = new int[]{i};
            ColorStateList colorStateList = new ColorStateList(iArr, aa);
            setUpperHintColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The edit text is initialised with this layout, stripped of its id and added at index 0 so it
     * comes before any other child and fills the layout.
     */
    public final void init(AttributeSet attrs) {
        editText.init(getContext(), attrs, this);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.setId(View.NO_ID);
        addView(editText, 0, layoutParams);
        // Skipped for the one-argument constructor, which passes null attributes and creates no
        // parser.
        if (attrs != null && hbAttributeParser != null) {
            // Zero means no colour: setTextColor ignores 0, so a missing attribute, or a lookup
            // that throws, leaves the edit text's own colour in place.
            int textColor=0;
            Context context=getContext();
            String hint=attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                    "hint");
            try {
                String textColor1=attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                        "textColor");
                if(!TextUtils.isEmpty(textColor1)){
                    textColor=ResourceHelper.getColorFromName(context,textColor1);
                }
            } catch (Exception e) {

            }

            setTextColor(textColor);
            // without its own hint colour the hint keeps the text colour
            int hintcolor=textColor;
            try {
                String hintColor=attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                        "textColorHint");
                if(!TextUtils.isEmpty(hintColor)){
                    hintcolor=ResourceHelper.getColorFromName(context,hintColor);

                }
            } catch (Exception e) {

            }
            // setHintTextColor(int) also ignores 0, so with neither colour given the hint colour
            // is not touched.
            setHintTextColor(hintcolor);
            // Every '@' is removed before the name is resolved, and if resolving gives nothing the
            // stripped text is kept: "@string/user_name" becomes "string/user_name" and is
            // resolved from there, while a literal "Name" that resolves to nothing stays "Name".
            String valueFromStringXml=hint;
            if(!TextUtils.isEmpty(hint)){
                if(hint.startsWith("@")){
                    hint=hint.replaceAll("@","");
                }
                valueFromStringXml=ResourceHelper.resolveString(context,hint);
                if(TextUtils.isEmpty(valueFromStringXml)){
                    valueFromStringXml=hint;
                }
            }
            // The hint is set before the floating flag so that, in floating mode,
            // setFloatingTextField can then clear the copy held by the edit text.
            setHint(valueFromStringXml);
            boolean flag=androidx.activity.s.w(attrs,"isFloatingTextField");
            setFloatingTextField(flag);
        }
        // After setup the child is made visible, its background is removed and the layout's
        // padding is set to zero on all sides.
        editText.setVisibility(View.VISIBLE);
        editText.setBackgroundDrawable(null);
        editText.setBackground(null);
        int padding=0;
        setPadding(padding,padding,padding,padding);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
        if (editText != null) {
            editText.setTypeface(typeface);
        }
    }

    /**
     * Turns the layout's hint and its animation on or off together. In floating mode the edit
     * text's own hint is cleared so only the floating label shows it; otherwise the layout's hint
     * is disabled and the edit text keeps its own.
     */
    public void setFloatingTextField(boolean floatingTextField) {
        setHintAnimationEnabled(floatingTextField);
        setHintEnabled(floatingTextField);
        if(floatingTextField){
            if(editText!=null)
                editText.setHint(null);
        }
    }

    public void setHintTextColor(ColorStateList colorStateList) {
        setUpperHintColor(colorStateList);
        if (editText != null) {
            editText.setHintTextColor(colorStateList);
        }
    }

    /**
     * Sets the hint on both the layout and the edit text. The null check covers any call made
     * before the constructor assigns editText, such as one from the superclass constructor.
     */
    @Override
    public void setHint(CharSequence charSequence) {
        super.setHint(charSequence);
        if (editText != null) {
            editText.setHint(charSequence);
        }
    }

    /**
     * A value of 0 is ignored, so fully transparent black cannot be set through this overload.
     */
    public void setHintTextColor(int hintTextColor) {
        if (hintTextColor != 0) {
            setUpperHintColor(hintTextColor);
            if (editText != null) {
                editText.setHintTextColor(hintTextColor);
            }
        }
    }

    public void setText(String charSequence) {
        if (editText != null) {
            editText.setText(charSequence);
        }
    }

    public void setFilters(InputFilter[] inputFilterArr) {
        if (editText != null) {
            editText.setFilters(inputFilterArr);
        }
    }

    /**
     * Like the hint colour, 0 is treated as no colour and skipped.
     */
    public void setTextColor(int textColor) {
        if (textColor != 0) {
            HbEditText hbEditText = editText;
            if (hbEditText != null) {
                hbEditText.setTextColor(textColor);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setSelection(int position) {
        if (editText != null) {
            editText.setSelection(position);
        }
    }

    /**
     * Unlike most setters here, these two getters do not check editText for null.
     */
    public TextWatcher getTextWatcher() {
        return this.editText.getTextWatcher();
    }

    public Editable getText() {
        return this.editText.getText();
    }

    @Override
    public HbEditText getEditText(){
        return editText;
    }

}
