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

public final class GalleryPagerAdapter extends PagerAdapter implements View.OnClickListener {

    public static final String TAG = GalleryPagerAdapter.class.getName();
    public CITCoreActivity activity;
    public CITCoreFragment fragment;
    public HBViewPager.PageItemClickListener rowClickListener;
    public int rowLayoutId;
    public ControlRegistry rowTemplate;
    public ArrayList<Object> rowData;
    public int detailImageId;
    public boolean hasCaption;
    public ControlRegistry captionRow;
    public View captionView;
    public String controlName;
    public HBViewPager pager;
    public View primaryView;
    public PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoTapHandler();
    public LinkedHashMap<Integer, View> viewsByPosition = new LinkedHashMap();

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
        MelmeNixData control = fragment.getControlByName(parent.getCommonMelmeNixDetails().name);
        if (control != null) {
            this.controlName = control.label;
        }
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
        container.removeView((FrameLayout) object);
        this.viewsByPosition.remove(Integer.valueOf(position));
    }

    @Override
    public final int getCount() {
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
            View bindRowView = bindRowView(position, container);
            this.viewsByPosition.put(Integer.valueOf(position), bindRowView);
            frameLayout.addView(bindRowView);
            frameLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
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
            frameLayout.setTag("pager_frame" + position);
            container.addView(frameLayout);
            bindRowView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    CITCoreFragment cITCoreFragment = GalleryPagerAdapter.this.pager.getCoreFragment();
                    GalleryPagerAdapter.this.pager.getControl();
                    GalleryPagerAdapter.this.pager.getId();
                    ArrayList<Object> currentRowData = GalleryPagerAdapter.this.getCurrentRowData();
                    Objects.requireNonNull(cITCoreFragment);
                }
            });
        } catch (Exception e2) {
            Logger.error(TAG, e2.getMessage());
        } finally {
            // Refresh the bound controls when a page next to the current one is created.
            int currentItem = this.pager.getCurrentItem();
            if (currentItem + 1 == position || currentItem - 1 == position || currentItem + 1 == getCount()) {
                updateCurrentPageRows();
            }
        }
        return frameLayout;
    }

    public final ArrayList<Object> getCurrentRowData() {
        LinkedHashMap<String, String> linkedHashMap = (LinkedHashMap) this.rowData.get(this.pager.getCurrentItem());
        if (linkedHashMap == null) {
            linkedHashMap = new LinkedHashMap<>();
        }
        linkedHashMap.put("cit_cell_load_getview_position", String.valueOf(this.pager.getCurrentItem()));
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(linkedHashMap);
        return arrayList;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {

    }

    public final View wrapWithCaption(int resId) {
        View inflate = LayoutInflater.from(this.activity).inflate(resId, null);
        if (inflate != null) {
            FrameLayout frameLayout = new FrameLayout(this.activity);
            frameLayout.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.captionView = LayoutInflater.from(this.activity).inflate(this.pager.getHbCaptionViewResourceId(), null);
            if (this.captionRow == null) {
                this.captionRow = this.fragment.getViewBuilder().collectControls(null, (ViewGroup) this.captionView, true, this.controlName);
            }
            HbSlidingContainerView slidingContainerView = new HbSlidingContainerView(this.activity);
            Objects.requireNonNull(this.activity);
            slidingContainerView.setId(ResourceHelper.getViewId(this.activity, "captionview_main_frame_show_hide"));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            slidingContainerView.addView(this.captionView, layoutParams);
            frameLayout.addView(slidingContainerView, layoutParams);
            return frameLayout;
        }
        return inflate;
    }

    public final View bindRowView(int position, ViewGroup container) {
        View inflate = null;
        Object imageView;
        try {
            if (!this.hasCaption || this.pager.getHbCaptionViewResourceId() == 0) {
                inflate = this.activity.getAppLayoutInflater().inflate(this.rowLayoutId, container, false);
            } else {
                inflate = wrapWithCaption(this.rowLayoutId);
            }
            if (this.rowData != null && !this.rowData.isEmpty()) {
                LinkedHashMap<String, String> linkedHashMap = (LinkedHashMap) this.rowData.get(position);
                if (linkedHashMap == null) {
                    linkedHashMap = new LinkedHashMap<>();
                }
                linkedHashMap.put("cit_cell_load_getview_position", String.valueOf(position));
                int size = this.rowTemplate.controlList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    MelmeNixData melmeNixData = this.rowTemplate.controlList.get(i2);
                    if (melmeNixData != null) {
                        View n2 = StringSplitter.findView(inflate, melmeNixData.viewId);
                        melmeNixData.data = n2;
                        if (ControlInterface.class.isInstance(n2)) {
                            ((ControlInterface) melmeNixData.data).attachCore(this.activity, this.fragment);
                            if (melmeNixData.controlType == 129) {
                                ((ViewGroup) inflate).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            }
                            this.rowTemplate.controlList.set(i2, melmeNixData);
                        }
                        this.fragment.putControl(melmeNixData.label, melmeNixData);
                    }
                }
                ControlRegistry captionRow = this.captionRow;
                if (captionRow != null && captionRow.controlList != null) {
                    int size2 = captionRow.controlList.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        MelmeNixData melmeNixData2 = this.captionRow.controlList.get(i3);
                        if (melmeNixData2 != null) {
                            View n3 = StringSplitter.findView(inflate, melmeNixData2.viewId);
                            melmeNixData2.data = n3;
                            if (ControlInterface.class.isInstance(n3)) {
                                ((ControlInterface) melmeNixData2.data).attachCore(this.activity, this.fragment);
                                if (melmeNixData2.controlType == 129) {
                                    ((ViewGroup) inflate).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                                }
                                this.captionRow.controlList.set(i3, melmeNixData2);
                            }
                            this.fragment.putControl(melmeNixData2.label, melmeNixData2);
                        }
                    }
                }
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(linkedHashMap);
                int size3 = this.rowTemplate.controlList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    MelmeNixData melmeNixData3 = this.rowTemplate.controlList.get(i4);
                    if (melmeNixData3 != null) {
                        if (this.hasCaption && this.pager.getHbCaptionViewResourceId() != 0 && "hbimageView_detailView_cell_image".equalsIgnoreCase(melmeNixData3.label) && (imageView = melmeNixData3.data) != null && HBImageView.class.isInstance(imageView)) {
                            HBImageView hBImageView = (HBImageView) melmeNixData3.data;
                            hBImageView.setTag(position);
                            hBImageView.getPhotoViewAttacher().setOnPhotoTapListener(this.photoTapListener);
                            hBImageView.getPhotoViewAttacher().update();
                        }
                        View view = (View) melmeNixData3.data;
                        if (this.hasCaption && view.getId() == this.detailImageId) {
                            if (HBImageView.class.isInstance(view)) {
                                HBImageView hBImageView2 = (HBImageView) view;
                                hBImageView2.getCommonMelmeNixDetails().detailData = this.pager.getHbDetailData();
                                melmeNixData3.hint = this.pager.getHbDetailData();
                                try {
                                    if (linkedHashMap.containsKey(this.pager.getHbDetailData())) {
                                        hBImageView2.setData(linkedHashMap.get(this.pager.getHbDetailData()));
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if (ControlUtils.isKnownControlType(melmeNixData3.controlType)) {
                            this.fragment.refreshControl(melmeNixData3.label, melmeNixData3.viewId, arrayList);
                        }
                    }
                }
                ControlRegistry controlRegistry = this.captionRow;
                if (controlRegistry != null && controlRegistry.controlList != null) {
                    int size4 = controlRegistry.controlList.size();
                    for (int i5 = 0; i5 < size4; i5++) {
                        MelmeNixData melmeNixData4 = this.captionRow.controlList.get(i5);
                        if (melmeNixData4 != null) {
                            View view2 = (View) melmeNixData4.data;
                            if (ControlUtils.isKnownControlType(melmeNixData4.controlType)) {
                                this.fragment.refreshControl(melmeNixData4.label, melmeNixData4.viewId, arrayList);
                            }
                        }
                    }
                }
                if (inflate instanceof ControlInterface) {
                    ControlInterface controlInterface = (ControlInterface) inflate;
                    String str = controlInterface.getCommonMelmeNixDetails().name;
                    controlInterface.handleControlData(linkedHashMap, str, true, "");
                }
                View view3 = this.captionView;
                if (view3 != null && (view3 instanceof ControlInterface)) {
                    ControlInterface controlInterface2 = (ControlInterface) view3;
                    String str2 = controlInterface2.getCommonMelmeNixDetails().name;
                    controlInterface2.handleControlData(linkedHashMap, str2, true, "");
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return inflate;
    }

    public final void updateCurrentPageRows() {
        if (this.pager.getCITCoreFragment() != null) {
            String str = "citgalleryposition_" + this.pager.getCommonMelmeNixDetails().name;
            CITCoreActivity.setConfigValue(this.pager.getCoreActivity(), str, "" + this.pager.getCurrentItem(), true);
        }
        int currentItem = this.pager.getCurrentItem();
        if (this.viewsByPosition.containsKey(Integer.valueOf(currentItem))) {
            View view = this.viewsByPosition.get(Integer.valueOf(currentItem));
            int size = this.rowTemplate.controlList.size();
            for (int i2 = 0; i2 < size; i2++) {
                MelmeNixData melmeNixData = this.rowTemplate.controlList.get(i2);
                if (melmeNixData != null) {
                    melmeNixData.data = StringSplitter.findView(view, melmeNixData.viewId);
                    this.rowTemplate.controlList.set(i2, melmeNixData);
                    this.fragment.putControl(melmeNixData.label, melmeNixData);
                }
            }
            ControlRegistry controlRegistry = this.captionRow;
            if (controlRegistry != null && controlRegistry.controlList != null) {
                int size2 = controlRegistry.controlList.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    MelmeNixData melmeNixData2 = this.captionRow.controlList.get(i3);
                    if (melmeNixData2 != null) {
                        melmeNixData2.data = StringSplitter.findView(view, melmeNixData2.viewId);
                        this.captionRow.controlList.set(i3, melmeNixData2);
                        this.fragment.putControl(melmeNixData2.label, melmeNixData2);
                    }
                }
            }
        }
        HBViewPager hBViewPager = this.pager;
        Objects.requireNonNull(hBViewPager);
        try {
            ArrayList<Object> currentRowData = hBViewPager.baseAdapter.getCurrentRowData();
            int size3 = hBViewPager.baseAdapter.rowTemplate.controlList.size();
            for (int i4 = 0; i4 < size3; i4++) {
                MelmeNixData melmeNixData3 = hBViewPager.baseAdapter.rowTemplate.controlList.get(i4);
                if (melmeNixData3 != null) {
                    Objects.requireNonNull(hBViewPager.coreFragment);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.pager.initFirstPage();
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.primaryView = (View) object;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

    }

    public final void d() {

    }
}
