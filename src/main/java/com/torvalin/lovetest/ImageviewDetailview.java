/*
 * Fills an image pager for a detail screen. onScreenLoad first takes images from the
 * cit_img_detail_data argument and then, if the pager names a data file, replaces them with the
 * list loaded from that file. The argument's first item can wrap the real list under "data", along
 * with a start position, a caption view resource id and detail data. onCreateView reuses the
 * cached root view and detaches it from any old parent.
 */
package com.torvalin.lovetest;

import app.common.AppHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.HBViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import logging.Logger;

import app.screen.values.PageValueResolver;

import app.parcel.ParcelableList;

import app.melmenix.MelmeNixData;

public class ImageviewDetailview extends CITCoreFragment {
    public View rootView;

    @Override
    public final void onScreenLoad() {
        super.onScreenLoad();
        // Each step stops without error when the control, its pager, the arguments or the argument
        // key is missing.
        MelmeNixData melmeNixData = getControlByName("pager_hb_imageview_detail");
        if (melmeNixData != null) {
            HBViewPager hbViewPager = (HBViewPager) melmeNixData.data;
            if (hbViewPager != null) {
                ArrayList<LinkedHashMap<String, Object>> hbImageSrc;
                Bundle bundle = getArguments();
                if (bundle != null) {
                    if (bundle.containsKey("cit_img_detail_data")) {
                        ParcelableList parcelableList = bundle.getParcelable("cit_img_detail_data");
                        hbImageSrc = (ArrayList) parcelableList.items;
                        // The first item is checked for wrapper keys; without a "data" key, the
                        // full items list goes to the pager unchanged.
                        LinkedHashMap<String, Object> childData = hbImageSrc.get(0);
                        if (childData != null) {
                            if (childData.containsKey("data")) {
                                hbImageSrc = (ArrayList<LinkedHashMap<String, Object>>) childData.get("data");
                                // controls the captionview position in the detail view
                                if (childData.containsKey("##imageview_captionview_id_position##")) {
                                    // String.valueOf lets the position arrive as a number or a
                                    // numeric string, so 3 and "3" both select position 3.
                                    int position = Integer.parseInt(String.valueOf(childData.get("##imageview_captionview_id_position##")));
                                    hbViewPager.setSelectedPosition(position);
                                    // controls the captionview resource id in the detail view
                                    if (childData.containsKey("##hbCaptionViewResourceId##")) {
                                        // The caption resource id is read only when a position is
                                        // present, because this check is nested inside that one.
                                        Object hbCaptionViewResId = childData.get("##hbCaptionViewResourceId##");
                                        if (!CITActivity.isNullOrEmpty(String.valueOf(hbCaptionViewResId))) {
                                            hbViewPager.setHbCaptionViewResourceId(Integer.valueOf(String.valueOf(hbCaptionViewResId)));
                                        }
                                    }
                                }
                                if (childData.containsKey("hbDetailImageData")) {
                                    hbViewPager.setHbDetailData(String.valueOf(childData.get("hbDetailImageData")));
                                }
                            }
                        }
                        hbViewPager.setData(hbImageSrc);
                    }
                }

                // The common details' keyToDataSource names the JSON file, while the pager's own
                // key picks a nested value inside the loaded data.
                if (!TextUtils.isEmpty(hbViewPager.getCommonMelmeNixDetails().keyToDataSource)) {
                    PageValueResolver pageValueResolver = getPageValueResolver();
                    String dataFileName = hbViewPager.getCommonMelmeNixDetails().keyToDataSource;
                    String keyToDataSource = hbViewPager.getKeyToDataSource();
                    try {
                        if (!TextUtils.isEmpty(dataFileName)) {
                            hbImageSrc = (ArrayList) pageValueResolver.loadJsonData(dataFileName);
                            if (!TextUtils.isEmpty(keyToDataSource)) {
                                Object dataSource = AppHelper.getValueByKey(hbImageSrc, keyToDataSource);
                                // The data is narrowed to the keyed value only when that value is
                                // an ArrayList; otherwise the whole loaded list is used.
                                if (ArrayList.class.isInstance(dataSource)) {
                                    hbImageSrc = (ArrayList) dataSource;
                                }
                            }
                        } else {
                            hbImageSrc = null;
                        }
                    } catch (Exception e) {
                        // A load failure is logged and leaves the list null, so the argument data
                        // set earlier stays in the pager.
                        Logger.error("ImageviewDetailview getDataFileData ", e.getMessage());
                        hbImageSrc = null;
                    }

                    if (hbImageSrc != null) {
                        // updating data to the view pager
                        hbViewPager.setData(hbImageSrc);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here cachedView is read before super.onCreateView runs; a cached view is detached from
        // its old parent before being returned.
        rootView = cachedView;
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.torvalin.lovetest.R.layout.imageview_detailview, container, false);
            setV(rootView);
        } else {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null)
                vg.removeView(rootView);
        }
        return rootView;
    }
}
