/*
 * Lists the sub-entries of one category entry, passed in the intent under "bcgm", and opens the
 * detail screen for a tapped row. The entry's sysid is the key passed to
 * SQLiteHelp.getSubCategory. Its result goes to the adapter and is also kept in categories, so a
 * click position indexes the same list the adapter shows. onCreate creates the adapter before
 * findViewById attaches it to the list view, and initData fills it afterwards.
 */
package du.loyal.loyalbcgmdb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.adapter.DetailBaseAdapter;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.util.ArrayList;

public class FoodListActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleTextView;
	private ImageView backImageView;
	private ListView detailListView;
	private Bcgm bcgm;
	private ArrayList<Bcgm> categories;
	private DetailBaseAdapter detailBaseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.food_list_activity_layout);
		this.bcgm = (Bcgm) this.getIntent().getSerializableExtra("bcgm");
		// categories is still unset at this point; the adapter gets its real list in initData.
		this.detailBaseAdapter = new DetailBaseAdapter(mContext, categories);
		findViewById();
		initData();
	}

	private void initData() {
		this.titleTextView.setText(this.bcgm.getCategory());
		this.categories = SQLiteHelp.getInstance(mContext).getSubCategory(
				bcgm.getSysid());
		// The adapter receives the queried list and is told to redraw, because the list it was
		// built with was the unset field.
		this.detailBaseAdapter.setArrayList(categories);
		this.detailBaseAdapter.notifyDataSetChanged();
	}

	private void findViewById() {
		this.titleTextView = (TextView) this.findViewById(R.id.title);
		this.backImageView = (ImageView) this.findViewById(R.id.back_icon);
		this.backImageView.setOnClickListener(this);
		
		this.detailListView = (ListView) this.findViewById(R.id.detail_list);
		this.detailListView.setAdapter(detailBaseAdapter);
		this.detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bcgm bcgm = categories.get(position);
				// The tapped entry is passed to FoodDetailActivity under the same "bcgm" key that
				// it reads back.
				Intent intent = new Intent(mContext, FoodDetailActivity.class);
				intent.putExtra("bcgm", bcgm);
				startActivity(intent);
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
		default:
			break;
		}

	}

}
