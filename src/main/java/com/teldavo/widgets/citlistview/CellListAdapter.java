/*
 * Turns a list of row entries, each either a marker string or a LinkedHashMap record, into
 * RecyclerView cells for a CITListView. getItemViewType gives each entry a view type: marker
 * strings and "item/type" values choose header, footer, load-more, empty or section layouts, and a
 * non-zero "cit_cell_id" is used directly as a cell layout, with its control set taken from
 * controlsById. onCreateViewHolder inflates the chosen layout by resource name into a matching
 * holder. onBindViewHolder binds the row map to that holder's controls, registers them with
 * hostFragment, applies backgrounds and entry animations, and restores checked state. Click
 * handlers on the left and right action views keep the row maps, the list view's data lists, the
 * shared checked-items map and the saved selection in step, and loadMultipleSelection reads the
 * saved selection back into selectedValues.
 */
package com.teldavo.widgets.citlistview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.widgets.citlistview.stickyheader.LayoutManager;
import com.teldavo.widgets.citlistview.stickyheader.SectionLayout;
import com.renmetra.lib.uicontrols.CITListView;
import com.renmetra.lib.uicontrols.PickerView;

import app.common.AppHelper;
import controls.CheckBoxControl;
import controls.ControlData;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.ToggleControl;
import input.InputControl;
import listeners.OnCellClickListener;
import logging.Logger;
import app.section.MapKeyUtils;
import app.selection.MultiSelectionPicker;
import app.controls.ControlUtils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 유저가 뷰에 표시할 자료를 보유한 어뎁터
 */
public final class CellListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScroller.SectionTitleProvider {

	/**
	 * Entry animations in onBindViewHolder run only when this flag, animateItems and a positive
	 * animationDuration all hold.
	 */
	public boolean animationEnabled = true;

	/**
	 * Used as is for every EmptyCellHolder, so empty-state rows share this one view instead of
	 * inflating a layout.
	 */
	public View emptyView = null;

	/**
	 * Its controlName is passed to handleControlData when a control binds itself from row, header,
	 * footer or empty-state data.
	 */
	public ControlDetails bindingDetails;
	/**
	 * Each entry is either a marker string ("header_type", "footer_type", "page_tye",
	 * "empty_type") or a LinkedHashMap row; getItemCount reports 0 while this is null.
	 */
	public List items;
	public String headerLayoutName;
	/**
	 * Control set bound into section header rows, used only when sectionLayoutName is set.
	 */
	public ControlRegistry sectionRow;
	public String sectionLayoutName;
	/**
	 * Background applied to inflated section headers unless it is 0 or -1.
	 */
	public int sectionBackgroundRes;
	/**
	 * Row map key whose value identifies a row in the saved selection; onBindViewHolder also
	 * passes it as the data key for the checked-items map.
	 */
	public String multipleSelectionKey;
	/**
	 * Raw comma-separated selection string last read from preferences by loadMultipleSelection.
	 */
	public String multipleSelectionValues;
	/**
	 * Values parsed from the saved selection; a row whose multipleSelectionKey value is in this
	 * list binds as checked on the right action view.
	 */
	public AbstractList selectedValues;

	/**
	 * Row map key under which each row's checked flag is stored as "1" or "0".
	 */
	public String selectionKeyName;
	/**
	 * Resource ID name of the single-selection view, wired through setupCellButtonClick.
	 */
	public String leftActionId;
	/**
	 * Resource ID name of the multiple-selection view, wired through setupRowButtonClick.
	 */
	public String rightActionId;

	public String dataKeyName;

	/**
	 * Receives every bound control by name and is called back on refresh and on click.
	 */
	public CITCoreFragment hostFragment;
	public ControlRegistry headerRow;

	public String footerLayoutName;
	public ControlRegistry footerRow;

	/**
	 * Control set of the row last looked up; getItemViewType and onBindViewHolder both overwrite
	 * it, so bind code must not assume it still belongs to an earlier row.
	 */
	public ControlRegistry currentRow;
	/**
	 * Control set bound into empty-state rows.
	 */
	public ControlRegistry editRow;

	/**
	 * Selects the interactive (-9004) or non-interactive (-9005) load-more row for "page_tye"
	 * markers.
	 */
	public boolean isEditable;
	/**
	 * Its ordinal, 0 to 6, selects the entry animation in onBindViewHolder; any other ordinal
	 * gives no animation.
	 */
	public CITListView.AnimationType animationType;
	/**
	 * End alpha of the fade animation; onCreateViewHolder overwrites it with the inflated cell's
	 * own alpha.
	 */
	public float animationAlpha = 1f;
	/**
	 * Scales the starting rotation of animation 2; for example 0.5 gives 45 degrees instead of 90.
	 */
	public float animationScale = 1f;
	public boolean animateItems;
	public long animationDuration;

	/**
	 * Adapter position of the single-selected row, or -1 when none is selected.
	 */
	public int selectedPosition = -1;

	/**
	 * Context used for inflation and resource lookups, separate from hostActivity, which is
	 * attached to controls.
	 */
	public CITCoreActivity activity;

	/**
	 * Layout resource name for plain rows of view type -9001.
	 */
	public String layoutName;
	public boolean swipeDeleteEnabled = false;
	/**
	 * When set, only rows whose value under this key is a true string get the swipe-delete button
	 * and right swipe.
	 */
	public String swipeDeleteDataKey;

	/**
	 * Holders attach their surface click listener only if this is non-null when the holder is
	 * created.
	 */
	public OnCellClickListener itemClickListener;
	/**
	 * Used to turn a clicked child view back into its adapter position.
	 */
	public RecyclerView recyclerView;

	/**
	 * Package passed to every getIdentifier lookup of layout and ID names.
	 */
	public String packageName;
	public LinkedHashMap<String, Object> pendingValues = new LinkedHashMap<>();
	public CITCoreActivity hostActivity;
	public Object headerItem;
	public Object footerItem;
	/**
	 * Maps a row's "cit_cell_id" layout ID to the control set that describes that cell.
	 */
	public LinkedHashMap<Integer, ControlRegistry> controlsById = new LinkedHashMap<>();

	/**
	 * The one swipe row currently open; opening another closes this one first.
	 */
	public SwipeLayout openSwipeLayout;

	public int loadMoreBackgroundColor;
    public CITListView listView;

	/**
	 * Previously selected row in single selection, used to clear its flag and refresh it when
	 * another row is chosen.
	 */
	public int lastSelectedPosition = -1;
	/**
	 * First-position value given to marker-string rows when fixed section headers are enabled.
	 */
	public int sectionHeaderOffset;

	/**
	 * The constructor only stores the list view; binding also relies on public fields such as
	 * items, activity, packageName, hostFragment and the control sets being set on the instance.
	 */
	public CellListAdapter(CITListView listView) {
		new LinkedHashMap<>();
        this.listView = listView;
	}

	/**
	 * Gives the fast scroller its label: "Header", "Footer" or "Page Type" for those markers,
	 * otherwise String.valueOf the row map's "section/data" entry, which yields "null" when the
	 * key is missing.
	 */
	@Override
    public final String getSectionTitle(int position) {
        String s="";
        	if (items.get(position) instanceof String && "header_type".equalsIgnoreCase(items.get(position).toString())) {
				s="Header";
			}else if (items.get(position) instanceof String && "footer_type".equalsIgnoreCase(items.get(position).toString())) {
				s="Footer";
			}else if (items.get(position) instanceof String && "page_tye".equalsIgnoreCase(items.get(position).toString())) {
				s="Page Type";
			} else {
				s=String.valueOf(((LinkedHashMap) items.get(position)).get("section/data"));
			}
        return s;
    }

