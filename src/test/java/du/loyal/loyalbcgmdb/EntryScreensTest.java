/*
 * Robolectric tests that go from the home list into a category's entry list and on to an entry's
 * detail screen. They check titles, descriptions, the share chooser and the collect toasts.
 * openList and openDetail chain taps: each tap only records the started intent, which the helper
 * then uses to build the next activity.
 */
package du.loyal.loyalbcgmdb;

import static du.loyal.loyalbcgmdb.TestSupport.page;
import static du.loyal.loyalbcgmdb.TestSupport.startApp;
import static du.loyal.loyalbcgmdb.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.ui.FoodDetailActivity;
import du.loyal.loyalbcgmdb.ui.FoodListActivity;
import du.loyal.loyalbcgmdb.ui.MainActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Entry list, detail, share, collect. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

	/** Taps home row category, and builds the entry list that it starts. */
	private static FoodListActivity openList(int category) throws Exception {
		MainActivityTab main = startApp();
		Intent toList = tapRow((ListView) page(main, 0).findViewById(R.id.object_list), category);
		// setup runs create, start and resume, so the list is filled before it is returned.
		return Robolectric.buildActivity(FoodListActivity.class, toList).setup().get();
	}

	/** Taps row entry of the entry list, and builds the detail screen that it starts. */
	private static FoodDetailActivity openDetail(FoodListActivity list, int entry) {
		Intent toDetail = tapRow((ListView) list.findViewById(R.id.detail_list), entry);
		return Robolectric.buildActivity(FoodDetailActivity.class, toDetail).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void entryListShowsTappedCategoryAndOpensTappedEntry() throws Exception {
		// Index 1 is the second home row, 木部, which has two entries.
		FoodListActivity list = openList(1);
		assertEquals("木部", text(list, R.id.title));
		ListView entries = (ListView) list.findViewById(R.id.detail_list);
		assertEquals(2, entries.getAdapter().getCount());
		// The row view is cast straight to TextView, so the row layout's root is the name text
		// itself.
		assertEquals("肉桂", ((TextView) entries.getAdapter().getView(1, null, entries)).getText().toString());

		FoodDetailActivity detail = openDetail(list, 1);
		assertEquals("肉桂", text(detail, R.id.title));
		assertEquals("补火助阳，散寒止痛，温通经脉。", text(detail, R.id.makeTxt));
		// Each screen is closed by its own back icon.
		detail.findViewById(R.id.back_icon).performClick();
		list.findViewById(R.id.back_icon).performClick();
		assertTrue(detail.isFinishing() && list.isFinishing());
	}

	@Test
	public void blankDescriptionShowsPlaceholder() throws Exception {
		// Third category, second entry: 山楂, whose description in the bundled data is blank.
		FoodDetailActivity detail = openDetail(openList(2), 1);
		assertEquals("山楂", text(detail, R.id.title));
		assertEquals("暂无详情介绍", text(detail, R.id.makeTxt));
	}

	@Test
	public void shareSendsEntryTextInChooser() throws Exception {
		// First entry of the first category, 人参.
		FoodDetailActivity detail = openDetail(openList(0), 0);
		detail.findViewById(R.id.shareview).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("菜谱分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text joins category, name and description on three labelled lines.
		assertEquals("部：草部\n名称：人参\n说明：补气固脱，健脾益肺，宁心安神。", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void collectSucceedsOnceThenSaysAlreadyCollected() throws Exception {
		// The second tap on the same entry gives a different toast, so an entry can be collected
		// only once.
		FoodDetailActivity detail = openDetail(openList(0), 2);
		detail.findViewById(R.id.collectview).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.collectview).performClick();
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
	}
}
