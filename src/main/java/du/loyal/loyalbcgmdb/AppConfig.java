package du.loyal.loyalbcgmdb;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {
	/**
	 * Whether the offer wall is offered; set from the online setting du_offerwall.
	 */
	public static boolean SHOW_OFFERWALL = false;
	/**
	 * Folder on the sdcard that the bundled database is unzipped into; ends with a separator.
	 */
	public static final String APP_BASE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "loyalbcgmdb" + File.separator;
}
