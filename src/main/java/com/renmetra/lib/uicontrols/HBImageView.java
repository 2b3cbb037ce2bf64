// The framework's image control: an ImageView showing a drawable name or an image url, zoomable through PhotoView.
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.LinkedHashMap;

import app.common.UiConstants;
import app.controls.ResourceHelper;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import uk.co.senab.photoview.PhotoViewAttacher;
import utils.ImageLoader;

/**
 * Image control of the framework. setData chooses between a drawable resource and an image loaded
 * from the text. handleControlData and setControlProperty both route values into setData.
 * getMapData reports the current data string under the control name. The PhotoViewAttacher is
 * created on the first getPhotoViewAttacher call, and setData refreshes it only once it exists.
 */
public class HBImageView extends ImageView implements ControlInterface {

    public ControlDetails commonMelmeNixDetails;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    public PhotoViewAttacher photoViewAttacher;
    public String data = "";
    public LinkedHashMap<String, Object> mapData = new LinkedHashMap<>();

    public HBImageView(Context context) {
        this(context, null);
    }

    public HBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view without a positive id gets an empty control name, and getMapData then stores its
        // value under that empty key.
        String controlName = getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "";
        // 103 is the control type of an image view
        commonMelmeNixDetails = new ControlDetails(controlName, 103);
    }

    public PhotoViewAttacher getPhotoViewAttacher() {
        if (photoViewAttacher == null) {
            photoViewAttacher = new PhotoViewAttacher(this);
        }
        return photoViewAttacher;
    }

    /**
     * Boxes the int as an Integer and stores it as the ordinary view tag.
     */
    public void setTag(int position) {
        super.setTag(position);
    }

    /* a drawable name shows that drawable; anything else is loaded as an image url */
    @Override
    public void setData(String data) {
        // Null becomes "", so getData does not return null after a setData call.
        this.data = data == null ? "" : data;
        // An id of 0 means no drawable has that name, so the text is handed to ImageLoader
        // instead: a drawable name shows that resource, a url string is loaded.
        int drawableId = ResourceHelper.getDrawableId(getContext(), this.data);
        if (drawableId != 0) {
            setImageResource(drawableId);
        } else if (!this.data.isEmpty()) {
            ImageLoader.loadImage(getContext(), this, null, this.data, null);
        }
        if (photoViewAttacher != null) {
            photoViewAttacher.update();
        }
    }

    @Override
    public String getData() {
        return data;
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
        // The key name passed here is not read by handleControlData, which looks only at dataKey.
        handleControlData(data, commonMelmeNixDetails.controlName, false, "");
    }

    @Override
    public void clearState() {
        // Clears the image and the data string but leaves any PhotoViewAttacher in place.
        setImageDrawable(null);
        data = "";
    }

    @Override
    public void handleControlData(Object responseObject, String keyNameFromJson, boolean isNested, String keyForParser) {
        String key = commonMelmeNixDetails.dataKey;
        // Only a LinkedHashMap that contains dataKey updates the image. The value goes through
        // String.valueOf, so a null value arrives as the text "null".
        if (responseObject instanceof LinkedHashMap && key != null && ((LinkedHashMap<?, ?>) responseObject).containsKey(key)) {
            setData(String.valueOf(((LinkedHashMap<?, ?>) responseObject).get(key)));
        }
    }

    @Override
    public void setControlProperty(UiConstants.ViewProperty key, Object value) {
        // Every property other than VALUE is ignored.
        if (key == UiConstants.ViewProperty.VALUE) {
            setData(value == null ? null : String.valueOf(value));
        }
    }

    @Override
    public Drawable getBgDrawable() {
        return getBackground();
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        // Each call writes into the same map instance, so a map returned earlier also sees the new
        // value.
        mapData.put(commonMelmeNixDetails.controlName, data);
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
