/*
 * Lists the main categories from SQLiteHelp and opens FoodListActivity for the tapped category,
 * passing its Bcgm under the "bcgm" extra. The adapter is built before categories is loaded.
 * initData must run to fill both the field and the adapter before rows can be shown or clicked.
 */
package du.loyal.loyalbcgmdb.ui.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.adapter.CategoryBaseAdapter;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.ui.FoodListActivity;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.util.ArrayList;

/**
 * 
 * 主界面
 * 
 */
public class TabMainView implements TabViewListener{

	private ListView listView;
	private ArrayList<Bcgm> categories;
	private Context mContext;
	private CategoryBaseAdapter categoryNumBaseAdapter;
	private View tabMainView;
	public TabMainView(Context context){
		mContext = context;
		// categories is still null here; the adapter gets the real list later through
		// setCategories in initData.
		categoryNumBaseAdapter = new CategoryBaseAdapter(mContext,categories);
		tabMainView = View.inflate(context, R.layout.tab_view_main, null);
		initView();
	}
	
	private void initView(){
		listView = (ListView)tabMainView.findViewById(R.id.object_list);
		listView.setAdapter(categoryNumBaseAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Indexes the list set by the most recent initData, which is the same list the
				// adapter displays.
				Bcgm category = categories.get(position);
				Intent intent = new Intent(mContext,FoodListActivity.class);
				intent.putExtra("bcgm", category);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public View getView() {
		return tabMainView;
	}

	@Override
	public void initData() {
		categories = SQLiteHelp.getInstance(mContext).getMainCategory();
		categoryNumBaseAdapter.setCategories(categories);
		categoryNumBaseAdapter.notifyDataSetChanged();
	}
}
