/*
 * Shows a short-duration Toast with the given text on the given context.
 */
package du.loyal.loyalbcgmdb.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面帮助类
 */
public class UIHelper {
	/**
	 * 弹出Toast消息
	 */
	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
