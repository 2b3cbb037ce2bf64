/*
 * Supplies the pages of a gallery pager. Each entry of rowData is a map of string values; it is
 * inflated into a row layout, optionally wrapped with a bottom caption panel, and bound to the
 * controls collected from that layout. The constructor resolves the layout and collects a control
 * template once. instantiateItem then calls bindRowView for each page, which points every template
 * control at the new page's views, registers it with the fragment and refreshes it from the row
 * map. Page views are kept in viewsByPosition until destroyItem. updateCurrentPageRows re-points
 * the shared template at the current page's views, because each control entry holds only one view
 * at a time.
 */
package ui.gallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import common.StringSplitter;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.HBImageView;
import com.renmetra.lib.uicontrols.HBViewPager;
import com.renmetra.lib.uicontrols.HbSlidingContainerView;

import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.MelmeNixData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import logging.Logger;

import response.DecodeTable;

import uk.co.senab.photoview.PhotoViewAttacher;

import app.controls.ControlUtils;
import app.controls.ResourceHelper;

/**
 * The adapter implements OnClickListener so it can serve as the frame's own click listener when no
 * rowClickListener is set.
 */
public final class GalleryPagerAdapter extends PagerAdapter implements View.OnClickListener {

    public static final String TAG = GalleryPagerAdapter.class.getName();
    public CITCoreActivity activity;
    public CITCoreFragment fragment;
    public HBViewPager.PageItemClickListener rowClickListener;
    public int rowLayoutId;
    /**
     * Holds one set of control entries collected from the row layout and shared by all pages.
     * bindRowView and updateCurrentPageRows overwrite each entry's data view, so the entries point
     * at whichever page was bound last.
     */
    public ControlRegistry rowTemplate;
    public ArrayList<Object> rowData;
    public int detailImageId;
    public boolean hasCaption;
    /**
     * Built from the first caption view inflated in wrapWithCaption and reused for every later
     * page.
     */
    public ControlRegistry captionRow;
    /**
     * Holds the caption view from the most recent wrapWithCaption call; each call replaces it.
     */
    public View captionView;
    public String controlName;
    public HBViewPager pager;
    public View primaryView;
    /**
     * One listener instance is set on every detail image that bindRowView prepares.
     */
    public PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoTapHandler();
    /**
     * Maps a page position to the row view built for it, not to the wrapping frame. Entries are
     * added in instantiateItem and removed in destroyItem, so the map holds only pages the pager
     * still keeps.
     */
    public LinkedHashMap<Integer, View> viewsByPosition = new LinkedHashMap();

