/*
 * Captures a view hierarchy into one bitmap and saves it as a JPEG under the public
 * Pictures/Screenshots directory, then reports the saved path through OnScreenshotCaptured.
 * captureScreen first searches the hierarchy for an HBMapView; if it has a GoogleMap, the map's
 * asynchronous snapshot is taken first and passed along, so the map area is drawn from that
 * snapshot. captureScreenInBg then builds the image in onPreExecute, writes the file in
 * doInBackground and calls the listener in onPostExecute. drawView and getDrawCache build the
 * image by drawing each visible view's cached bitmap at its accumulated offset.
 */
package com.teldavo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.renmetra.lib.uicontrols.HBMapView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

//Util class to create and save captures screen shot in device storage
public class ScreenshotUtil {

  // Function to create a screenshot of a view
  public static void captureScreen(final View view, final OnScreenshotCaptured onScreenshotCaptured) {
    // getMapView returns the first HBMapView found depth-first, or null; the value is kept for the
    // callbacks below.
    final HBMapView mapView;
    if((mapView = getMapView(view))!= null) {
      GoogleMap googleMap = mapView.getGoogleMap();
      if (googleMap != null) {
        // The snapshot arrives asynchronously, so capture continues only inside the callback, and
        // the bitmap it delivers may be null.
        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
          @Override
          public void onSnapshotReady(final Bitmap snapshotBitmap) {
            captureScreenInBg(view, mapView, snapshotBitmap, onScreenshotCaptured);
          }
        });
      } else {
        // The map view is still passed so drawView can recognise it, but with no bitmap it falls
        // back to its own drawing cache.
        captureScreenInBg(view, mapView, null, onScreenshotCaptured);
      }
    } else{
      captureScreenInBg(view, null, null, onScreenshotCaptured);
    }
  }

  private static void captureScreenInBg(final View view, final HBMapView mapView, final Bitmap bitmap, final OnScreenshotCaptured onScreenshotCaptured) {

    // onPreExecute runs on the calling thread before the work, doInBackground on a worker thread
    // and onPostExecute on the main thread; imageFile and io carry state between these steps.
    new AsyncTask<Void, Void, Void>() {

      File imageFile = null;
      Bitmap io = null;

      @Override
      protected void onPreExecute() {
        // When the captured view is the map view itself, the snapshot alone is the image, even if
        // it is null.
        if (mapView != null && view == mapView) {
          io = bitmap;
        } else {
          // The root's cache is used only for size and pixel config, so a 1080x1920 cache gives a
          // blank 1080x1920 bitmap that drawView then fills.
          Bitmap drawCache = getDrawCache(view);
          View targetView = view;
          targetView.setDrawingCacheEnabled(true);
          if (drawCache != null) {
            io = Bitmap.createBitmap(drawCache.getWidth(), drawCache.getHeight(), drawCache.getConfig());
            Canvas canvas = new Canvas(io);
            drawView(canvas, view, mapView, bitmap, 0, 0);
          }
          view.setDrawingCacheEnabled(false);
        }
      }

      @Override
      protected Void doInBackground(Void... voids) {
        try {
          File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
          File appDirectory = new File(picturesDirectory, "Screenshots");
          String path = appDirectory.getAbsolutePath();
          File newDir = new File(path);
          if (!newDir.exists()) {
            newDir.mkdirs();
          }
          // Numbering starts at the current entry count and rises until a free name is found: with
          // 3 entries it tries Screenshot3.jpg, then Screenshot4.jpg if that exists.
          int index = newDir.listFiles().length;
          imageFile = new File(newDir, "Screenshot" + index + ".jpg");
          while (imageFile.exists()) {
            index++;
            imageFile = new File(newDir, "Screenshot" + index + ".jpg");
          }
          if (imageFile.exists()) {
            imageFile.delete();
          }
          imageFile.createNewFile();

          try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A null io throws here; the outer catch then deletes the created file and clears
            // imageFile, so the listener receives null.
            io.compress(Bitmap.CompressFormat.JPEG, 100,
                    bos);
            byte[] bitmapdata = bos.toByteArray();
            OutputStream fout = new FileOutputStream(imageFile);
            fout.write(bitmapdata);
            fout.flush();

            Log.i("File saved", "Captured screenshot path >>" + imageFile.getAbsolutePath());
            fout.close();
          } catch (FileNotFoundException ex) {
            Log.e("ViewScreenShot", "Can't create screenshot as file not found exception : " + imageFile.getAbsolutePath());
            ex.printStackTrace();
          } catch (IOException ex) {
            Log.e("File Selector", "Can't create screenshot as IO exception : " + imageFile.getAbsolutePath());
            ex.printStackTrace();
          }
        } catch (Exception e) {
          Log.e("File Selector", "Can't create screenshot as exception ");
          e.printStackTrace();
          if (imageFile != null) {
            imageFile.delete();
            imageFile = null;
          }
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(onScreenshotCaptured != null) {
          // A null path means the file could not be created.
          onScreenshotCaptured.onScreenshotCaptured(imageFile != null ? imageFile.getAbsolutePath() : null);
        }
      }
    }.execute();
  }

  /**
   * Pre-order depth-first search: a matching view is returned before its children are searched,
   * and the first match among siblings wins.
   */
  private static HBMapView getMapView(View view) {
    if(view == null) return null;
    if(view instanceof HBMapView) return (HBMapView)view;
    else if(view instanceof ViewGroup) {
      ViewGroup parentView = ((ViewGroup)view);
      for(int index = 0, length = parentView.getChildCount(); index < length; index++) {
        HBMapView mapView = getMapView(parentView.getChildAt(index));
        if(mapView != null) return mapView;
      }
    }
    return null;
  }

  /**
   * x and y are the summed offsets of the ancestors, and each view is drawn at that offset plus
   * its own getX/getY, so a child at 20 inside a parent at 100 lands at 120. INVISIBLE and GONE
   * views are skipped together with their subtrees, and a group's own cache is drawn before its
   * children.
   */
  public static void drawView(Canvas canvas, View view, HBMapView mapView, Bitmap mapBitmap, int x , int y) {
    if (view != null && view.getVisibility() != View.INVISIBLE && view.getVisibility() != View.GONE) {
      if(mapView != null && view == mapView && mapBitmap != null) {
        canvas.drawBitmap(mapBitmap, x + (int)view.getX(), y + (int)view.getY(), null);
      } else if(view instanceof ViewGroup) {
        ViewGroup viewgroup = (ViewGroup) view;
        int children = viewgroup.getChildCount();
        Bitmap bitmap=getDrawCache(view);
        if(bitmap != null) {
          canvas.drawBitmap(bitmap, x + (int)view.getX(), y + (int)view.getY(), null);
        }
        for (int index = 0; index < children; index++) {
          drawView(canvas, viewgroup.getChildAt(index), mapView, mapBitmap, x + (int)view.getX(), y + (int)view.getY());
        }
        view.setDrawingCacheEnabled(false);
      }  else {
        Bitmap bitmap=getDrawCache(view);
        if(bitmap != null) {
          canvas.drawBitmap(bitmap, x + (int)view.getX(), y + (int)view.getY(), null);
        }
      }
    }
  }

  /**
   * If the view has no drawing cache, it is measured with unspecified specs and laid out at 0,0 at
   * its measured size before the cache is built. Any exception is logged and null is returned.
   */
  public static Bitmap getDrawCache(View view) {
    Bitmap bitmap = null;
    try {
      view.setDrawingCacheEnabled(true);
      if(view.getDrawingCache() != null) {
        // The copy is taken before the cache is disabled, so the caller keeps a bitmap independent
        // of the view's cache state.
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
      } else {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Receives the absolute path of the saved JPEG, or null when saving failed.
   */
  public interface OnScreenshotCaptured{
    void onScreenshotCaptured(String screenShotPath);
  }
}
