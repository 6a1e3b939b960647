/*
 * Stand-in for the update check of the Umeng update SDK, which no registry serves: the newest
 * version lives in the local store "umeng_update" (SharedPreferences: int "version_code" and
 * "version_name", empty by default), which stands for the update server.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;

	/**
	 * Checks for a newer version later on the main thread, as a fetch would, and offers it; only on
	 * Wi-Fi while setUpdateOnlyWifi(true) holds at that time.
	 */
	public static void update(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!updateOnlyWifi || isWifi(context)) {
					check(context, false);
				}
			}
		});
	}

	/**
	 * Checks on any network and also says when the app is up to date.
	 */
	public static void forceUpdate(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				check(context, true);
			}
		});
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	private static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static void check(final Context context, boolean sayUpToDate) {
		int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		SharedPreferences store = context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE);
		if (store.getInt("version_code", 0) > installed) {
			new AlertDialog.Builder(context)
					.setTitle("发现新版本")
					.setMessage("最新版本：" + store.getString("version_name", ""))
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + context.getPackageName())));
						}
					})
					.setNegativeButton("以后再说", null)
					.show();
		} else if (sayUpToDate) {
			Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
