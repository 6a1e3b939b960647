/*
 * Builds the "more" tab, where five row layouts share one click handler that switches on the
 * clicked view id. The rows open the feedback screen, force an update check, launch an offer-wall
 * list, open the app's own market page, or show AboutUsActivity. The constructor reads the package
 * name once from the application context and reuses it for the market link. initData does nothing
 * because this tab holds no loaded data.
 */
package du.loyal.loyalbcgmdb.ui.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.loyal.fsdkw.activity.FwWallAdListActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import du.loyal.loyalbcgmdb.AppContext;
import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.ui.AboutUsActivity;
import du.loyal.loyalbcgmdb.utils.UIHelper;

/**
 * 更多
 * 
 */
public class TabMoreView implements TabViewListener,View.OnClickListener{
	private Context mContext;
	private View tabMoreView;
	private RelativeLayout feedbackLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout offerwallLayout;
	private RelativeLayout updataLayout;
	private RelativeLayout aboutusLayout;
	private AppContext appContext;
	/**
	 * Cached from AppContext so each click on the comment row can build the market link without
	 * asking again.
	 */
	private String packageName;
	public TabMoreView(Context context){
		tabMoreView = View.inflate(context, R.layout.tab_view_more, null);
		mContext = context;
		appContext = (AppContext)mContext.getApplicationContext();
		packageName = appContext.getPackageName();
		initView();
	}

	/**
	 * state is passed straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
	 * View.GONE. It relies on initView having found the layout, which the constructor does.
	 */
	public void changeOfferWallState(int state) {
		offerwallLayout.setVisibility(state);
	}

	private void initView(){
		feedbackLayout = (RelativeLayout)tabMoreView.findViewById(R.id.feedbacklayout);
		updataLayout = (RelativeLayout)tabMoreView.findViewById(R.id.updatalayout);
		aboutusLayout = (RelativeLayout)tabMoreView.findViewById(R.id.aboutuslayout);
		commentLayout = (RelativeLayout)tabMoreView.findViewById(R.id.commentlayout);
		offerwallLayout = (RelativeLayout)tabMoreView.findViewById(R.id.offerwall_layout);
		offerwallLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updataLayout.setOnClickListener(this);
		aboutusLayout.setOnClickListener(this);
	}
	
	@Override
	public View getView() {
		return tabMoreView;
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedbacklayout:
			FeedbackAgent agent = new FeedbackAgent(mContext);
			agent.startFeedbackActivity();
			break;
		case R.id.updatalayout:
			// forceUpdate checks for a new version on demand rather than waiting for an automatic
			// check.
			UmengUpdateAgent.forceUpdate(mContext);
			break;
		case R.id.offerwall_layout:
			Intent offerwallIntent = new Intent(mContext, FwWallAdListActivity.class);
			offerwallIntent.putExtra("feiwo_appkey", "YOUR_FEIWO_APPKEY");
			mContext.startActivity(offerwallIntent);
			break;
		case R.id.commentlayout:
			Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent markIntent = new Intent(Intent.ACTION_VIEW,uri);
            // startActivity throws when no app on the device handles market: links, and the catch
            // turns that into a toast instead of a crash.
            try {
            	mContext.startActivity(markIntent);
            } catch (ActivityNotFoundException e) {
            	UIHelper.ToastMessage(mContext, "没有找到应用市场");
            }
			break;
		case R.id.aboutuslayout:
			Intent intent = new Intent(mContext, AboutUsActivity.class);
			mContext.startActivity(intent);
			break;
		}
	}
}
