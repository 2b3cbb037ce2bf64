/*
 * A multi-value autocomplete field in which the user types entries joined by a separator string.
 * On each edit, the text after the last separator becomes the search text of the attached
 * HbAutoTextView, and its filtered rows come back through setDropDownAdapter as suggestions.
 * applySuggestion inserts a chosen entry, and getFormattedText normalises the text against
 * mainData. getData maps the displayed entries to their returnKeyData values. The text watcher is
 * registered only in attachCore, and hbAutoCompletion must be set before any edit, because the
 * watcher, updateClearButton and setEditing use it without a null check.
 */
package app.melmenix;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.HbAutoTextView;

import app.common.AppHelper;
import app.common.UiTypes;
import app.items.ItemControl;
import app.controls.ResourceHelper;
import app.logging.Logger;
import app.style.StyleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Several interface methods here return null, return this, or do nothing, so the working logic is
 * the text handling and the drop-down handling further down.
 */
public final class MultiCompletionTextView extends MultiAutoCompleteTextView implements ControlInterface, StyleHelper.Callback, ItemControl {
    public CompletionAdapter dropDownAdapter;
    public ControlDetails commonDetails;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    public ViewPropertySetter dropDownHelper;
    public HbAutoTextView hbAutoCompletion;
    public boolean textWatcherDisabled;
    public int dropDownColour = -1;
    public int dropDownTextColour = -12303292;
    /**
     * Static, so setDropDownTextSize on any instance, including the suggestionsTextSize attribute
     * in a constructor, changes the size for every instance.
     */
    public static int dropDownTextSize = 16;
    /**
     * View ids paired one-to-one with fromKeys when the CompletionAdapter is built.
     */
    public int[] toViewIds = {16908308};
    public int listItemLayout;
    public boolean allowFromDataSourceOnly;
    public boolean allowDuplicateValues;
    public boolean enableSingleSelection;
    public boolean clearsOnBeginEditing;
    public StyleHelper styleHelper;
    public String returnKeyData;
    public String displayKey;
    public Context context = null;
    public Typeface typeface = null;
    public int textColor = Color.BLACK;
    /**
     * The rows currently offered as suggestions. setDropDownAdapter clears and refills this same
     * list object, and the adapter is built on it.
     */
    public ArrayList<LinkedHashMap<String, Object>> dropDownItems = new ArrayList<>();
    /**
     * The full row set used by getFormattedText and getReturnValues to match display values and
     * look up return values. setMainData replaces it by reference.
     */
    public ArrayList<LinkedHashMap<String, Object>> mainData = new ArrayList<>();
    /**
     * The constructor overwrites this from the separatorString attribute and falls back to ","
     * when that attribute is empty or missing.
     */
    public String separator = ",";
    public ControlDetailsParser detailsParser;
    /**
     * Holds the dataKey as it was at construction. A later dataKey change through
     * setControlProperty does not update this array.
     */
    public String[] fromKeys;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Skipped while the watcher is disabled or while the widget inserts a completion, so
            // text set by code does not restyle the view.
            if (!MultiCompletionTextView.this.textWatcherDisabled && !MultiCompletionTextView.this.isPerformingCompletion()) {
                StyleHelper styleHelper = MultiCompletionTextView.this.styleHelper;
                if (styleHelper != null) {
                    styleHelper.onTextChanged();
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            if (MultiCompletionTextView.this.textWatcherDisabled || MultiCompletionTextView.this.isPerformingCompletion()) {
                return;
            }
            // Only the part after the last separator is used as the search text
            String trim = MultiCompletionTextView.this.getText().toString().trim();
            // Only the tail after the last separator is searched. For example "red, blue,gr" with
            // "," finds the last separator at index 9 and keeps "gr". The whole text is trimmed
            // first but the tail is not, so "red, bl" searches " bl", and "red," searches "".
            if (trim.contains(MultiCompletionTextView.this.separator)) {
                int lastIndexOf = trim.lastIndexOf(MultiCompletionTextView.this.separator);
                trim = trim.substring(MultiCompletionTextView.this.separator.length() + lastIndexOf, trim.length());
            }
            // Passing true means the clear button is treated as if editing is in progress.
            MultiCompletionTextView.this.updateClearButton(true);
            HbAutoTextView autoTextView = MultiCompletionTextView.this.hbAutoCompletion;
            autoTextView.searchText = trim;
            ArrayList<Object> dataSource = autoTextView.dataSource;
            // Filtering runs only when the data source has rows. The callback at the end still
            // fires when it has none.
            if (dataSource != null && dataSource.size() > 0) {
                // In single selection mode an exact match keeps the current suggestions
                boolean exactMatch = false;
                if (autoTextView.completionView.enableSingleSelection) {
                    String searchText = autoTextView.searchText;
                    if (searchText != null) {
                        try {
                            if (searchText.length() > 0) {
                                ArrayList<LinkedHashMap<String, Object>> dataItems = autoTextView.dataItems;
                                if (dataItems != null && dataItems.size() > 0) {
                                    for (LinkedHashMap<String, Object> item : autoTextView.dataItems) {
                                        // A row that lacks displayKey throws a
                                        // NullPointerException here. The catch below then leaves
                                        // exactMatch false, because the loop breaks as soon as a
                                        // match is found.
                                        if (item.get(autoTextView.displayKey).equals(searchText)) {
                                            exactMatch = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When the text exactly equals a row's display value in single selection mode, the
                // current suggestions are kept. In every other case the filtered rows replace
                // them.
                if (!exactMatch) {
                    try {
                        autoTextView.completionView.setDropDownAdapter(autoTextView.getFilteredData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after every unguarded edit, even when filtering threw or was skipped.
            autoTextView.callback.onTextChanged();
        }
    };

    /**
     * Sets only the context. All attribute-driven setup, including commonDetails, styleHelper,
     * dropDownHelper and fromKeys, happens only in the two-argument constructor.
     */
    public MultiCompletionTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MultiCompletionTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.detailsParser = new ControlDetailsParser(context, attributeSet);
        // Views without an id get an empty resource entry name.
        String resourceEntryName = getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "";
        this.commonDetails = this.detailsParser.buildControlDetails(getId(), resourceEntryName, 209);
        AppHelper.setViewBackground(this, null);
        String attributeValue = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "setFontFamily");
        String attributeValue2 = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "suggestionsTextSize");
        if (!TextUtils.isEmpty(attributeValue2)) {
            try {
                // A non-numeric value throws NumberFormatException, which is caught, so the shared
                // size stays unchanged.
                setDropDownTextSize(Integer.valueOf(attributeValue2));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String attributeValue3 = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "hbIndex");
        String attributeValue4 = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "setHbData");
        if (!TextUtils.isEmpty(attributeValue4)) {
            // The setHbData value is replaced only when it resolves to a non-empty string
            // resource. Otherwise the raw attribute text becomes displayKey.
            String resolved = ResourceHelper.resolveString(context, attributeValue4);
            if (!TextUtils.isEmpty(resolved)) {
                attributeValue4 = resolved;
            }
        }
        this.displayKey = attributeValue4;
        this.allowDuplicateValues = androidx.activity.s.w(attributeSet, "allowDuplicateValues");
        this.allowFromDataSourceOnly = androidx.activity.s.w(attributeSet, "allowFromDataSourceOnly");
        this.enableSingleSelection = androidx.activity.s.w(attributeSet, "enableSingleSelection");
        this.clearsOnBeginEditing = androidx.activity.s.w(attributeSet, "clearsOnBeginEditing");
        this.separator = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "separatorString");
        this.dropDownColour = androidx.activity.s.x(context, attributeSet, "suggestionsViewBackgroundColor", this.dropDownColour);
        this.dropDownTextColour = androidx.activity.s.x(context, attributeSet, "suggestionsTextColor", this.dropDownTextColour);
        int currentTextColor = getCurrentTextColor();
        this.textColor = currentTextColor;
        setDisplayKey(this.displayKey);
        // When no hbIndex attribute is given, the return key falls back to the control's dataKey.
        if (TextUtils.isEmpty(attributeValue3)) {
            attributeValue3 = getCommonMelmeNixDetails().dataKey;
        }
        setReturnKeyData(attributeValue3);
        setTextColor(this.textColor);
        PreferenceStore.applyTextColor(this, this.textColor);
        // The font is loaded from assets with ".ttf" appended if it is missing, so "Roboto" loads
        // "Roboto.ttf". If loading fails, typeface is null and the default font stays.
        if (!TextUtils.isEmpty(attributeValue) && attributeValue.length() > 0) {
            try {
                if (attributeValue.endsWith(".ttf")) {
                    this.typeface = Typeface.createFromAsset(context.getAssets(), attributeValue);
                } else {
                    this.typeface = Typeface.createFromAsset(context.getAssets(), attributeValue + ".ttf");
                }
            } catch (Exception e2) {
                this.typeface = null;
                e2.printStackTrace();
            }
            Typeface typeface = this.typeface;
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // For editor action 6 the editor ends editing at (-1, -1), a point outside any
                // on-screen rectangle, so setEditing always takes its ending path here. It returns
                // false so the action is not reported as consumed.
                if (i == 6) {
                    MultiCompletionTextView.this.setEditing(false, -1, -1);
                    MultiCompletionTextView.this.dismissDropDown();
                    return false;
                }
                return false;
            }
        });
        this.dropDownHelper = new ViewPropertySetter(this.context, this, 209, this.commonDetails);
        // Looks up the row layout by name. getIdentifier returns 0 when no such layout exists.
        this.listItemLayout = getResources().getIdentifier("list_item_multi", "layout", context.getPackageName());
        this.fromKeys = new String[]{getCommonMelmeNixDetails().dataKey};
        StyleHelper helper = StyleHelper.create(this, attributeSet);
        helper.setCallback(this);
        this.styleHelper = helper;
        // The field starts unfocusable, so it cannot take focus or raise the keyboard until a
        // click calls setEditing(true), which makes it focusable.
        setClickable(true);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MultiCompletionTextView.this.hasFocus()) {
                    MultiCompletionTextView.this.setEditing(true, 0, 0);
                    AppHelper.showKeyboard(context, view);
                }
            }
        });
        // This fallback runs after the rest of the setup, none of which reads the separator.
        if (TextUtils.isEmpty(this.separator)) {
            this.separator = ",";
        }
        if (TextUtils.isEmpty(this.displayKey)) {
            this.displayKey = "";
        }
        this.dropDownHelper = new ViewPropertySetter(context, this, 209, this.commonDetails);
    }

    @Override
    public Drawable getBgDrawable() {
        return null;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return this.commonDetails;
    }

    @Override
    public Object getControlObject() {
        return this;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return this.coreActivity;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return this.coreFragment;
    }

    @Override
    public String getData() {
        return getReturnValues();
    }

    public Object getDataFromControl() {
        return getReturnValues();
    }

    public String getDisplayKey() {
        return this.displayKey;
    }

    public int getDropDownColour() {
        return this.dropDownColour;
    }

    public int getDropDownTextSize() {
        return dropDownTextSize;
    }

    public int getDropDownTxtColour() {
        return this.dropDownTextColour;
    }

    @Override
    public String getKeyNameToData() {
        return getCommonMelmeNixDetails().dataKey;
    }

    public String getKeyNameToDataSource() {
        return null;
    }

    @Override
    public String getKeyToDataSource() {
        return null;
    }

    public ListItemControlListener getListItemControlListner() {
        return null;
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        return null;
    }

    public String getReturnKeyData() {
        return this.returnKeyData;
    }

    @Override
    public final void handleApiResponse(Object obj, UiTypes.UiEvent uiEvent, String str) {
    }

    @Override
    public final void handleControlData(Object obj, String str, boolean z, String str2) {
    }

    @Override
    public final boolean isBorderColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBorderTheme;
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBackgroundTheme;
    }

