/*
 * Supplies ViewPager pages that each pair an image resource with a caption from two parallel
 * arrays, with the image array setting the page count. Each page view is inflated on demand, added
 * to the container and returned as its own key. isViewFromObject therefore matches by identity,
 * and destroyItem removes that same view.
 */
package com.torvalin.lovetest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mImageIds;
    /**
     * Must hold at least mImageIds.length captions, or instantiateItem throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mImageTexts;


    public ImageAdapter(Context context, int[] imageIds, String[] imageTexts) {
        mContext = context;
        mImageIds = imageIds;
        mImageTexts = imageTexts;
    }

    @Override
    public int getCount() {
        return mImageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.image_layout, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.imageTextView);

        imageView.setImageResource(mImageIds[position]);
        textView.setText(mImageTexts[position]);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
