// The framework's view-pager control: a ViewPager whose pages are built by GalleryPagerAdapter from a data list.
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.common.UiConstants;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.MelmeNixData;
import logging.Logger;
import ui.gallery.GalleryPagerAdapter;

/**
 * Registers with the framework as a control through ControlInterface. A parsed list turns into one
 * page per entry, and the current page index is the value this control reports and accepts.
 */
public class HBViewPager extends ViewPager implements ControlInterface {

    /**
     * Receives the position of the page that was clicked.
     */
    public interface PageItemClickListener {
        void onPageItemClick(int position);
    }

    public ControlDetails commonMelmeNixDetails;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    public GalleryPagerAdapter baseAdapter;
    public String rowLayoutName;
    public String hbDetailData;
    public int hbCaptionViewResourceId;
    /**
     * Page to open when data is first shown. Set it before setData, because initFirstPage reads it
     * only until the first successful move.
     */
    public int selectedPosition;
    /**
     * Makes initFirstPage jump at most once per data set. setData clears it, so each new list
     * opens on selectedPosition again.
     */
    public boolean firstPageShown;
    /**
     * The same map instance is returned on every getMapData call, with this control's name mapped
     * to the current page index.
     */
    public LinkedHashMap<String, Object> mapData = new LinkedHashMap<>();

    /**
     * No attribute set is passed, so neither the row layout nor the data-source key is read and
     * rowLayoutName stays null.
     */
    public HBViewPager(Context context) {
        this(context, null);
    }

    public HBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view inflated without an id has no positive id, so its control name is the empty
        // string rather than a resource entry name.
        String controlName = getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "";
        // 126 is the control type of a view pager
        commonMelmeNixDetails = new ControlDetails(controlName, 126);
        // Both attributes exist only when the view is inflated from XML. hbRowLayout names the
        // page layout handed to the adapter, and hbDataSourceKey becomes the key the framework
        // uses to pick this control's data.
        if (attrs != null) {
            rowLayoutName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "hbRowLayout");
            commonMelmeNixDetails.keyToDataSource = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "hbDataSourceKey");
        }
    }

    /* shows the pages of the list, opening on the selected position */
    public void setData(ArrayList<LinkedHashMap<String, Object>> data) {
        // Failures while building the adapter are logged, not thrown. A null list, for example,
        // throws inside the ArrayList copy, so setAdapter is never reached and the previous pages
        // stay.
        try {
            firstPageShown = false;
            // The adapter gets its own list object; the entry maps themselves are shared with the
            // caller.
            baseAdapter = new GalleryPagerAdapter(coreActivity, coreFragment, new ArrayList<Object>(data), rowLayoutName, this);
            setAdapter(baseAdapter);
            // Must follow setAdapter, because initFirstPage checks the position against the new
            // adapter's page count.
            initFirstPage();
        } catch (Exception e) {
            Logger.error("HBViewPager#setData", e.getMessage());
        }
    }

    /* moves once to the selected position when the pages are first shown */
    public void initFirstPage() {
        // An out-of-range position leaves firstPageShown false, so a later call can still move.
        // For example, selectedPosition 3 with 2 pages does nothing now. An empty list never
        // moves, since 0 < 0 fails.
        if (!firstPageShown && baseAdapter != null && selectedPosition < baseAdapter.getCount()) {
            firstPageShown = true;
            if (getCurrentItem() != selectedPosition) {
                // Jumps without the smooth-scroll animation.
                setCurrentItem(selectedPosition, false);
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setHbCaptionViewResourceId(Integer resId) {
        // A null id is stored as 0 instead of failing when it is unboxed.
        hbCaptionViewResourceId = resId == null ? 0 : resId;
    }

    public int getHbCaptionViewResourceId() {
        return hbCaptionViewResourceId;
    }

    public void setHbDetailData(String detailData) {
        hbDetailData = detailData;
    }

    public String getHbDetailData() {
        return hbDetailData;
    }

    public CITCoreFragment getCITCoreFragment() {
        return coreFragment;
    }

    public MelmeNixData getControl() {
        // Yields null until attachCore has supplied a fragment.
        return coreFragment == null ? null : coreFragment.getControlByName(commonMelmeNixDetails.controlName);
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonMelmeNixDetails;
    }

    @Override
    public void attachCore(CITCoreActivity coreActivity, CITCoreFragment coreFragment) {
        this.coreActivity = coreActivity;
        this.coreFragment = coreFragment;
    }

    @Override
    public void handleApiResponse(Object data, UiConstants.UiEvent event, String responseCode) {
        // Every API response goes through handleControlData, whatever its event or response code,
        // so only list payloads change the pages.
        handleControlData(data, commonMelmeNixDetails.controlName, false, "");
    }

    @Override
    public void clearState() {
        // Returns to the first page without animation; the adapter and its data are kept.
        setCurrentItem(0, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleControlData(Object responseObject, String keyNameFromJson, boolean isNested, String keyForParser) {
        // Payloads that are not lists are ignored. The cast is unchecked, so the list's elements
        // are not verified to be maps.
        if (responseObject instanceof ArrayList) {
            setData((ArrayList<LinkedHashMap<String, Object>>) responseObject);
        }
    }

    @Override
    public void setControlProperty(UiConstants.ViewProperty key, Object value) {
        if (key == UiConstants.ViewProperty.VALUE && value != null) {
            // Only the VALUE property is handled, and it selects a page with animation. The value
            // is parsed from its string form, so 2 and "2" both work, while "2.0" throws
            // NumberFormatException.
            setCurrentItem(Integer.parseInt(String.valueOf(value)));
        }
    }

    @Override
    public Drawable getBgDrawable() {
        return getBackground();
    }

    @Override
    public void setData(String data) {
        // This overload selects a page by index rather than loading data. Non-numeric text throws
        // NumberFormatException, which is not caught here.
        setCurrentItem(Integer.parseInt(data));
    }

    @Override
    public String getData() {
        // The current page index as text, e.g. "0" on the first page. It is the same form
        // setData(String) parses.
        return String.valueOf(getCurrentItem());
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        // The entry is refreshed on each call, so the map always holds the page shown at call
        // time.
        mapData.put(commonMelmeNixDetails.controlName, getData());
        return mapData;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return coreActivity;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return coreFragment;
    }
}
