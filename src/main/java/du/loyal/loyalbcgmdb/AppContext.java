package du.loyal.loyalbcgmdb;

import android.app.Application;
import android.content.Context;

/**
 * 全局应用程序类：保存应用的配置信息
 */
public class AppContext extends Application {
	private static final String CONFIG = "app_config";

	/**
	 * Returns the saved value of key, or null when none was saved.
	 */
	public String getProperty(String key) {
		return getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * Saves the value so it is kept across starts.
	 */
	public void setProperty(String key, String value) {
		getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
