/*
 * Keeps one process-wide stack of live activities, shared by every caller of getAppManager. Each
 * BaseActivity pushes itself on create and removes itself on destroy, and AppExit finishes every
 * activity still registered, then empties the stack.
 */
package du.loyal.loyalbcgmdb;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 退出应用程序：结束所有打开的Activity
	 */
	public void AppExit(Context context) {
		// Loops over an array copy, so a removal made while activities finish cannot disturb the
		// loop.
		for (Activity activity : activityStack.toArray(new Activity[0])) {
			activity.finish();
		}
		activityStack.clear();
	}
}
