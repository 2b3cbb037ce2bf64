/*
 * Feeds a ViewPager one page per drawable in imageResources, each page inflated from image_layout
 * with the image and caption at the same index. The inflated page view itself is the page key:
 * instantiateItem adds and returns it, isViewFromObject matches it by identity, and destroyItem
 * removes it from the container.
 */
package app.greeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvalin.lovetest.R;

public final class ImagePagerAdapter extends PagerAdapter
{
  public Context context;
  public int[] imageResources;
  /**
   * Parallel to imageResources and must hold at least as many entries, since getCount uses
   * imageResources.length and instantiateItem indexes both arrays with the same position.
   */
  public String[] imageTexts;
  
  public ImagePagerAdapter(Context context, int[] imageResources, String[] imageTexts)
  {
    this.context = context;
    this.imageResources = imageResources;
    this.imageTexts = imageTexts;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // Inflated without attaching, so the page can be added to the container explicitly below.
    View itemView = LayoutInflater.from(context).inflate(R.layout.image_layout, container, false);
    ImageView imageView = itemView.findViewById(R.id.imageView);
    TextView textView = itemView.findViewById(R.id.imageTextView);
    imageView.setImageResource(imageResources[position]);
    textView.setText(imageTexts[position]);
    container.addView(itemView);
    return itemView;
  }
  
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }
  
  @Override
  public final int getCount()
  {
    return imageResources.length;
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
