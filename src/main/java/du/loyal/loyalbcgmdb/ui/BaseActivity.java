/*
 * Base for the app's screens. On create it sets mContext and a LoadingDialog and registers with
 * AppManager, and on destroy it unregisters, so AppExit reaches the screens that are still alive.
 */
package du.loyal.loyalbcgmdb.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import du.loyal.loyalbcgmdb.AppManager;
import du.loyal.loyalbcgmdb.widget.LoadingDialog;

/**
 * 应用程序Activity的基类：登记到AppManager，提供上下文和等待对话框
 */
public class BaseActivity extends Activity {
	protected Context mContext;
	protected LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Subclasses must call super.onCreate before using mContext or loadingDialog, which are
		// null until then.
		loadingDialog = new LoadingDialog(this);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}
}