    @Override
    public final boolean isTextColorThemeEnable() {
        return false;
    }

    @Override
    public final void applyStyle(ColorStateList colorStateList, StateListDrawable stateListDrawable, String str, String str2, String str3) {
        // Theme colours and drawables are applied only through dropDownHelper; the string
        // arguments are not used.
        this.dropDownHelper.applyTheme(colorStateList, stateListDrawable);
    }

    @Override
    public final void attachCore(CITCoreActivity cITCoreActivity, CITCoreFragment cITCoreFragment) {
        this.coreActivity = cITCoreActivity;
        this.coreFragment = cITCoreFragment;
        try {
            // Recomputes the row layout id with the attached activity's resources.
            this.listItemLayout = cITCoreActivity.getResources().getIdentifier("list_item_multi", "layout", this.context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The only place the watcher is added, so calling attachCore twice registers it twice.
        addTextChangedListener(this.textWatcher);
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void resetControl() {
    }

    @Override
    public final void setControlProperty(UiTypes.ViewProperty viewProperty, Object obj) {
        // Ordinal 9 sets the text without editing. Ordinal 10 begins or ends editing. Ordinal 26
        // replaces the dataKey. Any other property is passed to dropDownHelper as a string.
        int ordinal = viewProperty.ordinal();
        if (ordinal != 9) {
            if (ordinal != 10) {
                if (ordinal != 26) {
                    this.dropDownHelper.changeObjectProperty(viewProperty, String.valueOf(obj));
                    return;
                } else {
                    getCommonMelmeNixDetails().dataKey = String.valueOf(obj);
                    return;
                }
            }
            // Needs a String value, or the cast throws. "0" ends editing and hides the keyboard.
            // Any other string first ends editing in whatever editor currently has focus, then
            // starts editing here.
            boolean equalsIgnoreCase = "0".equalsIgnoreCase((String) obj);
            if (equalsIgnoreCase) {
                clearEditorFocus();
                setFocusableInTouchMode(false);
                setFocusable(false);
                this.hbAutoCompletion.callback.onEndEditing();
                AppHelper.hideKeyboard(this.coreActivity, this);
                return;
            }
            clearEditorFocus();
            setEditing(true, 0, 0);
            return;
        }
        setTextQuietly(String.valueOf(obj));
    }

    @Override
    public void setData(String str) {
    }

    public void setDisableTextWatcher(boolean z) {
        // Disabling raises the threshold to 1000, so the widget's own filtering needs at least
        // 1000 typed characters. Enabling lowers it back to 1 before clearing the flag.
        if (z) {
            this.textWatcherDisabled = z;
            setThreshold(1000);
            return;
        }
        setThreshold(1);
        this.textWatcherDisabled = z;
    }

    public void setDisplayKey(String str) {
        this.displayKey = str;
    }

    public void setDropDownAdapter(ArrayList<LinkedHashMap<String, Object>> arrayList) {
        // A null list leaves the suggestions empty.
        this.dropDownItems.clear();
        if (arrayList != null) {
            this.dropDownItems.addAll(arrayList);
        }
        try {
            if (arrayList != null && arrayList.size() > 0 && !TextUtils.isEmpty(this.displayKey)) {
                // If the first row has no displayKey, the method returns here. The list has
                // already been refilled, but no new adapter is created.
                if (!arrayList.get(0).containsKey(this.displayKey)) {
                    return;
                }
                CompletionAdapter completionAdapter = new CompletionAdapter(this, this.context, this.dropDownItems, this.listItemLayout, this.fromKeys, this.toViewIds);
                this.dropDownAdapter = completionAdapter;
                setAdapter(completionAdapter);
                // The drop-down opens only when there is text. Five rows or fewer use WRAP_CONTENT
                // (-2); six or more are capped at 600 pixels, so 3 rows wrap and 8 rows scroll.
                if (getText().length() > 0) {
                    setDropDownHeight(-2);
                    if (this.dropDownItems.size() > 5) {
                        setDropDownHeight(600);
                    }
                    showDropDown();
                    return;
                }
                return;
            }
            // Reached when the list is null or empty, or when displayKey is empty.
            Logger.log("CITMultiCompletionTextView", "Key name to data is " + this.displayKey + " and data size is " + this.dropDownItems.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDropDownTextSize(int i) {
        dropDownTextSize = i;
    }

    public void setDropDownTxtColour(int i) {
        this.dropDownTextColour = i;
    }

    public void setHbAutoCompletionTextView(HbAutoTextView hbAutoTextView) {
        this.hbAutoCompletion = hbAutoTextView;
    }

    public void setListItemControlListner(ListItemControlListener listItemControlListener) {
    }

    public void setMainData(ArrayList<LinkedHashMap<String, Object>> arrayList) {
        this.mainData = arrayList;
    }

    public void setMapData(LinkedHashMap<String, Object> linkedHashMap) {
    }

    @Override
    public void setLines(int i) {
        super.setLines(i);
        StyleHelper styleHelper = this.styleHelper;
        if (styleHelper != null) {
            styleHelper.updateLines(i);
        }
    }

    @Override
    public void setMaxLines(int i) {
        super.setMaxLines(i);
        StyleHelper styleHelper = this.styleHelper;
        if (styleHelper != null) {
            styleHelper.updateLines(i);
        }
    }

    public void setReturnKeyData(String str) {
        this.returnKeyData = str;
    }

    @Override
    public final void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        StyleHelper styleHelper = this.styleHelper;
        if (styleHelper != null) {
            styleHelper.updateTextSize(i, f);
        }
    }

    /**
     * The argument says whether editing is in progress. Style 0 hides the button. Style 1 shows it
     * only while editing with text. Style 2 shows it only when not editing and there is text.
     * Style 3 shows it whenever there is text. Any other style leaves visibility as it is.
     */
    public final void updateClearButton(boolean z) {
        HbAutoTextView hbAutoTextView = this.hbAutoCompletion;
        ImageView clearButton = hbAutoTextView.clearButton;
        if (clearButton == null) {
            return;
        }
        int i = hbAutoTextView.clearButtonStyle;
        if (i == 0) {
            clearButton.setVisibility(View.GONE);
        } else if (i == 1) {
            if (z && !TextUtils.isEmpty(getText().toString())) {
                this.hbAutoCompletion.clearButton.setVisibility(View.VISIBLE);
            } else {
                this.hbAutoCompletion.clearButton.setVisibility(View.INVISIBLE);
            }
        } else if (i == 2) {
            if (!z && !TextUtils.isEmpty(getText().toString())) {
                this.hbAutoCompletion.clearButton.setVisibility(View.VISIBLE);
            } else {
                this.hbAutoCompletion.clearButton.setVisibility(View.INVISIBLE);
            }
        } else if (i == 3) {
            if (!TextUtils.isEmpty(getText().toString())) {
                this.hbAutoCompletion.clearButton.setVisibility(View.VISIBLE);
            } else {
                this.hbAutoCompletion.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void setEditing(boolean z, int i, int i2) {
        // Ending is skipped when the point lies inside the HbAutoTextView's on-screen rectangle,
        // so a tap on its own clear button keeps the session open. Otherwise the text is
        // reformatted, the field becomes unfocusable again, and the keyboard hides.
        if (!z) {
            Rect rect = new Rect();
            this.hbAutoCompletion.getGlobalVisibleRect(rect);
            if (!rect.contains(i, i2)) {
                refreshFormattedText();
                setFocusableInTouchMode(false);
                setFocusable(false);
                updateClearButton(false);
                this.hbAutoCompletion.callback.onEndEditing();
                AppHelper.hideKeyboard(this.context, this);
            }
            return;
        }
        // The field is emptied with the watcher off, so the empty text triggers no filtering or
        // styling.
        if (this.clearsOnBeginEditing) {
            setDisableTextWatcher(true);
            setTextQuietly("");
            setDisableTextWatcher(false);
        }
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
        updateClearButton(true);
        this.hbAutoCompletion.callback.onBeginEditing();
    }

    public final List<String> splitValues(String str) {
        // The separator is quoted, so "|" or "." split literally. String.split drops trailing
        // empty pieces, so "a,b," gives [a, b] and ",," gives an empty list. The returned list has
        // a fixed size, which is why callers copy it before removing items.
        return Arrays.asList(str.split(Pattern.quote(this.separator)));
    }

    /**
     * Calling this also rewrites the visible text through refreshFormattedText. Results follow
     * mainData order, not typed order.
     */
    private String getReturnValues() {
        StringBuilder sb = new StringBuilder();
        try {
            refreshFormattedText();
            String displayKey = getDisplayKey();
            String returnKeyData = getReturnKeyData();
            String obj = getText().toString();
            // If the text, returnKeyData or displayKey is empty, the result is "" when only
            // data-source entries are allowed, and the raw text otherwise.
            if (!TextUtils.isEmpty(obj) && !TextUtils.isEmpty(returnKeyData) && !TextUtils.isEmpty(displayKey)) {
                int size = this.mainData.size();
                LinkedList<String> linkedList = new LinkedList<>(splitValues(obj));
                if (linkedList.size() == 0) {
                    return "";
                }
                // For example, take rows {name:Red,id:1} and {name:Blue,id:2}, the text
                // "Red,Blue,Red,Pink" and the separator ",". Red adds 1 and removes every Red,
                // adding a second 1 only when duplicates are allowed. Blue then adds 2. The result
                // is "1,2", and the leftover Pink is handled below. Pieces are not trimmed, so
                // "Red, Blue" leaves " Blue" unmatched.
                for (int i2 = 0; i2 < size; i2++) {
                    LinkedHashMap<String, Object> linkedHashMap = this.mainData.get(i2);
                    String valueOf = String.valueOf(linkedHashMap.get(displayKey));
                    if (linkedList.contains(valueOf)) {
                        sb.append(linkedHashMap.get(returnKeyData));
                        linkedList.remove(valueOf);
                        if (linkedList.contains(valueOf)) {
                            while (linkedList.contains(valueOf)) {
                                if (this.allowDuplicateValues) {
                                    sb.append(this.separator);
                                    sb.append(linkedHashMap.get(returnKeyData));
                                }
                                linkedList.remove(valueOf);
                            }
                        }
                        sb.append(this.separator);
                    }
                }
                if (sb.toString().endsWith(this.separator)) {
                    sb.replace(sb.length() - this.separator.length(), sb.length(), "");
                }
                int size2 = linkedList.size();
                // Unmatched pieces are appended as typed, so the example above ends as "1,2,Pink".
                // When only data-source entries are allowed they are dropped.
                if (!this.allowFromDataSourceOnly && linkedList.size() > 0) {
                    sb.append(this.separator);
                    for (int i3 = 0; i3 < size2; i3++) {
                        sb.append(linkedList.get(i3));
                        sb.append(this.separator);
                    }
                }
                String trim = sb.toString().trim();
                if (trim.endsWith(this.separator)) {
                    sb.replace(sb.length() - this.separator.length(), sb.length(), "");
                }
                if (trim.startsWith(this.separator)) {
                    sb.replace(0, this.separator.length(), "");
                }
                return sb.toString();
            }
            if (this.allowFromDataSourceOnly) {
                return "";
            }
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    /**
     * Null becomes "". The threshold temporarily equals the new text length and then returns to 1.
     * That leaves it at 1 even if setDisableTextWatcher(true) had raised it to 1000, so only
     * textWatcherDisabled still guards the watcher.
     */
    public final void setTextQuietly(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        setThreshold(str.length());
        setText(str);
        setThreshold(1);
    }

    /**
     * An ItemControl holding focus is asked to end editing at (-1, -1), and a plain EditText just
     * loses focus. Nothing happens before attachCore sets the activity.
     */
    public final void clearEditorFocus() {
        Activity activity = this.coreActivity;
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus instanceof EditText || currentFocus instanceof ItemControl) {
                if (currentFocus instanceof ItemControl) {
                    ((ItemControl) currentFocus).setEditing(false, -1, -1);
                } else {
                    currentFocus.clearFocus();
                }
            }
        }
    }

    /**
     * The watcher is off while the text is replaced, and the cursor is moved to the end.
     */
    public final void refreshFormattedText() {
        setDisableTextWatcher(true);
        String formattedText = getFormattedText();
        setTextQuietly(formattedText);
        setSelection(formattedText.length());
        setDisableTextWatcher(false);
    }

    /**
     * For example, with "Red,Bl" and "Blue", the text up to and including the last separator is
     * kept: "Red," plus "Blue" gives "Red,Blue". After formatting, a separator is added, giving
     * "Red,Blue,". With duplicates disallowed, choosing an entry already in the split text returns
     * with the text unchanged.
     */
    public static void applySuggestion(MultiCompletionTextView multiCompletionTextView, String str) {
        String str2;
        try {
            String obj = multiCompletionTextView.getText().toString();
            List<String> splitValues = multiCompletionTextView.splitValues(obj);
            boolean z = multiCompletionTextView.allowDuplicateValues;
            if (!z && splitValues.contains(str)) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            if (obj.contains(multiCompletionTextView.separator)) {
                sb.append(obj.substring(0, obj.lastIndexOf(multiCompletionTextView.separator) + multiCompletionTextView.separator.length()));
            }
            sb.append(str);
            multiCompletionTextView.textWatcherDisabled = true;
            multiCompletionTextView.setTextQuietly(sb.toString());
            multiCompletionTextView.textWatcherDisabled = false;
            String formattedText = multiCompletionTextView.getFormattedText();
            // No trailing separator is added in single selection mode, or when the formatted text
            // is blank or already ends with one.
            if (multiCompletionTextView.enableSingleSelection || TextUtils.isEmpty(formattedText.trim()) || formattedText.trim().endsWith(multiCompletionTextView.separator)) {
                str2 = formattedText;
            } else {
                str2 = formattedText + multiCompletionTextView.separator;
            }
            multiCompletionTextView.setTextQuietly(str2);
            multiCompletionTextView.setSelection(multiCompletionTextView.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One trailing separator is removed first, so "Red,Blue," is treated as "Red,Blue". Without
     * allowFromDataSourceOnly, that text is returned unchanged.
     */
    private String getFormattedText() {
        StringBuilder sb = new StringBuilder();
        try {
            String displayKey = getDisplayKey();
            String obj = getText().toString();
            if (!TextUtils.isEmpty(obj) && obj.trim().endsWith(this.separator)) {
                obj = obj.substring(0, obj.length() - this.separator.length());
            }
            LinkedList<String> linkedList = new LinkedList<>(splitValues(obj));
            CopyOnWriteArrayList<String> splitValues = new CopyOnWriteArrayList<>(linkedList);
            // This happens when the text consists only of separators.
            if (splitValues.size() == 0) {
                return "";
            }
            // In single selection mode only one entry survives. With allowFromDataSourceOnly, it
            // is the first mainData display value found anywhere among the pieces, or "" if none
            // is found. Otherwise it is the first piece as typed.
            if (this.enableSingleSelection) {
                String first = splitValues.get(0);
                if (this.allowFromDataSourceOnly) {
                    int size = this.mainData.size();
                    for (int i = 0; i < size; i++) {
                        String valueOf = String.valueOf(this.mainData.get(i).get(displayKey));
                        if (splitValues.contains(valueOf)) {
                            return valueOf;
                        }
                    }
                    return "";
                }
                return first;
            }
            if (this.allowFromDataSourceOnly) {
                int size = this.mainData.size();
                // The copy-on-write list iterates a snapshot, so the removals below are allowed,
                // and the contains check skips pieces already removed. For "Red,Pink,Red" with
                // duplicates disallowed, the result is "Red". With duplicates allowed it is
                // "Red,Red", and Pink is dropped either way because it has no matching row.
                for (String next : splitValues) {
                    if (!splitValues.contains(next)) {
                        continue;
                    }
                    boolean z = false;
                    for (int i = 0; i < size; i++) {
                        String valueOf2 = String.valueOf(this.mainData.get(i).get(displayKey));
                        if (next.equals(valueOf2)) {
                            sb.append(valueOf2);
                            sb.append(this.separator);
                            splitValues.remove(valueOf2);
                            if (!this.allowDuplicateValues) {
                                // With duplicates disallowed, every later copy of a matched value
                                // is removed, so the snapshot skips them.
                                while (splitValues.contains(valueOf2)) {
                                    splitValues.remove(valueOf2);
                                }
                            }
                            z = true;
                            break;
                        }
                    }
                    if (!this.allowFromDataSourceOnly && !z) {
                        sb.append(next);
                        sb.append(this.separator);
                    }
                }
                if (sb.toString().endsWith(this.separator)) {
                    sb.replace(sb.length() - this.separator.length(), sb.length(), "");
                }
                return sb.toString();
            }
            return obj;
        } catch (Exception e) {
            // On an exception, the partly built text is returned.
            e.printStackTrace();
            return sb.toString();
        }
    }
}
