/*
 * Hosts the four-tab main screen: four tab views are placed as pages of a SlidePageView and
 * mirrored by a RollNavigationBar. The main tab loads its data only after the database is found
 * present or has been copied. DataBaseUtils reports progress back through the Handler as END_TYPE
 * or ERROR_TYPE messages. Online configuration from MobclickAgent decides whether the offer wall
 * is shown and stores that choice in AppConfig.SHOW_OFFERWALL for other screens. onCreate's order
 * matters: the tab views must exist before the menu and online-config steps use them, and the
 * handler must exist before the database step posts to it.
 */
package du.loyal.loyalbcgmdb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.w.song.widget.navigation.RollNavigationBar;
import cn.w.song.widget.navigation.adapter.RollNavigationBarAdapter;
import cn.w.song.widget.scroll.SlidePageView;

import com.hfzycj.jy.sdk.ZYCJMan;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import du.loyal.loyalbcgmdb.AppConfig;
import du.loyal.loyalbcgmdb.AppManager;
import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.MessageBean;
import du.loyal.loyalbcgmdb.ui.views.TabCollectView;
import du.loyal.loyalbcgmdb.ui.views.TabMainView;
import du.loyal.loyalbcgmdb.ui.views.TabMoreView;
import du.loyal.loyalbcgmdb.ui.views.TabSearchView;
import du.loyal.loyalbcgmdb.utils.DataBaseUtils;
import du.loyal.loyalbcgmdb.widget.MessageDialogView;
import du.loyal.loyalbcgmdb.widget.SelectDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description:通用界面
 */
public class MainActivityTab extends BaseActivity implements Handler.Callback {
	
