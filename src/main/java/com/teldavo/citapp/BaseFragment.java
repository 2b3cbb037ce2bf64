/*
 * Fragment base that turns form results into entries of an ordered query map: file values become
 * BinaryValue entries or indexed entries, and other values are copied as they are. Its constructor
 * makes a Handler whose callback shows the soft keyboard for the control whose id arrives in the
 * message.
 */
package com.teldavo.citapp;

import app.common.AppHelper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.torvalin.lovetest.R;
import fields.FileValue;
import request.BinaryValue;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BaseFragment extends CITCoreFragment {

    public BaseFragment() {
        new Handler(new Handler.Callback() {

            // Returning false leaves the message unhandled, so the Handler's own handleMessage
            // still runs.
            public final boolean handleMessage(Message msg) {
                int tag = msg.what;
                // the message's what carries the id of the control to act on
                if (tag != R.id.NO_CONTROL && getControlById(tag) != null) {
                    AppHelper.showSoftKeyboard(activity, findControlView(getControlById(tag).identifier));
                }
                return false;
            }
        });
    }

    /**
     * Writes one or more entries for fieldId into queryEntries. It may change the passed
     * FileValue's path and file.
     */
    public final void putMediaEntry(LinkedHashMap<String, Object> queryEntries, String fieldId, Object resultValue) {

        if (FileValue.class.isInstance(resultValue)) {
            FileValue value = (FileValue) resultValue;
            // Values of a multiple file are stored under fieldId plus a running index in key
            // order, for example "photo0" and "photo1". The map's own keys are dropped, and a null
            // or empty map adds nothing.
            if (value.isMultiple) {
                int i = 0;
                if (value.valueMap != null && !value.valueMap.isEmpty()) {
                    Iterator<String> keys = value.valueMap.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        queryEntries.put(fieldId + i, value.valueMap.get(key));
                        i++;
                    }
                }
            } else {
                boolean textEntryPut = false;
                // With no path, the text is stored instead of a binary entry. With neither path
                // nor text, path is set to "No Image" and a BinaryValue is still added with the
                // current file.
                if (CITActivity.isNullOrEmpty(value.path)) {
                    if (!CITActivity.isNullOrEmpty(value.text)) {
                        queryEntries.put(fieldId, value.text);
                        textEntryPut = true;
                    } else {
                        value.path = "No Image";
                    }
                } else {
                    if (value.needsCopy) {
                        // Saves the image into the app cache directory. When the returned path is
                        // empty, the old path and file are kept.
                        String source = AppHelper.saveDrawableToFile(activity, activity.getCacheDir().getAbsolutePath(), value.path);
                        if (!TextUtils.isEmpty(source)) {
                            value.path = source;
                            value.file = new File(source);
                        }
                    }
                }
                if (!textEntryPut) {
                    BinaryValue binaryValue = new BinaryValue();
                    binaryValue.file = value.file;
                    binaryValue.contentType = value.contentType;
                    binaryValue.setSize(value.width, value.height);
                    queryEntries.put(fieldId, binaryValue);
                }
            }
        } else {
            // Values that are not FileValue are stored as they are, and null also lands here,
            // because isInstance(null) is false.
            queryEntries.put(fieldId, resultValue);
        }
    }
}
