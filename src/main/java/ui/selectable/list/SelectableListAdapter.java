/*
 * Turns a list of row entries into RecyclerView rows for an HbGridView. Each entry is either a
 * String marker (header, footer, page or empty) or a LinkedHashMap of row data. getItemViewType
 * sorts entries into view types and, for data rows, also sets currentRowLayout from cellTypeMap;
 * onBindViewHolder then reads that field, so it must classify the same position first. Binding
 * fills controls from the row map, applies theme colours, runs entry animations and wires click
 * handlers for single and multiple selection. Those handlers write "1" or "0" under
 * selectionKeyName into the row, the grid view's collection data and the original data, then save
 * the joined selected keys through the list view.
 */
package ui.selectable.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppHelper;
import app.controls.ControlUtils;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.HbCheckBox;
import app.melmenix.MelmeNixData;
import app.melmenix.ToggleControl;
import app.section.MapKeyUtils;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.widgets.citlistview.stickyheader.StickyHeaderLayoutManager;
import com.renmetra.lib.uicontrols.CITListView;
import com.renmetra.lib.uicontrols.HbGridView;
import com.renmetra.lib.uicontrols.HbPickerView;

import app.selection.MultiSelectionPicker;

import recycler.CellAdapterHost;
import listener.OnCellClickListener;
import logging.Logger;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for list cells with single and multiple selection, headers, footers,
 * section headers and load-more rows.
 */
