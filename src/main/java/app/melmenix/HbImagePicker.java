/*
 * A custom text view that lets the user pick or capture one media kind (image, video or audio) and
 * then holds the chosen file path as its data. The constructor reads layout attributes into fields
 * and sets defaults. attachCore stores the host activity and fragment and makes the view its own
 * click listener. onClick turns the fields into a MediaPickerRequest for the fragment's
 * showMediaPicker. The activityResultListener takes the picker's result and routes its file path
 * through setData, which either shows the picked image and clears the label or restores the
 * default text and background.
 */
package app.melmenix;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.common.AppHelper;
import app.common.UiConstants;
import app.controls.ImageLoader;
import app.controls.ResourceHelper;
import app.logging.Logger;
import app.media.ActivityResultHandler;
import app.media.FileValue;
import app.media.MediaPickerRequest;
import app.widget.BaseTextView;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/// Displays a file picker which supports image, video, audio options.
public final class HbImagePicker extends BaseTextView implements View.OnClickListener, ControlInterface {

    public String hbReceiverId;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    public String defaultText = "";
    /**
     * Path of the picked file, or null/empty when nothing is picked; setData writes it and
     * getMapData reports it under the control name.
     */
    public String data = "";
    public ViewPropertySetter helper;
    public LinkedHashMap<String, Object> mapData;
    /**
     * Background captured at construction, restored by setData when the data is cleared and no
     * hbReceiverId is set.
     */
    public Drawable defaultBackground;
    public ControlDetails commonMelmeNixDetails;
    public ListItemControlListener listItemControlListner;
    public String maxVideoRecordDuration;
    public int maxSelectionNumber = 1;
    public boolean allowCropping;
    public boolean editingEnable;
    public String inputParamsPrefix;
    /**
     * Details of the current selection; replaced by each picker result, or rebuilt with a count of
     * 0 when the data is cleared.
     */
    public FileValue selectedMediaDetails;

    /// Media type of this image picker.
    /// image,video,audio
    public String mediaType;

    /// Size of image before posting to server.
    public String imageSizeForPost = "";

    /**
     * Stays 0 unless the imageQuality attribute is 2 or below, because the constructor only copies
     * values up to 2.
     */
    public int imageQuality;

    /// Quality used when recording video: 0 or 2, derived from the imageQuality attribute.
    public int videoRecordQuality = 0;
    public boolean imageSourceAlbum;
    public boolean imageSourceCamera;
    public boolean audioRecorder;
    public boolean videoPicker;
    public boolean audioPicker;
    public boolean captureTypeVideo;
    public boolean allowFromGallery;
    public boolean allowCaptureRecord;
    public String source_id;
    public String keyNameToData;

    public HbImagePicker(Context context) {
        super(context);
    }

    public HbImagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            HbAttributeParser attributeParser = new HbAttributeParser(context, attrs);
            // Uses the view id's resource entry name as the control type, or "" when the view has
            // no positive id (View.NO_ID is -1).
            String controlType = getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "";
            commonMelmeNixDetails = attributeParser.buildControlDetails(getId(), controlType, 200);
            this.keyNameToData = commonMelmeNixDetails.dataKey;

