/*
 * Builds an AlertDialog picker from the fragment's arguments Bundle, covering the title, icon,
 * optional layout, buttons, an optional custom title bar and a list of strings to choose from.
 * When both the selected and unselected image ids are positive, rows come from ItemAdapter and
 * clicks go to a listener set on the dialog's list view. Otherwise mode 102 uses the builder's
 * multi-choice list and every other mode uses its single-choice list. The click handlers,
 * selectAllOption, applyMultipleSelection, updateSelectedItems and the button handler all read and
 * write the shared fields checkedItems, selectedPosition, selectedText and selectedIndices, where
 * checkedItems runs index for index with items. When select-all is enabled, row 0 acts as the
 * "All" row. Each method catches its own exceptions and only logs them through Logger.
 */
package com.renmetra.lib.pickerview;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.controls.ResourceHelper;

import kotlin.collections.ArraysKt;

import com.teldavo.screennavigation.CITCoreActivity;

import java.util.ArrayList;

import logging.Logger;

import mapping.FlowTypeMapper;

/**
 * Dialog Helper class for showing Dialog and Picker
 * 
 * */
public class SpinnerBase extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Fully qualified class name, used as the prefix of every Logger.error message in this class.
     */
    public static final String TAG = SpinnerBase.class.getName();
    /**
     * Picker Type
     */
    public int pickerType;
    /**
     * Array of the items to display
     */
    public CharSequence items[] = null;
    /**
     * Array of indices that should be set to checked
     */
    public int[] selectedIndices = null;
    /**
     * Checked state of each item
     */
    public boolean checkedItems[];
    /**
     * List of items to display
     */
    public ArrayList<String> displayList = null;
    /**
     * Single or multiple selection mode
     */
    public int selectionMode = 101;
    /**
     * AlertDialog Object
     */
    public AlertDialog alertDialog;
    /**
     * Selected image res id
     */
    public int selectedImageResId;
    /**
     * Unselected image res id
     */
    public int unselectedImageResId;
    /**
     * Selected item position
     */
    public int selectedPosition = -1;
    /**
     * Selected item text
     */
    public String selectedText = "";
    /**
     * Cancel dialog on selection
     */
    public boolean cancelOnSelect = true;
    /**
     * Enable "All" option
     */
    public boolean enableSelectAll = false;
    /**
     * Item adapter
     */
    public ItemAdapter adapter;
    /**
     * List view
     */
    public ListView listView = null;

    /**
     * Final override that only delegates to DialogFragment, so subclasses cannot hook in here.
     */
    @SuppressWarnings("unused")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads every option from the arguments, then picks one of three list setups by the image ids
     * and selectionMode, and stores the built dialog in alertDialog before returning it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // -1 means no preselected row unless "selected_item" is supplied; passed as-is to
        // setSingleChoiceItems, where -1 leaves every radio unchecked.
        int checkedItem = -1;
        Bundle bundle = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        try {
            // Cleared on each call so a re-created dialog does not keep an earlier list when
            // "display_list" is absent.
            items = null;
            if (bundle != null) {
                String title;
                if (bundle.containsKey("picker_type")) {
                    // The stored int is used as an index into the FlowTypeMapper table; an index
                    // outside it throws and ends up in the catch below.
                    pickerType = FlowTypeMapper.values(4)[bundle.getInt("picker_type")];
                }
                // Read even when empty because the custom title bar also receives it.
                title = bundle.getString("dialog_title");
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }
                // Stays 0 unless a non-zero "dialog_icon" is given; the same value is handed to
                // createCustomTitleLayout.
                int selectedIcon = 0;
                if (bundle.containsKey("dialog_icon")
                        && bundle.getInt("dialog_icon") != 0) {
                    selectedIcon = bundle.getInt("dialog_icon");
                    builder.setIcon(selectedIcon);
                }
                // Inflated without a parent, so root layout attributes that depend on a parent are
                // not applied.
                if (bundle.containsKey("dialog_layout")) {
                    int layoutRes = bundle.getInt("dialog_layout");
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View mView = inflater.inflate(layoutRes, null);
                    builder.setView(mView);
                }

                // Both buttons route to this fragment's onClick, which tells them apart by the
                // which code.
                if (bundle.containsKey("positivebuttontext")
                        && !TextUtils.isEmpty(bundle.getString("positivebuttontext"))) {
                    builder.setPositiveButton(bundle.getString("positivebuttontext"), this);
                }
                if (bundle.containsKey("negativebuttontext")
                        && !TextUtils.isEmpty(bundle.getString("negativebuttontext"))) {
                    builder.setNegativeButton(bundle.getString("negativebuttontext"), this);
                }
                // The false default applies only if the key holds a non-boolean value; a missing
                // key keeps the field's true.
                if (bundle.containsKey("cancelOnSelect")) {
                    cancelOnSelect = bundle.getBoolean("cancelOnSelect", false);
                }
                if (bundle.containsKey("selected_item")) {
                    checkedItem = bundle.getInt("selected_item");
                }
                if (bundle.containsKey("isenableselectalloption")) {
                    enableSelectAll = bundle.getBoolean("isenableselectalloption");
                }
                // getInt yields 0 for missing keys, so 0 means unset; for example, only a title
                // color of 0xFF000000 is enough to build the custom title.
                int titleColor = bundle.getInt("hbToolBarTitleColor");
                int backgroundColor = bundle.getInt("hbToolBarBackgroundColor");
                int backgroundImage = bundle.getInt("hbToolBarBackgroundImage");
                if (titleColor != 0 || backgroundImage != 0 || backgroundColor != 0) {
                    LinearLayout toolBarLayout = createCustomTitleLayout(title, titleColor, backgroundColor,
                            backgroundImage, selectedIcon);
                    // A custom title replaces the standard title and icon area set above.
                    builder.setCustomTitle(toolBarLayout);
                }
                // Both ids are 0 when absent, which sends the dialog to one of the built-in list
                // setups below.
                selectedImageResId = bundle.getInt("hbSelectedImg");
                unselectedImageResId = bundle.getInt("hbUnselectedImg");
                // displayList is kept alongside items because ItemAdapter and updateSelectedItems
                // read rows from it.
                if (bundle.containsKey("display_list")) {
                    displayList = bundle.getStringArrayList("display_list");
                    if (displayList != null) {
                        items = new CharSequence[displayList.size()];
                        items = displayList.toArray(items);
                    }
                }
            }

            // The custom row path needs both image ids to be positive; a 0 or -1 in either one
            // uses the built-in lists.
            if (selectedImageResId > 0 && unselectedImageResId > 0) {
                if (bundle.containsKey("selected_multiple_item")) {
                    selectedIndices = bundle.getIntArray("selected_multiple_item");
                }
                // Mode 102 builds checkedItems from the saved indices; other modes get a fresh
                // array with at most one true entry. With 3 items and checkedItem 3 the range test
                // fails and nothing is checked.
                if (selectionMode == 102) {
                    applyMultipleSelection(selectedIndices);
                } else {
                    checkedItems = new boolean[items.length];
                    if (items.length > checkedItem && checkedItem >= 0) {
                        checkedItems[checkedItem] = true;
                    }
                }
                if (selectedImageResId > 0 && unselectedImageResId > 0) {
                    adapter = new ItemAdapter();
                    // The builder needs a listener to show the adapter; the real item handling is
                    // the list view listener set after create().
                    builder.setAdapter(adapter, new NoOpClickListener());

                    alertDialog = builder.create();

                    // The list view exists only after create(), which is why the builder is
                    // finished first.
                    listView = alertDialog.getListView();
                    if (listView != null) {
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Multiple mode flips the tapped row, then keeps the "All" row
                                // consistent when select-all is on.
                                if (selectionMode == 102) {
                                    checkedItems[position] = !checkedItems[position];
                                    boolean isChecked = checkedItems[position];
                                    if (enableSelectAll) {
                                        selectAllOption(SpinnerBase.this, position, listView, isChecked);
                                    }
                                } else {
                                    // Stores or dismisses first, then rebuilds checkedItems so
                                    // exactly one row is true; tapping row 2 of 4 gives [false,
                                    // false, true, false].
                                    selectSingleItem(SpinnerBase.this, position);
                                    checkedItems = new boolean[items.length];
                                    checkedItems[position] = true;
                                }
                                // Redraws the rows so each CheckedTextView reads its state from
                                // checkedItems again.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            } else if (selectionMode == 102) {
                if (bundle.containsKey("selected_multiple_item")) {
                    selectedIndices = bundle.getIntArray("selected_multiple_item");
                }
                applyMultipleSelection(selectedIndices);
                builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The new state is recorded before selectAllOption reads the array to
                        // update row 0.
                        checkedItems[which] = isChecked;
                        ListView listView = ((AlertDialog) dialog).getListView();
                        if (enableSelectAll) {
                            selectAllOption(SpinnerBase.this, which, listView, isChecked);
                        }
                    }
                });
                alertDialog = builder.create();
            } else {
                // Keeps the earlier selectedPosition when no "selected_item" was supplied.
                selectedPosition = checkedItem != -1 ? checkedItem : selectedPosition;
                builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectSingleItem(SpinnerBase.this, which);
                    }
                });
                alertDialog = builder.create();
            }
        } catch (Exception ex) {
            // Exceptions are only logged; the method then returns whatever alertDialog holds,
            // which is null if create() was never reached on a first call.
            Logger.error(TAG + " onCreateDialog ", ex.getMessage());
        }
        return alertDialog;
    }

    /**
     * handle single selection mode
     */
    public static void selectSingleItem(SpinnerBase base, int position) {

        // Every branch stores the position and its item text; they differ only in the dismiss.
        // Mode 100 dismisses first, mode 101 with cancelOnSelect and pickerType 4 dismisses after,
        // and all other cases keep the dialog open. For example, mode 101 with cancelOnSelect true
        // and pickerType 2 stores the row and the dialog stays.
        try {
            // Mode 100 closes the dialog before storing the selection
            if (base.selectionMode == 100) {
                base.dismiss();
                base.selectedPosition = position;
                // A position outside items throws here, after the dismiss has already run.
                base.selectedText = String.valueOf(base.items[position]);
            } else if (base.selectionMode == 101 && base.cancelOnSelect
                    && base.pickerType != 4) {
                base.selectedPosition = position;
                base.selectedText = String.valueOf(base.items[position]);
            } else if (base.selectionMode == 101 && base.cancelOnSelect
                    && base.pickerType == 4) {
                base.selectedPosition = position;
                base.selectedText = String.valueOf(base.items[position]);

                // Here storing comes before the dismiss, the reverse of mode 100.
                base.dismiss();
            } else {
                base.selectedPosition = position;
                base.selectedText = String.valueOf(base.items[position]);
            }
        } catch (Exception ex) {
            Logger.error(TAG + " selectSingleItem ", ex.getMessage());
        }
    }

    /**
     * Treats row 0 as "All". Tapping row 0 copies its state to every other row, while tapping any
     * other row makes row 0 checked exactly when rows 1 to the end are all checked. For example,
     * with 4 rows where rows 1 and 2 are checked, checking row 3 finds no false in dropFirst's
     * [true, true, true], so row 0 is checked. Unchecking any row always clears row 0.
     */
    public static void selectAllOption(SpinnerBase base, int position, ListView listView, boolean isChecked) {
        try {
            // Nothing to sync until the list, the items and the check array all exist.
            if (listView == null || base.checkedItems == null || base.items == null) {
                return;
            }
            if (position == 0) {
                // Starts at 1 because both callers have already set row 0's own entry;
                // setItemChecked keeps the list view's checked state in line with the array.
                for (int i = 1; i < base.items.length; i++) {
                    base.checkedItems[i] = isChecked;
                    listView.setItemChecked(i, isChecked);
                }
            } else {
                base.checkedItems[position] = isChecked;
                // dropFirst with the full length yields rows 1 to the end, so a false among them
                // means not every row is chosen.
                if (isChecked
                        && ArraysKt.contains(base.dropFirst(base.checkedItems, base.checkedItems.length),
                                false)) {
                    base.checkedItems[0] = !isChecked;
                    listView.setItemChecked(0, isChecked ? false : true);
                } else if (isChecked
                        || ArraysKt.contains(
                                base.dropFirst(base.checkedItems, base.checkedItems.length), true)) {
                    base.checkedItems[0] = isChecked;
                    listView.setItemChecked(0, isChecked);
                } else {
                    base.checkedItems[0] = isChecked;
                    listView.setItemChecked(0, isChecked);
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG + " selectAllOption ", ex.getMessage());
        }

    }

    /**
     * Drop the first element of a <code>boolean</code> array
     * 
     * @param xs
     *            An array
     * @param total
     *            Length of the source array to take into account
     * @return a copy without the first element
     */
    public final boolean[] dropFirst(boolean[] xs, int total) {
        // total must be at least 1 and xs non-empty. The result has total - 1 entries, and the
        // copy is capped at xs.length - 1, so a larger total leaves trailing false values. For
        // example, xs [true, false, true] with total 3 gives [false, true], while xs of length 2
        // with total 4 gives [xs[1], false, false].
        if (1 > total)
            throw new IllegalArgumentException();
        if (1 > xs.length)
            throw new ArrayIndexOutOfBoundsException();

        boolean[] result = new boolean[total - 1];
        int limit = Math.min(result.length, xs.length - 1);
        System.arraycopy(xs, 1, result, 0, limit);
        return result;
    }

    /**
     * Custom tool bar support
     * 
     * @param title
     * @param titleColor
     * @param backgroundColor
     * @param backgroundImage
     * @return
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final LinearLayout createCustomTitleLayout(String title, int titleColor, int backgroundColor,
            int backgroundImage, int icon) {

        // Created outside the try, so a bar built only up to a failing step is still returned.
        LinearLayout toolBar = new LinearLayout(getActivity());
        try {
            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            toolBar.setLayoutParams(lp);
            toolBar.setOrientation(LinearLayout.HORIZONTAL);
            toolBar.setGravity(Gravity.CENTER_VERTICAL);

            // Only -1 suppresses the icon button.
            if (icon != -1) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageButton btnIcon = new ImageButton(getActivity());
                btnIcon.setLayoutParams(lp);
                btnIcon.setBackgroundResource(icon);
                toolBar.addView(btnIcon);
            }
            TextView txtView = new TextView(getActivity());
            // lp is the params object assigned last: the WRAP_CONTENT one when an icon was added,
            // otherwise the MATCH_PARENT one. The 10-pixel side margins go on that object.
            lp.setMargins(10, 0, 10, 0);
            txtView.setLayoutParams(lp);
            txtView.setTextAppearance(getActivity(), android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
            // 0 and -1 both count as unset, so opaque white, whose int value is -1, cannot be
            // requested and the text appearance's color stays.
            if (titleColor != 0 && titleColor != -1) {
                txtView.setTextColor(titleColor);
            }
            txtView.setText(title);
            toolBar.addView(txtView);

            // Set custom background else use default
            if (backgroundColor != 0 && backgroundColor != -1) {
                toolBar.setBackgroundColor(backgroundColor);
            } else {
                toolBar.setBackgroundColor(Color.WHITE);
            }
            // setBackgroundResource replaces the color set above, so an image takes precedence
            // over a background color.
            if (backgroundImage != 0 && backgroundImage != -1) {
                toolBar.setBackgroundResource(backgroundImage);
            } else if (backgroundColor == 0 || backgroundColor == -1) {
                toolBar.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception ex) {
            Logger.error(TAG + " getCustomTitleLayout ", ex.getMessage());
        }
        return toolBar;
    }

    /**
     * Handle multiple item selection
     */
    public final void applyMultipleSelection(int[] selectedIndices) {
        // Always allocates a fresh all-false array sized to items, so items must already be set; a
        // null items throws and is logged.
        try {
            checkedItems = new boolean[items.length];
            this.selectedIndices = selectedIndices;
            // A null index array leaves every row unchecked.
            if (selectedIndices == null || selectedIndices.length < 0) {
                return;
            }
            // An index outside items throws, leaving the entries set before it checked.
            for (int i : selectedIndices) {
                checkedItems[i] = true;
            }
            if (enableSelectAll) {
                // Compares counts, not contents: with 5 items and indices {1, 2, 3, 4}, 4 + 1
                // equals 5, so row 0 is checked.
                if (items.length == (selectedIndices.length + 1)) {
                    checkedItems[0] = true;
                } else {
                    checkedItems[0] = false;
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG + " multipleItem ", ex.getMessage());
        }
    }

    /**
     * Rebuilds selectedIndices from the checked rows, including row 0 when it is checked, by
     * collecting their strings and mapping each one back with indexOf. indexOf returns the first
     * match, so for rows ["A", "B", "A"] with only row 2 checked the result is [0].
     */
    public final void updateSelectedItems() {
        try {
            ArrayList<String> selectedItm = new ArrayList<String>();
            // Without a check array the previous selectedIndices stay as they were.
            if (checkedItems == null)
                return;
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    selectedItm.add(displayList.get(i));
                }
            }
            selectedIndices = new int[selectedItm.size()];
            for (int i = 0; i < selectedItm.size(); i++) {
                selectedIndices[i] = displayList.indexOf(selectedItm.get(i));
            }
        } catch (Exception ex) {
            Logger.error(TAG + " selectedItems ", ex.getMessage());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The positive button in multiple mode turns checkedItems into selectedIndices; in other
        // modes it fills selectedText from selectedPosition when no text was stored yet.
        try {
            switch (which) {
            // positive button on click event
            case DialogInterface.BUTTON_POSITIVE:
                if (selectionMode == 102) {
                    updateSelectedItems();
                } else {
                    // For example, selectedPosition 2 with an empty selectedText takes the text of
                    // items[2].
                    if (TextUtils.isEmpty(selectedText) && selectedPosition > -1) {
                        selectedText = String.valueOf(items[selectedPosition]);
                    }
                    throw new NullPointerException();
                }
                break;
            // negative button on click event
            case DialogInterface.BUTTON_NEGATIVE:
                throw new NullPointerException();
            default:
                break;
            }
        } catch (Exception ex) {
            // Anything thrown inside the switch is logged here and not rethrown.
            Logger.error(TAG + " onClick ", ex.getMessage());
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            // For a retained instance, clearing the dismiss message removes the fragment's dismiss
            // callback from the dialog, so tearing the view down does not run the fragment's
            // dismiss handling.
            if (getDialog() != null && getRetainInstance())
                getDialog().setDismissMessage(null);
            super.onDestroyView();
        } catch (Exception ex) {
            Logger.error(TAG + " onDestroyView ", ex.getMessage());
        }
    }

    /**
     * Gives setAdapter the listener it requires while leaving item clicks to the list view
     * listener.
     */
    public static final class NoOpClickListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Item clicks are handled by the list view's own listener
        }
    }

    /**
     * Item Adapter class
     * 
     * 
     */
    public final class ItemAdapter extends BaseAdapter {

        public CITCoreActivity activity = null;
        public int itemCount = 0;

        /**
         * The count is taken once from displayList and is 0 when it is null; later changes to the
         * list do not change getCount.
         */
        public ItemAdapter() {
            if (displayList != null) {
                itemCount = displayList.size();
            }
        }

        @Override
        public final int getCount() {
            return itemCount;
        }

        @Override
        public final Object getItem(int position) {
            return displayList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Row ids are simply positions, matching the checkedItems indices used by the click
            // listener.
            return position;
        }

        /**
         * Reuses a row through the ViewHolder stored in its tag, or builds a new single-line,
         * end-ellipsized CheckedTextView in code. Text and checked state are refreshed on every
         * call from displayList and checkedItems, so checkedItems needs at least getCount entries.
         */
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            try {
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    int checkedIcon = 0;
                    convertView = new CheckedTextView(getActivity());
                    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((CheckedTextView) convertView).setMaxLines(1);
                    ((CheckedTextView) convertView).setLines(1);
                    ((CheckedTextView) convertView).setEllipsize(TextUtils.TruncateAt.END);

                    // setPadding takes raw pixels, so this is 10 px on each side regardless of
                    // screen density.
                    int padding = 10;
                    ((CheckedTextView) convertView).setPadding(padding, padding, padding, padding);

                    // Set Layout parameter
                    convertView.setLayoutParams(lp);
                    // Align text
                    ((CheckedTextView) convertView).setGravity(Gravity.CENTER_VERTICAL);

                    // Looks up a drawable by name in the android package; it is used only when
                    // both custom image ids are -1.
                    if (selectionMode == 102) {
                        checkedIcon = getActivity().getResources().getIdentifier("btn_radio", "drawable",
                                "android");
                    } else {
                        checkedIcon = getActivity().getResources().getIdentifier("btn_check", "drawable",
                                "android");
                    }
                    // ResourceHelper builds the check-mark drawable from the unselected and
                    // selected image ids.
                    if (selectedImageResId != -1 || unselectedImageResId != -1) {
                        ((CheckedTextView) convertView).setCheckMarkDrawable(ResourceHelper
                                .createStateListFromResources(getActivity(), unselectedImageResId, selectedImageResId,
                                        unselectedImageResId));
                    } else
                        ((CheckedTextView) convertView).setCheckMarkDrawable(checkedIcon);

                    holder.checkedTextView = (CheckedTextView) convertView;

                    convertView.setTag(holder);
                }
                holder.checkedTextView.setText(displayList.get(position));
                // The row shows checkedItems, not the list view's own checked state, which is why
                // clicks call notifyDataSetChanged.
                holder.checkedTextView.setChecked(checkedItems[position]);
            } catch (Exception ex) {
                // On error the row view is returned as far as it was built.
                Logger.error(TAG + " getView ", ex.getMessage());
            }
            return convertView;
        }

        /**
         * Holds the row's CheckedTextView so a recycled row needs no new lookups or styling.
         */
        public final class ViewHolder {
            public CheckedTextView checkedTextView;
        }
    }

}
