/*
 * Stand-in for the online settings of the Umeng analytics SDK, which no registry serves: the
 * settings live in the local store "umeng_online_config" (SharedPreferences, empty by default), which
 * stands for the settings server.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.util.Map;

public class MobclickAgent {
	private static final String STORE = "umeng_online_config";
	private static UmengOnlineConfigureListener listener;

	private static SharedPreferences store(Context context) {
		return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
	}

	/**
	 * Fetches the settings and hands them, as a JSONObject, to the listener later on the main
	 * thread.
	 */
	public static void updateOnlineConfig(final Context context) {
		final SharedPreferences store = store(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject data = new JSONObject();
				try {
					for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
						data.put(entry.getKey(), String.valueOf(entry.getValue()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (listener != null) {
					listener.onDataReceived(data);
				}
			}
		});
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	/**
	 * The stored value of key, or "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		return store(context).getString(key, "");
	}
}
