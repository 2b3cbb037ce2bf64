// Glide loading of an image (URL or Uri) into an ImageView or into Glide's cache (also named app.controls.ImageLoader / controls.ImageLoader).
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class ImageLoader {

    /** Told when an image has been loaded or has failed. */
    public interface LoadListener {
        /**
         * Default no-op bodies let a listener override only the callback it needs.
         */
        default void onLoaded(Drawable drawable) {
        }

        default void onFailed(Exception error) {
        }
    }

    private ImageLoader() {
    }

    public static void loadUri(ImageView view, RequestOptions options, Uri uri, LoadListener listener) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels any
        // earlier request on that view before this one starts.
        withListener(Glide.with(view).load(uri).apply(options), listener).into(view);
    }

    public static void loadUrl(ImageView view, RequestOptions options, String url, LoadListener listener) {
        withListener(Glide.with(view).load(url).apply(options), listener).into(view);
    }

    public static void preloadUri(Context context, RequestOptions options, Uri uri, LoadListener listener) {
        // preload() fetches into Glide's caches with no view, so a later request with the same
        // model and options can be served from the cache.
        withListener(Glide.with(context).load(uri).apply(options), listener).preload();
    }

    public static void preloadUrl(Context context, RequestOptions options, String url, LoadListener listener) {
        withListener(Glide.with(context).load(url).apply(options), listener).preload();
    }

    /** Loads url into view (or only into the cache when view is null), with placeholder shown meanwhile and on error. */
    public static void loadImage(Context context, ImageView view, Drawable placeholder, String url, LoadListener listener) {
        // One drawable serves as both placeholder and error image, so after a failed load the view
        // keeps showing the placeholder.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // With no view, the image goes only to the cache through preloadUrl, and the listener is
        // still told the outcome.
        if (view == null) {
            preloadUrl(context, options, url, listener);
        } else {
            loadUrl(view, options, url, listener);
        }
    }

    private static RequestBuilder<Drawable> withListener(RequestBuilder<Drawable> request, final LoadListener listener) {
        // A null listener returns the request unchanged, so every public method accepts null for
        // it.
        if (listener == null) {
            return request;
        }
        return request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onFailed(e);
                // Returning false lets Glide go on to notify the target, which then shows the
                // error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoaded(resource);
                // Returning false lets Glide still hand the drawable to the target, so the view is
                // updated after the listener runs.
                return false;
            }
        });
    }
}
