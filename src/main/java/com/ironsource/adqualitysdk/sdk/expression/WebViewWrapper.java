/*
 * Keeps a weak reference to one WebView. On bindWebViewClient it replaces the view's current
 * client with a WebViewClientDelegate built from the existing client and a new one. The delegate
 * is also held weakly and exposed through getDelegate. clientBound records whether the last bind
 * succeeded. Exceptions while reading or setting clients are logged through Logger and not
 * rethrown.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a WebView and wraps its WebViewClient with a
 * delegating client.
 */
public final class WebViewWrapper
{
	/**
	 * The reference is weak, so the wrapper does not keep the WebView alive; getWebView returns
	 * null once the view is collected.
	 */
	private WeakReference<WebView> webViewRef;
	private WeakReference<Delegates.AdDelegate> delegateRef;
	
	/**
	 * False when the WebView was already gone or binding threw.
	 */
	private boolean clientBound;
	
	public WebViewWrapper(WebView webView)
	{
		this.webViewRef = new WeakReference<WebView>(webView);
	}
	
	private static void discardDelegate(Delegates.AdDelegate delegate)
	{
		new WeakReference<Delegates.AdDelegate>(delegate);
	}
	
	public final WebView getWebView()
	{
		return webViewRef.get();
	}
	
	public final Delegates.AdDelegate getDelegate()
	{
		// Null until setDelegate has run, or once the delegate has been collected.
		return delegateRef == null ? null : delegateRef.get();
	}
	
	public final void bindWebViewClient(WebViewClient newClient)
	{
		WebView webView = getWebView();
		if (webView == null)
		{
			clientBound = false;
			return;
		}
		
		try
		{
			// The existing client is read first so the delegate can wrap it. setDelegate runs
			// before setWebViewClient, so if setWebViewClient throws, the delegate stays stored
			// while clientBound is false.
			WebViewClient oldClient = WebViewHelper.getWebViewClient(webView);
			WebViewClientDelegate delegate = new WebViewClientDelegate(oldClient, newClient);
			setDelegate(delegate);
			webView.setWebViewClient(delegate);
			clientBound = true;
		}
		catch (Exception e)
		{
			Logger.error(decryptString((char) TextUtils.getOffsetBefore("", 0), ImageFormat.getBitsPerPixel(0) + 17,
					TextUtils.indexOf("", "", 0)).intern(),
					decryptString((char) (47873 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
					Color.alpha(0) + 27, 15 - TextUtils.indexOf("", '0', 0, 0)).intern(), e, false);
			clientBound = false;
		}
	}
	
	public final void bindWebChromeClient(WebChromeClient newClient)
	{
		WebView webView = getWebView();
		if (webView == null)
			return;

		try
		{
			WebViewHelper.getChromeClient(webView);
		}
		catch (Exception e)
		{
			Logger.error(decryptString((char) (AndroidCharacter.getMirror('0') - 48), TextUtils.indexOf("", '0', 0) + 17,
					TextUtils.getCapsMode("", 0, 0)).intern(),
					decryptString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 31380), TextUtils.indexOf("", "", 0) + 29,
					(KeyEvent.getMaxKeyCode() >> 16) + 43).intern(), e, false);
		}
	}

	// Decodes an obfuscated string from the key table
	private static String decryptString(char initialKey, int charLen, int scale) {
		char[] chars;

		// position is a static field of CharDecoder, so the lock serializes every caller that
		// shares it.
		synchronized (CharDecoder.LOCK) {
			CharDecoder.position = 0;
			chars = new char[charLen];

			while (CharDecoder.position < charLen) {
				// Each char is the table entry at scale plus position, XORed with position times
				// key and with initialKey. The cast keeps only the low 16 bits.
				chars[CharDecoder.position] = (char) (keys[scale + CharDecoder.position] ^ CharDecoder.position * key ^ initialKey);
				CharDecoder.position++;
			}
		}

		return new String(chars);
	}

	private static long key = -53342278631674866L;
	private static char[] keys = {};
	
	private void setDelegate(Delegates.AdDelegate delegate)
	{
		this.delegateRef = new WeakReference<Delegates.AdDelegate>(delegate);
	}
	
	public final boolean isClientBound()
	{
		return clientBound;
	}
}