	/**
	 * Writes "1" or "0" under selectionKeyName into the row at lastSelectedPosition, only when the
	 * key name is set and the position is inside items. It is static and takes the adapter, so
	 * click handlers call it with CellListAdapter.this. Any exception, for example a marker string
	 * at that position failing the map cast, is logged and otherwise ignored.
	 */
	public static void resetSelectedValue(CellListAdapter adaper, boolean selected) {
		try {
			if (!TextUtils.isEmpty(adaper.selectionKeyName)) {
				if (adaper.lastSelectedPosition > -1 && adaper.lastSelectedPosition < adaper.items.size()) {
					((LinkedHashMap) adaper.items.get(adaper.lastSelectedPosition)).put(adaper.selectionKeyName, selected ? "1" : "0");
				}
			}
		}catch(Exception e)
		{
			Logger.log("resetLastSelectedValue",e.getMessage());
		}
	}

	/**
	 * Rebuilds selectedValues from the saved selection: the list is created or emptied, then, when
	 * multipleSelectionKey and the list view's session key are both set, the stored string is
	 * split and replaces it. For example "12, 15,20" becomes [12, 15, 20]. If no key is set or the
	 * stored value is empty, selectedValues is left empty.
	 */
	public final void loadMultipleSelection() {

        if (selectedValues == null) {
			selectedValues = new ArrayList<>();
		} else if (selectedValues.size() > 0) {
			selectedValues.clear();
		}

        if (multipleSelectionKey != null)
			if (listView.getMultipleSelectionSessionKey() != null && !listView.getMultipleSelectionSessionKey().isEmpty()) {

                // The assignment inside the test stores the raw preference value in
                // multipleSelectionValues even when it turns out empty.
                if (!CITActivity.isNullOrEmpty(multipleSelectionValues = hostFragment.getPreferences().getValue(listView.getMultipleSelectionSessionKey()))) {

					// The regex removes whitespace around each comma, and the copy into a
					// LinkedList gives a modifiable list, since Arrays.asList is fixed-size.
					LinkedList<String> listValues = new LinkedList(Arrays.asList(multipleSelectionValues.split("\\s*,\\s*")));
					this.selectedValues = listValues;
				}
			}
	}
	
	/**
	 * Falls back to "is_muliple_selected_key" for a null or empty key, then passes the chosen name
	 * to listView so the adapter and the list view read and write the same flag.
	 */
	public final void setSelectionKey(String selectionKey)
	{
		if (selectionKey == null || CITActivity.isNullOrEmpty(selectionKey)) {
           selectionKeyName = "is_muliple_selected_key";
		}else {
            selectionKeyName = selectionKey;
		}
		
		listView.setSelectionViewKeyNameToData(selectionKeyName);
	}
	
	@Override
	public final int getItemCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Holder for data cells, whose root view must be a SwipeLayout. It wires cell clicks and swipe
	 * coordination, and caches child lookups so binding does not search the view tree again and
	 * again.
	 */
	public final class ItemCellHolder extends RecyclerView.ViewHolder  implements View.OnClickListener, View.OnLongClickListener
	{
		public ItemCellHolder(View itemView) {
			super(itemView);
			itemRoot = itemView;

            // This cast fails for any cell layout whose root is not a SwipeLayout.
            SwipeLayout swipeLayout = (SwipeLayout) itemView;

            if (itemClickListener != null) {
                swipeLayout.getSurfaceView().setOnClickListener(this);
            }

			// A no-op layout listener; the list is created first because it can be null here.
			SwipeLayout.OnLayoutListener layoutListener = new SwipeLayout.OnLayoutListener() {
				@Override
				public void onLayout(SwipeLayout layout) {
				}
			};
			if (swipeLayout.layoutListeners == null) {
				swipeLayout.layoutListeners = new ArrayList<>();
			}
			swipeLayout.layoutListeners.add(layoutListener);

			// Through these callbacks, starting to open or finishing opening one row closes any
			// other open row with animation, so at most one row stays swiped open.
			swipeLayout.swipeListeners.add(new SwipeLayout.SwipeListener() {
				@Override
				public void onStartOpen(SwipeLayout layout) {
					if (openSwipeLayout != null && openSwipeLayout != layout) {
						openSwipeLayout.close(true, true);
						openSwipeLayout = null;
					}
				}

				@Override
				public void onOpen(SwipeLayout layout) {
					if (openSwipeLayout != null && openSwipeLayout != layout) {
						openSwipeLayout.close(true, true);
						openSwipeLayout = null;
					}
					openSwipeLayout = layout;
				}

				@Override
				public void onStartClose() {
				}

				@Override
				public void onHandRelease() {
				}

				@Override
				public void onUpdate() {
				}

				@Override
				public void onClose() {
				}
			});
		} //end constructor

		@Override
		public void onClick(View v) {
            // getAdapterPosition is -1 while the adapter has pending changes; the holder's layout
            // position is then used instead.
            if (this.getAdapterPosition()>-1){
				itemClickListener.onCellClick(this.getAdapterPosition());
            }else{
				itemClickListener.onCellClick(recyclerView.findContainingViewHolder(v).getLayoutPosition());
            }
		}

		@Override
		public final boolean onLongClick(View v) {
			// Long clicks are not supported on cells.
			getAdapterPosition();
			throw new NullPointerException();
		}
		public View itemRoot;
		/**
		 * Per-holder cache of child views keyed by resource ID.
		 */
		public SparseArray<View> viewCache;

		/**
		 * Finds a child by ID once per holder and caches it; a view implementing ControlInterface
		 * gets attachCore with hostActivity and hostFragment on that first lookup only. An ID that
		 * is not found yields null, and because a cached null reads back as a miss the search
		 * repeats on each call.
		 */
		public final View findViewCached(int resId) {
	        SparseArray<View> viewCache = this.viewCache;
	        if (viewCache == null) {
	            viewCache = this.viewCache = new SparseArray<>();
	        }
	        View itemView = viewCache.get(resId);
	        if (itemView == null) {
	        	
	        	itemView = itemRoot.findViewById(resId);
	        	
	        	if (ControlInterface.class.isInstance(itemView)) {
					((ControlInterface) itemView).attachCore(hostActivity, hostFragment);
				}
	            viewCache.put(resId, itemView);
			}
	        return itemView;
		}
	}

	/**
	 * Stores the checked state as "1" or "0" under selectionKeyName in the adapter row and in the
	 * list view's collection list at the row's source index. In an unsectioned list it also stores
	 * it in the original data list. For example, a sectioned row at adapter position 5 holding
	 * "position/of/item/data" = 3 updates entry 3 of getListCollectionData. Positions of -1 or at
	 * or past the end of items change nothing.
	 */
	public final void updateCheckedItem(boolean isChecked, int position) {
		
		if (position == -1 || position >= items.size()) {
			return;
		}
		LinkedHashMap item = (LinkedHashMap) items.get(position);

		int cellPosition;
		
		// Sectioned lists keep the source index under "position/of/item/data", unsectioned ones
		// under "position/of/item"; either value must be an Integer for this cast.
		if (listView.sectionHeaderEnabled && !CITActivity.isNullOrEmpty(listView.getSectionKey())) {
			cellPosition = (Integer) item.get("position/of/item/data");
		}else {
			cellPosition = (Integer) item.get("position/of/item");
		}
		
		// A source index of -1 leaves the backing lists untouched and updates only the adapter
		// row.
		if (cellPosition != -1) {
			// The original data list is touched only when section headers are off and no section
			// key is set, and only for an index inside its bounds.
			if (listView.getOriginalDataList() != null && listView.getOriginalDataList().size() > 0
					&& !listView.sectionHeaderEnabled && CITActivity.isNullOrEmpty(listView.getSectionKey())) {
				
				if (cellPosition < listView.getOriginalDataList().size())
					((LinkedHashMap)listView.getOriginalDataList().get(cellPosition)).put(selectionKeyName, !isChecked ? "0" : "1");
			}
			((LinkedHashMap)listView.getListCollectionData().get(cellPosition)).put(selectionKeyName, !isChecked ? "0" : "1");
		}
		
		item.put(selectionKeyName, !isChecked ? "0" : "1");
		
	} //end updateCheckedItem()
	
