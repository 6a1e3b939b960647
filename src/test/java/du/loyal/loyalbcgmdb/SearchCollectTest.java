/*
 * Robolectric tests of the search page and the collect page. The search page queries on each text
 * change and switches between the result list and an empty view. The collect page lists collected
 * entries, opens one on a tap and offers deletion on a long press. Long presses are built from
 * real touch events held past the timeout, so the list's own gesture handling decides between a
 * click and a long click.
 */
package du.loyal.loyalbcgmdb;

import static du.loyal.loyalbcgmdb.TestSupport.page;
import static du.loyal.loyalbcgmdb.TestSupport.startApp;
import static du.loyal.loyalbcgmdb.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.ui.MainActivityTab;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search tab and the collect tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchCollectTest {

	@Test
	public void searchListsMatchesOrEmptyViewAndClearEmptiesField() throws Exception {
		View search = page(startApp(), 1);
		EditText edit = (EditText) search.findViewById(R.id.search_edit);
		ListView results = (ListView) search.findViewById(R.id.caipu_list);
		View empty = search.findViewById(R.id.emptyview);
		View clear = search.findViewById(R.id.search_clean_button);

		// Setting the text runs the search at once; no submit step is needed.
		edit.setText("草");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, clear.getVisibility());
		// Only entry names are matched: 草 finds just 甘草, not all three entries of the category 草部.
		assertEquals(1, results.getAdapter().getCount());
		Bcgm found = (Bcgm) tapRow(results, 0).getSerializableExtra("bcgm");
		assertEquals("甘草", found.getObject());

		// A term with no match hides the list and shows the empty view.
		edit.setText("无此条目");
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, empty.getVisibility());

		edit.setText("参");
		assertEquals(View.VISIBLE, results.getVisibility());
		clear.performClick();
		assertEquals("", edit.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, empty.getVisibility());
		// CloseGuard records resources dropped without being closed; any cursor among them fails
		// the test.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(open.getMessage(), open.getMessage().contains("Cursor")); // each query closes its cursor
		}
	}

	/** Holds a finger on the first row past the long-press timeout, then lifts it. */
	private static Dialog longPressFirstRow(ListView list) {
		View row = list.getChildAt(0);
		// The point is 10 pixels inside the row's top-left corner.
		float x = row.getLeft() + 10, y = row.getTop() + 10;
		// Down and up share one down time, so they form a single gesture.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advances the clock a full second, past the long-press timeout, so the pending long click
		// fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static String firstRow(ListView list) {
		// Renders row 0 fresh from the adapter instead of reading the child on screen.
		return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
	}

	@Test
	public void collectTabListsCollectedAndLongPressDeletesOnConfirm() throws Exception {
		MainActivityTab activity = startApp();
		// Collects entries 4 and 6 straight in the database before the collect page is shown.
		SQLiteHelp.getInstance(activity).addCollect(4);
		SQLiteHelp.getInstance(activity).addCollect(6);
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.uiademo_ui_RollNavigationBar);
		// A touch-down alone selects the third nav item and loads the collect page.
		bar.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ListView collect = (ListView) page(activity, 2).findViewById(R.id.object_list);
		assertEquals(2, collect.getAdapter().getCount());
		// The rows are 茯苓, then 大枣; tapping row 1 opens 大枣.
		assertEquals("大枣", ((Bcgm) tapRow(collect, 1).getSerializableExtra("bcgm")).getObject());

		Dialog dialog = longPressFirstRow(collect);
		// The long press must be consumed, with no tap passed through to the detail screen.
		assertNull("a long press opens no detail", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("茯苓", ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
		// Cancel keeps the entry.
		dialog.findViewById(R.id.cancelayout).performClick();
		assertEquals(2, collect.getAdapter().getCount());

		// Confirming deletes 茯苓 and reloads the list, leaving 大枣 as the only row.
		longPressFirstRow(collect).findViewById(R.id.app_exit_layout).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, collect.getAdapter().getCount());
		assertEquals("大枣", firstRow(collect));
	}
}
