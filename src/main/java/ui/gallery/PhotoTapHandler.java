/*
 * Gives a PhotoView attacher a tap listener whose callbacks have empty bodies.
 */
package ui.gallery;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// Taps on gallery photos are ignored.
public final class PhotoTapHandler implements PhotoViewAttacher.OnPhotoTapListener {

    public void onOutsidePhotoTap() {

    }

    /**
     * The tapped view and tap coordinates are received but never read.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {

    }
}
