/*
 * Helpers for Android image and video handling: static methods turn Base64 into bitmaps, write
 * bitmaps as JPEG files in the cache directory, scale bitmaps, grab a video frame and copy content
 * from a URI to a file path. An instance bound to an Activity creates the app's file directory
 * when it is built, checks for a camera capture handler, and stores bitmaps as PNG bytes or
 * deletes files by path. Most failures are caught and reported as false or null rather than
 * thrown.
 */
package com.renmetra.lib.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.renmetra.lib.utils.common.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class HBImagePickerUtils {

    private static final String LOG = com.renmetra.lib.imagepicker.HBImagePickerUtils.class.getName();
    public static final String REQUEST_CODE_TYPE = "type";
    private File fileDir;
    private Activity activity;

    public enum IMAGE_SELECTION {SINGLE, MULTIPLE}

    public HBImagePickerUtils(Activity activity) {
        this.activity = activity;
        // Runs in the constructor so the directory exists before getAppFileDir is used; the result
        // of mkdirs is not checked.
        initFileDir();
    }


    public static Bitmap convertBase64ToBitmap(String base64str) {
        byte[] decodedString = Base64.decode(base64str, Base64.DEFAULT);
        // decodeByteArray returns null when the decoded bytes are not a readable image, and
        // Base64.decode throws IllegalArgumentException on malformed input.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static String convertBitmapToTempFile(Context _context, Bitmap bitmap,
                                                 String filename,
                                                 int imageQuality) {
        // ".jpg" is appended to the name, so calling again with the same filename overwrites the
        // earlier file in the cache directory.
        File f = new File(_context.getCacheDir(), filename + ".jpg");
        try {
            OutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e(LOG + "#BitmapToTempFile", "Error writing bitmap", e);
        }
        // The path is returned even when compressing or writing failed, since the catch only logs.
        return f.getAbsolutePath();
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int height, int width) {
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so aspect ratio is not kept: a 200x100 bitmap asked for
        // width 100 and height 100 gets factors 0.5 and 1.0. Note that height comes before width
        // in the parameters.
        matrix.postScale((float) (width) / mWidth, (float) (height) / mHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, matrix, false);
        return resizedBitmap;
    }

    public static Bitmap getVideoFrame(String filePath, int height, int width) {
        if (Build.VERSION.SDK_INT > 9) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(filePath);
                // If getFrameAtTime returns null, getResizedBitmap throws a NullPointerException,
                // which the RuntimeException catch handles, and the method returns null.
                return getResizedBitmap(mediaMetadataRetriever.getFrameAtTime(), height, width);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (RuntimeException ex) {
                }
            }
        }
        // Reached when the SDK level is 9 or lower, or when the frame could not be read.
        return null;
    }

    public static boolean saveImageFromUri(Context _context, String imageUri, String filePath) {
        try {
            InputStream in = _context.getContentResolver().openInputStream(Uri.parse(imageUri));

            FileOutputStream out = new FileOutputStream(filePath);
            // Copies the stream in 1024-byte chunks until read returns -1.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void initFileDir() {
        fileDir = new File(CommonUtils.getPath(activity));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    public File getAppFileDir() {
        return fileDir;
    }

    public boolean isCameraAvailable() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity can handle the image capture intent.
        return list.size() > 0;
    }

    public boolean storeImageInSdCard(Bitmap bitmap, String path) {
        boolean isStored = false;
        try {
            byte[] byteArray = convertBitmapToByteArray(bitmap);
            // A null array means the bitmap was null or compressing failed, and the method then
            // returns false without creating a file.
            if (byteArray != null) {
                OutputStream fOut = new FileOutputStream(path);
                fOut.write(byteArray);
                fOut.flush();
                fOut.close();
                isStored = true;
            }
        } catch (Exception e) {
        }
        return isStored;
    }

    public byte[] convertBitmapToByteArray(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        byte[] byteArray = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byteArray = stream.toByteArray();
        } catch (Exception e) {
        }
        return byteArray;
    }

    public boolean deleteImage(String path) {
        boolean isDeleted = false;
        try {
            File file = new File(path);
            if (file.exists()) {
                // Returns false when nothing exists at the path or when deletion fails.
                isDeleted = file.delete();
            }
        } catch (Exception e) {
        }
        return isDeleted;
    }
}