            // All custom attributes are read from the res-auto namespace, so layouts must declare
            // them under the app's own attribute prefix.
            setHbReceiverId(ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "hbReceiverId", context));
            setMaxVideoRecordDuration(ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "cit_max_video_record_duration", context));

            // loadAttributes wins when any source flag is set; only without one does the older
            // integer mediaType attribute decide the kind. It defaults to 1, so a bare picker
            // becomes an image picker, while values other than 0, 1 or 2 leave mediaType unset.
            if (!loadAttributes(attrs)) {
                int type = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "mediaType", 1);
                switch (type) {
                    case 0:
                        setMediaType("audio");
                        break;
                    case 1:
                        setMediaType("image");
                        break;
                    case 2:
                        setMediaType("video");
                        break;
                }
                setAllowFromGallery(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "allowFromGallery", false));
                setAllowCaptureRecord(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "allowCaptureRecord", false));
            }

            setAllowCropping(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isAllowCropping", false));
            setEditingEnable(AppHelper.toBoolean(ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "isEditingEnable", context)));
            setImageSizeForPost(ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "" + "hbImageSizeForPost", context));

            // TextUtils.isEmpty covers both a missing attribute (null) and an empty string, so the
            // size string sent with each request is never empty; "100" is the fallback.
            if (TextUtils.isEmpty(getImageSizeForPost())) {
                setImageSizeForPost("100");
            }

            // imageQuality also selects the video record quality: 0 stays 0, anything else becomes 2.
            int imageQuality = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "" + "imageQuality", 0);

            if (imageQuality == 0) {
                videoRecordQuality = 0;
            } else {
                videoRecordQuality = 2;
            }
            // Example: imageQuality 3 sets videoRecordQuality to 2 but leaves the imageQuality
            // field at 0; imageQuality 1 sets both fields, to 2 and 1.
            if (imageQuality <= 2) {
                setImageQuality(imageQuality);
            }
            setMaxSelectionNumber(ResourceHelper.getAttributeInt("http://schemas.android.com/apk/res-auto", attrs, "maxSelectionNumber",context,1));
            setInputParamsPrefix(ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "inputParamsPrefix", context));

            if (CITActivity.isNullOrEmpty(getInputParamsPrefix())) {
                setInputParamsPrefix("image_");
            }

            // Captured after the inflated text is applied, so setData can put back the layout's
            // label when the data is cleared.
            defaultText = String.valueOf(getText());
            defaultBackground = getBackground();
            // Passes whether more than one item may be picked, so a maxSelectionNumber of 1 (the
            // default) means single selection.
            setAllowMultipleMediaSelection(getMaxSelectionNumber() > 1);
            helper = new ViewPropertySetter(context, this, 200, commonMelmeNixDetails);
        } catch (Exception e) {
            Logger.error("HBImagePicker", e.getMessage());
        }
    }

    /// Loads other custom attribute value.
    /// 
    /// isImageSourceAlbum:- select image from gallery.
    /// 
    /// isImageSourceCamera:- capture image from camera.
    /// 
    /// isCaptureTypeVideo:- record video option.
    /// 
    /// isVideoPicker:- select video from gallery.
    /// 
    /// isAudioPicker:- select audio from gallery.
    /// 
    /// isCaptureTypeAudio:- record audio.
    /// 
    /// Returns false only when none of these attributes is set.
    public final boolean loadAttributes(AttributeSet attrs) {
        // Starts true, so a failure while reading attributes still reports success and the
        // constructor skips its mediaType fallback.
        boolean isLoaded = true;
        try {

            imageSourceAlbum = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isImageSourceAlbum", false);
            imageSourceCamera = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isImageSourceCamera", false);
            captureTypeVideo = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isCaptureTypeVideo", false);
            videoPicker = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isVideoPicker", false);
            audioPicker = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isAudioPicker", false);
            audioRecorder = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isCaptureTypeAudio", false);

            // Checked in order image, then video, then audio. If flags of more than one kind are
            // set, only the first matching kind is used, and its camera and gallery flags set the
            // two allow flags.
            if (imageSourceAlbum || imageSourceCamera) {
                setMediaType("image");
                setAllowCaptureRecord(imageSourceCamera);
                setAllowFromGallery(imageSourceAlbum);
            } else if (videoPicker || captureTypeVideo) {
                setMediaType("video");
                setAllowCaptureRecord(captureTypeVideo);
                setAllowFromGallery(videoPicker);
            } else if (audioPicker || audioRecorder) {
                setMediaType("audio");
                setAllowCaptureRecord(audioRecorder);
                setAllowFromGallery(audioPicker);
            } else {
                isLoaded = false;
            }
        } catch (Exception e) {
            Logger.error("HBImagePicker", e.getMessage());
        }
        return isLoaded;
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    public void setAllowMultipleMediaSelection(boolean allowOnlyOne) {

    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        // Created lazily and then reused, so each call overwrites this control's entry in the same
        // map with the current data.
        if (mapData == null) {
            setMapData(new LinkedHashMap<>());
        }
        mapData.put(getCommonMelmeNixDetails().controlName, getData());
        return mapData;
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBackgroundTheme;
    }

    @Override
    public final boolean isBorderColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBorderTheme;
    }

    @Override
    public final boolean isTextColorThemeEnable() {
        return false;
    }

    @Override
    public final void applyStyle(ColorStateList colorStateList, StateListDrawable background, String buttonStyle, String disabledButtonStyle, String buttonFont) {
        // Only the text colours and background are forwarded; the button style and font arguments
        // are ignored here.
        helper.applyTheme(colorStateList, background);
    }

    /**
     * Must run before the view responds to taps: it registers the click listener, and onClick does
     * nothing until both activity and fragment are set.
     */
    @Override
    public final void attachCore(CITCoreActivity activity, CITCoreFragment fragment) {
        coreActivity = activity;
        coreFragment = fragment;
        setOnClickListener(this);

        // the display size is queried but not used
        getCoreActivity().getWindowManager().getDefaultDisplay().getSize(new Point());
        getCoreActivity().getWindowManager().getDefaultDisplay().getSize(new Point());
        // Applies the font type from the parsed control details once the view is attached.
        helper.changeObjectProperty(UiConstants.ViewProperty.FONT, commonMelmeNixDetails.fontType);
    }

    @Override
    public final void handleApiResponse(Object viewData, UiConstants.UiEvent event, String customPayLoad) {
    }

    @Override
    public final void handleControlData(Object data, String method, boolean needPostBack, String controlName) {
    }

    @Override
    public Drawable getBgDrawable() {
        return null;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonMelmeNixDetails;
    }

    @Override
    public Object getControlObject() {
        return this;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return coreActivity;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return coreFragment;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public String getKeyToDataSource() {
        return null;
    }

    public String getKeyNameToDataSource() {
        return null;
    }

    /**
     * Values are cast to String for every case but LISTENER, so a non-String value throws
     * ClassCastException, which is caught and logged, and the property stays unchanged.
     */
    @Override
    public final void setControlProperty(UiConstants.ViewProperty property, Object value) {
        try {
            switch (property) {
                default:
                    helper.changeObjectProperty(property, (String) value);
                    break;
                case DATA_KEY:
                    // Only the shared details change; keyNameToData keeps the key copied in the
                    // constructor, so getKeyNameToData does not see this update.
                    getCommonMelmeNixDetails().dataKey = (String) value;
                    break;
                case TEXT:
                    // Setting TEXT goes through setData, so it updates the stored path and the
                    // view's image and label, not just the visible text.
                    setData((String) value);
                    break;
                // Expects an ArrayList and hands this control to the helper to notify the
                // fragment.
                case LISTENER:
                    helper.notifyFragment(this, (ArrayList) value);
                    break;
            }
        } catch (Exception exception) {
            Logger.error("HBImagePicker", exception.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Taps before attachCore has supplied both activity and fragment are ignored.
            if (null != getCoreActivity() && null != getCoreFragment()) {
                getCoreFragment().getControlByName(getCommonMelmeNixDetails().controlName);
                getCoreFragment().onControlInit(getId(), this, new ArrayList<>());
                // Both flags true or both false open camera and gallery together. Example:
                // allowCaptureRecord true and allowFromGallery false gives the camera-only option.
                String openOption = "cit_open_camera_and_gallery_both";
                if (allowCaptureRecord && !allowFromGallery) {
                    openOption = "cit_open_only_camera";
                } else if (!allowCaptureRecord && allowFromGallery) {
                    openOption = "cit_open_only_gallery";
                }
                MediaPickerRequest request =
                        new MediaPickerRequest(getMediaType(), openOption, getHbReceiverId(), allowCropping, editingEnable);
                // Only an all-digit duration is applied, so "30" sets 30, while "" or "30s" leaves
                // the request's default. A digit string too long for a long throws, and the catch
                // below logs it without showing the picker.
                if (!CITActivity.isNullOrEmpty(getMaxVideoRecordDuration()) && TextUtils.isDigitsOnly(getMaxVideoRecordDuration())) {
                    request.maxRecordDuration = Long.parseLong(getMaxVideoRecordDuration());
                }
                if ("video".equalsIgnoreCase(getMediaType())) {
                    getVideoRecordQuality();
                }
                request.maxSelection = getMaxSelectionNumber();
                request.allowCropping = allowCropping;
                request.allowEditing = editingEnable;
                request.maxSelection = maxSelectionNumber;
                // A negative quality turns into a string with a minus sign, which fails the digit
                // check, so the request keeps its own default quality.
                if (TextUtils.isDigitsOnly(String.valueOf(imageQuality))) {
                    request.imageQuality = imageQuality;
                }
                request.inputParamsPrefix = getInputParamsPrefix();
                // The size string, "100" unless set in the layout, is parsed into an array whose
                // first two entries become the width and height sent with the request.
                int[] imageSize = AppHelper.parseImageSize(getImageSizeForPost());
                request.imageWidth = imageSize[0];
                request.imageHeight = imageSize[1];
                // The picker result comes back through activityResultListener, which feeds the
                // chosen path into setData.
                getCoreFragment().showMediaPicker(getCommonMelmeNixDetails().controlName, request,
                        activityResultListener);
            }
        } catch (Exception e) {
            Logger.error("HBImagePicker#showPicker", e.getMessage());
        }
    }

    @Override
    public void setData(String data) {
        try {
            // Clearing path: selection details are replaced with an empty FileValue. The default
            // background is restored only when no hbReceiverId is set, but the default label is
            // always restored.
            if (CITActivity.isNullOrEmpty(data)) {
                this.data = data;
                selectedMediaDetails = new FileValue();
                selectedMediaDetails.selectedCount = 0;
                if (TextUtils.isEmpty(hbReceiverId)) {
                    AppHelper.setBackgroundCompat(this, defaultBackground);
                }
                setText(defaultText);
            } else {
                this.data = data;
                // Keeps an existing FileValue, such as the one just stored by
                // activityResultListener, and only sets its file from the path.
                if (null == selectedMediaDetails) {
                    selectedMediaDetails = new FileValue();
                }
                selectedMediaDetails.file = new File(data);
                // With an hbReceiverId set, the path is stored but this view's image and label are
                // left unchanged.
                if (TextUtils.isEmpty(hbReceiverId)) {
                    // Loads the image from the stored path into this view via
                    // FileSelectionCallback, using the attached activity, and clears the label so
                    // only the image shows.
                    ImageLoader.loadImage(coreActivity, null, null, this.data,
                            new FileSelectionCallback());
                    setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListItemControlListner(ListItemControlListener listItemControlListner) {
        this.listItemControlListner = listItemControlListner;
        // Attaching a list item listener also replaces the background with light grey, so a later
        // clear restores defaultBackground only when no hbReceiverId is set.
        setBackground(new ColorDrawable(Color.LTGRAY));
    }

    public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
        this.commonMelmeNixDetails = commonMelmeNixDetails;
    }

    public void setAllowCropping(boolean allowCropping) {
        this.allowCropping = allowCropping;
    }

    public void setMapData(LinkedHashMap<String, Object> mapData) {
        this.mapData = mapData;
    }

    public ListItemControlListener getListItemControlListner() {
        return listItemControlListner;
    }

    public void setMaxVideoRecordDuration(String maxVideoRecordDuration) {
        this.maxVideoRecordDuration = maxVideoRecordDuration;
    }

    public String getHbReceiverId() {
        return hbReceiverId;
    }

    public void setHbReceiverId(String hbReceiverId) {
        this.hbReceiverId = hbReceiverId;
    }

    public String getMaxVideoRecordDuration() {
        return maxVideoRecordDuration;
    }

    public int getMaxSelectionNumber() {
        return maxSelectionNumber;
    }

    public void setMaxSelectionNumber(int maxSelectionNumber) {
        this.maxSelectionNumber = maxSelectionNumber;
    }

    public void setEditingEnable(boolean editingEnable) {
        this.editingEnable = editingEnable;
    }

    public String getImageSizeForPost() {
        return imageSizeForPost;
    }

    public void setImageSizeForPost(String imageSizeForPost) {
        this.imageSizeForPost = imageSizeForPost;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public int getVideoRecordQuality() {
        return videoRecordQuality;
    }

    public void setVideoRecordQuality(int videoRecordQuality) {
        this.videoRecordQuality = videoRecordQuality;
    }

    public String getInputParamsPrefix() {
        return inputParamsPrefix;
    }

    public void setInputParamsPrefix(String inputParamsPrefix) {
        this.inputParamsPrefix = inputParamsPrefix;
    }

    public FileValue getSelectedMediaDetails() {
        return selectedMediaDetails;
    }

    public void setSelectedMediaDetails(FileValue selectedMediaDetails) {
        this.selectedMediaDetails = selectedMediaDetails;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setImageSourceAlbum(boolean imageSourceAlbum) {
        this.imageSourceAlbum = imageSourceAlbum;
    }

    public void setImageSourceCamera(boolean imageSourceCamera) {
        this.imageSourceCamera = imageSourceCamera;
    }

    public void setAudioRecorder(boolean audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setVideoPicker(boolean videoPicker) {
        this.videoPicker = videoPicker;
    }

    public void setAudioPicker(boolean audioPicker) {
        this.audioPicker = audioPicker;
    }

    public void setCaptureTypeVideo(boolean captureTypeVideo) {
        this.captureTypeVideo = captureTypeVideo;
    }

    public void setAllowFromGallery(boolean allowFromGallery) {
        this.allowFromGallery = allowFromGallery;
    }

    public void setAllowCaptureRecord(boolean allowCaptureRecord) {
        this.allowCaptureRecord = allowCaptureRecord;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Returns the data key captured when the view was built from XML; a view made with the
     * one-argument constructor returns null.
     */
    @Override
    public String getKeyNameToData() {
        return keyNameToData;
    }

    /**
     * Created as a field initializer, so it exists before the constructor body runs and can be
     * passed to the fragment on every tap.
     */
    public ActivityResultHandler activityResultListener = new ActivityResultHandler() {
        @Override
        public final void onMediaResult(int requestCode, int resultCode, Intent data, FileValue values) {
            // Stored even when the picker was cancelled, so the previous selection details are
            // replaced in that case too.
            selectedMediaDetails = values;
            if (!selectedMediaDetails.cancelled) {
                String filePath =  selectedMediaDetails.filePath;
                // A result with a null or empty filePath goes down setData's clearing path and
                // restores the default label.
                setData(filePath);
            }
        }
    };
}
