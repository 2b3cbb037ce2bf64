/*
 * Supplies cells that each show two text labels, filled from listCountry and listFlag at the same
 * position, with listCountry setting the item count. A cell layout is inflated only when no
 * recycled view is passed in. Its two labels are cached in a ViewHolder kept as the view's tag and
 * read back on reuse, so findViewById runs once per inflated cell.
 */
package com.torvalin.lovetest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapterLanguage extends BaseAdapter {

    private ArrayList<String> listCountry;
    /**
     * Text for the second label (LABEL3); it must hold at least as many entries as listCountry,
     * since getView indexes both lists by the same position.
     */
    private ArrayList<String> listFlag;
    private ArrayList<Integer> listBG;

    private Activity activity;

    public GridviewAdapterLanguage(Activity activity, ArrayList<String> listCountry, ArrayList<String> listFlag,  ArrayList<Integer> listBG) {
        this.listCountry = listCountry;
        this.listFlag = listFlag;
        this.listBG = listBG;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listCountry.size();
    }

    @Override
    public String getItem(int position) {
        return listCountry.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    // View lookup cache
    public static class ViewHolder {
        public TextView txtViewTitle;
        public TextView txtViewTitle1;
        public ImageView imgViewFlag;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.language_tablecell1, null);
            viewHolder.txtViewTitle = convertView.findViewById(R.id.LABEL1) ;
            viewHolder.txtViewTitle1 = convertView.findViewById(R.id.LABEL3) ;


            convertView.setTag(viewHolder);
        } else {
            // A recycled view always came from this method, so its tag is the holder set when it
            // was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtViewTitle.setText(listCountry.get(position));
        viewHolder.txtViewTitle1.setText(listFlag.get(position));
        return convertView;
    }
}
