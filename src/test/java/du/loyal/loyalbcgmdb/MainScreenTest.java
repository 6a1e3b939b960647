/*
 * Robolectric tests of the main screen's four-page slider and bottom navigation bar, the back
 * key's exit question, and the exit dialog widget. Touches are dispatched as synthetic
 * MotionEvents, and the main looper is idled after each one so that posted scrolls and highlight
 * changes run. assertShown then checks both the scroll offset and which nav icon shows its
 * selected drawable.
 */
package du.loyal.loyalbcgmdb;

import static du.loyal.loyalbcgmdb.TestSupport.page;
import static du.loyal.loyalbcgmdb.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import du.loyal.loyalbcgmdb.ui.FoodDetailActivity;
import du.loyal.loyalbcgmdb.ui.MainActivityTab;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;
import du.loyal.loyalbcgmdb.widget.AppExitDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Bottom navigation and paging, the back key, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Selected-state drawable of each nav item, in bar order; an item counts as highlighted when
	 * its icon was created from this resource.
	 */
	private static final int[] SELECTED = { R.drawable.nav_menu_home_selected, R.drawable.nav_menu_hot_selected,
			R.drawable.nav_menu_like_active, R.drawable.nav_menu_category_active };

	private static void touch(View view, int action, float x) {
		// y is fixed at 20 and event times at 0; only the action and x vary.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page in view and the highlighted nav item, each checked against position. */
	private static void assertShown(MainActivityTab activity, int position) {
		View pages = activity.findViewById(R.id.uiademo_ui_SlidePageView);
		// Each page is one slider width wide, so page n sits at scrollX n × width; with a width of
		// 320, page 2 is at 640.
		assertEquals(position * pages.getWidth(), pages.getScrollX());
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.uiademo_ui_RollNavigationBar);
		for (int i = 0; i < 4; i++) {
			int icon = shadowOf(bar.getChildAt(i).findViewById(R.id.image_view).getBackground()).getCreatedFromResId();
			// Exactly one item, the one at position, must show its selected icon.
			assertEquals(i == position, icon == SELECTED[i]);
		}
	}

	@Test
	public void tapOnNavItemShowsItsPageAndHighlightsIt() throws Exception {
		MainActivityTab activity = startApp();
		assertShown(activity, 0);
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.uiademo_ui_RollNavigationBar);
		// The items are visited out of order, so each tap moves away from a different page.
		for (int i : new int[] { 3, 1, 2, 0 }) {
			View item = bar.getChildAt(i);
			// The tap lands 5 pixels inside the item's left edge and is sent to the bar, so the
			// bar's own hit test picks the item.
			touch(bar, MotionEvent.ACTION_DOWN, item.getLeft() + 5);
			touch(bar, MotionEvent.ACTION_UP, item.getLeft() + 5);
			assertShown(activity, i);
		}
	}

	@Test
	public void swipeMovesPageHighlightFollowsAndCollectPageReloads() throws Exception {
		MainActivityTab activity = startApp();
		View pages = activity.findViewById(R.id.uiademo_ui_SlidePageView);
		ListView collect = (ListView) page(activity, 2).findViewById(R.id.object_list);
		// Collects entry 1 before paging, so the collect page has a row to load when it is
		// reached.
		SQLiteHelp.getInstance(activity).addCollect(1);
		for (int expected : new int[] { 1, 2 }) {
			// A leftward drag from 300 to 60 pulls in the next page.
			touch(pages, MotionEvent.ACTION_DOWN, 300);
			touch(pages, MotionEvent.ACTION_MOVE, 200);
			touch(pages, MotionEvent.ACTION_MOVE, 100);
			touch(pages, MotionEvent.ACTION_UP, 60);
			assertShown(activity, expected);
		}
		// The collect list already holds the new entry, so reaching its page reloaded it.
		assertEquals(1, collect.getAdapter().getCount());
		// a short drag springs back
		touch(pages, MotionEvent.ACTION_DOWN, 100);
		touch(pages, MotionEvent.ACTION_MOVE, 150);
		touch(pages, MotionEvent.ACTION_UP, 150);
		assertShown(activity, 2);
		// a swipe to the right goes back a page
		touch(pages, MotionEvent.ACTION_DOWN, 60);
		touch(pages, MotionEvent.ACTION_MOVE, 200);
		touch(pages, MotionEvent.ACTION_UP, 300);
		assertShown(activity, 1);
	}

	private static AlertDialog pressBack(MainActivityTab activity) {
		// Sends a complete press, down then up, as the hardware key delivers it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the newest alert, which must be the exit question.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出程序", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void backAsksAndOnlyConfirmExitsEveryScreen() throws Exception {
		MainActivityTab activity = startApp();
		// The negative button leaves the main screen running.
		pressBack(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// Opens a second screen first, so confirming must finish every open screen, not only the
		// main one.
		FoodDetailActivity detail = TestSupport.detailOf("人参");
		pressBack(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing() && detail.isFinishing());
	}

	@Test
	public void exitDialogOnlyExitCallsListener() throws Exception {
		MainActivityTab activity = startApp();
		// An array cell lets the anonymous listener count its calls.
		final int[] exits = { 0 };
		AppExitDialogView dialog = new AppExitDialogView(activity, new AppExitDialogView.ExitDialogListener() {
			public void exitCallBack() {
				exits[0]++;
			}
		});
		dialog.showExitDialog();
		// Cancel hides the dialog without calling the listener.
		dialog.findViewById(R.id.cancelayout).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, exits[0]);
		dialog.showExitDialog();
		dialog.findViewById(R.id.app_exit_layout).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, exits[0]);
	}
}