public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed view types for rows that are not data cells. All are negative, and onCreateViewHolder
     * inflates any positive type directly as a layout resource id taken from a row's cit_cell_id,
     * so the two ranges cannot collide.
     */
    private static final int ITEM_TYPE_CELL = -9001;
    private static final int ITEM_TYPE_DUMMY = -9008;
    private static final int ITEM_TYPE_EMPTY = -9006;
    private static final int ITEM_TYPE_FOOTER = -9003;
    private static final int ITEM_TYPE_HEADER = -9002;
    private static final int ITEM_TYPE_INTERACTIVE_LOADMORE = -9004;
    private static final int ITEM_TYPE_LOADMORE = -9005;
    private static final int ITEM_TYPE_SECTION_HEADER = -9007;
    /**
     * Layout resource names resolved with getIdentifier in onCreateViewHolder. The footer name is
     * lowercased before lookup; the header name is used as given.
     */
    public String headerLayoutName;
    public String footerLayoutName;
    /**
     * Header and footer data is either an ArrayList whose first element is a LinkedHashMap, or a
     * single LinkedHashMap. Any other value makes onBindViewHolder treat the data list as null.
     */
    public Object headerLayouts;
    public Object footerLayouts;
    /**
     * Row key under which every selection path writes "1" or "0". setSelectionKeyName fills it,
     * with a fixed fallback key.
     */
    public String selectionKeyName;
    /**
     * Row key whose value identifies a row in the saved selection and in selectedValueList. When
     * it is empty, positions rendered as strings serve as keys instead.
     */
    public String multipleSelectionDataKey;
    public String sessionSelectedValues;
    /**
     * Trimmed values split from the session string by setSelectedValueList. The action-view branch
     * of onBindViewHolder uses them to restore checked rows.
     */
    public AbstractList selectedValueList;
    /**
     * Resource id names of the per-cell control used for single selection (selectionViewName) and
     * for multiple selection (actionViewName).
     */
    public String selectionViewName;
    public String actionViewName;
    public OnCellClickListener itemClickListener;
    /**
     * Drawable resource for the delete button. The value -1 makes addDeleteButton draw a plain
     * text button instead.
     */
    public int deleteButtonBackground;
    /**
     * Theme colour strings read by loadColorStyles and passed unchanged to fragment.applyTheme.
     */
    public String normalTextColor;
    public String highlightedTextColor;
    public String selectedTextColor;
    public String backgroundColor;
    public String selectedBackgroundColor;
    public String borderColor;
    public List items;
    public String packageName;
    public Context context;
    public String cellLayoutName;
    /**
     * Picks which load-more row a page marker becomes: clickable when true, or self-triggering on
     * bind when false.
     */
    public boolean isInteractivePaging;
    public RecyclerView recyclerView;
    public int loadMoreBackgroundColor;
    public String sectionLayoutName;
    /**
     * Background resource for section headers. Both -1 and 0 keep the layout's own background.
     */
    public int sectionHeaderBackground;
    /**
     * First-position value given to String marker rows in the sticky-header layout params. It is
     * shifted by one when the list starts with a header.
     */
    public int itemIndexBase;
    public int stickyOffset;
    /**
     * Entry animations run only when this is true, animationDuration is above zero and animateOnce
     * is true.
     */
    public boolean isAnimationEnabled;
    public long animationDuration;
    public HbGridView.AnimationType animationType;
    public CITCoreActivity activity;
    public CITCoreFragment fragment;
    public ControlRegistry currentRowLayout;
    public ControlDetails controlConfig;
    public ControlRegistry sectionLayoutRegistry;
    public ControlRegistry headerLayoutRegistry;
    public ControlRegistry footerLayoutRegistry;
    public View emptyView = null;
    public boolean animateOnce = true;
    /**
     * Target alpha of the fade animation. onCreateViewHolder overwrites it with the alpha of each
     * freshly inflated cell layout.
     */
    public float animationAlpha = 1.0F;
    /**
     * Scales the rotation in the corner-pivot animation. For example, 1.0 gives 90 degrees and 0.5
     * gives (int)(0.5 * 90) = 45 degrees.
     */
    public float rotationY = 1.0F;
    /**
     * Maps a row's non-zero cit_cell_id to the control registry for that cell layout.
     * getItemViewType needs an entry here for every such id it meets.
     */
    public LinkedHashMap<Integer, ControlRegistry> cellTypeMap = new LinkedHashMap<>();
    /**
     * Adapter position of the current single selection, or -1 when there is none. Click handling
     * and the single-selection restore in onBindViewHolder both update it.
     */
    public int selectedPosition = -1;
    /**
     * When the list view enables delete buttons for all cells, every bound cell shows or hides its
     * delete button according to this flag. A long press toggles it.
     */
    public boolean deleteMode = false;
    /**
     * Each of these flags gates fragment.applyTheme for its row kind: cells, section headers,
     * headers or footers.
     */
    public boolean styleCells = false;
    public boolean styleSectionHeaders = false;
    public boolean styleHeaders = false;
    public boolean styleFooters = false;
    /**
     * Position that held the single selection before the latest click. The click handler uses it
     * to clear the old row and to spot a repeated tap on the same row.
     */
    public int previousSelectedPosition = -1;
    public HbGridView listView;

    /**
     * Only stores the list view. Every other field is public and must be set by the caller, and
     * setItems must run, before the adapter is bound.
     */
    public SelectableListAdapter(HbGridView listView) {
        this.listView = listView;
        new LinkedHashMap<>();
    }

    /**
     * Stores the delete-button flag in the row map and in the list view's collection data entry
     * named by the row's "position/of/item", so the state survives rebinding. The row at position
     * must be a map holding an Integer under that key.
     */
    public static void setDeleteButtonState(SelectableListAdapter adapter, boolean visible, int position) {
        LinkedHashMap map = (LinkedHashMap) adapter.items.get(position);
        ((LinkedHashMap) adapter.listView.getListCollectionData().get((Integer) map.get("position/of/item"))).put("deleteButtonPosition", visible);
        map.put("deleteButtonPosition", visible);
    }

    /**
     * Rewrites the flag of the row at previousSelectedPosition, but only when a key name exists
     * and the index is inside items. A failure, such as that row being a String marker and failing
     * the map cast, is logged and swallowed.
     */
    public static void resetLastSelected(SelectableListAdapter adapter, boolean selected) {
        try {
            if (!TextUtils.isEmpty(adapter.selectionKeyName)) {
                int previous = adapter.previousSelectedPosition;
                if (previous > -1 && previous < adapter.items.size()) {
                    ((LinkedHashMap) adapter.items.get(adapter.previousSelectedPosition)).put(adapter.selectionKeyName, selected ? "1" : "0");
                }
            }
        } catch (Exception e) {
            Logger.log("resetLastSelectedValue", e.getMessage());
        }
    }

    /**
     * Clears or creates selectedValueList, then refills it from the session value stored under the
     * list view's multiple-selection session key. It leaves an empty list when there is no data
     * key, no session key or no stored value. For example, the value "a, b ,c" splits on commas
     * and their surrounding spaces into [a, b, c]. The refilled list is a new LinkedList, so any
     * earlier reference to the old list sees it emptied.
     */
    public final void setSelectedValueList() {
        List list = this.selectedValueList;
        if (list == null) {
            this.selectedValueList = new ArrayList();
        } else {
            list.clear();
        }
        if (this.multipleSelectionDataKey == null || this.listView.getMultipleSelectionSessionKey() == null || this.listView.getMultipleSelectionSessionKey().isEmpty()) {
            return;
        }
        String sessionValue = this.fragment.getSessionStore().getValue(this.listView.getMultipleSelectionSessionKey());
        this.sessionSelectedValues = sessionValue;
        if (CITActivity.isNullOrEmpty(sessionValue)) {
            return;
        }
        this.selectedValueList = new LinkedList(Arrays.asList(this.sessionSelectedValues.split("\\s*,\\s*")));
    }

    /**
     * Falls back to a fixed key for null or empty input. It passes the chosen key to the list
     * view, so both write selection flags under the same name.
     */
    public final void setSelectionKeyName(String keyName) {
        if (keyName != null && !CITActivity.isNullOrEmpty(keyName)) {
            this.selectionKeyName = keyName;
        } else {
            this.selectionKeyName = "is_muliple_selected_key";
        }
        this.listView.setSelectionViewKeyNameToData(this.selectionKeyName);
    }

    /**
     * Reads the six theme colours from the activity's cached config. activity must be set first;
     * setItems calls this on every new item list.
     */
    public final void loadColorStyles() {
        this.normalTextColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_normal_text_color");
        this.highlightedTextColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_highlighted_text_color");
        this.selectedTextColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_selected_text_color");
        this.backgroundColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_background_color");
        this.selectedBackgroundColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_selected_background_color");
        this.borderColor = CITCoreActivity.getCachedConfigValue(this.activity, "cit_border_color");
    }

    /**
     * True only when the first entry is a String header marker. onBindViewHolder uses it to shift
     * sticky-header first positions by one. items must not be empty, since get(0) is called
     * directly.
     */
    public final boolean isFirstItemHeader() {
        return this.items.get(0) instanceof String && MapKeyUtils.isTypeAt(this.items, 0, "header_type");
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position > -1) {
            if (this.items.get(position) instanceof String) {
                if (MapKeyUtils.isTypeAt(this.items, position, "header_type")) {
                    return ITEM_TYPE_HEADER;
                }
                if (MapKeyUtils.isTypeAt(this.items, position, "footer_type")) {
                    return ITEM_TYPE_FOOTER;
                }
                if (MapKeyUtils.isTypeAt(this.items, position, "page_tye") && this.isInteractivePaging) {
                    return ITEM_TYPE_INTERACTIVE_LOADMORE;
                }
                if (MapKeyUtils.isTypeAt(this.items, position, "page_tye") && !this.isInteractivePaging) {
                    return ITEM_TYPE_LOADMORE;
                }
                if (MapKeyUtils.isTypeAt(this.items, position, "empty_type")) {
                    return ITEM_TYPE_EMPTY;
                }
            }
            if (((String) ((LinkedHashMap) this.items.get(position)).get("item/type")).equalsIgnoreCase("empty_type")) {
                return ITEM_TYPE_EMPTY;
            }
            if (((String) ((LinkedHashMap) this.items.get(position)).get("item/type")).equalsIgnoreCase("section/item")) {
                return ITEM_TYPE_SECTION_HEADER;
            }
            int intValue = (Integer) ((LinkedHashMap) this.items.get(position)).get("cit_cell_id");
            if (intValue != 0) {
                // The chained assignment is the side effect onBindViewHolder relies on:
                // classifying a row selects that row's registry as currentRowLayout.
                ControlRegistry controlRegistry = this.currentRowLayout = this.cellTypeMap.get(intValue);
                // Copies the layout's value groups into the fragment's screen controls each time a
                // row of that type is classified.
                this.fragment.screenControls.valueGroups.putAll(controlRegistry.valueGroups);
                return intValue;
            }
        }
        return ITEM_TYPE_CELL;
    }

    /**
     * Wires the multiple-selection control named viewName. A click toggles only its own row and
     * adds or removes that row's key in map. The position is looked up at click time from the
     * recycler view rather than taken from the bind call, so it follows the row's current adapter
     * position. For example, with dataKey "id" and a row {id: 42}, checking adds "42" and
     * unchecking removes it; without a dataKey, the key is the position, such as "3".
     */
    public final void bindOnClickView(String viewName, RecyclerView.ViewHolder viewHolder, int position, final List list, final Map<String, Boolean> map, final String dataKey, final RecyclerView recyclerView, final MelmeNixData controlData, final ArrayList<Object> arrayList) {
        if (CITActivity.isNullOrEmpty(viewName)) {
            return;
        }
        int identifier = this.context.getResources().getIdentifier(viewName, "id", this.packageName);
        View checkbox = ((CellViewHolder) viewHolder).getBoundedControl(identifier);
        if (checkbox == null) {
            return;
        }
        // Drops any checked-change listener left on this recycled view, so the click listener
        // below is the only handler wired here.
        clearCheckListener(checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View containingView = recyclerView.findContainingItemView(view);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(containingView);
                SelectableListAdapter.this.listView.setSelectedRowItemPosition(childAdapterPosition);
                if (view instanceof HbCheckBox) {
                    HbCheckBox hbCheckBox = (HbCheckBox) view;
                    hbCheckBox.setChecked(hbCheckBox.isChecked());
                    SelectableListAdapter.this.updateItemSelection(((CompoundButton) view).isChecked(), childAdapterPosition);
                    if (CITActivity.isNullOrEmpty(dataKey)) {
                        if (hbCheckBox.isChecked()) {
                            map.put(String.valueOf(childAdapterPosition), Boolean.TRUE);
                        } else {
                            map.remove(String.valueOf(childAdapterPosition));
                        }
                    } else if (hbCheckBox.isChecked()) {
                        map.put(String.valueOf(((LinkedHashMap) list.get(childAdapterPosition)).get(dataKey)), Boolean.TRUE);
                    } else {
                        map.remove(String.valueOf(((LinkedHashMap) list.get(childAdapterPosition)).get(dataKey)));
                    }
                } else if (view instanceof ToggleControl) {
                    ToggleControl toggleControl = (ToggleControl) view;
                    toggleControl.setChecked(toggleControl.isChecked());
                    SelectableListAdapter.this.updateItemSelection(toggleControl.isChecked(), childAdapterPosition);
                    if (CITActivity.isNullOrEmpty(dataKey)) {
                        if (toggleControl.isChecked()) {
                            map.put(String.valueOf(childAdapterPosition), Boolean.TRUE);
                        } else {
                            map.remove(String.valueOf(childAdapterPosition));
                        }
                    } else if (toggleControl.isChecked()) {
                        map.put(String.valueOf(((LinkedHashMap) list.get(childAdapterPosition)).get(dataKey)), Boolean.TRUE);
                    } else {
                        map.remove(String.valueOf(((LinkedHashMap) list.get(childAdapterPosition)).get(dataKey)));
                    }
                }
                // Saves the whole set after every click, so the saved string always matches map.
                SelectableListAdapter.this.listView.saveSelection(AppHelper.joinKeys(map));
                // controlData is non-null only when the row layout contains the selection or
                // action control, so only then is the fragment told about the click with the row
                // data.
                if (controlData != null) {
                    SelectableListAdapter.this.fragment.onControlInit(view.getId(), view, arrayList);
                }
            }
        });
    }

    /**
     * Views that are neither checkbox type, including null, are ignored.
     */
    public final void setCheckedState(View view, boolean checked) {
        if (view instanceof HbCheckBox) {
            ((HbCheckBox) view).setChecked(checked);
        } else if (view instanceof ToggleControl) {
            ((ToggleControl) view).setChecked(checked);
        }
    }

    /**
     * Stores the list, reloads selected values from the session, then loads colours. It does not
     * call notifyDataSetChanged itself.
     */
    public final void setItems(List list) {
        this.items = list;
        setSelectedValueList();
        loadColorStyles();
    }

    /**
     * Writes the flag into the row map and, when the row's data index is not -1, into the list
     * view's collection data. For lists that are not sectioned, it also writes into the original
     * data list. For example, a plain row at adapter position 5 with "position/of/item" 2 marked
     * selected sets "1" in items[5], collection data[2] and original data[2]. A position of -1
     * changes nothing.
     */
    public final void updateItemSelection(boolean selected, int position) {
        if (position == -1) {
            return;
        }
        LinkedHashMap map = (LinkedHashMap) this.items.get(position);
        HbGridView gridView = this.listView;
        // sectioned lists keep the index into the data list under a separate key
        int intValue;
        if (gridView.sectionHeader && !CITActivity.isNullOrEmpty(gridView.getSectionKey())) {
            intValue = (Integer) map.get("position/of/item/data");
        } else {
            intValue = (Integer) map.get("position/of/item");
        }
        if (intValue != -1) {
            if (this.listView.getOriginalDataList() != null && this.listView.getOriginalDataList().size() > 0) {
                HbGridView hbGridView = this.listView;
                // This repeats the test for a list that is not sectioned, so sectioned lists never
                // touch the original data list here.
                if (!hbGridView.sectionHeader && CITActivity.isNullOrEmpty(hbGridView.getSectionKey()) && intValue < this.listView.getOriginalDataList().size()) {
                    ((LinkedHashMap) this.listView.getOriginalDataList().get(intValue)).put(this.selectionKeyName, selected ? "1" : "0");
                }
            }
            ((LinkedHashMap) this.listView.getListCollectionData().get(intValue)).put(this.selectionKeyName, selected ? "1" : "0");
        }
        map.put(this.selectionKeyName, selected ? "1" : "0");
    }

    public final void clearCheckListener(View view) {
        if (view instanceof HbCheckBox) {
            ((HbCheckBox) view).setOnCheckedChangeListener(null);
        } else if (view instanceof ToggleControl) {
            ((ToggleControl) view).setOnCheckedChangeListener(null);
        }
    }

    /**
     * Wires the single-selection control. A click clears the old row, moves selectedPosition to
     * the clicked row and reduces map to that one key. It then refreshes the affected rows and
     * saves. For example, with row 2 selected, tapping row 5 writes "0" to row 2, leaves map
     * holding only row 5's key, refreshes rows 2 and 5 and sets previousSelectedPosition to 5.
     */
    public final void bindSingleSelectClick(String viewName, RecyclerView.ViewHolder viewHolder, int position, final List list, final Map<String, Boolean> map, final String dataKey, final RecyclerView recyclerView, final MelmeNixData controlData, final ArrayList<Object> arrayList) {
        if (CITActivity.isNullOrEmpty(viewName)) {
            return;
        }
        int identifier = this.context.getResources().getIdentifier(viewName, "id", this.packageName);
        View checkbox = ((CellViewHolder) viewHolder).getBoundedControl(identifier);
        if (checkbox == null) {
            return;
        }
        clearCheckListener(checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View containingView = recyclerView.findContainingItemView(view);
                SelectableListAdapter adapter = SelectableListAdapter.this;
                // Unmarks the row selected so far; with no selection (-1), updateItemSelection
                // returns at once.
                adapter.updateItemSelection(false, adapter.selectedPosition);
                // Fills previousSelectedPosition only on the first click, so resetLastSelected
                // below has a row to clear.
                if (adapter.previousSelectedPosition == -1) {
                    adapter.previousSelectedPosition = adapter.selectedPosition;
                }
                adapter.selectedPosition = recyclerView.getChildAdapterPosition(containingView);
                adapter.listView.setSelectedRowItemPosition(adapter.selectedPosition);
                // Single selection keeps at most one key, so every earlier key is dropped before
                // the new one is added.
                map.clear();
                SelectableListAdapter.resetLastSelected(adapter, false);
                if (adapter.selectedPosition != -1) {
                    if (view instanceof HbCheckBox) {
                        HbCheckBox hbCheckBox = (HbCheckBox) view;
                        adapter.listView.setSelectionViewKeyNameToData(adapter.selectionKeyName);
                        adapter.updateItemSelection(hbCheckBox.isChecked(), adapter.selectedPosition);
                        if (CITActivity.isNullOrEmpty(dataKey)) {
                            map.put(String.valueOf(adapter.selectedPosition), Boolean.TRUE);
                        } else {
                            map.put(String.valueOf(((LinkedHashMap) list.get(adapter.selectedPosition)).get(dataKey)), Boolean.TRUE);
                        }
                    } else if (view instanceof ToggleControl) {
                        adapter.updateItemSelection(((ToggleControl) view).isChecked(), adapter.selectedPosition);
                        if (CITActivity.isNullOrEmpty(dataKey)) {
                            map.put(String.valueOf(adapter.selectedPosition), Boolean.TRUE);
                        } else {
                            map.put(String.valueOf(((LinkedHashMap) list.get(adapter.selectedPosition)).get(dataKey)), Boolean.TRUE);
                        }
                    }
                    // A repeated tap on the same row sets the row flag back to "1" after the
                    // writes above, so only that row is redrawn. A different row redraws both the
                    // old and the new row.
                    if (adapter.previousSelectedPosition == adapter.selectedPosition) {
                        SelectableListAdapter.resetLastSelected(adapter, true);
                        // When the list view uses an adapter proxy, notifications go through the
                        // proxy obtained from the recycler view, which must then be a
                        // CellAdapterHost.
                        if (adapter.listView.usesAdapterProxy) {
                            ((CellAdapterHost) recyclerView).getAdapterProxy().notifyItemChanged(adapter.selectedPosition);
                        } else {
                            adapter.notifyItemChanged(adapter.selectedPosition);
                        }
                    } else if (adapter.listView.usesAdapterProxy) {
                        ((CellAdapterHost) recyclerView).getAdapterProxy().notifyItemChanged(adapter.previousSelectedPosition);
                        ((CellAdapterHost) recyclerView).getAdapterProxy().notifyItemChanged(adapter.selectedPosition);
                    } else {
                        adapter.notifyItemChanged(adapter.previousSelectedPosition);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                    adapter.listView.saveSelection(AppHelper.joinKeys(map));
                    adapter.previousSelectedPosition = adapter.selectedPosition;
                    if (controlData != null) {
                        adapter.fragment.onControlInit(view.getId(), view, arrayList);
                    }
                }
                // Runs on every click, including one that resolves to no position, rebuilding
                // selectedValueList from the session value.
                SelectableListAdapter.this.setSelectedValueList();
            }
        });
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HbGridView gridView = this.listView;
        // Sticky-header layout params are set only for fixed, sectioned lists that have a section
        // key.
        if (gridView.fixedList && gridView.sectionHeader && !CITActivity.isNullOrEmpty(gridView.getSectionKey())) {
            View itemView = viewHolder.itemView;
            StickyHeaderLayoutManager.LayoutParams layoutParams = StickyHeaderLayoutManager.LayoutParams.from(itemView.getLayoutParams());
            int firstPosition;
            // Header markers start at 0, other String markers start at itemIndexBase, and data
            // rows use their "position/of/section". The last two shift by one when the list begins
            // with a header. For example, "position/of/section" 4 after a leading header gives 5.
            if (!this.listView.fixedList || this.items.get(position) instanceof String && MapKeyUtils.isTypeAt(this.items, position, "header_type")) {
                firstPosition = 0;
            } else if (this.items.get(position) instanceof String) {
                firstPosition = this.itemIndexBase;
                if (isFirstItemHeader()) {
                    firstPosition++;
                }
            } else {
                firstPosition = (Integer) ((LinkedHashMap) this.items.get(position)).get("position/of/section");
                if (isFirstItemHeader()) {
                    firstPosition++;
                }
            }
            layoutParams.setFirstPosition(firstPosition);
            // headerDisplay is 2 for generic cells and section headers, and 1 for every other
            // type, including rows whose type comes from cit_cell_id. Each getItemViewType call
            // here also resets currentRowLayout for this position.
            if (getItemViewType(position) != ITEM_TYPE_CELL && getItemViewType(position) != ITEM_TYPE_SECTION_HEADER) {
                layoutParams.headerDisplay = 1;
            } else {
                layoutParams.headerDisplay = 2;
            }
            layoutParams.stickyOffset = this.stickyOffset;
            if (viewHolder instanceof SectionHeaderViewHolder) {
                layoutParams.isHeader = true;
            }
            itemView.setLayoutParams(layoutParams);
        }
        if (viewHolder instanceof CellViewHolder) {
            CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
            LinkedHashMap map = (LinkedHashMap) this.items.get(position);
            HbGridView hbGridView = this.listView;
            // The all-cells mode follows deleteMode. Otherwise each row's own
            // "deleteButtonPosition" flag, written by setDeleteButtonState, decides. deleteButton
            // exists because onCreateViewHolder adds it whenever either mode is enabled.
            if (hbGridView.deleteButtonOfAllEnabled) {
                cellViewHolder.deleteButton.setVisibility(this.deleteMode ? 0 : 8);
            } else if (hbGridView.deleteButtonEnabled) {
                if (map.containsKey("deleteButtonPosition") && AppHelper.isTrue(map.get("deleteButtonPosition").toString())) {
                    cellViewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    cellViewHolder.deleteButton.setVisibility(View.GONE);
                }
            }
            long duration = this.animationDuration;
            if (this.isAnimationEnabled && duration > 0L && this.animateOnce) {
                View view3 = cellViewHolder.rootView;
                HbGridView.AnimationType animationType = this.animationType;
                boolean attrAnimateToBack = this.listView.getAttrAnimateToBack();
                boolean attrAnimateToRight = this.listView.getAttrAnimateToRight();
                // The animation is chosen by the enum's ordinal, so reordering the enum changes
                // which effect each setting produces.
                switch (animationType.ordinal()) {
                    // Rotates about the Y axis from ±90 degrees to 0 while sliding in by the
                    // view's width. For example, a width of 300 when not animating to the right
                    // starts at 90 degrees and -300 px. A view not yet laid out reports width 0,
                    // so only the rotation shows.
                    case 0: {
                        int rotation = attrAnimateToRight ? -90 : 90;
                        int width = view3.getWidth();
                        int translation = !attrAnimateToRight ? -width : width;
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "rotationY", new float[]{rotation, 0.0F});
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view3, "translationX", new float[]{translation, 0.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat2.setDuration(duration);
                        ofFloat2.setInterpolator(new DecelerateInterpolator());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.start();
                        break;
                    }
                    // Fades from fully transparent up to the alpha the cell layout was inflated
                    // with.
                    case 1: {
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "alpha", new float[]{0.0F, this.animationAlpha});
                        ofFloat.setDuration(duration);
                        ofFloat.start();
                        break;
                    }
                    // Pivots on the bottom-right corner when animating to the right, otherwise on
                    // the top-left corner. It rotates in the view plane from rotationY times ±90
                    // degrees while sliding in by the width.
                    case 2: {
                        int pivotX = attrAnimateToRight ? view3.getWidth() : 0;
                        int pivotY = attrAnimateToRight ? view3.getHeight() : 0;
                        int rotation = (int) (this.rotationY * (attrAnimateToRight ? -90.0F : 90.0F));
                        int translation = attrAnimateToRight ? view3.getWidth() : -view3.getWidth();
                        view3.setPivotX(pivotX);
                        view3.setPivotY(pivotY);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "rotation", new float[]{rotation, 0.0F});
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view3, "translationX", new float[]{translation, 0.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat2.setDuration(duration);
                        ofFloat2.setInterpolator(new DecelerateInterpolator());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.start();
                        break;
                    }
                    // Flips about the X axis through the centre, from ±90 degrees. The direction
                    // comes from the animate-to-back attribute instead of the right-hand one.
                    case 3: {
                        int rotation = attrAnimateToBack ? -90 : 90;
                        view3.setPivotY(view3.getHeight() / 2);
                        view3.setPivotX(view3.getWidth() / 2);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "rotationX", new float[]{rotation, 0.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat.start();
                        break;
                    }
                    // Turns half way about the Y axis through the centre, from ±180 degrees to 0.
                    case 4: {
                        int rotation = attrAnimateToRight ? -180 : 180;
                        view3.setPivotY(view3.getHeight() / 2);
                        view3.setPivotX(view3.getWidth() / 2);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "rotationY", new float[]{rotation, 0.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat.start();
                        break;
                    }
                    // Grows from zero to full size on both axes together.
                    case 5: {
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "scaleX", new float[]{0.0F, 1.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view3, "scaleY", new float[]{0.0F, 1.0F});
                        ofFloat2.setDuration(duration);
                        ofFloat2.setInterpolator(new DecelerateInterpolator());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.start();
                        break;
                    }
                    // Slides in horizontally by the view's width, without rotating.
                    case 6: {
                        int width = view3.getWidth();
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, "translationX", new float[]{!attrAnimateToRight ? -width : width, 0.0F});
                        ofFloat.setDuration(duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat.start();
                        break;
                    }
                    default:
                        break;
                }
            }
            // Records the bind position in the row map, which is also the single element of
            // arrayList passed to the control refresh and click handlers.
            map.put("cit_cell_load_getview_position", position);
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(map);
            // Called only for its side effect of setting currentRowLayout to this row's registry.
            // Without it, the registry of whichever row was classified last would be used.
            getItemViewType(position);
            ControlRegistry controlRegistry = this.currentRowLayout;
            // When the layout's keys are all empty, each non-input control that names a data key
            // pulls its value from the row map itself. Otherwise the whole item view is handed the
            // row at the step below.
            if (controlRegistry.allKeysEmpty) {
                for (MelmeNixData melmeNixData : controlRegistry.controlList) {
                    View view = cellViewHolder.getBoundedControl(melmeNixData.viewId);
                    if (ControlInterface.class.isInstance(view)) {
                        ControlInterface controlInterface = (ControlInterface) view;
                        if (!ControlUtils.isInputControl(controlInterface) && !CITActivity.isNullOrEmpty(controlInterface.getKeyNameToData())) {
                            controlInterface.handleControlData(map, this.controlConfig.controlName, true, "");
                        }
                        if (this.styleCells && this.currentRowLayout.registeredControls.containsKey(melmeNixData.controlName)) {
                            this.fragment.applyTheme(melmeNixData.controlName, controlInterface, this.normalTextColor, this.highlightedTextColor, this.selectedTextColor, this.backgroundColor, this.selectedBackgroundColor, this.borderColor);
                        }
                    }
                    // The MelmeNixData entries belong to the shared registry, so after each bind
                    // they point at the views of the row bound most recently.
                    melmeNixData.data = view;
                    this.currentRowLayout.namedControls.put(melmeNixData.controlName, melmeNixData);
                }
            } else {
                for (MelmeNixData melmeNixData : controlRegistry.controlList) {
                    View view = cellViewHolder.getBoundedControl(melmeNixData.viewId);
                    if (this.styleCells && this.currentRowLayout.registeredControls.containsKey(melmeNixData.controlName) && ControlInterface.class.isInstance(view)) {
                        ControlInterface controlInterface = (ControlInterface) view;
                        this.fragment.applyTheme(melmeNixData.controlName, controlInterface, this.normalTextColor, this.highlightedTextColor, this.selectedTextColor, this.backgroundColor, this.selectedBackgroundColor, this.borderColor);
                    }
                    melmeNixData.data = view;
                    this.currentRowLayout.namedControls.put(melmeNixData.controlName, melmeNixData);
                }
            }
            this.fragment.addControls(this.currentRowLayout.namedControls);
            if (!this.currentRowLayout.allKeysEmpty && ControlInterface.class.isInstance(viewHolder.itemView)) {
                ControlInterface itemControl = (ControlInterface) viewHolder.itemView;
                itemControl.handleControlData(map, itemControl.getCommonMelmeNixDetails().controlName, true, "");
            }
            // Restores single selection: when another row is selected this one is unchecked, and
            // when this row is selected it is checked. With no selection yet, the row is compared
            // against the whole session value. For example, a session value "42" matches a row
            // whose data-key value is 42, which then becomes selectedPosition and the only key in
            // the list view's selection.
            String selectionView = this.selectionViewName;
            LinkedHashMap<String, Boolean> linkedHashMap = this.listView.selected;
            if (!CITActivity.isNullOrEmpty(selectionView)) {
                int identifier = this.context.getResources().getIdentifier(selectionView, "id", this.packageName);
                View view = cellViewHolder.getBoundedControl(identifier);
                int current = this.selectedPosition;
                if (current != -1 && position != current) {
                    updateItemSelection(false, position);
                    setCheckedState(view, false);
                } else if (current != -1 && position == current) {
                    updateItemSelection(true, position);
                    setCheckedState(view, true);
                } else if (current == -1 && this.multipleSelectionDataKey != null && this.listView.getMultipleSelectionSessionKey() != null
                        && !this.listView.getMultipleSelectionSessionKey().isEmpty()) {
                    // restore the single selection saved in the session
                    String sessionValue = this.fragment.getSessionStore().getValue(this.listView.getMultipleSelectionSessionKey());
                    LinkedHashMap itemMap = (LinkedHashMap) this.items.get(position);
                    if (itemMap != null && itemMap.containsKey(this.multipleSelectionDataKey) && itemMap.get(this.multipleSelectionDataKey).toString().equals(sessionValue)) {
                        updateItemSelection(true, position);
                        setCheckedState(view, true);
                        this.selectedPosition = position;
                        linkedHashMap.clear();
                        String dataKey = this.multipleSelectionDataKey;
                        if (dataKey != null && !CITActivity.isNullOrEmpty(dataKey)) {
                            linkedHashMap.put(String.valueOf(((LinkedHashMap) this.items.get(this.selectedPosition)).get(this.multipleSelectionDataKey)), Boolean.TRUE);
                        } else {
                            linkedHashMap.put(String.valueOf(this.selectedPosition), Boolean.TRUE);
                        }
                        this.listView.saveSelection(AppHelper.joinKeys(linkedHashMap));
                    }
                }
            }
            // Restores multiple selection. When saved session values exist, a row whose data-key
            // value is among them is checked and added; otherwise the row's own flag decides.
            // Every row bound here must then hold a value under multipleSelectionDataKey, since
            // toString is called on it.
            String actionView = this.actionViewName;
            LinkedHashMap<String, Boolean> selectedMap = this.listView.selected;
            if (!CITActivity.isNullOrEmpty(actionView)) {
                int identifier = this.context.getResources().getIdentifier(actionView, "id", this.packageName);
                View view = cellViewHolder.getBoundedControl(identifier);
                List list = this.selectedValueList;
                if (list != null && list.size() > 0) {
                    if (this.selectedValueList.contains(((LinkedHashMap) this.items.get(position)).get(this.multipleSelectionDataKey).toString())) {
                        setCheckedState(view, true);
                        updateItemSelection(true, position);
                        selectedMap.put(String.valueOf(((LinkedHashMap) this.items.get(position)).get(this.multipleSelectionDataKey)), Boolean.TRUE);
                    } else if (((LinkedHashMap) this.items.get(position)).containsKey(this.selectionKeyName)
                            && AppHelper.isTrue(((LinkedHashMap) this.items.get(position)).get(this.selectionKeyName).toString())) {
                        setCheckedState(view, true);
                        String dataKey = this.multipleSelectionDataKey;
                        if (dataKey != null && !CITActivity.isNullOrEmpty(dataKey)) {
                            selectedMap.put(String.valueOf(((LinkedHashMap) this.items.get(position)).get(this.multipleSelectionDataKey)), Boolean.TRUE);
                        } else {
                            selectedMap.put(String.valueOf(position), Boolean.TRUE);
                        }
                        this.listView.saveSelection(AppHelper.joinKeys(selectedMap));
                    } else {
                        setCheckedState(view, false);
                        updateItemSelection(false, position);
                    }
                } else if (((LinkedHashMap) this.items.get(position)).containsKey(this.selectionKeyName)
                        && AppHelper.isTrue(((LinkedHashMap) this.items.get(position)).get(this.selectionKeyName).toString())) {
                    setCheckedState(view, true);
                    String dataKey = this.multipleSelectionDataKey;
                    if (dataKey != null && !CITActivity.isNullOrEmpty(dataKey)) {
                        selectedMap.put(String.valueOf(((LinkedHashMap) this.items.get(position)).get(this.multipleSelectionDataKey)), Boolean.TRUE);
                    } else {
                        selectedMap.put(String.valueOf(position), Boolean.TRUE);
                    }
                    this.listView.saveSelection(AppHelper.joinKeys(selectedMap));
                } else {
                    setCheckedState(view, false);
                    updateItemSelection(false, position);
                }
            }
            // Refreshes each control with the row data and remembers the one that is the selection
            // or action control, so the click handlers only report a click when such a control is
            // present.
            MelmeNixData selectionControl = null;
            for (int index = 0; index < this.currentRowLayout.controlList.size(); index++) {
                MelmeNixData melmeNixData = this.currentRowLayout.controlList.get(index);
                // Each entry's data was set to a view in the loop above, so the cast reads this
                // row's views.
                this.fragment.refreshControl(melmeNixData.controlName, ((View) melmeNixData.data).getId(), arrayList);
                if (melmeNixData.controlName.equals(this.actionViewName) || melmeNixData.controlName.equals(this.selectionViewName)) {
                    selectionControl = melmeNixData;
                }
            }
            // A failure while wiring clicks is logged, and the row stays bound without click
            // handling.
            try {
                bindSingleSelectClick(this.selectionViewName, viewHolder, position, this.items, this.listView.selected, this.multipleSelectionDataKey, this.recyclerView, selectionControl, arrayList);
                bindOnClickView(this.actionViewName, viewHolder, position, this.items, this.listView.selected, this.multipleSelectionDataKey, this.recyclerView, selectionControl, arrayList);
            } catch (Exception e) {
                Logger.log(CITListView.class.toString(), "Exception Occurred " + e.toString());
            }
        } else if (viewHolder instanceof SectionHeaderViewHolder) {
            LinkedHashMap sectionMap = (LinkedHashMap) this.items.get(position);
            sectionMap.put("cit_cell_load_getview_position", position);
            if (CITActivity.isNullOrEmpty(this.sectionLayoutName)) {
                ((TextView) ((SectionHeaderViewHolder) viewHolder).rootView).setText(String.valueOf(((LinkedHashMap) this.items.get(position)).get("sectionKey")));
            } else {
                for (MelmeNixData melmeNixData : this.sectionLayoutRegistry.controlList) {
                    SectionHeaderViewHolder sectionHolder = (SectionHeaderViewHolder) viewHolder;
                    int viewId = melmeNixData.viewId;
                    // The cache is created lazily on first bind and keeps each control lookup to
                    // one findViewById per holder.
                    if (sectionHolder.viewCache == null) {
                        sectionHolder.viewCache = new SparseArray<>();
                    }
                    View view = sectionHolder.viewCache.get(viewId);
                    if (view == null) {
                        view = sectionHolder.rootView.findViewById(viewId);
                        if (ControlInterface.class.isInstance(view)) {
                            ((ControlInterface) view).attachCore(this.activity, this.fragment);
                        }
                        sectionHolder.viewCache.put(viewId, view);
                    }
                    if (this.sectionLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                        ControlInterface controlInterface = (ControlInterface) view;
                        if (!ControlUtils.isInputControl(controlInterface) && !CITActivity.isNullOrEmpty(controlInterface.getKeyNameToData())) {
                            controlInterface.handleControlData(sectionMap, this.controlConfig.controlName, true, "");
                        }
                    }
                    if (this.styleSectionHeaders && this.sectionLayoutRegistry.registeredControls.containsKey(melmeNixData.controlName) && ControlInterface.class.isInstance(view)) {
                        ControlInterface controlInterface = (ControlInterface) view;
                        this.fragment.applyTheme(melmeNixData.controlName, controlInterface, this.normalTextColor, this.highlightedTextColor, this.selectedTextColor, this.backgroundColor, this.selectedBackgroundColor, this.borderColor);
                    }
                    melmeNixData.data = view;
                    this.sectionLayoutRegistry.namedControls.put(melmeNixData.controlName, melmeNixData);
                }
                this.fragment.addControls(this.sectionLayoutRegistry.namedControls);
                if (!this.sectionLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(viewHolder.itemView)) {
                    ControlInterface itemControl = (ControlInterface) viewHolder.itemView;
                    itemControl.handleControlData(sectionMap, itemControl.getCommonMelmeNixDetails().controlName, true, "");
                }
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(sectionMap);
                for (int index = 0; index < this.sectionLayoutRegistry.controlList.size(); index++) {
                    MelmeNixData melmeNixData = this.sectionLayoutRegistry.controlList.get(index);
                    this.fragment.refreshControl(melmeNixData.controlName, ((View) melmeNixData.data).getId(), arrayList);
                }
            }
        } else if (viewHolder instanceof LoadMoreViewHolder) {
            // Binding the non-interactive load-more row is itself the trigger, so scrolling it
            // into view asks for the next page.
            this.listView.requestPageLoad();
        } else if (viewHolder instanceof HeaderViewHolder) {
            // Normalises header data to a list. An ArrayList is used as it is, with the position
            // stamped on its first map; a single map is stamped and wrapped; anything else gives
            // null.
            Object headerData = this.headerLayouts;
            ArrayList arrayList;
            if (headerData instanceof ArrayList) {
                arrayList = (ArrayList) headerData;
                if (arrayList.size() > 0) {
                    ((LinkedHashMap) arrayList.get(0)).put("cit_cell_load_getview_position", position);
                }
            } else if (headerData instanceof LinkedHashMap) {
                ((LinkedHashMap) headerData).put("cit_cell_load_getview_position", position);
                arrayList = new ArrayList<>();
                arrayList.add(this.headerLayouts);
            } else {
                arrayList = null;
            }
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            for (MelmeNixData melmeNixData : this.headerLayoutRegistry.controlList) {
                int viewId = melmeNixData.viewId;
                if (headerViewHolder.viewCache == null) {
                    headerViewHolder.viewCache = new SparseArray<>();
                }
                View view = headerViewHolder.viewCache.get(viewId);
                if (view == null) {
                    view = headerViewHolder.rootView.findViewById(viewId);
                    if (ControlInterface.class.isInstance(view)) {
                        ((ControlInterface) view).attachCore(this.activity, this.fragment);
                    }
                    headerViewHolder.viewCache.put(viewId, view);
                }
                // Picker controls in the header get their description cleared on every bind.
                if ((view instanceof HbPickerView) || (view instanceof MultiSelectionPicker)) {
                    melmeNixData.description = "";
                }
                if (this.headerLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                    ControlInterface controlInterface = (ControlInterface) view;
                    if (!ControlUtils.isInputControl(controlInterface) && !CITActivity.isNullOrEmpty(controlInterface.getKeyNameToData())) {
                        controlInterface.handleControlData(arrayList, this.controlConfig.controlName, true, "");
                    }
                }
                if (this.styleHeaders && this.headerLayoutRegistry.registeredControls.containsKey(melmeNixData.controlName) && ControlInterface.class.isInstance(view)) {
                    ControlInterface controlInterface = (ControlInterface) view;
                    this.fragment.applyTheme(melmeNixData.controlName, controlInterface, this.normalTextColor, this.highlightedTextColor, this.selectedTextColor, this.backgroundColor, this.selectedBackgroundColor, this.borderColor);
                }
                melmeNixData.data = view;
                this.headerLayoutRegistry.namedControls.put(melmeNixData.controlName, melmeNixData);
            }
            this.fragment.addControls(this.headerLayoutRegistry.namedControls);
            if (!this.headerLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(viewHolder.itemView)) {
                ControlInterface itemControl = (ControlInterface) viewHolder.itemView;
                itemControl.handleControlData(arrayList, itemControl.getCommonMelmeNixDetails().controlName, true, "");
            }
            // When there is no header data, this wraps null into a one-element list, so the
            // controls receive [null] rather than null.
            ArrayList arrayList2 = new ArrayList<>();
            if (!(arrayList instanceof ArrayList)) {
                arrayList2.add(arrayList);
                arrayList = arrayList2;
            }
            for (int index = 0; index < this.headerLayoutRegistry.controlList.size(); index++) {
                MelmeNixData melmeNixData = this.headerLayoutRegistry.controlList.get(index);
                // Only controls of a known type are refreshed here; the footer loop below has no
                // such filter.
                if (melmeNixData != null && ControlUtils.isKnownControlType(melmeNixData.controlType)) {
                    this.fragment.refreshControl(melmeNixData.controlName, ((View) melmeNixData.data).getId(), arrayList);
                }
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            // Footer data is normalised the same way as header data: an ArrayList is used
            // directly, a single map is wrapped, and anything else gives null.
            Object footerData = this.footerLayouts;
            ArrayList arrayList;
            if (footerData instanceof ArrayList) {
                arrayList = (ArrayList) footerData;
                if (arrayList.size() > 0) {
                    ((LinkedHashMap) arrayList.get(0)).put("cit_cell_load_getview_position", position);
                }
            } else if (footerData instanceof LinkedHashMap) {
                ((LinkedHashMap) footerData).put("cit_cell_load_getview_position", position);
                arrayList = new ArrayList<>();
                arrayList.add(this.footerLayouts);
            } else {
                arrayList = null;
            }
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            for (MelmeNixData melmeNixData : this.footerLayoutRegistry.controlList) {
                int viewId = melmeNixData.viewId;
                if (footerViewHolder.viewCache == null) {
                    footerViewHolder.viewCache = new SparseArray<>();
                }
                View view = footerViewHolder.viewCache.get(viewId);
                if (view == null) {
                    view = footerViewHolder.rootView.findViewById(viewId);
                    if (ControlInterface.class.isInstance(view)) {
                        ((ControlInterface) view).attachCore(this.activity, this.fragment);
                    }
                    footerViewHolder.viewCache.put(viewId, view);
                }
                if ((view instanceof HbPickerView) || (view instanceof MultiSelectionPicker)) {
                    melmeNixData.description = "";
                }
                if (this.footerLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                    ControlInterface controlInterface = (ControlInterface) view;
                    if (!ControlUtils.isInputControl(controlInterface) && !CITActivity.isNullOrEmpty(controlInterface.getKeyNameToData())) {
                        controlInterface.handleControlData(arrayList, this.controlConfig.controlName, true, "");
                    }
                }
                if (this.styleFooters && this.footerLayoutRegistry.registeredControls.containsKey(melmeNixData.controlName) && ControlInterface.class.isInstance(view)) {
                    ControlInterface controlInterface = (ControlInterface) view;
                    this.fragment.applyTheme(melmeNixData.controlName, controlInterface, this.normalTextColor, this.highlightedTextColor, this.selectedTextColor, this.backgroundColor, this.selectedBackgroundColor, this.borderColor);
                }
                melmeNixData.data = view;
                this.footerLayoutRegistry.namedControls.put(melmeNixData.controlName, melmeNixData);
            }
            this.fragment.addControls(this.footerLayoutRegistry.namedControls);
            if (!this.footerLayoutRegistry.allKeysEmpty && ControlInterface.class.isInstance(viewHolder.itemView)) {
                ControlInterface itemControl = (ControlInterface) viewHolder.itemView;
                itemControl.handleControlData(arrayList, itemControl.getCommonMelmeNixDetails().controlName, true, "");
            }
            ArrayList arrayList2 = new ArrayList<>();
            if (!(arrayList instanceof ArrayList)) {
                arrayList2.add(arrayList);
                arrayList = arrayList2;
            }
            for (int index = 0; index < this.footerLayoutRegistry.controlList.size(); index++) {
                MelmeNixData melmeNixData = this.footerLayoutRegistry.controlList.get(index);
                this.fragment.refreshControl(melmeNixData.controlName, ((View) melmeNixData.data).getId(), arrayList);
            }
        } else if (viewHolder instanceof EmptyViewHolder) {
            (this.items.get(position) instanceof String ? new LinkedHashMap<>() : (LinkedHashMap) this.items.get(position))
                    .put("cit_cell_load_getview_position", position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A positive type is the layout id from the row's cit_cell_id, inflated directly. The new
        // view's alpha becomes the fade target.
        if (viewType > 0) {
            View inflate = LayoutInflater.from(this.context).inflate(viewType, viewGroup, false);
            this.animationAlpha = inflate.getAlpha();
            CellViewHolder cellViewHolder = new CellViewHolder(inflate);
            HbGridView hbGridView = this.listView;
            if (hbGridView.deleteButtonEnabled || hbGridView.deleteButtonOfAllEnabled) {
                CellViewHolder.addDeleteButton(cellViewHolder, inflate);
            }
            return cellViewHolder;
        }
        switch (viewType) {
            case ITEM_TYPE_DUMMY: {
                int identifier = this.context.getResources().getIdentifier("dummy_view", "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                return new DummyViewHolder(view);
            }
            case ITEM_TYPE_SECTION_HEADER: {
                // Uses the configured section layout name when set, otherwise a default section
                // header layout.
                int identifier = !CITActivity.isNullOrEmpty(this.sectionLayoutName) ? this.context.getResources().getIdentifier(this.sectionLayoutName, "layout", this.packageName)
                        : this.context.getResources().getIdentifier("view_section_header", "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                int background = this.sectionHeaderBackground;
                if (background != -1 && background != 0) {
                    view.setBackgroundResource(background);
                }
                return new SectionHeaderViewHolder(view);
            }
            case ITEM_TYPE_EMPTY:
                // emptyView must have been set through setEmptyView first, since
                // RecyclerView.ViewHolder rejects a null item view.
                return new EmptyViewHolder(this.emptyView);
            case ITEM_TYPE_LOADMORE: {
                int identifier = this.context.getResources().getIdentifier("view_loadmore_non_interactive", "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                view.setBackgroundColor(this.loadMoreBackgroundColor);
                return new LoadMoreViewHolder(view);
            }
            case ITEM_TYPE_INTERACTIVE_LOADMORE: {
                int identifier = this.context.getResources().getIdentifier("view_loadmore_interactive", "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                view.setBackgroundColor(this.loadMoreBackgroundColor);
                return new InteractiveLoadMoreViewHolder(view);
            }
            case ITEM_TYPE_FOOTER: {
                int identifier = this.context.getResources().getIdentifier(this.footerLayoutName.toLowerCase(), "layout", this.packageName);
                // The footer is inflated without a parent, so the layout params on the layout's
                // root are not applied.
                View view = LayoutInflater.from(this.context).inflate(identifier, null, false);
                return new FooterViewHolder(view);
            }
            case ITEM_TYPE_HEADER: {
                int identifier = this.context.getResources().getIdentifier(this.headerLayoutName, "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                return new HeaderViewHolder(view);
            }
            case ITEM_TYPE_CELL: {
                // No cell layout name means no holder is created for the generic cell type.
                if (this.cellLayoutName == null) {
                    return null;
                }
                int identifier = this.context.getResources().getIdentifier(this.cellLayoutName, "layout", this.packageName);
                View view = LayoutInflater.from(this.context).inflate(identifier, viewGroup, false);
                this.animationAlpha = view.getAlpha();
                CellViewHolder cellViewHolder = new CellViewHolder(view);
                HbGridView hbGridView = this.listView;
                if (hbGridView.deleteButtonEnabled || hbGridView.deleteButtonOfAllEnabled) {
                    CellViewHolder.addDeleteButton(cellViewHolder, view);
                }
                return cellViewHolder;
            }
            // Types not listed above, such as zero or unknown negatives, get no holder.
            default:
                return null;
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public final class DummyViewHolder extends RecyclerView.ViewHolder {
        public DummyViewHolder(View view) {
            super(view);
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * An empty holder whose only role is to be recognised by type in onBindViewHolder, where
     * binding it requests the next page.
     */
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * This load-more row requests the next page only when tapped, not on bind.
     */
    public final class InteractiveLoadMoreViewHolder extends RecyclerView.ViewHolder {
        public InteractiveLoadMoreViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    SelectableListAdapter.this.listView.requestPageLoad();
                }
            });
        }
    }

    /**
     * The view cache is created lazily in onBindViewHolder and maps a view id to its found view.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> viewCache;
        public View rootView;

        public FooterViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> viewCache;
        public View rootView;

        public HeaderViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> viewCache;
        public View rootView;

        public SectionHeaderViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    /**
     * Holds the cell root, a lazy view cache and an optional delete button. The row click listener
     * is attached only if itemClickListener is set when the holder is created, so holders made
     * earlier keep no click handling.
     */
    public final class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button deleteButton;
        public SparseArray<View> viewCache;
        public View rootView;

        public CellViewHolder(View view) {
            super(view);
            this.rootView = view;
            if (SelectableListAdapter.this.itemClickListener != null) {
                view.setOnClickListener(this);
            }
            HbGridView hbGridView = SelectableListAdapter.this.listView;
            if (hbGridView.deleteButtonEnabled || hbGridView.deleteButtonOfAllEnabled) {
                // With the all-cells mode, a long press flips deleteMode and rebinds every row.
                // With the per-row mode, it flips only this cell's button and stores the new state
                // through setDeleteButtonState. Both return true, consuming the press.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view2) {
                        SelectableListAdapter selectableListAdapter = SelectableListAdapter.this;
                        HbGridView hbGridView2 = selectableListAdapter.listView;
                        if (hbGridView2.deleteButtonOfAllEnabled) {
                            selectableListAdapter.deleteMode = !selectableListAdapter.deleteMode;
                            selectableListAdapter.notifyDataSetChanged();
                            return true;
                        }
                        if (hbGridView2.deleteButtonEnabled) {
                            // The holder is looked up from the pressed view, so its deleteButton
                            // is the one currently shown for that row.
                            Button button = ((CellViewHolder) selectableListAdapter.recyclerView.findContainingViewHolder(view2)).deleteButton;
                            if (button.getVisibility() == 0) {
                                button.setVisibility(View.GONE);
                                SelectableListAdapter.setDeleteButtonState(CellViewHolder.this.getAdapter(), false, CellViewHolder.this.getAdapterPosition());
                            } else {
                                button.setVisibility(View.VISIBLE);
                                SelectableListAdapter.setDeleteButtonState(CellViewHolder.this.getAdapter(), true, CellViewHolder.this.getAdapterPosition());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        /**
         * Adds a square delete button of 30 dp, which is 60 px at a display density of 2.0. It is
         * positioned by two RelativeLayout rules plus the list view's delete X and Y offsets, and
         * starts hidden. The cell root must be a RelativeLayout because of the cast below. A
         * background of -1 gives a text "X" on a fixed colour instead of a drawable.
         */
        public static void addDeleteButton(CellViewHolder cellViewHolder, View view) {
            cellViewHolder.deleteButton = new Button(cellViewHolder.getAdapter().context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, cellViewHolder.getAdapter().activity.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(9);
            layoutParams.addRule(10);
            layoutParams.setMargins((int) cellViewHolder.getAdapter().listView.getDeleteXOffset(), (int) cellViewHolder.getAdapter().listView.getDeleteYOffset(), 0, 0);
            cellViewHolder.deleteButton.setVisibility(View.GONE);
            int background = cellViewHolder.getAdapter().deleteButtonBackground;
            if (background != -1) {
                cellViewHolder.deleteButton.setBackgroundResource(background);
            } else {
                cellViewHolder.deleteButton.setText("X");
                cellViewHolder.deleteButton.setGravity(Gravity.CENTER);
                cellViewHolder.deleteButton.setPadding(0, 0, 0, 0);
                cellViewHolder.deleteButton.setBackgroundColor(Color.parseColor("#808080"));
            }
            ((RelativeLayout) view).addView(cellViewHolder.deleteButton, layoutParams);
            cellViewHolder.deleteButton.setOnClickListener(new DeleteButtonClickListener(cellViewHolder));
        }

        /**
         * Finds a view by id once per holder and caches it. On first lookup it attaches the
         * activity and fragment to any ControlInterface view. An id not found in the layout is
         * stored as null, so it is searched again on each call.
         */
        public final View getBoundedControl(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new SparseArray<>();
            }
            View view = this.viewCache.get(viewId);
            if (view == null) {
                view = this.rootView.findViewById(viewId);
                if (ControlInterface.class.isInstance(view)) {
                    ((ControlInterface) view).attachCore(SelectableListAdapter.this.activity, SelectableListAdapter.this.fragment);
                }
                this.viewCache.put(viewId, view);
            }
            return view;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed or
            // laid out, and the listener receives that value unchanged.
            SelectableListAdapter.this.itemClickListener.onItemClick(getAdapterPosition());
        }

        /**
         * Gives the static addDeleteButton helper and the long-press listener a reference to the
         * adapter that owns this holder.
         */
        private SelectableListAdapter getAdapter() {
            return SelectableListAdapter.this;
        }
    }
}
