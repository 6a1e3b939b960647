/*
 * Shows one entry passed in the launching intent under the key "bcgm": its name as the title and
 * its indication text as the body. The screen also lets the user share the entry as plain text,
 * record it as collected through SQLiteHelp, and open FwWallAdListActivity. onCreate reads the
 * entry first, because initDataView and every click branch read this.bcgm, and a launch without
 * that extra would leave it null. The visibility of the offer-wall icon follows
 * AppConfig.SHOW_OFFERWALL, which is checked only once, when the views are looked up.
 */
package du.loyal.loyalbcgmdb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loyal.fsdkw.activity.FwWallAdListActivity;

import du.loyal.loyalbcgmdb.AppConfig;
import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;
import du.loyal.loyalbcgmdb.utils.UIHelper;

public class FoodDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView makeTextView;
	private TextView titleTextView;
	private ImageView backImageView;
	private Bcgm bcgm;
	private ImageView collectImageView;
	private ImageView shareImageView;
	private ImageView offerwallImgageview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.food_detail_activity_layout);
		this.bcgm = (Bcgm) this.getIntent().getSerializableExtra("bcgm");
		findViewById();
		initDataView();
	}

	private void initDataView() {
		this.titleTextView.setText(this.bcgm.getObject());
		// A null, empty or whitespace-only indication is replaced with a fixed placeholder, so the
		// body text is never blank.
		String str = this.bcgm.getIndication();
		if(this.isNull(str)){
			str = "暂无详情介绍";
		}
		this.makeTextView.setText(str);
	}

	private void findViewById() {
		this.makeTextView = (TextView) this.findViewById(R.id.makeTxt);
		this.titleTextView = (TextView) this.findViewById(R.id.title);
		this.backImageView = (ImageView) this.findViewById(R.id.back_icon);
		this.backImageView.setOnClickListener(this);
		this.collectImageView = (ImageView) this.findViewById(R.id.collectview);
		this.collectImageView.setOnClickListener(this);
		this.shareImageView = (ImageView) this.findViewById(R.id.shareview);
		this.shareImageView.setOnClickListener(this);
		this.offerwallImgageview = (ImageView) this.findViewById(R.id.offerwall_img);
		this.offerwallImgageview.setOnClickListener(this);
		if(AppConfig.SHOW_OFFERWALL){
			this.offerwallImgageview.setVisibility(View.VISIBLE);
		}else{
			this.offerwallImgageview.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
		case R.id.shareview:
			// Builds three lines: category, name, then the raw indication. Unlike the on-screen
			// body, this text does not substitute the placeholder, so a null indication is
			// appended as the text "null".
			StringBuilder builder = new StringBuilder();
			builder.append("部：" + this.bcgm.getCategory()).append("\n");
			builder.append("名称：").append(this.bcgm.getObject()).append("\n");
			builder.append("说明：").append(this.bcgm.getIndication());
			Intent intentshare = new Intent(Intent.ACTION_SEND);
			intentshare.setType("text/plain");
			intentshare.putExtra(Intent.EXTRA_TEXT, builder.toString());
			intentshare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			// The chooser wraps the send intent, so the user picks the receiving app each time.
			startActivity(Intent.createChooser(intentshare, "菜谱分享"));
			break;
		case R.id.collectview:
			// The result code picks the toast: 1 means the id was already collected, 2 means it
			// was added, and any other value is reported as a failure.
			int type = SQLiteHelp.getInstance(mContext).addCollect(this.bcgm.getId());
			if(type==1){
				 UIHelper.ToastMessage(mContext, "已经收藏过了");
			}else if(type==2){
				UIHelper.ToastMessage(mContext, "收藏成功");
			}else{
				UIHelper.ToastMessage(mContext, "收藏失败");
			}
			break;
		case R.id.offerwall_img:
			Intent offerwallIntent = new Intent(mContext, FwWallAdListActivity.class);
			offerwallIntent.putExtra("feiwo_appkey", "YOUR_FEIWO_APP_KEY");
			startActivity(offerwallIntent);
			break;
		default:
			break;

		}

	}
	
	/**
	 * Returns true for null, for the empty string and for strings made only of whitespace; the
	 * length check runs before trim, so empty values skip trimming.
	 */
	private boolean isNull(String value){
		return value == null || value.length() == 0 || value.trim().length() == 0;
	}

}
