/*
 * List adapter for a multiple-choice picker: each row shows a label from filteredItems with a
 * check mark, and the row toggles on tap. Selection lives in three structures: checkedLabels
 * (keyed by label), checkedKeys (keyed by row key) and selectedValues (holding the matching source
 * objects). filteredItems and rowKeys must line up by position, and ids gives each key's index
 * into sourceItems. Run the set* methods before rows render or are clicked, because getView and
 * onClick read those collections directly. After each toggle, the owning MultiSelectionPicker's
 * "all" row is synced to whether every value is checked.
 */
package app.selection;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.teldavo.screennavigation.CITCoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SelectionAdapter extends BaseAdapter implements View.OnClickListener {
    public CITCoreActivity activity;
    /**
     * Drawable resource for a checked row's mark; 0 means the plain checked state is used instead.
     */
    public int checkedMarker;
    /**
     * Highest index in ids of any key checked so far; unchecking never lowers it.
     */
    public int maxCheckedIndex;
    public int uncheckedMarker;
    public ColorStateList textColor;
    public int rowBackground;
    /**
     * Chooses whether rowBackground is applied as a drawable resource or as a color.
     */
    public boolean backgroundIsDrawable = false;
    public Typeface typeface;
    public List<String> filteredItems;
    public ArrayList items;
    public List<Object> sourceItems;
    public LinkedHashMap<String, Boolean> checkedLabels;
    public LinkedHashMap<String, Boolean> checkedKeys;
    public ArrayList selectedValues;
    public ArrayList ids;
    public ArrayList rowKeys;
    /**
     * onClick casts this to MultiSelectionPicker to update its "all" row.
     */
    public PickerHost selectionListener;


    /**
     * Rows are read from filteredItems by position, not through getItem or getItemId.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    public SelectionAdapter(CITCoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the entries into a fresh LinkedHashMap, so later toggles don't change the caller's
     * map; a null argument leaves the map empty.
     */
    public final void setCheckedLabels(HashMap<String, Boolean> hashMap) {
        this.checkedLabels = new LinkedHashMap<>();
        if (hashMap != null) {
            for (Map.Entry entry : hashMap.entrySet()) {
                this.checkedLabels.put((String) entry.getKey(), (Boolean) entry.getValue());
            }
        }
        System.gc();
    }

    /**
     * Maps are added as shallow clones and strings as themselves; any other type is dropped. The
     * HashMap cast throws for a Map of another class.
     */
    public final void setSelectedValues(List<Object> list) {
        this.selectedValues = new ArrayList();
        if (list != null) {
            for (Object next : list) {
                if (next instanceof Map) {
                    this.selectedValues.add(((HashMap) next).clone());
                } else if (next instanceof String) {
                    this.selectedValues.add(String.valueOf(next));
                }
            }
        }
    }

    public final void setCheckedKeys(LinkedHashMap<String, Boolean> linkedHashMap) {
        this.checkedKeys = new LinkedHashMap<>();
        if (linkedHashMap != null) {
            for (Map.Entry entry : linkedHashMap.entrySet()) {
                this.checkedKeys.put((String) entry.getKey(), (Boolean) entry.getValue());
            }
        }
        System.gc();
    }

    public final int getCount() {
        List<String> list = this.filteredItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        int i2 = i;
        View view2 = view;
        if (view2 == null) {
            // Styling is applied only when a row is first inflated; recycled views keep it.
            view2 = this.activity.getInflater().inflate(android.R.layout.simple_list_item_multiple_choice, viewGroup, false);
            if (this.backgroundIsDrawable) {
                view2.setBackgroundResource(this.rowBackground);
            } else {
                view2.setBackgroundColor(this.rowBackground);
            }
            if (this.textColor != null) {
                ((CheckedTextView) view2).setTextColor(this.textColor);
            } else {
                ((CheckedTextView) view2).setTextColor(-12303292);
            }
            if (this.typeface != null) {
                ((CheckedTextView) view2).setTypeface(this.typeface);
            }
        }
        ((CheckedTextView) view2).setText((CharSequence) this.filteredItems.get(i2));
        // The position tag is how onClick finds this row's label and key.
        view2.setTag(Integer.valueOf(i));
        // Check state is looked up by row key, not by label, so it follows the item when the
        // filtered list changes.
        if (this.checkedKeys.containsKey((String) this.rowKeys.get(i2))) {
            // A nonzero marker swaps the check mark drawable instead of setting the checked state.
            if (this.checkedMarker == 0) {
                ((CheckedTextView) view2).setChecked(true);
            } else {
                ((CheckedTextView) view2).setCheckMarkDrawable(this.checkedMarker);
            }
        } else if (this.uncheckedMarker == 0) {
            ((CheckedTextView) view2).setChecked(false);
        } else {
            ((CheckedTextView) view2).setCheckMarkDrawable(this.uncheckedMarker);
        }
        view2.setOnClickListener(this);
        return view2;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        String str = (String) this.filteredItems.get(intValue);
        String str2 = (String) this.rowKeys.get(intValue);
        // An existing label is removed and a missing one is added with TRUE.
        if (this.checkedLabels.containsKey(str)) {
            this.checkedLabels.remove(str);
        } else {
            this.checkedLabels.put(str, Boolean.TRUE);
        }
        int indexOf;
        if (this.checkedKeys.containsKey(str2)) {
            ((CheckedTextView) view).setChecked(false);
            this.checkedKeys.remove(str2);
        } else {
            ((CheckedTextView) view).setChecked(true);
            this.checkedKeys.put(str2, Boolean.TRUE);
            // With ids of [a, b, c], checking c raises maxCheckedIndex to 2.
            indexOf = this.ids.indexOf((String) this.rowKeys.get(intValue));
            if (this.maxCheckedIndex < indexOf) {
                this.maxCheckedIndex = indexOf;
            }
        }
        // indexOf is reused as a flag: 1 when sourceItems has entries, else 0.
        indexOf = (this.sourceItems == null || this.sourceItems.isEmpty()) ? 0 : 1;
        if (indexOf != 0) {
            // The key must be present in ids, and ids must be index-aligned with sourceItems, to
            // pick the right source object.
            int sourceIndex = this.ids.indexOf(str2);
            if (this.selectedValues.contains(this.sourceItems.get(sourceIndex))) {
                this.selectedValues.remove(this.sourceItems.get(sourceIndex));
            } else {
                this.selectedValues.add(this.sourceItems.get(sourceIndex));
            }
        }
        // Redraws rows so the check marks reflect the updated maps.
        notifyDataSetChanged();
        if (this.selectionListener != null) {
            indexOf = this.checkedLabels.size();
            int size = this.checkedKeys.size();
            MultiSelectionPicker multiSelectionPicker = (MultiSelectionPicker) this.selectionListener;
            // the "all" row is checked only when every value is selected
            if (size == multiSelectionPicker.dataValues.size()) {
                multiSelectionPicker.allOptionCheck.setChecked(true);
                multiSelectionPicker.allOptionCheck.setCheckMarkDrawable(multiSelectionPicker.selectedImgRes);
                return;
            }
            // With three data values, three checked keys give the selected mark; unchecking one
            // drops the count to two and shows unselectedImgRes.
            multiSelectionPicker.allOptionCheck.setChecked(false);
            multiSelectionPicker.allOptionCheck.setCheckMarkDrawable(multiSelectionPicker.unselectedImgRes);
        }
    }
}
