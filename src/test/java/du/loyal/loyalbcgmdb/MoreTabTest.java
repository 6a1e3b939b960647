/*
 * Robolectric tests of the More page's rows, the About screen, and two behaviours driven by stored
 * settings. One is the du_offerwall setting, which shows or hides the offer-wall entry points; the
 * other is the update check. serve writes values into named SharedPreferences stores before the
 * app starts, and the tests check what the app does with them.
 */
package du.loyal.loyalbcgmdb;

import static du.loyal.loyalbcgmdb.TestSupport.detailOf;
import static du.loyal.loyalbcgmdb.TestSupport.page;
import static du.loyal.loyalbcgmdb.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.loyal.fsdkw.activity.FwWallAdListActivity;
import com.umeng.fb.FeedbackActivity;

import du.loyal.loyalbcgmdb.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab, the About screen, the online offer-wall setting, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	private static Intent tap(View more, int row) {
		more.findViewById(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the next intent started anywhere in the app, or null when the tap started none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Writes the local stores that stand for the online-settings and update servers. */
	private static void serve(String store, String key, Object value) {
		// An Integer goes in with putInt and anything else is cast to String, so any other type
		// fails the cast.
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(store, Context.MODE_PRIVATE).edit();
		(value instanceof Integer ? editor.putInt(key, (Integer) value) : editor.putString(key, (String) value)).commit();
	}

	@Test
	public void eachMoreRowDoesItsJob() throws Exception {
		// Page 3 is the More page.
		View more = page(startApp(), 3);
		assertEquals(FeedbackActivity.class.getName(), tap(more, R.id.feedbacklayout).getComponent().getClassName());

		tap(more, R.id.updatalayout);
		// When no newer version is served, the update check reports the installed one as the
		// latest.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		Intent rate = tap(more, R.id.commentlayout);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=du.loyal.loyalbcgmdb", rate.getDataString());
		// With activity checking on, starting an intent that no installed app handles throws, and
		// the rating row turns that into a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app
		tap(more, R.id.commentlayout);
		assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		Intent wall = tap(more, R.id.offerwall_layout);
		assertEquals(FwWallAdListActivity.class.getName(), wall.getComponent().getClassName());
		assertTrue(wall.hasExtra("feiwo_appkey"));

		// The About intent is built into a real activity, so its web view's loaded URL can be
		// read.
		Intent about = tap(more, R.id.aboutuslayout);
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals("file:///android_asset/about.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		// read returns -1 on an empty file, so a positive value shows the asset has content.
		assertTrue(activity.getAssets().open("about.html").read() > 0);
		activity.findViewById(R.id.back_icon).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newerVersionIsOfferedAtStartAndOnCheck() throws Exception {
		// A served version_code of 2 makes both the start-up check and the row's check offer an
		// update.
		serve("umeng_update", "version_code", 2);
		startApp();
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Forgets the start-up alert before the next start and the row tap.
		ShadowAlertDialog.reset();
		tap(page(startApp(), 3), R.id.updatalayout);
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void offerWallSettingOneShowsRowAndIconOtherValuesHide() throws Exception {
		// The string "1" shows both the offer-wall row and the detail screen's icon; "2" below
		// hides both.
		serve("umeng_online_config", "du_offerwall", "1");
		assertEquals(View.VISIBLE, page(startApp(), 3).findViewById(R.id.offerwall_layout).getVisibility());
		// detailOf builds a detail screen without going through the lists, since only the icon is
		// checked.
		View icon = detailOf("人参").findViewById(R.id.offerwall_img);
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		assertEquals(FwWallAdListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());

		serve("umeng_online_config", "du_offerwall", "2");
		assertEquals(View.GONE, page(startApp(), 3).findViewById(R.id.offerwall_layout).getVisibility());
		assertEquals(View.GONE, detailOf("人参").findViewById(R.id.offerwall_img).getVisibility());
	}
}
