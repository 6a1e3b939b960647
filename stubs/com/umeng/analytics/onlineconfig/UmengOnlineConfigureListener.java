/*
 * Stand-in for the online-settings listener of the Umeng analytics SDK, which no registry serves.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Gets the online settings after MobclickAgent.updateOnlineConfig has fetched them.
 */
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
