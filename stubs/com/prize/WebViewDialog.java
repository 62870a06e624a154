/*
 * Stand-in for the activity library's web page dialog: a Dialog showing url in a WebView.
 */
package com.prize;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

public class WebViewDialog extends Dialog {

	public WebViewDialog(Context context, String url) {
		super(context);
		WebView webView = new WebView(context);
		setContentView(webView);
		webView.loadUrl(url);
	}
}
