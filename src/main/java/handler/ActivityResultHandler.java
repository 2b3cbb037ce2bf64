// Callback of a control that started an activity for a media result (also named app.media.ActivityResultHandler).
package handler;

import android.content.Intent;

import fields.FileValue;

public interface ActivityResultHandler {
    void onMediaResult(int requestCode, int resultCode, Intent data, FileValue values);
}
