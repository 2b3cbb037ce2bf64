/*
 * Loads images with Glide, either shown in an ImageView or fetched as a bare Bitmap, and passes
 * each decoded bitmap to an optional callback. Both public load overloads first hand the whole
 * request to the hosting CITCoreActivity when the context is one. Otherwise they build options
 * where the placeholder doubles as the error image, and pick the targeted or target-less path by
 * whether the view is null. String keys ending in ".gif" start two requests: an animated load into
 * the view and a separate bitmap load for the callback. drawableToBitmap is a standalone helper
 * that turns any Drawable into a Bitmap.
 */
package com.teldavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teldavo.screennavigation.CITCoreActivity;

public class PhotoLoader {


    /**
     * When the context is a CITCoreActivity, nothing below runs and the activity alone decides how
     * the image loads. Because the placeholder is also used as the error image, a failed load
     * leaves the placeholder showing.
     */
    public static void load(Context context, ImageView imageView, Drawable placeHolder
            , String key, PhotoLoaderCallback photoLoaderCallback) {
        if (context instanceof CITCoreActivity) {
            ((CITCoreActivity) context).loadImage(context, imageView, placeHolder, key, photoLoaderCallback);
        } else {
            RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder).error(placeHolder);
            try {
                if (imageView == null) {
                    loadImageWithoutTarget(context, requestOptions, key, photoLoaderCallback);
                } else {
                    // Clears the view at once so an image from an earlier request is not shown
                    // while the new one loads.
                    imageView.setImageBitmap(null);
                    loadImageWitTarget(imageView, requestOptions, key, photoLoaderCallback);
                }
            } catch (Exception e) {
                // Any exception while building or starting the request is printed and swallowed,
                // so the caller gets neither an error nor a callback.
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the String overload, but Uri keys never take the GIF branch.
     */
    public static void load(Context context, ImageView imageView, Drawable placeHolder
            , Uri key, PhotoLoaderCallback photoLoaderCallback) {
        if (context instanceof CITCoreActivity) {
            ((CITCoreActivity) context).loadImage(context, imageView, placeHolder, key, photoLoaderCallback);
        } else {
            RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder).error(placeHolder);
            try {
                if (imageView == null) {
                    loadImageWithoutTarget(context, requestOptions, key, photoLoaderCallback);
                } else {
                    imageView.setImageBitmap(null);
                    loadImageWitTarget(imageView, requestOptions, key, photoLoaderCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    public interface PhotoLoaderCallback
    {
        /**
         * Every loader in this class passes null for imageView, so implementations should not rely
         * on that argument.
         */
        void onResourceReady(Bitmap bitmap, ImageView imageView);
    }


    /**
     * A BitmapDrawable with a bitmap is returned as its own bitmap, not a copy, so changing the
     * result changes the drawable. Any other drawable is drawn into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size report zero or less here, so they get a 1x1 bitmap. A
        // drawable that reports 48x32 gets a 48x32 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable would draw into an empty or wrong-sized
        // area.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    public static void loadImageWithoutTarget(Context context,
                                               RequestOptions requestOptions, Uri key, PhotoLoaderCallback photoLoaderCallback)
    {
        // submit() runs the load with no view, and the returned future is dropped, so the listener
        // is the only way the result comes back.
        Glide.with(context)
                .asBitmap()
                .load(key).apply(requestOptions)
                .addListener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // A failure returns false and never calls the callback, so the caller gets
                        // no notice of it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        if(photoLoaderCallback !=null)
                            photoLoaderCallback.onResourceReady(resource, null);

                        // Returning false lets Glide go on with its normal handling of the
                        // resource.
                        return false;
                    }
                }).submit();
    }

    public static void loadImageWitTarget(ImageView imageView,
                                           RequestOptions requestOptions, Uri key, PhotoLoaderCallback photoLoaderCallback) {


            try {
                // into(imageView) shows the bitmap, and the listener also sends the same bitmap to
                // the callback.
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(key).apply(requestOptions)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (photoLoaderCallback != null)
                                    photoLoaderCallback.onResourceReady(resource, null);

                                // Returning false here is what lets Glide still put the bitmap
                                // into the view after the callback runs.
                                return false;
                            }
                        }).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void loadImageWithoutTarget(Context context,
                                               RequestOptions requestOptions, String key, PhotoLoaderCallback photoLoaderCallback)
    {
        try
        {
            // The String version of the target-less load, wrapped in try so exceptions during
            // request setup are printed, not thrown.
            Glide.with(context)
                    .asBitmap()
                    .load(key).apply(requestOptions)
                    .addListener(new RequestListener<Bitmap>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                        {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                        {
                            if(photoLoaderCallback !=null)
                                photoLoaderCallback.onResourceReady(resource, null);

                            return false;
                        }
                    }).submit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadImageWitTarget(ImageView imageView,
                                           RequestOptions requestOptions, String key, PhotoLoaderCallback photoLoaderCallback)
    {


        // The check is case-sensitive, so "a.GIF" takes the static bitmap path. A null key also
        // takes that path.
        if(key != null && key.endsWith(".gif")){
            // The first request leaves out asBitmap so Glide can show the GIF animated. The second
            // request decodes a static Bitmap for the callback only.
            loadImage(imageView, requestOptions, key);
            loadImageWithoutTarget(imageView.getContext(), requestOptions, key, photoLoaderCallback);

        }else{
            try
            {
                // Non-GIF keys load as a static bitmap into the view and go to the callback the
                // same way as the Uri version.
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(key).apply(requestOptions)
                        .addListener(new RequestListener<Bitmap>()
                        {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                            {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                            {
                                if(photoLoaderCallback !=null)
                                    photoLoaderCallback.onResourceReady(resource, null);

                                return false;
                            }
                        }).into(imageView);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no asBitmap and no listener, so Glide picks the drawable type, an animated GIF
     * plays, and no callback is made.
     */
    public static void loadImage(ImageView imageView,
                             RequestOptions requestOptions, String key) {

        try {
            Glide.with(imageView.getContext())
                    .load(key).apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            // Exceptions while starting this load are printed and swallowed, so the paired bitmap
            // request in the GIF branch still runs.
            e.printStackTrace();
        }
    }
}
