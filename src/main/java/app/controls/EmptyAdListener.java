/*
 * Provides a concrete ad listener that keeps AdListener's default callbacks unchanged.
 */
package app.controls;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides nothing, so instances fit wherever an AdListener is required.
 */
public final class EmptyAdListener extends AdListener {
}
