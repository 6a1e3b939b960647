/*
 * Plain stand-in for the ZYCJ ad SDK, which no registry serves: it lets the app's ad start-up run
 * and shows no ad.
 */
package com.hfzycj.jy.sdk;

import android.content.Context;
import android.util.Log;

public class ZYCJMan {
	private final String appKey;

	private ZYCJMan(String appKey) {
		this.appKey = appKey;
	}

	public static ZYCJMan init(Context context, String appKey, String channel, int type) {
		return new ZYCJMan(appKey);
	}

	public void show(Context context) {
		Log.i("ZYCJMan", "ad stand-in: no ad shown for " + appKey);
	}
}
