/*
 * List adapter that shows one row per language, with a title and a subtitle taken from two lists
 * at the same index. Rows are recycled, and each row's views are looked up through a holder kept
 * in the row's tag.
 */
package app.greeting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvalin.lovetest.R;

import java.util.ArrayList;

public final class LanguageListAdapter extends BaseAdapter {

    /**
     * This list runs parallel to subtitles. getCount uses titles alone, so subtitles must hold at
     * least as many entries, or binding a row throws IndexOutOfBoundsException.
     */
    public ArrayList<String> titles;
    public ArrayList<String> subtitles;
    public Activity activity;

    public static final class LanguageViewHolder {
        public TextView titleView;
        public TextView subtitleView;
    }

    public LanguageListAdapter(Activity activity, ArrayList<String> titles, ArrayList<String> subtitles) {
        super();
        this.titles = titles;
        this.subtitles = subtitles;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        LanguageViewHolder holder;
        // Reuse views
        if (convertView == null) {
            holder = new LanguageViewHolder();

            convertView = inflater.inflate(R.layout.language_tablecell1, null);

            holder.titleView = convertView.findViewById(R.id.LABEL1);
            holder.subtitleView = convertView.findViewById(R.id.LABEL3);

            // Storing the holder in the tag lets a recycled row skip the two findViewById lookups
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder)convertView.getTag();
        }

        // Bind data
        holder.titleView.setText(titles.get(position));
        holder.subtitleView.setText(subtitles.get(position));

        return convertView;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
