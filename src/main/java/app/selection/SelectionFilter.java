/*
 * Narrows the adapter's item strings to those containing the query, ignoring case, and republishes
 * them with matching row keys. performFiltering builds the match list; publishResults stores it as
 * filteredItems, rebuilds rowKeys from the ids at each match's index in items, then refreshes the
 * adapter.
 */
package app.selection;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectionFilter extends Filter {
    public final SelectionAdapter adapter;
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        FilterResults filterResults = new FilterResults();
        if (charSequence != null) {
            SelectionAdapter selectionAdapter = this.adapter;
            ArrayList arrayList2 = selectionAdapter.items;
            // A non-null query over a null or empty item list still publishes an empty list.
            if (arrayList2 != null && arrayList2.size() > 0) {
                String query = charSequence.toString().toLowerCase();
                Iterator it = selectionAdapter.items.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // Both sides are lowercased, so the query "AB" matches "cable".
                    if (str.toLowerCase().contains(query)) {
                        arrayList.add(str);
                    }
                }
            }
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        SelectionAdapter selectionAdapter = this.adapter;
        selectionAdapter.filteredItems = (List) filterResults.values;
        selectionAdapter.rowKeys.clear();
        for (String str : this.adapter.filteredItems) {
            SelectionAdapter selectionAdapter2 = this.adapter;
            // ids runs parallel to items; indexOf returns the first equal entry, so duplicate
            // strings all get the first one's id.
            selectionAdapter2.rowKeys.add(selectionAdapter2.ids.get(selectionAdapter2.items.indexOf(str)));
        }
        this.adapter.notifyDataSetChanged();
    }

    public SelectionFilter(SelectionAdapter selectionAdapter) {
        this.adapter = selectionAdapter;
    }
}
