/*
 * WebView with a thin horizontal ProgressBar laid over its top edge. The view installs its own
 * WebChromeClient, and each progress report updates the bar and hides it at 100.
 */
package du.loyal.loyalbcgmdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 带进度条的WebView：页面加载时顶部显示一条细进度条，加载完成后隐藏
 */
public class ProgressWebView extends WebView {
	private ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The bar is full width and 6 pixels high, placed at x 0, y 0 of the web view.
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		// Calling setWebChromeClient again elsewhere would replace this client, and the bar would
		// stop updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				progressbar.setProgress(newProgress);
			}
		});
	}
}
