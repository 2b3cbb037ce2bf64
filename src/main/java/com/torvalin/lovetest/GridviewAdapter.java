/*
 * Supplies grid cells that each show a title, an image and a background drawn from three parallel
 * lists, with the title list setting the item count. The first time a cell is needed, getView
 * inflates one of two layouts, chosen by the source string. It caches the cell's title and image
 * views in a ViewHolder stored as the view's tag. On recycled views it reads that holder back
 * instead of searching the layout again.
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

public class GridviewAdapter extends BaseAdapter {

    /**
     * Titles, whose size is the item count, so listFlag and listBG must hold at least as many
     * entries or getView throws IndexOutOfBoundsException; for example, three titles with two
     * flags fails at position 2.
     */
    private ArrayList<String> listCountry;
    private ArrayList<Integer> listFlag;
    private ArrayList<Integer> listBG;
    private String source;

    private Activity activity;

    public GridviewAdapter(Activity activity, ArrayList<String> listCountry, ArrayList<Integer> listFlag,
                           ArrayList<Integer> listBG, String source) {
        this.listCountry = listCountry;
        this.listFlag = listFlag;
        this.listBG = listBG;
        this.activity = activity;
        this.source = source;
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
        public ImageView imgViewFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            viewHolder = new ViewHolder();

            // The match ignores case, so "Category" also picks the category layout; source must be
            // non-null here or this call throws.
            if (source.equalsIgnoreCase("category")) {
                convertView = inflater.inflate(R.layout.category_grid_item, null);
                viewHolder.txtViewTitle = convertView.findViewById(R.id.screen_title4) ;
                viewHolder.imgViewFlag = convertView.findViewById(R.id.IMAGE_VIEW13) ;

            }
            else{
                convertView = inflater.inflate(R.layout.grid_item, null);
                viewHolder.txtViewTitle = convertView.findViewById(R.id.screen_title4) ;
                viewHolder.imgViewFlag = convertView.findViewById(R.id.IMAGE_VIEW13) ;
            }


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtViewTitle.setText(listCountry.get(position));
        viewHolder.imgViewFlag.setImageResource(listFlag.get(position));
        viewHolder.imgViewFlag.setBackgroundResource(listBG.get(position));

        return convertView;
    }
}
