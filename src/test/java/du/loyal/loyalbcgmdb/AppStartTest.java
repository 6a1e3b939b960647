/*
 * Robolectric tests of app start. The first launch shows the loading dialog, copies the bundled
 * database under AppConfig.APP_BASE_PATH and saves its path as the "path" property. Later launches
 * skip the copy while that file exists. A copy that cannot be written shows a failure message, and
 * both of its buttons finish the screen. Each test launches through TestSupport.startApp, and
 * homeRows reads the home list back as text.
 */
package du.loyal.loyalbcgmdb;

import static du.loyal.loyalbcgmdb.TestSupport.page;
import static du.loyal.loyalbcgmdb.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.w.song.widget.navigation.RollNavigationBar;

import du.loyal.loyalbcgmdb.ui.MainActivityTab;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start, first-start copy of the bundled database, home list. Run alone, it starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Renders every adapter row fresh and joins each category name and count as "name count;", for
	 * example "草部 3;" for three entries.
	 */
	private static String homeRows(MainActivityTab activity) {
		ListView home = (ListView) page(activity, 0).findViewById(R.id.object_list);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < home.getAdapter().getCount(); i++) {
			android.view.View row = home.getAdapter().getView(i, null, home);
			rows.append(((TextView) row.findViewById(R.id.contexttxt)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.number_txt)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void firstStartCopiesDatabaseAndListsCategoriesOnFourTabs() throws Exception {
		MainActivityTab activity = startApp();

		// Right after the first start, the latest dialog is the loading dialog.
		TextView loading = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_text);
		assertEquals("正在加载数据...", loading.getText().toString());
		String path = ((AppContext) activity.getApplication()).getProperty("path");
		// The saved path must lie under the app folder and point at a file that exists.
		assertTrue(path.startsWith(AppConfig.APP_BASE_PATH) && new File(path).exists());
		// one row per sysid with more than one entry: the single 金石部 entry has no row
		assertEquals("草部 3;木部 2;果部 2;", homeRows(activity));
		RollNavigationBar bar = (RollNavigationBar) activity.findViewById(R.id.uiademo_ui_RollNavigationBar);
		String titles = "";
		for (int i = 0; i < bar.getChildCount(); i++) {
			titles += ((TextView) bar.getChildAt(i).findViewById(R.id.title_view)).getText();
		}
		assertEquals("主页查找收藏更多", titles);
		// Four pages, one for each navigation item.
		assertEquals(4, ((android.view.ViewGroup) activity.findViewById(R.id.uiademo_ui_SlidePageView)).getChildCount());
	}

	@Test
	public void laterStartSkipsCopyUnlessTheSavedFileIsGone() throws Exception {
		startApp();
		MainActivityTab second = startApp();
		// startApp resets the dialog record, so null means this start showed no dialog at all, not
		// even the loading one, because the saved file is still there.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("草部 3;木部 2;果部 2;", homeRows(second));

		// Deleting the copied file makes the next start copy again, which shows the loading dialog
		// exactly once.
		new File(((AppContext) RuntimeEnvironment.getApplication()).getProperty("path")).delete();
		MainActivityTab third = startApp();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("草部 3;木部 2;果部 2;", homeRows(third));
	}

	@Test
	public void failedCopyShowsMessageWhoseButtonsBothExit() throws Exception {
		// A directory sitting at the database's path makes the copy fail.
		File inTheWay = new File(AppConfig.APP_BASE_PATH + "bcgm.db"); // a folder where the database file goes
		inTheWay.delete();
		inTheWay.mkdirs();
		try {
			// Runs a whole start once per button, because each click finishes that activity.
			for (int button : new int[] { R.id.app_exit_layout, R.id.cancelayout }) {
				MainActivityTab activity = startApp();
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertEquals("数据加载失败.", ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
				assertFalse(activity.isFinishing());
				dialog.findViewById(button).performClick();
				assertTrue(activity.isFinishing());
			}
		} finally {
			inTheWay.delete(); // later tests share the folder
		}
	}
}