    /**
     * Throws when the layout name is empty or resolves to id 0. The layout named
     * "hbimageView_detail_cell" turns on caption mode, which also resolves the detail image id
     * that bindRowView matches against.
     */
    public GalleryPagerAdapter(CITCoreActivity activity, CITCoreFragment fragment, ArrayList<Object> pageItems, String rowLayoutName, HBViewPager parent) throws Exception {
        if (TextUtils.isEmpty(rowLayoutName)) {
            throw new Exception("Listview row layout is not specified in ListView(TableView)");
        }
        Objects.requireNonNull(activity);
        int rowLayoutId = ResourceHelper.getLayoutId(activity, rowLayoutName);
        this.rowLayoutId = rowLayoutId;
        if (rowLayoutId == 0) {
            throw new Exception("Listview row layout is not specified in ListView(TableView)");
        }
        this.hasCaption = "hbimageView_detail_cell".equalsIgnoreCase(rowLayoutName);
        if (this.hasCaption) {
            this.detailImageId = ResourceHelper.getViewId(activity, "hbimageView_detailView_cell_image");
        }
        this.activity = activity;
        this.fragment = fragment;
        this.pager = parent;
        this.rowData = pageItems;
        // The pager's own control entry, looked up by the pager's name, supplies the control name
        // used when collecting controls; if it is not found, controlName stays null.
        MelmeNixData control = fragment.getControlByName(parent.getCommonMelmeNixDetails().name);
        if (control != null) {
            this.controlName = control.controlName;
        }
        // Collects the row layout's controls once; bindRowView later binds these same entries to
        // each page's views.
        this.rowTemplate = fragment.getViewBuilder().collectControls(rowLayoutName, null, false, this.controlName);
        if (!TextUtils.isEmpty(this.pager.getHbDetailData()) && this.pager.getHbCaptionViewResourceId() != 0) {
            Bundle arguments = this.fragment.getArguments();
            if (arguments.containsKey("my_response_data")) {
                DecodeTable decodeTable = (DecodeTable) arguments.getSerializable("my_response_data");
                Objects.requireNonNull(decodeTable);
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the wrapping FrameLayout itself, so the page key and the page
        // view are the same object.
        return view == object;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the FrameLayout returned by instantiateItem. Dropping the position
        // entry keeps updateCurrentPageRows from rebinding to a removed page.
        container.removeView((FrameLayout) object);
        this.viewsByPosition.remove(Integer.valueOf(position));
    }

    @Override
    public final int getCount() {
        // A null rowData yields zero pages.
        if (this.rowData != null) {
            return this.rowData.size();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        FrameLayout frameLayout = new FrameLayout(this.activity);
        Objects.requireNonNull(this.activity);
        frameLayout.setId(ResourceHelper.getViewId(this.activity, "cit_gallery_parentView"));
        try {
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The row is bound before it is attached. The map stores the row view rather than the
            // frame because updateCurrentPageRows searches it for control views.
            View rowView = bindRowView(position, container);
            this.viewsByPosition.put(Integer.valueOf(position), rowView);
            frameLayout.addView(rowView);
            // Stops the row's views from taking focus away from the frame.
            frameLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // A supplied rowClickListener receives the page position; otherwise the adapter's own
            // onClick handles frame clicks.
            if (this.rowClickListener != null) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        GalleryPagerAdapter.this.rowClickListener.onPageItemClick(position);
                    }
                });
            } else {
                frameLayout.setOnClickListener(this);
            }
            // The tag is "pager_frame" followed by the position, for example "pager_frame3", which
            // lets a page's frame be found by tag.
            frameLayout.setTag("pager_frame" + position);
            container.addView(frameLayout);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    CITCoreFragment coreFragment = GalleryPagerAdapter.this.pager.getCoreFragment();
                    GalleryPagerAdapter.this.pager.getControl();
                    GalleryPagerAdapter.this.pager.getId();
                    ArrayList<Object> currentRowData = GalleryPagerAdapter.this.getCurrentRowData();
                    Objects.requireNonNull(coreFragment);
                }
            });
        } catch (Exception e) {
            // A failure is only logged. The frame is still returned, possibly without its row or
            // without having been added to the container.
            Logger.error(TAG, e.getMessage());
        } finally {
            // Refresh the bound controls when a page next to the current one is created.
            int currentItem = this.pager.getCurrentItem();
            // For example, with current item 2, a page at 1 or 3 triggers the refresh. Any page
            // also triggers it while the current item is the last one, such as current 4 of 5
            // pages.
            if (currentItem + 1 == position || currentItem - 1 == position || currentItem + 1 == getCount()) {
                updateCurrentPageRows();
            }
        }
        return frameLayout;
    }

    /**
     * Returns the current page's row map wrapped in a one-element list, the same shape bindRowView
     * passes to refreshControl. The stored map is changed in place to add the position key. A null
     * entry is replaced by a fresh map that is not stored back. rowData must hold an entry at the
     * current item, or get throws.
     */
    public final ArrayList<Object> getCurrentRowData() {
        LinkedHashMap<String, String> rowValues = (LinkedHashMap) this.rowData.get(this.pager.getCurrentItem());
        if (rowValues == null) {
            rowValues = new LinkedHashMap<>();
        }
        rowValues.put("cit_cell_load_getview_position", String.valueOf(this.pager.getCurrentItem()));
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(rowValues);
        return arrayList;
    }

    @Override
    public final Parcelable saveState() {
        // No adapter state is saved or restored; pages are rebuilt only from rowData.
        return null;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Inflates the row layout into a FrameLayout and overlays the pager's caption layout inside a
     * sliding container. If inflation yields null, that null is returned unwrapped. Caption
     * controls are collected only from the first caption view, and later pages reuse those
     * entries.
     */
    public final View wrapWithCaption(int resId) {
        View rowView = LayoutInflater.from(this.activity).inflate(resId, null);
        if (rowView != null) {
            FrameLayout frameLayout = new FrameLayout(this.activity);
            frameLayout.addView(rowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.captionView = LayoutInflater.from(this.activity).inflate(this.pager.getHbCaptionViewResourceId(), null);
            if (this.captionRow == null) {
                this.captionRow = this.fragment.getViewBuilder().collectControls(null, (ViewGroup) this.captionView, true, this.controlName);
            }
            HbSlidingContainerView slidingContainerView = new HbSlidingContainerView(this.activity);
            Objects.requireNonNull(this.activity);
            slidingContainerView.setId(ResourceHelper.getViewId(this.activity, "captionview_main_frame_show_hide"));
            // The same params object is applied to the caption and to the sliding container, so
            // both are full width, wrap their height and sit at the bottom.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            slidingContainerView.addView(this.captionView, layoutParams);
            frameLayout.addView(slidingContainerView, layoutParams);
            return frameLayout;
        }
        return rowView;
    }

    /**
     * Inflates the page and then works in three passes. First it binds each template and caption
     * control entry to the matching view in this page and registers it with the fragment by name.
     * Next it refreshes every control from the row map. Last it hands the map to the row and
     * caption views if they are controls themselves. The bind pass runs before the refresh pass,
     * so each name is registered with this page's entry before refreshControl is called. Any
     * exception is printed, and the possibly partly bound or null view is returned.
     */
    public final View bindRowView(int position, ViewGroup container) {
        View rowView = null;
        Object imageView;
        try {
            // Caption wrapping needs both caption mode and a non-zero caption layout id from the
            // pager.
            if (!this.hasCaption || this.pager.getHbCaptionViewResourceId() == 0) {
                rowView = this.activity.getAppLayoutInflater().inflate(this.rowLayoutId, container, false);
            } else {
                rowView = wrapWithCaption(this.rowLayoutId);
            }
            // With no row data, the view is returned inflated but unbound.
            if (this.rowData != null && !this.rowData.isEmpty()) {
                LinkedHashMap<String, String> rowValues = (LinkedHashMap) this.rowData.get(position);
                if (rowValues == null) {
                    rowValues = new LinkedHashMap<>();
                }
                // The position is written into the row map as a string, for example "4" for the
                // fifth page, so the page index travels in the same map the controls are refreshed
                // from.
                rowValues.put("cit_cell_load_getview_position", String.valueOf(position));
                for (int i = 0, count = this.rowTemplate.controlList.size(); i < count; i++) {
                    MelmeNixData control = this.rowTemplate.controlList.get(i);
                    if (control != null) {
                        View view = StringSplitter.findView(rowView, control.viewId);
                        control.data = view;
                        // Only views implementing ControlInterface are attached to the activity
                        // and fragment; other found views are still stored and registered.
                        if (ControlInterface.class.isInstance(view)) {
                            ((ControlInterface) control.data).attachCore(this.activity, this.fragment);
                            if (control.controlType == 129) {
                                ((ViewGroup) rowView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            }
                            this.rowTemplate.controlList.set(i, control);
                        }
                        this.fragment.putControl(control.controlName, control);
                    }
                }
                ControlRegistry captionRow = this.captionRow;
                if (captionRow != null && captionRow.controlList != null) {
                    for (int i = 0, count = captionRow.controlList.size(); i < count; i++) {
                        MelmeNixData control = this.captionRow.controlList.get(i);
                        if (control != null) {
                            // Caption controls are searched in rowView, which contains the caption
                            // when wrapWithCaption built it.
                            View view = StringSplitter.findView(rowView, control.viewId);
                            control.data = view;
                            if (ControlInterface.class.isInstance(view)) {
                                ((ControlInterface) control.data).attachCore(this.activity, this.fragment);
                                if (control.controlType == 129) {
                                    ((ViewGroup) rowView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                }
                                this.captionRow.controlList.set(i, control);
                            }
                            this.fragment.putControl(control.controlName, control);
                        }
                    }
                }
                // Every refresh in this page receives a one-element list holding this page's row
                // map.
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(rowValues);
                for (int i = 0, count = this.rowTemplate.controlList.size(); i < count; i++) {
                    MelmeNixData control = this.rowTemplate.controlList.get(i);
                    if (control != null) {
                        // In caption mode, the detail image control gets its page position as its
                        // tag and the shared tap listener, and then its attacher is updated.
                        if (this.hasCaption && this.pager.getHbCaptionViewResourceId() != 0 && "hbimageView_detailView_cell_image".equalsIgnoreCase(control.controlName) && (imageView = control.data) != null && HBImageView.class.isInstance(imageView)) {
                            HBImageView detailImage = (HBImageView) control.data;
                            detailImage.setTag(position);
                            detailImage.getPhotoViewAttacher().setOnPhotoTapListener(this.photoTapListener);
                            detailImage.getPhotoViewAttacher().update();
                        }
                        View view = (View) control.data;
                        // The detail image is matched by view id rather than by name. It takes its
                        // value from rowValues under the key given by the pager's detail data;
                        // with detail data "url", for example, it receives rowValues.get("url").
                        // All other controls of a known type are refreshed through the fragment.
                        if (this.hasCaption && view.getId() == this.detailImageId) {
                            if (HBImageView.class.isInstance(view)) {
                                HBImageView detailImage = (HBImageView) view;
                                detailImage.getCommonMelmeNixDetails().detailData = this.pager.getHbDetailData();
                                control.hint = this.pager.getHbDetailData();
                                try {
                                    if (rowValues.containsKey(this.pager.getHbDetailData())) {
                                        detailImage.setData(rowValues.get(this.pager.getHbDetailData()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (ControlUtils.isKnownControlType(control.controlType)) {
                            this.fragment.refreshControl(control.controlName, control.viewId, arrayList);
                        }
                    }
                }
                ControlRegistry controlRegistry = this.captionRow;
                // Caption controls are refreshed from the same row map. Unlike the row pass, this
                // pass has no detail-image case.
                if (controlRegistry != null && controlRegistry.controlList != null) {
                    for (int i = 0, count = controlRegistry.controlList.size(); i < count; i++) {
                        MelmeNixData control = this.captionRow.controlList.get(i);
                        if (control != null) {
                            View view2 = (View) control.data;
                            if (ControlUtils.isKnownControlType(control.controlType)) {
                                this.fragment.refreshControl(control.controlName, control.viewId, arrayList);
                            }
                        }
                    }
                }
                // A row view that is a control itself receives the whole row map under its own
                // name.
                if (rowView instanceof ControlInterface) {
                    ControlInterface controlInterface = (ControlInterface) rowView;
                    String controlName = controlInterface.getCommonMelmeNixDetails().name;
                    controlInterface.handleControlData(rowValues, controlName, true, "");
                }
                // captionView is the field set by the most recent wrapWithCaption call.
                View captionView = this.captionView;
                if (captionView != null && (captionView instanceof ControlInterface)) {
                    ControlInterface controlInterface2 = (ControlInterface) captionView;
                    String controlName = controlInterface2.getCommonMelmeNixDetails().name;
                    controlInterface2.handleControlData(rowValues, controlName, true, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Saves the current item as a config value keyed "citgalleryposition_" plus the pager's name;
     * for example, a pager named "photos" on page 2 stores "2" under "citgalleryposition_photos".
     * If the current page is still in viewsByPosition, it then rebinds the shared template and
     * caption entries to that page's views and re-registers them. Finally it asks the pager to set
     * up its first page.
     */
    public final void updateCurrentPageRows() {
        if (this.pager.getCITCoreFragment() != null) {
            String positionKey = "citgalleryposition_" + this.pager.getCommonMelmeNixDetails().name;
            CITCoreActivity.setConfigValue(this.pager.getCoreActivity(), positionKey, "" + this.pager.getCurrentItem(), true);
        }
        int currentItem = this.pager.getCurrentItem();
        // If the current page was never created or has been destroyed, the entries stay bound to
        // whichever page was bound last.
        if (this.viewsByPosition.containsKey(Integer.valueOf(currentItem))) {
            View view = this.viewsByPosition.get(Integer.valueOf(currentItem));
            for (int i = 0, count = this.rowTemplate.controlList.size(); i < count; i++) {
                MelmeNixData control = this.rowTemplate.controlList.get(i);
                if (control != null) {
                    control.data = StringSplitter.findView(view, control.viewId);
                    this.rowTemplate.controlList.set(i, control);
                    this.fragment.putControl(control.controlName, control);
                }
            }
            ControlRegistry controlRegistry = this.captionRow;
            if (controlRegistry != null && controlRegistry.controlList != null) {
                for (int i = 0, count = controlRegistry.controlList.size(); i < count; i++) {
                    MelmeNixData control = this.captionRow.controlList.get(i);
                    if (control != null) {
                        control.data = StringSplitter.findView(view, control.viewId);
                        this.captionRow.controlList.set(i, control);
                        this.fragment.putControl(control.controlName, control);
                    }
                }
            }
        }
        HBViewPager hBViewPager = this.pager;
        Objects.requireNonNull(hBViewPager);
        try {
            // Exceptions here, such as an out-of-range current item in getCurrentRowData, are
            // printed and do not stop initFirstPage from running.
            ArrayList<Object> currentRowData = hBViewPager.baseAdapter.getCurrentRowData();
            for (int i = 0, count = hBViewPager.baseAdapter.rowTemplate.controlList.size(); i < count; i++) {
                MelmeNixData control = hBViewPager.baseAdapter.rowTemplate.controlList.get(i);
                if (control != null) {
                    Objects.requireNonNull(hBViewPager.coreFragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pager.initFirstPage();
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager reports as primary, which is the wrapping FrameLayout from
        // instantiateItem.
        this.primaryView = (View) object;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

    }
}
