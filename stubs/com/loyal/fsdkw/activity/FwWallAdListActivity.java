/*
 * Plain stand-in for the offer-wall screen of the Feiwo ad SDK, which no registry serves: it opens
 * as the offer wall would and shows which app key it was given.
 */
package com.loyal.fsdkw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FwWallAdListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText("积分墙（替身）: " + getIntent().getStringExtra("feiwo_appkey"));
		setContentView(textView);
	}
}
