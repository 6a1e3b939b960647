/*
 * Shows an HTML page bundled in the app's assets inside the layout's web view, with a back icon
 * that closes the screen. onCreate sets the layout before the view lookups, because those lookups
 * need the inflated layout, and it loads the page only after the web view field is assigned.
 */
package du.loyal.loyalbcgmdb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.widget.ProgressWebView;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backImageView;
	private ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.about_us_activity_layout);
		findViewById();
		initData();
	}

	private void initData() {
		webView.loadUrl("file:///android_asset/about.html");
		webView.getSettings().setBuiltInZoomControls(false);
	}

	private void findViewById() {
		this.backImageView = (ImageView) this.findViewById(R.id.back_icon);
		this.backImageView.setOnClickListener(this);
		this.webView = (ProgressWebView) findViewById(R.id.webview);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
		default:
			break;

		}

	}

}