	private TabMainView tabMainView;
	private TabMoreView tabMoreView;
	private TabCollectView tabCollectView;
	private TabSearchView tabSearchView;
	/**
	 * Message codes posted by the database listener, and by initDataBase when the database already
	 * exists.
	 */
	private final static int END_TYPE = 1001;
	private final static int ERROR_TYPE = 1002;
	private Handler handler;
	private DataBaseUtils baseUtils = null;
	private MessageDialogView messageDialogView;
	/**
	 * title, photo and photoSelected are parallel arrays indexed by tab position, in the order the
	 * pages are added (main, search, collect, more). They must have the same length, because
	 * initBottonMenu loops over title.length and reads the other two at the same index.
	 */
	private String[] title = { "主页", "查找", "收藏", "更多" };
	private int[] photo = { R.drawable.nav_menu_home,
			R.drawable.nav_menu_hot, R.drawable.nav_menu_like,
			R.drawable.nav_menu_category };
	private int[] photoSelected = { R.drawable.nav_menu_home_selected,
			R.drawable.nav_menu_hot_selected, R.drawable.nav_menu_like_active,
			R.drawable.nav_menu_category_active };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		messageDialogView = new MessageDialogView(mContext);
		// Handler(this) sends messages to handleMessage on the thread that runs onCreate.
		handler = new Handler(this);
		initCustomView();
		initBottonMenu();
		initDataBase();
		this.initYouMeng();
		this.initAdConfig();
	}
	
	private void initAdConfig(){
		String yKey = "YOUR_ZYCJ_APP_KEY";
		String yChannal = "normal";
		ZYCJMan.init(mContext, yKey, yChannal, 1).show(mContext);
		
	}
	
	private void initYouMeng(){
		 MobclickAgent.updateOnlineConfig(mContext);
		 // When fresh online parameters arrive, a du_offerwall value of "1" shows the offer-wall
		 // entry in the more tab and sets the shared flag. Any other value, or a missing key
		 // (getString throws and the default "0" stays), hides the entry.
		 MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener(){

			@Override
			public void onDataReceived(JSONObject data) {
				if(data!=null){
					String offerwall = "0";
					try {
						offerwall = data.getString("du_offerwall");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if("1".equals(offerwall)){
						tabMoreView.changeOfferWallState(View.VISIBLE);
						AppConfig.SHOW_OFFERWALL = true;
					}else{
						tabMoreView.changeOfferWallState(View.GONE);
						AppConfig.SHOW_OFFERWALL = false;
					}
				}
			}
			 
		 });
		// Applies the value already available right away, before the listener fires; any value
		// other than "1", including none, leaves the offer wall hidden.
		String offerwall = MobclickAgent.getConfigParams(
				getApplicationContext(), "du_offerwall");
		if("1".equals(offerwall)){
			tabMoreView.changeOfferWallState(View.VISIBLE);
			AppConfig.SHOW_OFFERWALL = true;
		}else{
			tabMoreView.changeOfferWallState(View.GONE);
			AppConfig.SHOW_OFFERWALL = false;
		}
		//友盟更新
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		FeedbackAgent agent = new FeedbackAgent(mContext);
		agent.sync();
	}

	private void initCustomView() {
		tabMainView = new TabMainView(mContext);
		tabMoreView = new TabMoreView(mContext);
		tabCollectView = new TabCollectView(mContext);
		tabSearchView = new TabSearchView(mContext);
	}

	private void initDataBase() {
		// startCopy shows the loading dialog directly, while endCopy and errorCopy post messages,
		// so the closing work runs in handleMessage.
		baseUtils = new DataBaseUtils(mContext, new DataBaseUtils.DataBaseListener() {

			public void startCopy() {
				loadingDialog.setLoadText("正在加载数据...");
				loadingDialog.show();
			}

			public void endCopy() {
				handler.sendEmptyMessage(END_TYPE);

			}

			public void errorCopy() {
				handler.sendEmptyMessage(ERROR_TYPE);
			}
		});
		// If the database already exists, no copy happens and END_TYPE is posted at once, so the
		// main tab loads through the same path as after a copy.
		if (!baseUtils.isExist()) {
			baseUtils.dataZipToSdcard();
		} else {
			handler.sendEmptyMessage(END_TYPE);
		}

	}

	/**
	 * END_TYPE closes the loading dialog and loads the main tab's data. ERROR_TYPE closes it and
	 * shows a dialog whose two buttons both exit the app. Returning false lets the Handler also
	 * call its own handleMessage, which does nothing in the base class.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case END_TYPE:
			loadingDialog.cancel();
			tabMainView.initData();
			break;
		case ERROR_TYPE:
			loadingDialog.cancel();
			MessageBean message = new MessageBean();
			message.setType(1001);
			message.setTitle("提示信息");
			message.setContext("数据加载失败.");
			message.setCancelStr("取消");
			message.setOkStr("关闭");
			messageDialogView.showMessageDialog(message,
					new MessageDialogView.MessageDialogListener() {

						public void okCallBack() {
							AppManager.getAppManager().AppExit(mContext);
						}

						public void cancelCallBack() {
							AppManager.getAppManager().AppExit(mContext);
						}
					});
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 初始化底部菜单
	 */
	private void initBottonMenu() {
		final RollNavigationBar rnb = (RollNavigationBar) findViewById(R.id.uiademo_ui_RollNavigationBar);
		final SlidePageView spv = (SlidePageView) findViewById(R.id.uiademo_ui_SlidePageView);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View mainView = tabMainView.getView();
		mainView.setLayoutParams(layoutParams);
		// Pages are added in tab order, so a page position equals the index into title, photo and
		// photoSelected, and position 2 is the collect page.
		spv.addView(mainView);
		View searchView = tabSearchView.getView();
		searchView.setLayoutParams(layoutParams);
		spv.addView(searchView);
		View collectView = tabCollectView.getView();
		collectView.setLayoutParams(layoutParams);
		spv.addView(collectView);
		View moreView = tabMoreView.getView();
		moreView.setLayoutParams(layoutParams);
		spv.addView(moreView);
		// Each map holds one tab's title and its two icon ids, which
		// MyNavigationBarAdapter.getView reads back.
		final List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
		for (int i = 0; i < title.length; i++) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("title", title[i]);
			map1.put("photo", photo[i]);
			map1.put("photoSelected", photoSelected[i]);
			list.add(map1);
		}
		rnb.setSelecterMoveContinueTime(0.1f);
		rnb.setSelecterDrawableSource(R.drawable.nav_menu_bg);
		rnb.setSelectedChildPosition(0);
		final MyNavigationBarAdapter adapter = new MyNavigationBarAdapter(this,
				list);
		rnb.setAdapter(adapter); // 添加适配器资源
		rnb.setNavigationBarListener(new RollNavigationBar.NavigationBarListener() {

			@Override
			public void onNavigationBarClick(int position, View view,
					MotionEvent motionEvent) {
				// 点击View时，根据事件状态的不同，做相对应的响应
				switch (motionEvent.getAction()) {
				// Only the initial press switches pages; move, up and cancel are ignored, so the
				// page changes as soon as a tab is touched.
				case MotionEvent.ACTION_DOWN:
					spv.setCurrPagePosition(position);
					spv.CurrPageScrollToScreenCenter();
					switchViewData(position);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				}

			}
		});
		spv.setOnPageViewChangedListener(new SlidePageView.OnPageViewChangedListener() {

			@Override
			public void OnPageViewChanged(int currPagePosition, View currPageView) {
				// Swiping moves the bar's selection and redraws it so the highlighted icon
				// follows; reaching the collect page this way also reloads its data.
				rnb.setSelectedChildPosition(currPagePosition);
				rnb.refreshView(adapter); // 刷新View
				switchViewData(currPagePosition);
			}
		});
	}
	
	// 切换到收藏页时刷新收藏数据
	private void switchViewData(int pos){
		if(pos==2){
			tabCollectView.initData();
		}
	}

	class MyNavigationBarAdapter extends RollNavigationBarAdapter {

		private LayoutInflater mInflater;
		private List<Map<String, Object>> list;

		public MyNavigationBarAdapter(Activity activity,
				List<Map<String, Object>> list) {
			mInflater = LayoutInflater.from(activity);
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public View getView(int position, View contextView, ViewGroup parent) {
			// Inflates the item layout into the cell view the bar passes in, so contextView must
			// be a ViewGroup. parent is cast to RollNavigationBar to read the current selection.
			mInflater.inflate(R.layout.bottom_menu_item,
					(ViewGroup) contextView); // 注意进行强制转换
			RollNavigationBar rollNavigationBar = (RollNavigationBar) parent;
			ImageView imageView = (ImageView) contextView
					.findViewById(R.id.image_view);
			TextView titleView = (TextView) contextView
					.findViewById(R.id.title_view);

			// Appending "" turns the title object into a String; the icon ids are unboxed from
			// Integer, so a missing key would throw a NullPointerException.
			String title = list.get(position).get("title") + "";
			int photo = (Integer) list.get(position).get("photo");
			int photoSelected = (Integer) list.get(position).get("photoSelected");

			// The selected tab gets its highlighted icon and every other tab its normal one, which
			// is why refreshView swaps the icons after a selection change.
			if (position == rollNavigationBar.getSelectedChildPosition()) {
				imageView.setBackgroundResource(photoSelected);
			} else {
				imageView.setBackgroundResource(photo);
			}
			titleView.setText(title);

			return contextView;
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		int keyCode = event.getKeyCode();  
        // A back-key press asks for confirmation and is consumed, so choosing cancel (select2)
        // does nothing and only confirm (select1) exits.
        if(event.getAction() == KeyEvent.ACTION_DOWN
    			&& (keyCode == KeyEvent.KEYCODE_BACK)) {  
        	SelectDialog.showSelectDialog(mContext, "退出程序", "  是否退出应用程序？", "确定", "取消",
    				new SelectDialog.SelectDialogListener() {

    					public void select2() {
    						
    					}

    					public void select1() {
    						AppManager.getAppManager().AppExit(mContext);
    					}
    				}); 
        }
        // Back is consumed on both its down and up events, so the default back handling never runs
        // and the dialog opens only once per press; all other keys go through the normal dispatch.
        return keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

}