	/**
	 * Only CheckBoxControl and ToggleControl views are changed; any other view is left as it is.
	 */
	public final void setViewChecked(View view, boolean checked) {
		if (view instanceof CheckBoxControl) {
			((CheckBoxControl)view).setChecked(checked);
		}else if (view instanceof ToggleControl) {
			((ToggleControl)view).setChecked(checked);
		}
	}
	
	/**
	 * setupRowButtonClick and setupCellButtonClick call this before adding their click listener,
	 * so a change of checked state is handled only by the click handler they install.
	 */
	public final void clearCheckListener(View view) {
		if (view instanceof CheckBoxControl) {
			((CheckBoxControl)view).setOnCheckedChangeListener(null);
		}else if (view instanceof ToggleControl) {
			((ToggleControl)view).setOnCheckedChangeListener(null);
		}
	}
	
	/**
	 * Wires the multiple-selection view of a row. On click it takes the row's current position,
	 * writes the control's checked state into the row data, and adds or removes that row's key in
	 * checkedItems. The key is the row's dataKeyName value when a name is given, otherwise the
	 * position as a string. It then saves the joined keys and reloads selectedValues. For example,
	 * checking a row whose "id" is 42 with dataKeyName "id" puts "42" -> true, and unchecking
	 * removes it.
	 */
	public final void setupRowButtonClick(String resourceName, final RecyclerView.ViewHolder holder, final int position,
			final List items, final Map<String, Boolean> checkedItems, final String dataKeyName,
			final RecyclerView recyclerView, final ControlData control, final ArrayList<Object> data) {
		
		if (!CITActivity.isNullOrEmpty(resourceName)) {
			int resId = this.activity.getResources()
					.getIdentifier(resourceName, "id", packageName);
			View view = ((ItemCellHolder) holder).findViewCached(resId);
			
			clearCheckListener(view);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
				
					// The position is worked out from the clicked view when the click happens, not
					// from the bound position argument, so a recycled holder reports the row it
					// now shows.
					final View parent = recyclerView.findContainingItemView(view);
					final int clickedViewPosition = recyclerView.getChildAdapterPosition(parent);

					listView.setSelectedRowItemPosition(clickedViewPosition);
					if (view instanceof CheckBoxControl) {
						((CheckBoxControl)view).setChecked(((CheckBoxControl)view).isChecked());
						updateCheckedItem(((CheckBoxControl)view).isChecked(), clickedViewPosition);
						
						if (!CITActivity.isNullOrEmpty(dataKeyName)) {
							if (((CheckBoxControl)view).isChecked()) {
								checkedItems.put(String.valueOf(((LinkedHashMap)items.get(clickedViewPosition)).get(dataKeyName)), true);
							}else {
								checkedItems.remove(String.valueOf(((LinkedHashMap)items.get(clickedViewPosition)).get(dataKeyName)));
							}
						}else {
							if (((CheckBoxControl)view).isChecked()) {
								checkedItems.put(String.valueOf(clickedViewPosition), true);
							}else {
								checkedItems.remove(String.valueOf(clickedViewPosition));
							}
						}
					}else if (view instanceof ToggleControl) {
						((ToggleControl)view).setChecked(((ToggleControl)view).isChecked());
						updateCheckedItem(((ToggleControl)view).isChecked(), clickedViewPosition);

						if (!CITActivity.isNullOrEmpty(dataKeyName)) {
							if (((ToggleControl)view).isChecked()) {
								checkedItems.put(String.valueOf(((LinkedHashMap)items.get(clickedViewPosition)).get(dataKeyName)), true);
							}else {
								checkedItems.remove(String.valueOf(((LinkedHashMap)items.get(clickedViewPosition)).get(dataKeyName)));
							}
						}else {
							if (((ToggleControl)view).isChecked()) {
								checkedItems.put(String.valueOf(clickedViewPosition), true);
							}else {
								checkedItems.remove(String.valueOf(clickedViewPosition));
							}
						}
						
					}

					// The selection is saved before loadMultipleSelection runs, so selectedValues
					// is rebuilt from the value just stored.
					listView.saveSelection(AppHelper.joinKeys(checkedItems));
					loadMultipleSelection();
					
					// Only when a matching control was found during binding is the fragment told
					// about the click.
					if (control != null) {
						hostFragment.onControlInit(view.getId(), view, data);
					}
				} //end onClick()
			});//end view.setOnClickListener()
		}
	}

	/**
	 * Wires the single-selection view of a row. On click it clears the old row's flag, moves
	 * selectedPosition to the clicked row and reduces checkedItems to that row's key. It then sets
	 * the row's flag from the control's state, refreshes the old and new rows, and saves the
	 * selection.
	 */
	public final void setupCellButtonClick(String resourceName, final RecyclerView.ViewHolder holder, final int position,
                                      final List items, final Map<String, Boolean> checkedItems, final String dataKeyName,
                                      final RecyclerView recyclerView, final ControlData control, final ArrayList<Object> data) {

		if (!CITActivity.isNullOrEmpty(resourceName)) {
			int resId = this.activity.getResources()
					.getIdentifier(resourceName, "id", packageName);
			View view = ((ItemCellHolder) holder).findViewCached(resId);

			clearCheckListener(view);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					final View parent = recyclerView.findContainingItemView(view);

					// The old row's flag must be cleared here, before selectedPosition is
					// overwritten with the clicked row.
					updateCheckedItem(false, selectedPosition);

					// On the first click lastSelectedPosition is still -1, so it takes the
					// previous selectedPosition.
					if (lastSelectedPosition == -1) {
						lastSelectedPosition = selectedPosition;
					}

					selectedPosition = recyclerView.getChildAdapterPosition(parent);
					
					listView.setSelectedRowItemPosition(selectedPosition);

					// Emptying the shared map leaves at most one key, which is what makes this
					// single selection.
					checkedItems.clear();

					// Clears the flag at lastSelectedPosition before the new state is applied.
					resetSelectedValue(CellListAdapter.this, false);

					if (selectedPosition != -1) {
						if (view instanceof CheckBoxControl) {
							CheckBoxControl cb = (CheckBoxControl) view;
							
							listView.setSelectionViewKeyNameToData(selectionKeyName);

                            updateCheckedItem(cb.isChecked(), selectedPosition);
							
							if (!CITActivity.isNullOrEmpty(dataKeyName)) {
								checkedItems.put(String.valueOf(((LinkedHashMap)items.get(selectedPosition)).get(dataKeyName)), true);
							}else {
								checkedItems.put(String.valueOf(selectedPosition), true);
							}
						}else if (view instanceof ToggleControl) {
							final ToggleControl cb = (ToggleControl) view;

							if (!CITActivity.isNullOrEmpty(selectionKeyName))
								updateCheckedItem(cb.isChecked(), selectedPosition);

							if (!CITActivity.isNullOrEmpty(dataKeyName)) {
								checkedItems.put(String.valueOf(((LinkedHashMap)items.get(selectedPosition)).get(dataKeyName)), true);
							}else {
								checkedItems.put(String.valueOf(selectedPosition), true);
							}
						}
						
						// Clicking the row that is already selected sets its flag back to "1" and
						// refreshes only that row. Otherwise both rows refresh; for example moving
						// from row 2 to row 5 refreshes 2 and 5 and leaves lastSelectedPosition at
						// 5.
						if (lastSelectedPosition == selectedPosition) {
							resetSelectedValue(CellListAdapter.this, true);
							notifyItemChanged(selectedPosition);
						} else {
							notifyItemChanged(lastSelectedPosition);
							notifyItemChanged(selectedPosition);
						}
						
						listView.saveSelection(AppHelper.joinKeys(checkedItems));
						
						lastSelectedPosition = selectedPosition;
						
						if (control != null) {
							hostFragment.onControlInit(view.getId(), view, data);
						}
					}
					
					// Runs even when the clicked view had no adapter position and nothing else
					// changed.
					loadMultipleSelection();
				} //end onClick()
			});//end view.setOnClickListener()
		}
	}

	/**
	 * Maps each entry to a view type. Marker strings give header -9002, footer -9003, "page_tye"
	 * -9004 if editable or -9005 if not, and empty -9006. Map rows with "item/type" "empty_type"
	 * give -9006 and "section/item" give -9007. A non-zero "cit_cell_id" is returned as the layout
	 * resource ID itself, and anything else falls to -9001, the layoutName layout.
	 */
	@Override
	public final int getItemViewType(int position) {
		if (position >= 0) {
			if (items.get(position) instanceof String) {
				// Marker strings are checked through MapKeyUtils.matchesAt against the list and
				// position.
				if (MapKeyUtils.matchesAt(items, position, "header_type")) {
					return -9002;
				} else if (MapKeyUtils.matchesAt(items, position, "footer_type")) {
					return -9003;
				} else if (MapKeyUtils.matchesAt(items, position, "page_tye") && isEditable) {
					return -9004;
				} else if (MapKeyUtils.matchesAt(items, position, "page_tye") && !isEditable) {
					return -9005;
				} else if (MapKeyUtils.matchesAt(items, position, "empty_type")) {
					return -9006;
				}
			}
			// Map rows need a String "item/type" entry for this comparison.
			if (((String) ((LinkedHashMap) items.get(position)).get("item/type"))
					.equalsIgnoreCase("empty_type")) {
				return -9006;
			} else if (((String) ((LinkedHashMap) items.get(position)).get("item/type"))
					.equalsIgnoreCase("section/item")) {
				return -9007;
			}
			// Any non-zero cell ID is a layout resource ID, which onCreateViewHolder inflates for
			// view types above zero.
			Integer viewType = ((Integer) ((LinkedHashMap) items.get(position)).get("cit_cell_id"));

			if (viewType != null && viewType != 0) {
				// Looking up a view type also sets currentRow and merges that row's value groups
				// into the fragment's screen controls, so this call has side effects beyond
				// returning a number.
				currentRow = controlsById.get(viewType);
				hostFragment.screenControls.valueGroups.putAll(currentRow.valueGroups);
				return viewType;
			}
		}
		return -9001;
	}

	/**
	 * Positive view types are inflated directly as layout resources; the negative constants choose
	 * fixed layouts named by fields or literals. Unknown types, or -9001 with no layoutName,
	 * return null because holder is never set.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view = null;
		if (viewType > 0)  // Cell layout given by its resource id
		{
			view = LayoutInflater.from(activity).inflate(viewType, parent, false);
			// Saving the inflated alpha makes the fade animation end at the layout's own alpha
			// instead of full opacity.
			animationAlpha = view.getAlpha();
			holder = new ItemCellHolder(view);
		}else if (viewType == -9001) // If it static layout
		{
			if (layoutName == null) {
				return null;
			}
			int resId = activity.getResources()
					.getIdentifier(layoutName, "layout", packageName);
			view = LayoutInflater.from(activity).inflate(resId, parent, false);
			animationAlpha = view.getAlpha();
			holder = new ItemCellHolder(view);

		} else if (viewType == -9002)  // If it header layout
		{
			int resId = activity.getResources()
					.getIdentifier(headerLayoutName, "layout", packageName);
            view = LayoutInflater.from(activity).inflate(resId, parent, false);
			holder = new HeaderCellHolder(view);
		} else if (viewType == -9003)  // If it footer layout
		{
			// The footer name is lowercased before lookup, unlike the other layout names.
			int resId = activity.getResources()
					.getIdentifier(footerLayoutName.toLowerCase(), "layout", packageName);
			
			// Inflating with a null parent means the footer root's layout_* attributes are not
			// turned into layout params.
			view = LayoutInflater.from(activity).inflate(resId, null, false);
			holder = new FooterCellHolder(view);
		} else if (viewType == -9006)  // If it empty dataset layout
		{
			// Wraps the shared emptyView, so every empty-state holder points at the same view.
			holder = new EmptyCellHolder(emptyView);

		} else if (viewType == -9007)  // If it group section
		{
			// Without a custom section layout the built-in "view_section_header" is used; its root
			// must be a TextView for the default bind path.
			String sectionHdrLayout = !CITActivity.isNullOrEmpty(sectionLayoutName) ? sectionLayoutName
					: "view_section_header";
			
			int resId = activity.getResources()
					.getIdentifier(sectionHdrLayout, "layout", packageName);
			view = LayoutInflater.from(activity).inflate(resId, parent, false);

			if (sectionBackgroundRes != -1 && sectionBackgroundRes != 0) {
				view.setBackgroundResource(sectionBackgroundRes);
			}
	
			holder = new SectionCellHolder(view);

		} else if (viewType == -9004) {
			// Interactive load-more rows request the next page when tapped.
			int resId = activity.getResources()
					.getIdentifier("view_loadmore_interactive", "layout", packageName);

			view = LayoutInflater.from(activity).inflate(resId, parent, false);
			view.setBackgroundColor(loadMoreBackgroundColor);
			holder = new LoadMoreInteractiveHolder(view);
		} else if (viewType == -9005) {

			// Non-interactive load-more rows request the next page as soon as they are bound.
			int resId = activity.getResources()
					.getIdentifier("view_loadmore_non_interactive", "layout", packageName);
			view = LayoutInflater.from(activity).inflate(resId, parent, false);
			view.setBackgroundColor(loadMoreBackgroundColor);
			holder = new LoadMoreNonInteractiveHolder(view);
		}
		return holder;
	}

	/**
	 * Requires a non-empty items list, since it reads entry 0; true only when that entry is the
	 * header marker.
	 */
	public final boolean isHeaderAtZero() {
		return items.get(0) instanceof String && MapKeyUtils.matchesAt
				(items, 0, "header_type");
	}

	/**
	 * With a section key set, every holder first gets sticky-section layout params; binding then
	 * depends on the holder type. Data cells get backgrounds, an entry animation, control binding,
	 * restored selection and click wiring. Section, header, footer and empty rows bind their own
	 * control sets, and a non-interactive load-more row asks for the next page.
	 */
	@SuppressWarnings({"unchecked", "serial"})
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {

		// The sticky layout reads the first position from each item's params to know which section
		// header leads it.
		if (!CITActivity.isNullOrEmpty(listView.getSectionKey())) {
			View itemView = vHolder.itemView;
            LayoutManager.LayoutParams lyParams = SectionLayout.LayoutParams.from(itemView.getLayoutParams());

			int sectionPosition = 0;
			boolean fixedHeaderFlag = listView.fixedHeaderEnabled;

			// With fixed headers, marker rows use sectionHeaderOffset and map rows use
			// "position/of/section"; both shift by one when the header marker sits at index 0. For
			// example, a row in section 2 with a header at 0 gets first position 3. Header markers
			// and unfixed lists keep 0.
			if (fixedHeaderFlag && !(items.get(position) instanceof String && MapKeyUtils.matchesAt
					(items, position, "header_type"))) {
				if (items.get(position) instanceof String) {
					sectionPosition = isHeaderAtZero() ? sectionHeaderOffset + 1 : sectionHeaderOffset;
				} else {
					try {
						LinkedHashMap map = (LinkedHashMap) items.get(position);

						if (map.containsKey("position/of/section")) {
							sectionPosition = Integer.parseInt("" + map.get(
									"position/of/section"));
							sectionPosition = isHeaderAtZero() ? ++sectionPosition : sectionPosition;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}

            lyParams.setFirstPosition(sectionPosition);

			// Marks section header holders so the sticky layout treats them as headers.
			if (vHolder instanceof SectionCellHolder) {
                lyParams.isHeader = true;
			}
            itemView.setLayoutParams(lyParams);
		}

		if (vHolder instanceof ItemCellHolder) {
			SwipeLayout itemLayout = (SwipeLayout)vHolder.itemView;

			// Alternating backgrounds are applied only when alternateCellBg is false, and colours
			// take precedence over images; each pair is used only if both values differ from -1.
			if (!listView.alternateCellBg) {
				if (listView.getmOddNumberTableCellBackgroundColor() != -1 && listView
						.getmEvenNumberTableCellBackgroundColor() != -1) {
					if (position % 2 != 0) {
						itemLayout.setBackgroundColor(listView.getmOddNumberTableCellBackgroundColor());
					} else {
						itemLayout.setBackgroundColor(listView.getmEvenNumberTableCellBackgroundColor());
					}
				} else if (listView.getmOddNumberTableCellBackgroundImage() != -1 && listView
						.getmEvenNumberTableCellBackgroundImage() != -1) {
					if (position % 2 == 0) {
						itemLayout.setBackgroundResource(listView
								.getmOddNumberTableCellBackgroundImage());
					} else {
						itemLayout.setBackgroundResource(listView
								.getmEvenNumberTableCellBackgroundImage());
					}
				}
			}

			itemLayout.coreActivity = hostActivity;
			itemLayout.coreFragment = hostFragment;

			// Closes the swipe without animation so a recycled holder never shows the open state
			// left by its previous row.
			itemLayout.close(false,false);

			if (animateItems && animationDuration > 0 && animationEnabled) {

				View view = ((ItemCellHolder)vHolder).itemRoot;
				ObjectAnimator offsetX, offsetY;
				AnimatorSet set;

				boolean backTransition = listView.getAttrAnimateToBack();
				boolean rightTransition = listView.getAttrAnimateToRight();
				// 0 flips on Y while sliding in, 1 fades, 2 rotates about a corner while sliding,
				// 3 flips on X, 4 half-turns on Y, 5 scales up from zero, and 6 slides in.
				switch (animationType.ordinal()) {
					case 0: {
						// Moving right starts at -90 degrees and one width to the right; for
						// example width 400 animates rotationY -90 to 0 and translationX 400 to 0.
						// Otherwise it starts at +90 degrees and -400.
						int sign = rightTransition ? -1 : 1;
						int offsetValue = !rightTransition ? -view.getWidth() : view.getWidth();

						offsetX = ObjectAnimator.ofFloat(view, "rotationY", sign * 90, 0);
						offsetY = ObjectAnimator.ofFloat(view, "translationX", offsetValue, 0);

						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetY.setDuration(animationDuration);
						offsetY.setInterpolator(new DecelerateInterpolator());

						set = new AnimatorSet();

						set.playTogether(offsetX, offsetY);

						set.start();
						break;
					}
					case 1:
						offsetX = ObjectAnimator.ofFloat(view, "alpha", 0, animationAlpha);
						offsetX.setDuration(animationDuration);
						offsetX.start();
						break;
					case 2: {
						// The pivot is the bottom-right corner when moving right and the top-left
						// otherwise; for example scale 1 moving right starts the rotation at -90
						// degrees, with the int cast dropping fractions.
						int pvtX = rightTransition ? view.getWidth() : 0;
						int pvtY = rightTransition ? view.getHeight() : 0;

						int sign = rightTransition ? -1 : 1;
						int rot = (int)(animationScale * 90 * sign);
						int offsetValue = rightTransition ? view.getWidth() : -view.getWidth();

						view.setPivotX(pvtX);
						view.setPivotY(pvtY);

						offsetX = ObjectAnimator.ofFloat(view, "rotation", rot, 0);
						offsetY = ObjectAnimator.ofFloat(view, "translationX", offsetValue, 0);

						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetY.setDuration(animationDuration);
						offsetY.setInterpolator(new DecelerateInterpolator());

						set = new AnimatorSet();
						set.playTogether(offsetX, offsetY);
						set.start();
						break;
					}
					// Pivots on the centre; animate-to-back starts the X flip at -90 degrees
					// instead of +90.
					case 3: {
						int sign = backTransition ? -1 : 1;
						view.setPivotY(view.getHeight() / 2);
						view.setPivotX(view.getWidth() / 2);

						offsetX = ObjectAnimator.ofFloat(view, "rotationX", sign * 90, 0);

						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetX.start();

						break;
					}
					// A half turn about the vertical centre line, starting at -180 degrees when
					// moving right.
					case 4: {
						int sign = rightTransition ? -1 : 1;
						view.setPivotY(view.getHeight() / 2);
						view.setPivotX(view.getWidth() / 2);

						offsetX = ObjectAnimator.ofFloat(view, "rotationY", sign * 180, 0);
						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetX.start();

						break;
					}
					case 5:
						offsetX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
						offsetY.setDuration(animationDuration);
						offsetY.setInterpolator(new DecelerateInterpolator());
						set = new AnimatorSet();
						set.playTogether(offsetX, offsetY);
						set.start();
						break;
					case 6: {
						int offsetValue = !rightTransition ? -view.getWidth() : view.getWidth();

						offsetX = ObjectAnimator.ofFloat(view, "translationX", offsetValue, 0);

						offsetX.setDuration(animationDuration);
						offsetX.setInterpolator(new DecelerateInterpolator());

						offsetX.start();
						break;
					}
					default:
						break;
				}
			}

			// Data cells must hold a LinkedHashMap; the bound position is written into that map
			// under "cit_cell_load_getview_position".
			LinkedHashMap itemData = (LinkedHashMap)items.get(position);
			itemData.put("cit_cell_load_getview_position", position);

			// getItemViewType may have set currentRow for another row since this one was typed, so
			// it is looked up again here; rows without a cell ID keep whatever currentRow already
			// holds.
			Integer cellId = (Integer) itemData.get("cit_cell_id");
			if (cellId != null && cellId != 0) {
				currentRow = controlsById.get(cellId);
			}

			// This one-item list wrapping the row is what fragment callbacks and click handlers
			// receive as the row data.
			ArrayList<Object> data = new ArrayList<>();
			data.add(itemData);

			// When every key of the row's control set is empty, each control that has no bound
			// data yet but has its own key binds itself from the row; otherwise the cell root
			// binds the whole row further down.
			if (currentRow.allKeysEmpty) {
				for (ControlData control : currentRow.controlList) {
					View view = ((ItemCellHolder)vHolder).findViewCached(control.viewId);
					if (ControlInterface.class.isInstance(view)) {
						ControlInterface iControl = (ControlInterface) view;

                        if (!ControlUtils.hasBoundData(iControl)) {
							if (!CITActivity.isNullOrEmpty(iControl.getKeyNameToData())) {
								iControl.handleControlData(itemData, bindingDetails.controlName, true, "");
							}
						}
					}
					// ControlData objects are shared by all rows of this layout, so control.data
					// points at the views of the row bound most recently.
					control.data = view;
					// The swipe-delete button works only when swipeDeleteEnabled is set. With
					// swipeDeleteDataKey, rows whose value there is a true string enable right
					// swipe and the delete click, and other rows disable right swipe. Without a
					// key any row gets the click.
					if (control.controlName.equals("cit_btn_swipe_delete")) {
						if (swipeDeleteEnabled) {
							if (!CITActivity.isNullOrEmpty(swipeDeleteDataKey)) {
								Object swipeDataValue = itemData.get(swipeDeleteDataKey);
								if (swipeDataValue instanceof String && AppHelper
										.isTrue((String)swipeDataValue)) {
                                    itemLayout.setRightSwipeEnabled(true);
									setupSwipeDeleteClick(control, data, position);
								} else {
                                    itemLayout.setRightSwipeEnabled(false);
								}
							} else {
								setupSwipeDeleteClick(control, data, position);
							}
						}
					}
					// Registered by name, so each bind replaces the previous row's entry with the
					// same name.
					hostFragment.putControl(control.controlName, control);
					currentRow.namedControls.put(control.controlName, control);
				}
			} else {
				for (ControlData control : currentRow.controlList) {
					control.data = ((ItemCellHolder)vHolder).findViewCached(control.viewId);

					if (control.controlName.equals("cit_btn_swipe_delete")) {
						if (swipeDeleteEnabled) {
							if (!CITActivity.isNullOrEmpty(swipeDeleteDataKey)) {
								Object swipeDataValue = itemData.get(swipeDeleteDataKey);
								if (swipeDataValue instanceof String && AppHelper
										.isTrue((String)swipeDataValue)) {
                                    itemLayout.setRightSwipeEnabled(true);
									setupSwipeDeleteClick(control, data, position);
								} else {
                                    itemLayout.setRightSwipeEnabled(false);
								}
							} else {
								setupSwipeDeleteClick(control, data, position);
							}
						}
					}
					hostFragment.putControl(control.controlName, control);
					currentRow.namedControls.put(control.controlName, control);
				}
			}

			hostFragment.addControls(currentRow.namedControls);

			// Only when the control set has keys does the cell root, if it is a control itself,
			// bind the row map.
			if (!currentRow.allKeysEmpty && ControlInterface.class
					.isInstance(vHolder.itemView)) {
				ControlInterface view = (ControlInterface) vHolder.itemView;

				view.handleControlData(itemData,
                        view.getCommonMelmeNixDetails().controlName, true, "");
			}

			// Shared with the list view, so changes here are what saveSelection persists.
			final Map<String, Boolean > checkedItems = listView.selectedItems;

			if (!CITActivity.isNullOrEmpty(leftActionId)) {
				int resId = activity.getResources()
						.getIdentifier(leftActionId, "id", packageName);
				View view = ((ItemCellHolder)vHolder).findViewCached(resId);

				// With multiple selection configured, a row counts as selected only when its
				// multipleSelectionKey value equals the whole saved string; that row becomes
				// selectedPosition and its key replaces the checked-items map before saving. Other
				// rows are unchecked.
				if (multipleSelectionKey != null && listView
						.getMultipleSelectionSessionKey() != null && !listView
						.getMultipleSelectionSessionKey().isEmpty()) {
					String selectedIds = hostFragment.getPreferences()
							.getValue(listView.getMultipleSelectionSessionKey());
					LinkedHashMap hashMap = (LinkedHashMap)items.get(position);
					if (hashMap != null && hashMap
							.containsKey(multipleSelectionKey) && hashMap
							.get(multipleSelectionKey).toString().equals(selectedIds)) {
						updateCheckedItem(true, position);
						setViewChecked(view, true);

						selectedPosition = position;
						checkedItems.clear();
						if (multipleSelectionKey != null && !CITActivity.isNullOrEmpty(multipleSelectionKey)) {
							checkedItems.put(String.valueOf(((LinkedHashMap)items.get(
									selectedPosition)).get(multipleSelectionKey)), true);
						} else {
							checkedItems.put(String.valueOf(selectedPosition), true);
						}
						
						listView.saveSelection(AppHelper.joinKeys(checkedItems));
					} else {
						updateCheckedItem(false, position);
						setViewChecked(view, false);
					}
				} else {
					// Without saved selection the view follows selectedPosition; while it is -1
					// the view and row data are left unchanged.
					if (selectedPosition != -1) {
						if (position == selectedPosition) {
							updateCheckedItem(true, position);
							setViewChecked(view, true);
						} else {
							updateCheckedItem(false, position);
							setViewChecked(view, false);
						}
					}
				}
			}
			if (!CITActivity.isNullOrEmpty(rightActionId)) {
				int resId = activity.getResources()
						.getIdentifier(rightActionId, "id", packageName);
				View view = ((ItemCellHolder)vHolder).findViewCached(resId);

				// When saved values exist, a row is checked if its multipleSelectionKey value is
				// among them, for example value 15 with [12, 15]; otherwise a true
				// selectionKeyName flag in the row still checks it. Without saved values only that
				// flag decides.
				if (selectedValues != null && selectedValues.size() > 0) {
					LinkedHashMap selectedMap = (LinkedHashMap)items.get(position);
					if (selectedMap.containsKey(multipleSelectionKey) && selectedValues
							.contains(selectedMap.get(multipleSelectionKey).toString())) {
						setViewChecked(view, true);
						updateCheckedItem(true, position);
						checkedItems.put(String.valueOf(((LinkedHashMap)items.get(position))
								.get(multipleSelectionKey)), true);
					} else if (((LinkedHashMap)items.get(position))
							.containsKey(selectionKeyName) && AppHelper
							.isTrue(((LinkedHashMap)items.get(position))
									.get(selectionKeyName).toString())) {
						setViewChecked(view, true);
						if (multipleSelectionKey != null && !CITActivity.isNullOrEmpty(multipleSelectionKey)) {
							checkedItems.put(String.valueOf(((LinkedHashMap)items.get(position))
									.get(multipleSelectionKey)), true);
						} else {
							checkedItems.put(String.valueOf(position), true);
						}
						listView.saveSelection(AppHelper.joinKeys(checkedItems));
					} else {
						setViewChecked(view, false);
						updateCheckedItem(false, position);
					}
				} else {
					if (((LinkedHashMap)items.get(position)).containsKey(selectionKeyName)
							&& AppHelper
							.isTrue(((LinkedHashMap)items.get(position))
									.get(selectionKeyName).toString())) {
						setViewChecked(view, true);
						if (multipleSelectionKey != null && !CITActivity.isNullOrEmpty(multipleSelectionKey)) {
							checkedItems.put(String.valueOf(((LinkedHashMap)items.get(position))
									.get(multipleSelectionKey)), true);
						} else {
							checkedItems.put(String.valueOf(position), true);
						}
						listView.saveSelection(AppHelper.joinKeys(checkedItems));
					} else {
						setViewChecked(view, false);
						updateCheckedItem(false, position);
					}
				}
			}

			// Refreshes each control through the fragment, picks the control named like the left
			// or right action to hand to the click setup, and notes whether any control is an
			// input.
			View view = null;
			ControlData lControl = null;
			boolean lFocusOnSubViewFound = false;
			for (int i = 0; i < currentRow.controlList.size(); i++) {
				ControlData control = currentRow.controlList.get(i);

				view = (View) control.data;

				hostFragment.refreshControl(control.controlName, view.getId(), data);
				
				if (control.controlName.equals(rightActionId) || control.controlName
						.equals(leftActionId)) {
                    lControl = control;
				}

				view.invalidate();
				view.requestLayout();

				if (!lFocusOnSubViewFound && control.data instanceof InputControl) {
					lFocusOnSubViewFound = true;
				}
			}

			// FOCUS_AFTER_DESCENDANTS lets an input inside the cell take focus before the cell
			// itself does.
			if (lFocusOnSubViewFound) {
				itemLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
			// Click wiring comes after state is restored; both calls pass multipleSelectionKey as
			// the data key, so checked-items keys are row values under that key. Any failure is
			// logged and binding still completes.
			try {
                setupCellButtonClick(leftActionId, vHolder, position, items, checkedItems,
                        multipleSelectionKey, recyclerView, lControl, data);
                setupRowButtonClick(rightActionId, vHolder, position, items, checkedItems,
                        multipleSelectionKey, recyclerView, lControl, data);
			} catch (Exception ignored) {
				Logger.log(CITListView.class.toString(), "Exception Occurred " + ignored
						.toString());
			}
			return;

		} else if (vHolder instanceof SectionCellHolder) {

			// Section rows must be LinkedHashMap entries; the position is stored in them the same
			// way as for cells.
			LinkedHashMap itemData = (LinkedHashMap)items.get(position);
			itemData.put("cit_cell_load_getview_position", position);

			int resId;
			View view;
			// Without a custom layout the section root is a TextView showing the row's
			// "sectionKey" value.
			if (CITActivity.isNullOrEmpty(sectionLayoutName)) {

				((TextView)(((SectionCellHolder) vHolder).itemRoot)).setText(String.valueOf(((LinkedHashMap)items.get(position))
						.get("sectionKey")));

			} else {

				for (ControlData control : sectionRow.controlList) {

					view = ((SectionCellHolder)vHolder).findViewCached(control.viewId);

					if (sectionRow.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                        ControlInterface iControl = (ControlInterface) view;

                        if (!ControlUtils.hasBoundData(iControl)) {
							if (!CITActivity.isNullOrEmpty(iControl.getKeyNameToData())) {
								iControl.handleControlData(itemData, bindingDetails.controlName, true, "");
							}
						}
					}
					control.data = view;
                    sectionRow.namedControls.put(control.controlName, control);
				}

				hostFragment.addControls(sectionRow.namedControls);

				// When the section control set has keys, the root control binds the whole row map
				// instead.
				if (!sectionRow.allKeysEmpty && ControlInterface.class.isInstance(vHolder.itemView))
					((ControlInterface)vHolder.itemView).handleControlData(itemData,
							((ControlInterface)vHolder.itemView).getCommonMelmeNixDetails().controlName,
							true, "");

				ArrayList<Object> sectionData = new ArrayList<>();
				sectionData.add(itemData);

				for (int i = 0; i < sectionRow.controlList.size(); i++) {
					ControlData control = sectionRow.controlList.get(i);

					view = (View) control.data;

					String controlName = control.controlName;
					resId = view.getId();

					hostFragment.refreshControl(controlName, resId, sectionData);
				}
			}

			return;
		} else {
			if (vHolder instanceof LoadMoreNonInteractiveHolder) {
				// Showing the non-interactive load-more row requests the next page

				listView.requestNextPage();

			} else if (vHolder instanceof HeaderCellHolder) {
				// headerItem may be a list of maps, where only the first map records the position,
				// or a single map wrapped into a list. Any other value leaves headerData null.
				ArrayList<Object> headerData = null;
				if (headerItem instanceof ArrayList) {
					headerData = (ArrayList<Object>)headerItem;

					if (headerData.size() > 0) {
						((LinkedHashMap)headerData.get(0)).put("cit_cell_load_getview_position",
								position);
					}
				} else if (headerItem instanceof LinkedHashMap) {
					((LinkedHashMap)headerItem).put("cit_cell_load_getview_position",
							position);
					headerData = new ArrayList<>();
					headerData.add(headerItem);
				}
				View view = null;
				for (ControlData control : headerRow.controlList) {

					view = ((HeaderCellHolder)vHolder).findViewCached(control.viewId);

					// Picker controls have their description cleared before binding.
					if (view instanceof PickerView || view instanceof MultiSelectionPicker)
						control.description = "";

					if (headerRow.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                        ControlInterface iControl = (ControlInterface) view;

                        if (!ControlUtils.hasBoundData(iControl)) {
							if (!CITActivity.isNullOrEmpty(iControl.getKeyNameToData())) {
								iControl.handleControlData(headerData, bindingDetails.controlName, true, "");
							}
						}
					}
					control.data = view;
					headerRow.namedControls.put(control.controlName, control);
				}

				hostFragment.addControls(headerRow.namedControls);

				if (!headerRow.allKeysEmpty && ControlInterface.class
						.isInstance(vHolder.itemView)) {
					((ControlInterface)vHolder.itemView).handleControlData(headerData,
							((ControlInterface)vHolder.itemView).getCommonMelmeNixDetails().controlName, true, "");
				}

				ArrayList<Object> data = new ArrayList<>();
				// A null headerData is replaced by a one-element list holding null, so
				// refreshControl receives a list either way.
				if (!(headerData instanceof ArrayList)) {
					data.add(headerData);
					headerData = data;
				}
				for (int i = 0; i < headerRow.controlList.size(); i++) {
					ControlData control = headerRow.controlList.get(i);

					String controlName = control.controlName;
					// The control's viewId is passed as the ID argument of refreshControl.
					int sortOrder = control.viewId;

					hostFragment.refreshControl(controlName, sortOrder, headerData);
				}
			} else if (vHolder instanceof FooterCellHolder) {
				// Footer rows follow the same steps as header rows, using footerItem and
				// footerRow.
				ArrayList<Object> headerData = null;

				if (footerItem instanceof ArrayList) {
					headerData = (ArrayList<Object>)footerItem;
					if (headerData.size() > 0) {
						((LinkedHashMap)headerData.get(0)).put("cit_cell_load_getview_position",
								position);
					}
				} else if (footerItem instanceof LinkedHashMap) {
					((LinkedHashMap)footerItem).put("cit_cell_load_getview_position",
							position);
					headerData = new ArrayList<>();
					headerData.add(footerItem);
				}
				View view = null;
				for (ControlData control : footerRow.controlList) {

					view = ((FooterCellHolder)vHolder).findViewCached(control.viewId);

					if (view instanceof PickerView || view instanceof MultiSelectionPicker)
						control.description = "";

					if (footerRow.allKeysEmpty && ControlInterface.class.isInstance(view)) {
                        ControlInterface iControl = (ControlInterface) view;

                        if (!ControlUtils.hasBoundData(iControl)) {
							if (!CITActivity.isNullOrEmpty(iControl.getKeyNameToData())) {
								iControl.handleControlData(headerData, bindingDetails.controlName, true, "");
							}
						}
					}
					control.data = view;
					footerRow.namedControls.put(control.controlName, control);
				}

				hostFragment.addControls(footerRow.namedControls);

				if (!footerRow.allKeysEmpty && ControlInterface.class
						.isInstance(vHolder.itemView)) {
					((ControlInterface)vHolder.itemView).handleControlData(headerData,
							((ControlInterface)vHolder.itemView).getCommonMelmeNixDetails().controlName, true, "");
				}

				ArrayList<Object> data = new ArrayList<>();
				if (!(headerData instanceof ArrayList)) {
					data.add(headerData);
					headerData = data;
				}

				for (int i = 0; i < footerRow.controlList.size(); i++) {
					ControlData control = footerRow.controlList.get(i);

					String controlName = control.controlName;
					int sortOrder = control.viewId;

					hostFragment.refreshControl(controlName, sortOrder, headerData);
				}
			} else if (vHolder instanceof EmptyCellHolder) {
				LinkedHashMap itemData;
				// A marker string gets a fresh empty map, so the position write below has
				// somewhere to go.
				if (items.get(position) instanceof String) {
					itemData = new LinkedHashMap<String, Object>();
				} else {
					itemData = (LinkedHashMap)items.get(position);
				}

				itemData.put("cit_cell_load_getview_position", position);
				View view = null;
				for (ControlData control : editRow.controlList) {

					view = ((EmptyCellHolder)vHolder).findViewCached(control.viewId);

					if (view instanceof PickerView || view instanceof MultiSelectionPicker)
						control.description = "";

					// Empty-state controls bind from the row only when they have a hint, and with
					// false as the third argument, unlike other rows.
					if (ControlInterface.class.isInstance(view)) {
						if (!CITActivity.isNullOrEmpty(control.hint)) {
							((ControlInterface)view).handleControlData(itemData, bindingDetails
									.controlName, false, "");
						}
					}

					control.data = view;
					editRow.namedControls.put(control.controlName, control);
				}

				hostFragment.addControls(editRow.namedControls);

				ArrayList<Object> data = new ArrayList<>();
				data.add(itemData);

				for (int i = 0; i < editRow.controlList.size(); i++) {
					ControlData control = editRow.controlList.get(i);

					String controlName = control.controlName;
					int sortOrder = control.viewId;

					hostFragment.refreshControl(controlName, sortOrder, data);
				}
			}
		}
	}

	/**
	 * On click it marks the row as selected, stores the clicked view in the control, and fires
	 * onControlInit for the list view's own control looked up by name, with the row data. The
	 * position is fixed when the row is bound, unlike the selection handlers, which resolve it
	 * when clicked. A failure while wiring is printed and leaves the button without this listener.
	 */
	public final void setupSwipeDeleteClick(final ControlData control, final ArrayList<Object> data, final int position) {
		try {
			View deleteButton = (View) control.data;
			if (deleteButton != null) {
				deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listView.setSelectedRowItemPosition(position);
						control.data = view;
						ControlData deleteControl = hostFragment
								.getControlByName(listView.getCommonMelmeNixDetails().controlName);

						hostFragment.onControlInit(deleteControl.viewId, (View) deleteControl.data, data);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	/**
	 * Has no behaviour of its own; onBindViewHolder requests the next page when it binds a holder
	 * of this type.
	 */
	public final class LoadMoreNonInteractiveHolder extends RecyclerView.ViewHolder {

		public LoadMoreNonInteractiveHolder(View view) {
			super(view);
		}
	}

	public final class LoadMoreInteractiveHolder extends RecyclerView.ViewHolder {

		public LoadMoreInteractiveHolder(View view) {
			super(view);
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listView.requestNextPage();
				}
			});
		}
	}

	/**
	 * Same lookup cache as ItemCellHolder, but without swipe or click handling.
	 */
	public final class SectionCellHolder extends RecyclerView.ViewHolder
	{
		public SectionCellHolder(View itemView) {
			super(itemView);
			itemRoot = itemView;

		}
		public View itemRoot;
		public SparseArray<View> viewCache;

		private View findViewCached(int resId) {
	        SparseArray<View> viewCache = this.viewCache;
	        if (viewCache == null) {
	            viewCache = this.viewCache = new SparseArray<>();
	        }
	        View itemView = viewCache.get(resId);
	        if (itemView == null) {
	        	
	        	itemView = itemRoot.findViewById(resId);
	        	
	        	if (ControlInterface.class.isInstance(itemView)) {
					((ControlInterface) itemView).attachCore(hostActivity, hostFragment);
				}
	            viewCache.put(resId, itemView);
			}
	        return itemView;
		}
	}

	public final class HeaderCellHolder extends RecyclerView.ViewHolder
	{
		public HeaderCellHolder(View itemView) {
			super(itemView);
			itemRoot = itemView;

		}
		public View itemRoot;
		public SparseArray<View> viewCache;

		private View findViewCached(int resId) {
	        SparseArray<View> viewCache = this.viewCache;
	        if (viewCache == null) {
	            viewCache = this.viewCache = new SparseArray<>();
	        }
	        View itemView = viewCache.get(resId);
	        if (itemView == null) {
	        	
	        	itemView = itemRoot.findViewById(resId);
	        	
	        	if (ControlInterface.class.isInstance(itemView)) {
					((ControlInterface) itemView).attachCore(hostActivity, hostFragment);
				}
	            viewCache.put(resId, itemView);
			}
	        return itemView;
		}
	}

	public final class FooterCellHolder extends RecyclerView.ViewHolder
	{
		public View itemRoot;
		public SparseArray<View> viewCache;
		public FooterCellHolder(View itemView) {
			super(itemView);
			itemRoot = itemView;

		}

		private View findViewCached(int resId) {
	        SparseArray<View> viewCache = this.viewCache;
	        if (viewCache == null) {
	            viewCache = this.viewCache = new SparseArray<>();
	        }
	        View itemView = viewCache.get(resId);
	        if (itemView == null) {
	        	
	        	itemView = itemRoot.findViewById(resId);
	        	
	        	if (ControlInterface.class.isInstance(itemView)) {
					((ControlInterface) itemView).attachCore(hostActivity, hostFragment);
				}
	            viewCache.put(resId, itemView);
			}
	        return itemView;
		}
	}

	public final class EmptyCellHolder extends RecyclerView.ViewHolder
	{
		public View itemRoot;
		public SparseArray<View> viewCache;
		public EmptyCellHolder(View itemView) {
			super(itemView);
			itemRoot = itemView;

		}

		private View findViewCached(int resId) {
	        SparseArray<View> viewCache = this.viewCache;
	        if (viewCache == null) {
	            viewCache = this.viewCache = new SparseArray<>();
	        }
	        View itemView = viewCache.get(resId);
	        if (itemView == null) {
	        	
	        	itemView = itemRoot.findViewById(resId);
	        	
	        	if (ControlInterface.class.isInstance(itemView)) {
					((ControlInterface) itemView).attachCore(hostActivity, hostFragment);
				}
	            viewCache.put(resId, itemView);
			}
	        return itemView;
		}
	}

	/**
	 * Replaces the list and reloads the saved multiple selection; it does not notify the adapter
	 * of the change.
	 */
	public final void setItems(List items) {
		this.items = items;

		loadMultipleSelection();
	}

	/**
	 * Resolves each of the six named theme colours for hostActivity through
	 * CITCoreActivity.resolveColor.
	 */
	public final void resetTextColors() {
		CITCoreActivity.resolveColor(hostActivity, "cit_normal_text_color");
		CITCoreActivity.resolveColor(hostActivity, "cit_highlighted_text_color");
		CITCoreActivity.resolveColor(hostActivity, "cit_selected_text_color");
		CITCoreActivity.resolveColor(hostActivity, "cit_background_color");
		CITCoreActivity.resolveColor(hostActivity, "cit_selected_background_color");
		CITCoreActivity.resolveColor(hostActivity, "cit_border_color");
	}
}
