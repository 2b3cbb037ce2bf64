package app.section;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.widgets.citlistview.SectionHeaderDecoration;
import com.teldavo.widgets.citlistview.SwipeLayout;
import com.teldavo.widgets.citlistview.stickyheader.LayoutManager;
import com.teldavo.widgets.citlistview.stickyheader.StickyHeaderHelper;
import com.renmetra.lib.uicontrols.HbPickerView;
import com.renmetra.lib.uicontrols.HbRecyclerListView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.common.AppHelper;
import app.selection.PickerControl;
import f4.CompoundControl;
import app.controls.ControlUtils;
import app.controls.ResourceHelper;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.HbCheckBox;
import app.melmenix.MelmeNixData;
import app.melmenix.ToggleControl;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionHeaderDecoration.TitleProvider {
    /**
     * Row entries, each a marker String or a LinkedHashMap of row data; toggleExpand inserts and
     * removes entries in place, so the list must be mutable.
     */
    public List items;
    /**
     * Hosting list view; supplies the selection map, session keys, alternating backgrounds,
     * sticky-header settings and loadMore.
     */
    public HbRecyclerListView owner;
    public CITCoreFragment fragment;
    /**
     * Only when true does the "cit_btn_swipe_delete" control get its per-row swipe and action
     * wiring during bind.
     */
    public boolean swipeDeleteEnabled = false;
    /**
     * Optional row key; when set, a row is right-swipeable only if its value under this key is a
     * String that AppHelper.isTrue accepts.
     */
    public String swipeEnableKey;
    /**
     * Section index given to marker-string rows, other than the header, when sticky headers are
     * on.
     */
    public int headerCount;
    /**
     * Drawable resource applied to each inflated section header; both -1 and 0 mean no background.
     */
    public int sectionBackground;
    /**
     * Overwritten from the owner every time a SectionHeaderHolder is created; when true, several
     * sections may stay expanded at once.
     */
    public boolean isMultipleExpandable;
    /**
     * Chooses the type for "page_tye" rows: true gives the clickable load-more row (-9004), false
     * the row that loads on bind (-9005).
     */
    public boolean loadMoreEnabled;
    /**
     * One view shared by every EmptyHolder; it must be set through setEmptyView before an empty
     * row is created.
     */
    public View emptyView = null;
    /**
     * The swipe layout currently open, so opening another cell can close it.
     */
    public SwipeLayout openLayout;
    /**
     * Spec for the cell being bound; getItemViewType and onBindViewHolder both reassign it, so it
     * is shared adapter state rather than per-holder state.
     */
    public ControlRegistry cellSpec;
    public ControlRegistry sectionSpec;
    public ControlRegistry headerSpec;
    public ControlRegistry footerSpec;
    public ControlRegistry emptySpec;
    /**
     * Every child cell of every section; toggleExpand copies the slice starting at a header's
     * "section/first/item", of length "child/count", back into items.
     */
    public List sectionItems;
    /**
     * Either a LinkedHashMap or an ArrayList whose first element is a LinkedHashMap; binding wraps
     * a bare map into a one-element list.
     */
    public Object headerData, footerData;
    public String headerLayoutName, footerLayoutName, sectionLayoutName, cellLayoutName;
    public ControlDetails controlConfig;
    /**
     * View id names, resolved through getIdentifier, of the single-select button, the multi-select
     * button and the section expand button.
     */
    public String primaryButtonId, secondaryButtonId, expandButtonId;
    public String extraKeyName;
    /**
     * Multi-selection keys compared as strings with each row's sessionKeyName value; rebuilt on
     * every setItems.
     */
    public AbstractList selectedValues;
    public d4.OnCellClickListener itemClickListener;
    public CITCoreActivity activity, currentActivity;
    public String packageName;
    /**
     * Adapter position of the single selected row, or NO_POSITION when none is selected yet.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * When non-empty, rows carry "cit_cell_id" and each row is created with its own layout; it is
     * filled only by getCellConfiguration.
     */
    public LinkedHashMap<String, Object> cellConfiguration = new LinkedHashMap<>();
    public String sessionKeyName;
    public String selectedSessionValue;
    public int backgroundColor;
    /**
     * In single-expand mode, the adapter position of the expanded section header, or NO_POSITION.
     */
    public int expandedPosition = RecyclerView.NO_POSITION;
    /**
     * Number of child rows currently shown under expandedPosition; 0 when nothing is expanded.
     */
    public int expandedCount;
    public RecyclerView recyclerView;
    public String selectionKeyName;
    public LinkedHashMap<String, Object> selectionCache = new LinkedHashMap<>();
    /**
     * Cell spec per layout resource id, looked up with the view type of a cell row.
     */
    public LinkedHashMap<Integer, ControlRegistry> specsById = new LinkedHashMap<>();

    /**
     * Only the owner is set here; every other collaborator is a public field assigned afterwards.
     */
    public SectionAdapter(HbRecyclerListView owner) {
        this.owner = owner;
        expandedCount = 0;
    }

    /**
     * Null or empty names fall back to "is_muliple_selected_key"; the resolved name is passed to
     * the owner in both cases, so the adapter and the owner read and write the same row key.
     */
    public final void setSelectionKeyName(String selectionKeyName) {
        if (selectionKeyName != null && !CITActivity.isNullOrEmpty(selectionKeyName))
            this.selectionKeyName = selectionKeyName;
        else
            this.selectionKeyName = "is_muliple_selected_key";

        owner.setSelectionViewKeyNameToData(this.selectionKeyName);
    }

    @Override
    public final String getSectionTitle(int position) {
        if (items.get(position) instanceof String && "header_type".equalsIgnoreCase(items.get(position).toString())) {
            return "Header";
        } else if (items.get(position) instanceof String && "footer_type".equalsIgnoreCase(items.get(position).toString())) {
            return "Footer";
        } else if (items.get(position) instanceof String && "page_tye".equalsIgnoreCase(items.get(position).toString())) {
            return "Page Type";
        } else {
            // Any other entry is cast to LinkedHashMap; a missing "section/data" key yields the
            // text "null" because String.valueOf is given a null Object.
            return String.valueOf(((LinkedHashMap) items.get(position)).get("section/data"));
        }

    }

    /**
     * Only position 0 is checked, so a header counts only when it is the first entry; an empty
     * items list throws from get(0).
     */
    public final boolean hasHeader() {
        return items.get(0) instanceof String && MapKeyUtils.matches(items, 0, "header_type");
    }

    /**
     * Sends the action to the fragment with a one-element list holding the row map; exceptions are
     * printed and swallowed, so one failing action does not stop the rest of the bind.
     */
    public final void runCellAction(MelmeNixData controlData, ArrayList<Object> inputData, int position) {
        try {
            fragment.setOnClickEvent(controlData, inputData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only HbCheckBox and ToggleControl are updated; any other view, and null, is ignored.
     */
    public final void setViewChecked(View btnSelect, boolean isSelect) {

        if (btnSelect instanceof HbCheckBox) {

            ((HbCheckBox) btnSelect).setChecked(isSelect);

        } else if (btnSelect instanceof ToggleControl) {

            ((ToggleControl) btnSelect).setChecked(isSelect);

        }
    }

    /**
     * Replaces the rows and resets multi-selection, clearing the list in place when one already
     * exists.
     */
    public final void setItems(List items) {
        this.items = items;
        if (selectedValues == null)
            selectedValues = new ArrayList<>();
        else
            selectedValues.clear();

        // When a session key name is set and the owner has a non-empty multi-selection session
        // key, the stored session string is split on commas with the whitespace around them
        // dropped, e.g. "a , b,c" gives [a, b, c]; LinkedList keeps the result modifiable.
        if (sessionKeyName != null && owner.getMultipleSelectionSessionKey() != null && !owner.getMultipleSelectionSessionKey().isEmpty()) {
            selectedSessionValue = fragment.getSessionManager().getValue(owner.getMultipleSelectionSessionKey());
            if (!CITActivity.isNullOrEmpty(selectedSessionValue))
                selectedValues = new LinkedList<>(Arrays.asList(selectedSessionValue.split("\\s*,\\s*")));
        }

    }

    /**
     * get size of the collection of cells
     */
    @Override
    public final int getItemCount() {
        // Null items counts as zero rows, so the view can be attached before data arrives.
        return items != null ? items.size() : 0;
    }


    @Override
    public final int getItemViewType(int position) {
        // Sentinel types: -9002 header, -9003 footer, -9004 and -9005 load-more, -9006 empty,
        // -9007 section header and -9001 default cell; a positive type is a cell layout id.
        if (position >= 0) {

            // Marker strings are checked before any map cast; each test goes through
            // MapKeyUtils.matches at this position.
            if (items.get(position) instanceof String) {

                if (MapKeyUtils.matches(items, position, "header_type")) {
                    return -9002;
                } else if (MapKeyUtils.matches(items, position, "footer_type")) {
                    return -9003;
                } else if (MapKeyUtils.matches(items, position, "page_tye") && loadMoreEnabled) {
                    return -9004;
                } else if (MapKeyUtils.matches(items, position, "page_tye") && !loadMoreEnabled) {
                    return -9005;
                } else if (MapKeyUtils.matches(items, position, "empty_type")) {
                    return -9006;
                }
            }

            // Map rows with "item/type" can be empty rows or section headers; any other value
            // falls through to the cell checks.
            if (((LinkedHashMap) items.get(position)).containsKey("item/type")) {
                if (((String) ((LinkedHashMap) items.get(position)).get("item/type")).equalsIgnoreCase("empty_type")) {
                    return -9006;
                } else if (((String) ((LinkedHashMap) items.get(position)).get("item/type")).equalsIgnoreCase("section/item")) {
                    return -9007;
                }

            }

            // With per-cell configuration, each map row must hold an int "cit_cell_id"; a non-zero
            // id becomes the view type and also switches cellSpec as a side effect, while 0 falls
            // back to -9001.
            if (!cellConfiguration.isEmpty()) {
                int cellId = (int) ((LinkedHashMap) items.get(position)).get("cit_cell_id");
                if (cellId != 0) {
                    cellSpec = specsById.get(cellId);
                    return cellId;
                }
            }
        }

        return -9001;
    }

    /**
     * Writes the flag both into the owner's collection entry at the row's "position/of/item" and
     * into the displayed row, so the two copies stay in step; the row must carry
     * "position/of/item".
     */
    public final void setItemSelected(boolean isSelected, int position) {
        LinkedHashMap dataMap = (LinkedHashMap) items.get(position);
        int posOfItem = (Integer) dataMap.get("position/of/item");

        ((LinkedHashMap) owner.getListCollectionData().get(posOfItem)).put(selectionKeyName, isSelected);
        dataMap.put(selectionKeyName, isSelected);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Sticky-header placement runs only when the owner has a section key.
        if (!CITActivity.isNullOrEmpty(owner.getSectionKey())) {
            View itemView = holder.itemView;
            LayoutManager.LayoutParams layoutParams = StickyHeaderHelper.Params.from(itemView.getLayoutParams());
            int sectionIndex;
            // For map rows the index is "position/of/section", plus one when a header entry leads
            // the list, e.g. section 1 with a header at position 0 gives 2; other marker rows use
            // headerCount the same way, and the header row, or any row with sticky headers off,
            // gets 0.
            if (owner.stickyHeaderEnabled && (!(items.get(position) instanceof String) || !MapKeyUtils.matches(items, position, "header_type"))) {
                if (!(items.get(position) instanceof String)) {
                    sectionIndex = (int) ((LinkedHashMap) items.get(position)).get("position/of/section");
                    if (hasHeader())
                        sectionIndex++;
                } else {
                    sectionIndex = headerCount;
                    if (hasHeader())
                        sectionIndex++;
                }
            } else
                sectionIndex = 0;

            layoutParams.setFirstPosition(sectionIndex);
            // Section header rows are flagged so the sticky layout treats them as headers.
            if (holder instanceof SectionHeaderHolder) {
                layoutParams.isHeader = true;
            }
            itemView.setLayoutParams(layoutParams);
        }

        if (holder instanceof CellHolder) {
            SwipeLayout layout = (SwipeLayout) holder.itemView;
            // cellSpec is re-read from the holder's own type, because getItemViewType may have run
            // for other positions since and left it pointing at another layout's spec.
            if (specsById.containsKey(holder.getItemViewType()))
                cellSpec = specsById.get(holder.getItemViewType());

            // Alternating backgrounds: a colour pair wins over an image pair, and a pair applies
            // only when neither value is -1.
            if (!owner.ignoreAlternateBackground) {
                if (owner.getmOddNumberTableCellBackgroundColor() != -1 && owner.getmEvenNumberTableCellBackgroundColor() != -1) {
                    if (position % 2 != 0) {
                        layout.setBackgroundColor(owner.getmOddNumberTableCellBackgroundColor());
                    } else {
                        layout.setBackgroundColor(owner.getmEvenNumberTableCellBackgroundColor());
                    }
                } else if (owner.getmOddNumberTableCellBackgroundImage() != -1 && owner.getmEvenNumberTableCellBackgroundImage() != -1) {
                    if (position % 2 == 0) {
                        layout.setBackgroundResource(owner.getmOddNumberTableCellBackgroundImage());
                    } else {
                        layout.setBackgroundResource(owner.getmEvenNumberTableCellBackgroundImage());
                    }
                }
            }

            // Hosts are reset on every bind, and the swipe layout is closed so a recycled holder
            // does not keep the open state of its previous row.
            layout.hostActivity = currentActivity;
            layout.hostFragment = fragment;
            layout.close(false, false);

            LinkedHashMap cellData = (LinkedHashMap) items.get(position);
            // The row map records its current adapter position, so every control and action handed
            // this map can read it.
            cellData.put("cit_cell_load_getview_position", position);
            // positionInSection is only overwritten when the row has the key; otherwise the holder
            // keeps the value from its previous row.
            if (cellData.containsKey("item/pos/in/section")) {
                ((CellHolder) holder).positionInSection = (int) cellData.get("item/pos/in/section");
            }
            // The one-element list handed to cell actions, bindControl and the click listeners.
            ArrayList<Object> opt = new ArrayList<>();
            opt.add(cellData);

            // With allKeysEmpty each child control binds the row itself; otherwise the root view
            // binds the whole row further below.
            if (cellSpec.allKeysEmpty) {
                for (MelmeNixData control : cellSpec.controlList) {
                    // The holder cache sets the control's host on first lookup; a ViewPager then
                    // gets id getItemCount()+position, e.g. 20 rows at position 3 gives 23,
                    // distinct for every position in one list.
                    final View v = ((CellHolder) holder).findCachedView(control.viewId);
                    /**
                     * Give each view pager its own id.
                     */
                    if (v instanceof ViewPager)
                        v.setId(getItemCount() + position);

                    if (ControlInterface.class.isInstance(v)) {
                        ControlInterface melmeNix = (ControlInterface) v;
                        // Controls with data binding disabled, or with no data key, are skipped;
                        // controlConfig must be set for its keyName.
                        if (!ControlUtils.isDataBindingDisabled(melmeNix) && !CITActivity.isNullOrEmpty(melmeNix.getKeyNameToData())) {
                            melmeNix.bindData(cellData, controlConfig.keyName, true, "");
                        }
                    }

                    // control.view is replaced on every bind, so the MelmeNixData shared by all
                    // cells of this spec points at the views of the row bound last.
                    control.view = v;

                    // With a swipe key, only rows whose value passes AppHelper.isTrue become
                    // swipeable and run the delete control's action; without a key, the action
                    // runs for every row.
                    if (control.controlName.equals("cit_btn_swipe_delete") && swipeDeleteEnabled) {
                        if (!CITActivity.isNullOrEmpty(swipeEnableKey)) {
                            Object swipeKey = cellData.get(swipeEnableKey);
                            if (swipeKey instanceof String && AppHelper.isTrue((String) swipeKey)) {
                                layout.setRightSwipeEnabled(true);
                                runCellAction(control, opt, position);
                            } else {
                                layout.setRightSwipeEnabled(false);
                            }

                        } else {
                            runCellAction(control, opt, position);
                        }
                    }

                    // Controls are registered by name in the fragment and in the spec; a later row
                    // overwrites the entry of an earlier one with the same name.
                    fragment.putControl(control.controlName, control);
                    cellSpec.namedControls.put(control.controlName, control);
                }
            } else {
                // Same steps as the branch above, except that no child control binds data; the
                // root view binds the whole row after the loop.
                for (MelmeNixData control : cellSpec.controlList) {
                    // Same cache lookup and ViewPager id rule as in the branch above.
                    final View v = ((CellHolder) holder).findCachedView(control.viewId);
                    /**
                     * Give each view pager its own id.
                     */
                    if (v instanceof ViewPager)
                        v.setId(getItemCount() + position);
                    control.view = v;
                    if (control.controlName.equals("cit_btn_swipe_delete") && swipeDeleteEnabled) {
                        if (!CITActivity.isNullOrEmpty(swipeEnableKey)) {
                            Object swipeKey = cellData.get(swipeEnableKey);
                            if (swipeKey instanceof String && AppHelper.isTrue((String) swipeKey)) {
                                layout.setRightSwipeEnabled(true);
                                runCellAction(control, opt, position);
                            } else {
                                layout.setRightSwipeEnabled(false);
                            }

                        } else {
                            runCellAction(control, opt, position);
                        }
                    }
                    fragment.putControl(control.controlName, control);
                    cellSpec.namedControls.put(control.controlName, control);
                }

            }

            // Gives the fragment the named controls of the row being bound.
            fragment.setControlMap(cellSpec.namedControls);

            // Root-view binding applies only to specs whose controls do not bind individually, and
            // uses the key name from the root's own details.
            if (!cellSpec.allKeysEmpty && ControlInterface.class.isInstance(holder.itemView)) {
                ControlInterface control = (ControlInterface) holder.itemView;
                control.bindData(cellData, control.getCommonMelmeNixDetails().keyName, true, "");

            }


            // Single selection: when another row is selected this row is cleared, the selected row
            // is checked, and with no selection yet the session value may restore one.
            String btnSelection = primaryButtonId;
            LinkedHashMap map = owner.selectionMap;
            String sessKey = sessionKeyName;
            if (!CITActivity.isNullOrEmpty(btnSelection)) {
                // The button id is resolved by name against packageName on every bind.
                int btnResID = activity.getResources().getIdentifier(btnSelection, "id", packageName);

                final View btnSelect = ((CellHolder) holder).findCachedView(btnResID);

                if (selectedPosition != RecyclerView.NO_POSITION && position != selectedPosition) {

                    setItemSelected(false, position);
                    setViewChecked(btnSelect, false);

                } else if (selectedPosition != RecyclerView.NO_POSITION && position == selectedPosition) {

                    setItemSelected(true, position);
                    setViewChecked(btnSelect, true);

                } else if (selectedPosition == RecyclerView.NO_POSITION) {

                    // Restoring runs only while nothing is selected and both the session key name
                    // and the owner's multi-selection session key are present.
                    if (sessKey != null && owner.getMultipleSelectionSessionKey() != null && !owner.getMultipleSelectionSessionKey().isEmpty()) {
                        final String session = fragment.getSessionManager().getValue(owner.getMultipleSelectionSessionKey());
                        // The row's sessionKeyName value, as text, must equal the stored session
                        // value; on a match the row becomes selectedPosition, so later binds take
                        // the first two branches.
                        if (((LinkedHashMap) items.get(position)).get(sessionKeyName).toString().equals(session)) {
                            setItemSelected(true, position);
                            setViewChecked(btnSelect, true);
                            this.selectedPosition = position;

                            // The selection map is cleared so it holds only this row, keyed by its
                            // session value, or by its position when no session key name is set.
                            map.clear();
                            if (sessKey != null && !CITActivity.isNullOrEmpty(sessKey)) {
                                map.put(String.valueOf(((LinkedHashMap) items.get(this.selectedPosition)).get(sessionKeyName)), true);
                            } else {
                                map.put(String.valueOf(this.selectedPosition), true);
                            }
                            // The owner receives the whole map serialised by
                            // AppHelper.toSelectionString.
                            owner.setSelectionValue(AppHelper.toSelectionString(map));
                        }
                    }
                }

            }

            // Multi-selection: a non-empty selectedValues decides which rows are checked, and rows
            // not in it are left as they are; otherwise the row's own selectionKeyName flag
            // decides.
            String btnMultiSelection = secondaryButtonId;
            Map mutli = owner.selectionMap;
            if (!CITActivity.isNullOrEmpty(btnMultiSelection)) {
                int multiBtnResID = activity.getResources().getIdentifier(btnMultiSelection, "id", packageName);
                final View btnSelect = ((CellHolder) holder).findCachedView(multiBtnResID);
                if (selectedValues != null && selectedValues.size() > 0) {
                    if (selectedValues.contains(((LinkedHashMap) items.get(position)).get(sessionKeyName).toString())) {
                        setViewChecked(btnSelect, true);
                        setItemSelected(true, position);
                        // Rows matched from selectedValues are added to the map, but only the flag
                        // branch below pushes the serialised map to the owner.
                        mutli.put(String.valueOf(((LinkedHashMap) items.get(position)).get(sessionKeyName)), true);
                    }
                } else if (((LinkedHashMap) items.get(position)).containsKey(selectionKeyName) && AppHelper.isTrue(((LinkedHashMap) items.get(position)).get(selectionKeyName).toString())) {
                    setViewChecked(btnSelect, true);
                    if (sessKey != null && !CITActivity.isNullOrEmpty(sessKey)) {
                        // The map key is the row's session value, or its position when no session
                        // key name is set.
                        mutli.put(String.valueOf(((LinkedHashMap) items.get(position)).get(sessionKeyName)), true);
                    } else {
                        mutli.put(String.valueOf(position), true);
                    }

                    owner.setSelectionValue(AppHelper.toSelectionString(mutli));
                }
            }

            // Binds every control with its current view id and remembers the selection control,
            // the last one named after the primary or secondary button, for the click listeners
            // below.
            MelmeNixData selectionControl = null;
            for (int index = 0; index < cellSpec.controlList.size(); index++) {
                MelmeNixData controlData = cellSpec.controlList.get(index);
                // control.view was set in the loops above, so this cast sees the view of the row
                // being bound.
                View view = (View) controlData.view;

                fragment.bindControl(controlData.controlName, view.getId(), opt);

                // The else branch only checks that fragment is not null.
                if (controlData.controlName.equals(secondaryButtonId) || controlData.controlName.equals(primaryButtonId))
                    selectionControl = controlData;
                else
                    Objects.requireNonNull(fragment);

                // Each control is redrawn and remeasured so the rebound content shows.
                view.invalidate();
                view.requestLayout();
            }

            // If any control is a CompoundControl, the cell lets its children take focus first.
            boolean compoundViewFocus = false;
            for (int index = 0; index < cellSpec.controlList.size(); index++) {
                MelmeNixData cellControl = cellSpec.controlList.get(index);
                if (!compoundViewFocus && cellControl.view instanceof CompoundControl) {
                    compoundViewFocus = true;
                }
            }

            // The setting is never reverted on later binds of the same recycled layout.
            if (compoundViewFocus) {
                layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }

            // Click listeners are rebuilt on every bind with the current row data; any exception,
            // such as a missing button view, is logged and ignored.
            try {
                if (!CITActivity.isNullOrEmpty(primaryButtonId)) {
                    int btnResID = activity.getResources().getIdentifier(primaryButtonId, "id", packageName);
                    ((CellHolder) holder).findCachedView(btnResID).setOnClickListener(new SingleSelectClickListener(this, recyclerView, owner.selectionMap, sessionKeyName, items, selectionControl, opt));
                }
                if (!CITActivity.isNullOrEmpty(secondaryButtonId)) {
                    int multiBtnResID = activity.getResources().getIdentifier(secondaryButtonId, "id", packageName);
                    ((CellHolder) holder).findCachedView(multiBtnResID).setOnClickListener(new MultiSelectClickListener(this, recyclerView, sessionKeyName, owner.selectionMap, items, selectionControl, opt));
                }
            } catch (Exception ex) {
                o6.Logger.log(HbRecyclerListView.class.toString(), "Exception Occurred " + ex.toString());
            }


        } else if (holder instanceof SectionHeaderHolder) {
            // A "custom_header_data" map is merged into the row map itself, so its keys overwrite
            // the row's own keys on each bind.
            LinkedHashMap sectionData = (LinkedHashMap) items.get(position);
            if (sectionData != null && sectionData.containsKey("custom_header_data")) {
                Object value = sectionData.get("custom_header_data");
                if (value != null) {
                    if (value instanceof LinkedHashMap) {
                        sectionData.putAll((LinkedHashMap) value);
                    }
                }
            }
            // The position is stamped into the row map as for cells.
            sectionData.put("cit_cell_load_getview_position", position);
            // Without a section layout, the root must be a TextView, and it shows the row's
            // "sectionKey" value; no controls are bound.
            if (CITActivity.isNullOrEmpty(sectionLayoutName)) {
                ((TextView) ((SectionHeaderHolder) holder).rootView).setText(String.valueOf(((LinkedHashMap) items.get(position)).get("sectionKey")));
            } else {
                int index = 0;
                // Each control is looked up by viewId, bound when the spec uses per-control
                // binding, and registered under its name.
                for (index = 0; index < sectionSpec.controlList.size(); index++) {
                    int sortOrder = sectionSpec.controlList.get(index).viewId;
                    final View v = ((SectionHeaderHolder) holder).findCachedView(sortOrder);
                    if (sectionSpec.allKeysEmpty && ControlInterface.class.isInstance(v)) {
                        ControlInterface melmeNix = (ControlInterface) v;
                        if (!ControlUtils.isDataBindingDisabled(melmeNix) && !CITActivity.isNullOrEmpty(melmeNix.getKeyNameToData())) {
                            melmeNix.bindData(sectionData, controlConfig.keyName, true, "");
                        }
                    }
                    sectionSpec.controlList.get(index).view = v;
                    sectionSpec.namedControls.put(sectionSpec.controlList.get(index).controlName, sectionSpec.controlList.get(index));
                }

                // The fragment gets the section controls before binding; the root view binds
                // instead when the spec's keys are not all empty.
                fragment.setControlMap(sectionSpec.namedControls);

                if (!sectionSpec.allKeysEmpty && ControlInterface.class.isInstance(holder.itemView)) {
                    ControlInterface control = (ControlInterface) holder.itemView;
                    control.bindData(sectionData, control.getCommonMelmeNixDetails().keyName, true, "");
                }

                // The one-element list passed to bindControl for every section control.
                ArrayList<Object> opt = new ArrayList<>();
                opt.add(sectionData);

                for (index = 0; index < sectionSpec.controlList.size(); index++) {
                    MelmeNixData controlData = sectionSpec.controlList.get(index);
                    View view = (View) controlData.view;
                    fragment.bindControl(controlData.controlName, view.getId(), opt);
                    Objects.requireNonNull(fragment);
                }
            }
        } else if (holder instanceof NonInteractiveLoadMoreHolder) {
            // Binding this row asks the owner for the next page, so scrolling it into view loads
            // more; every rebind asks again.
            owner.loadMore();
        } else if (holder instanceof FooterHolder) {
            // Footer data becomes a list: an ArrayList has its first map stamped with the
            // position, and a bare map is stamped and wrapped; any other value leaves the list
            // null.
            int index = 0;
            ArrayList<Object> footerStricter = null;
            if (footerData instanceof ArrayList) {
                footerStricter = (ArrayList<Object>) footerData;
                ((LinkedHashMap) footerStricter.get(0)).put("cit_cell_load_getview_position", position);
            } else if (footerData instanceof LinkedHashMap) {
                (((LinkedHashMap) footerData)).put("cit_cell_load_getview_position", position);
                footerStricter = new ArrayList<>();
                footerStricter.add(footerData);
            }

            // Picker controls have their selectedValue reset to "" on every bind before data is
            // bound.
            for (index = 0; index < footerSpec.controlList.size(); index++) {
                int sortOrder = footerSpec.controlList.get(index).viewId;
                final View v = ((FooterHolder) holder).findCachedView(sortOrder);
                if (v instanceof HbPickerView || v instanceof PickerControl)
                    footerSpec.controlList.get(index).selectedValue = "";

                if (footerSpec.allKeysEmpty && ControlInterface.class.isInstance(v)) {
                    ControlInterface melmeNix = (ControlInterface) v;
                    if (!ControlUtils.isDataBindingDisabled(melmeNix) && !CITActivity.isNullOrEmpty(melmeNix.getKeyNameToData())) {
                        // Unlike cells, the footer controls receive the whole list rather than a
                        // single map.
                        melmeNix.bindData(footerStricter, controlConfig.keyName, true, "");
                    }
                }

                footerSpec.controlList.get(index).view = v;
                footerSpec.namedControls.put(footerSpec.controlList.get(index).controlName, footerSpec.controlList.get(index));
            }

            // Gives the fragment the footer controls; root binding follows when the spec's keys
            // are not all empty.
            fragment.setControlMap(footerSpec.namedControls);

            if (!footerSpec.allKeysEmpty && ControlInterface.class.isInstance(holder.itemView)) {
                ControlInterface control = (ControlInterface) holder.itemView;
                control.bindData(footerStricter, control.getCommonMelmeNixDetails().keyName, true, "");
            }

            // The list passed to bindControl nests the footer list inside another list.
            ArrayList<Object> opt = new ArrayList<>();
            opt.add(footerStricter);

            for (index = 0; index < footerSpec.controlList.size(); index++) {
                MelmeNixData controlData = footerSpec.controlList.get(index);
                // Footer controls are bound with their spec viewId, whereas cells pass the id of
                // the found view.
                fragment.bindControl(controlData.controlName, controlData.viewId, opt);
                Objects.requireNonNull(fragment);
            }
        } else if (holder instanceof HeaderHolder) {
            // Header rows follow the same steps as the footer, using headerData and headerSpec.
            int index = 0;
            ArrayList<Object> headerStricter = null;
            if (headerData instanceof ArrayList) {
                headerStricter = (ArrayList<Object>) headerData;
                ((LinkedHashMap) headerStricter.get(0)).put("cit_cell_load_getview_position", position);
            } else if (headerData instanceof LinkedHashMap) {
                (((LinkedHashMap) headerData)).put("cit_cell_load_getview_position", position);
                headerStricter = new ArrayList<>();
                headerStricter.add(headerData);
            }

            for (index = 0; index < headerSpec.controlList.size(); index++) {
                int sortOrder = headerSpec.controlList.get(index).viewId;
                final View v = ((HeaderHolder) holder).findCachedView(sortOrder);
                // Picker controls have their selectedValue reset to "" before binding, as in the
                // footer.
                if (v instanceof HbPickerView || v instanceof PickerControl)
                    headerSpec.controlList.get(index).selectedValue = "";
                if (headerSpec.allKeysEmpty && ControlInterface.class.isInstance(v)) {
                    ControlInterface melmeNix = (ControlInterface) v;
                    if (!ControlUtils.isDataBindingDisabled(melmeNix) && !CITActivity.isNullOrEmpty(melmeNix.getKeyNameToData())) {
                        melmeNix.bindData(headerStricter, controlConfig.keyName, true, "");
                    }
                }

                headerSpec.controlList.get(index).view = v;
                headerSpec.namedControls.put(headerSpec.controlList.get(index).controlName, headerSpec.controlList.get(index));
            }

            // Gives the fragment the header controls; root binding follows when the spec's keys
            // are not all empty.
            fragment.setControlMap(headerSpec.namedControls);

            if (!headerSpec.allKeysEmpty && ControlInterface.class.isInstance(holder.itemView)) {
                ControlInterface control = (ControlInterface) holder.itemView;
                control.bindData(headerStricter, control.getCommonMelmeNixDetails().keyName, true, "");
            }

            // The list passed to bindControl nests the header list inside another list.
            ArrayList<Object> opt = new ArrayList<>();
            opt.add(headerStricter);

            for (index = 0; index < headerSpec.controlList.size(); index++) {
                MelmeNixData controlData = headerSpec.controlList.get(index);
                fragment.bindControl(controlData.controlName, controlData.viewId, opt);
                Objects.requireNonNull(fragment);
            }
        } else if (holder instanceof EmptyHolder) {

            Map melmeNixData = null;
            // A marker-string empty row gets a fresh map, so its position stamp is not kept
            // anywhere; a map row is stamped in place.
            if (items.get(position) instanceof String) {
                melmeNixData = new LinkedHashMap();
            } else {
                melmeNixData = (LinkedHashMap) items.get(position);
            }


            melmeNixData.put("cit_cell_load_getview_position", position);

            int index = 0;
            // Only controls with a dataKey are bound, and they are passed false where the other
            // row kinds pass true.
            for (index = 0; index < emptySpec.controlList.size(); index++) {
                int sortOrder = emptySpec.controlList.get(index).viewId;
                final View v = ((EmptyHolder) holder).findCachedView(sortOrder);
                if (v instanceof HbPickerView || v instanceof PickerControl)
                    emptySpec.controlList.get(index).selectedValue = "";
                if (ControlInterface.class.isInstance(v) && !CITActivity.isNullOrEmpty(emptySpec.controlList.get(index).dataKey)) {
                    ((ControlInterface) v).bindData(melmeNixData, controlConfig.keyName, false, "");
                }

                emptySpec.controlList.get(index).view = v;
                emptySpec.namedControls.put(emptySpec.controlList.get(index).controlName, emptySpec.controlList.get(index));
            }

            // Gives the fragment the empty-row controls, then binds each by its spec viewId.
            fragment.setControlMap(emptySpec.namedControls);

            ArrayList<Object> opt = new ArrayList<>();
            opt.add(melmeNixData);

            for (index = 0; index < emptySpec.controlList.size(); index++) {
                MelmeNixData controlData = emptySpec.controlList.get(index);
                fragment.bindControl(controlData.controlName, controlData.viewId, opt);
                Objects.requireNonNull(fragment);
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Positive types are layout resource ids coming from "cit_cell_id"; the root of every cell
        // layout must be a SwipeLayout, since CellHolder casts it.
        if (viewType > 0) {
            int itemLayout = viewType;

            // Inflating with the parent but without attaching gives the root the parent's layout
            // params.
            View cellView = LayoutInflater.from(activity).inflate(itemLayout, parent, false);
            cellView.getAlpha();
            return new CellHolder(cellView);
        } else {
            switch (viewType) {
                // Section headers use sectionLayoutName when set, otherwise the
                // "view_section_header" layout from packageName.
                case -9007:
                    final int sectionHeaderLayout;
                    if (!CITActivity.isNullOrEmpty(sectionLayoutName)) {
                        sectionHeaderLayout = activity.getResources().getIdentifier(sectionLayoutName, "layout", packageName);
                    } else {
                        sectionHeaderLayout = activity.getResources().getIdentifier("view_section_header", "layout", packageName);
                    }
                    final View sectionCellView = LayoutInflater.from(activity).inflate(sectionHeaderLayout, parent, false);
                    if (sectionBackground != -1 && sectionBackground != 0) {
                        sectionCellView.setBackgroundResource(sectionBackground);
                    }
                    return new SectionHeaderHolder(sectionCellView);
                // Both load-more layouts take the adapter's backgroundColor.
                case -9004:
                    final int pageForward = activity.getResources().getIdentifier("view_loadmore_interactive", "layout", packageName);
                    final View pageCellView = LayoutInflater.from(activity).inflate(pageForward, parent, false);
                    pageCellView.setBackgroundColor(backgroundColor);
                    return new LoadMoreHolder(pageCellView);
                case -9005:
                    final int pageForward2 = activity.getResources().getIdentifier("view_loadmore_non_interactive", "layout", packageName);
                    final View pageCellView2 = LayoutInflater.from(activity).inflate(pageForward2, parent, false);
                    pageCellView2.setBackgroundColor(backgroundColor);
                    return new NonInteractiveLoadMoreHolder(pageCellView2);
                // Empty rows wrap the shared emptyView instead of inflating a layout.
                case -9006:
                    return new EmptyHolder(emptyView);
                case -9002:
                    // headerLayoutName is used as given, while the footer name below is lowercased
                    // first.
                    final int headerlayout = activity.getResources().getIdentifier(headerLayoutName, "layout", packageName);
                    final View headerView = LayoutInflater.from(activity).inflate(headerlayout, parent, false);
                    return new HeaderHolder(headerView);
                case -9003:
                    final int footerLayout = activity.getResources().getIdentifier(footerLayoutName.toLowerCase(), "layout", packageName);
                    // The footer is inflated without a parent, so attributes on its root that need
                    // layout params are not applied.
                    final View footerView = LayoutInflater.from(activity).inflate(footerLayout, null, false);
                    return new FooterHolder(footerView);
                case -9001:
                    // A default cell needs cellLayoutName; when it is null the switch falls
                    // through to the null return.
                    if (cellLayoutName != null) {
                        final int cellLayout = activity.getResources().getIdentifier(cellLayoutName, "layout", packageName);
                        final View cellView = LayoutInflater.from(activity).inflate(cellLayout, parent, false);
                        cellView.getAlpha();
                        return new CellHolder(cellView);
                    }
            }
        }

        // Reached for a default cell without a layout name and for any unknown type.
        return null;
    }

    /**
     * Clicking anywhere on the row asks the owner for the next page.
     */
    public final class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View cellView) {
            super(cellView);
            cellView.setClickable(true);
            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    owner.loadMore();
                }
            });
        }
    }

    /**
     * Has no click handling; onBindViewHolder triggers loading instead.
     */
    public final class NonInteractiveLoadMoreHolder extends RecyclerView.ViewHolder {

        public NonInteractiveLoadMoreHolder(View cellView) {
            super(cellView);
        }
    }

    /**
     * Child views are cached by id in a lazily created SparseArray, and each control gets its host
     * on first lookup only; a missing id is stored as null, so the next call searches again.
     */
    public final class HeaderHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SparseArray<View> viewCache;

        public HeaderHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public final View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                if (ControlInterface.class.isInstance(view)) {
                    ControlInterface melmeNix = (ControlInterface) view;
                    melmeNix.setHost(currentActivity, fragment);
                }
                viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * Same cached lookup as HeaderHolder, around the shared emptyView.
     */
    public final class EmptyHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SparseArray<View> viewCache;

        public EmptyHolder(View view) {
            super(view);
            rootView = view;
        }

        public final View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                if (ControlInterface.class.isInstance(view)) {
                    ControlInterface melmeNix = (ControlInterface) view;
                    melmeNix.setHost(currentActivity, fragment);
                }
                viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * Same cached lookup as HeaderHolder, for the footer layout.
     */
    public final class FooterHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SparseArray<View> viewCache;

        public FooterHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public final View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                if (ControlInterface.class.isInstance(view)) {
                    ControlInterface melmeNix = (ControlInterface) view;
                    melmeNix.setHost(currentActivity, fragment);
                }
                viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * With expandButtonId set, only that button toggles the section and root clicks do nothing;
     * without it, clicking the whole row toggles.
     */
    public final class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public View rootView, headerButton;
        public SparseArray<View> viewCache;

        public SectionHeaderHolder(View itemView) {
            super(itemView);

            // The expand mode is read from the owner each time a header holder is created, not
            // once per adapter.
            isMultipleExpandable = owner.getAttrIsMultipleExpandable();
            if (expandButtonId != null)
                headerButton = itemView.findViewById(ResourceHelper.getViewId(activity, expandButtonId));

            rootView = itemView;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expandButtonId == null) {
                        toggleExpand();
                    }
                }
            });

            if (expandButtonId != null) {
                headerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof HbCheckBox) {
                            ((HbCheckBox) view).setChecked(((HbCheckBox) view).isChecked());
                        }
                        toggleExpand();
                    }
                });
            }

        }

        /**
         * Cached lookup as in the other holders; the expand button found here is the only control
         * whose details get an expandStateKey.
         */
        public final View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                if (ControlInterface.class.isInstance(view)) {
                    ControlInterface melmeNix = (ControlInterface) view;
                    melmeNix.setHost(currentActivity, fragment);
                    // the expand button of an accordion header keeps the expand state
                    if (expandButtonId != null && melmeNix.getCommonMelmeNixDetails().keyName.equalsIgnoreCase(expandButtonId)) {
                        // "isExpand" is the same row key that toggleExpand reads and flips.
                        melmeNix.getCommonMelmeNixDetails().expandStateKey = "isExpand";
                    }
                }
                viewCache.put(id, view);
            }
            return view;
        }

        /**
         * Requires the header row to hold "isExpand", "child/count" and "section/first/item";
         * LinkedHashMap rows pass the HashMap cast.
         */
        public final void toggleExpand() {
            int pos = getAdapterPosition();
            HashMap hashMap = (HashMap) items.get(pos);
            boolean isExpand = AppHelper.isTrue(hashMap.get("isExpand").toString());

            int count = (int) hashMap.get("child/count");
            int firstPos = (int) hashMap.get("section/first/item");
            int index;

            // Removal runs from the last child back to the header so lower indices stay valid,
            // e.g. pos 4 with 3 children removes 7, 6 and then 5, and the expand tracking is
            // reset.
            if (isExpand) { //close
                hashMap.put("isExpand", false);
                index = pos + count;
                for (int i = index; i > pos; i--) {
                    items.remove(i);
                    expandedCount = 0;
                    expandedPosition = RecyclerView.NO_POSITION;
                }

                // Removal is reported before the header change so the list animates the child rows
                // out.
                notifyItemRangeRemoved(pos + 1, count);
                notifyItemChanged(pos);

            } else { // open
                hashMap.put("isExpand", true);
                // In multi-expand mode the children are simply inserted after the header, and the
                // expanded tracking is left untouched.
                if (isMultipleExpandable) { // for multiple expanded view
                    for (int i = 0; i < count; i++) {
                        items.add(pos + i + 1, sectionItems.get(firstPos + i));
                    }

                    notifyItemRangeInserted(pos + 1, count);
                } else { // for single expanded view
                    // Single-expand mode first collapses the section opened last, if its header is
                    // still marked expanded.
                    if (expandedPosition != RecyclerView.NO_POSITION && (Boolean) ((HashMap) items.get(expandedPosition)).get("isExpand")) { // collapse expanded view if present
                        index = expandedPosition + expandedCount;
                        for (int i = index; i > expandedPosition; i--) {
                            items.remove(i);
                        }
                        ((HashMap) items.get(expandedPosition)).put("isExpand", false);

                        notifyItemRangeRemoved(expandedPosition + 1, expandedCount);
                        notifyItemChanged(expandedPosition);
                    }

                    // If the clicked header lay below that section, it has moved up by
                    // expandedCount, e.g. old header 2 with 3 children and a click on 8 inserts
                    // after 5 and sets expandedPosition to 5; with nothing open, -1 and 0 make
                    // this the plain pos+1 case.
                    if (pos > expandedPosition + expandedCount) {
                        for (int i = 0; i < count; i++) {
                            items.add(pos - expandedCount + i + 1, sectionItems.get(firstPos + i));
                        }
                        expandedPosition = pos - expandedCount;

                        notifyItemRangeInserted(expandedPosition + 1, count);
                    } else { // add new section items
                        for (int i = 0; i < count; i++) {
                            items.add(pos + i + 1, sectionItems.get(firstPos + i));
                        }
                        expandedPosition = pos;
                        notifyItemRangeInserted(expandedPosition + 1, count);
                    }

                    //update old count and position
                    expandedCount = count;
                }
            }

        }
    }

    /**
     * Surface clicks are wired only when itemClickListener is set at creation time; each cell also
     * adds a CellSwipeListener and a swipe listener that tracks the open cell.
     */
    public final class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View rootView;
        public SparseArray<View> viewCache;
        public int positionInSection;

        public CellHolder(final View cellView) {
            super(cellView);

            rootView = cellView;
            SwipeLayout layout = (SwipeLayout) cellView;
            if (itemClickListener != null)
                layout.getSurfaceView().setOnClickListener(this);

            CellSwipeListener swipeControl = new CellSwipeListener();

            if (layout.layoutListeners == null) {
                layout.layoutListeners = new ArrayList<>();
            }
            layout.layoutListeners.add(swipeControl);

            SwipeLayout.SwipeListener onSwipeLayoutListener = new SwipeLayout.SwipeListener() {
                @Override
                public final void onSwipeStart() {

                }

                @Override
                public final void onOpened(SwipeLayout layout) {
                    // keep only one cell open at a time
                    if (openLayout != null && openLayout != layout) {
                        openLayout.close(true, true);
                        openLayout = null;
                    }
                    openLayout = layout;
                }

                @Override
                public final void onClosed(SwipeLayout layout) {
                    // A close event from one layout also closes a different layout that is still
                    // open.
                    if (openLayout != null && openLayout != layout) {
                        openLayout.close(true, true);
                        openLayout = null;
                    }
                }

                @Override
                public final void onDragStart() {

                }

                @Override
                public final void onDragEnd() {

                }

                @Override
                public final void onPositionChanged() {
                }
            };

            layout.swipeListeners.add(onSwipeLayoutListener);

            // Throws when the owner has no common details.
            Objects.requireNonNull(owner.getCommonMelmeNixDetails());


        }

        /**
         * Same cached lookup as the other holders: host set on first lookup, and a missing id
         * stays null in the cache.
         */
        public final View findCachedView(int id) {
            View view;
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            view = viewCache.get(id);
            if (view != null) {
                return view;
            }

            view = rootView.findViewById(id);
            if (ControlInterface.class.isInstance(view)) {
                ControlInterface melmeNix = (ControlInterface) view;
                melmeNix.setHost(currentActivity, fragment);
            }

            viewCache.put(id, view);

            return view;
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while the adapter is changing, and it is passed on
            // as is.
            int pos = getAdapterPosition();
            itemClickListener.onCellClick(pos);
        }

        @Override
        public final boolean onLongClick(View v) {
            // Long clicks are not supported; this always throws.
            getAdapterPosition();
            throw null;
        }


    }

    /**
     * Refreshes the configuration from the owner; getItemViewType uses per-cell layouts only after
     * this has returned a non-empty map.
     */
    public final LinkedHashMap<String, Object> getCellConfiguration() {
        cellConfiguration = owner.getCellWillLoadConfiguration();
        return cellConfiguration;
    }

    /**
     * Must run before any empty row is created, since the -9006 holder wraps this view directly.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
