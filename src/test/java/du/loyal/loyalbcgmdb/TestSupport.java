package du.loyal.loyalbcgmdb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.w.song.widget.scroll.SlidePageView;

import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.ui.FoodDetailActivity;
import du.loyal.loyalbcgmdb.ui.MainActivityTab;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the launcher does and waits for the bundled database. */
public class TestSupport {

	/** Launches the manifest's MAIN/LAUNCHER activity and waits until the home list is filled. */
	public static MainActivityTab startApp() throws Exception {
		Field field = SQLiteHelp.class.getDeclaredField("sqLiteHelp");
		field.setAccessible(true);
		field.set(null, null); // each test has its own files; the singleton would keep the last test's
		ShadowDialog.reset();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("du.loyal.loyalbcgmdb");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		MainActivityTab activity = (MainActivityTab) Robolectric.buildActivity(launcher, launch).setup().get();
		ListView home = (ListView) page(activity, 0).findViewById(R.id.object_list);
		// waits for the home list, or for the message that the copy failed
		for (int i = 0; i < 500 && home.getAdapter().getCount() == 0 && (ShadowDialog.getLatestDialog() == null
				|| ShadowDialog.getLatestDialog().findViewById(R.id.content_txt) == null); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/** The tab page at position: 0 home, 1 search, 2 collect, 3 more. */
	public static View page(Activity activity, int position) {
		return ((SlidePageView) activity.findViewById(R.id.uiademo_ui_SlidePageView)).getChildAt(position);
	}

	/** Opens the detail screen of an entry with only its name set. */
	public static FoodDetailActivity detailOf(String object) {
		Bcgm bcgm = new Bcgm();
		bcgm.setObject(object);
		return Robolectric.buildActivity(FoodDetailActivity.class, new Intent().putExtra("bcgm", bcgm)).setup().get();
	}

	/** Taps row position of list as a user would, and returns the intent of the screen it starts. */
	public static Intent tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
