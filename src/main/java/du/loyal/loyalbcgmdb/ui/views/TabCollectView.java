/*
 * Shows the user's saved collection as a list that SQLiteHelp loads each time initData runs.
 * Tapping a row opens FoodDetailActivity with that Bcgm under the "bcgm" extra. A long press opens
 * a delete dialog. Its callback removes the entry by id and, on success, calls initData again to
 * reload. arrayList is shared by the click handlers and replaced on each reload, so positions
 * index the list last handed to the adapter.
 */
package du.loyal.loyalbcgmdb.ui.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.adapter.DetailBaseAdapter;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.ui.FoodDetailActivity;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;
import du.loyal.loyalbcgmdb.utils.UIHelper;
import du.loyal.loyalbcgmdb.widget.DeleteItemDialogView;

import java.util.ArrayList;

/**
 * 
 * 我的收藏
 * 
 */
public class TabCollectView implements TabViewListener {

	private DeleteItemDialogView deleteItemDialogView;
	private ListView collectListView;
	/**
	 * Starts empty so the adapter has a list before the first initData; each reload replaces it
	 * rather than filling it.
	 */
	private ArrayList<Bcgm> arrayList = new ArrayList<Bcgm>();
	private Context mContext;
	private View tabCollectView;
	private DetailBaseAdapter detailBaseAdapter;

	public TabCollectView(Context context) {
		tabCollectView = View.inflate(context, R.layout.tab_view_collect, null);
		mContext = context;
		detailBaseAdapter = new DetailBaseAdapter(mContext, arrayList);
		deleteItemDialogView = new DeleteItemDialogView(mContext,
				new DeleteItemDialogView.DeleteItemDialogListener() {
					@Override
					public void deleteCallBack(Bcgm bcgm) {
						boolean flag = SQLiteHelp.getInstance(mContext)
								.deleteCollectById(bcgm.getId());
						if (flag) {
							UIHelper.ToastMessage(mContext, "删除成功");
							initData();
						} else {
							UIHelper.ToastMessage(mContext, "删除失败");
						}
					}
				});
		initView();
	}

	private void initView() {
		collectListView = (ListView) tabCollectView
				.findViewById(R.id.object_list);
		collectListView.setAdapter(detailBaseAdapter);
		collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bcgm bcgm = arrayList.get(position);
				Intent intent = new Intent(mContext, FoodDetailActivity.class);
				intent.putExtra("bcgm", bcgm);
				mContext.startActivity(intent);
			}
		});
		collectListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bcgm bcgm = arrayList.get(position);
				deleteItemDialogView.showDialog(bcgm);
				// Returning true consumes the long press, so a normal click is not also fired for
				// the same row.
				return true;
			}
		});
	}

	@Override
	public View getView() {
		return tabCollectView;
	}

	@Override
	public void initData() {
		// The field is swapped for the freshly queried list and passed to the adapter, keeping
		// click positions and displayed rows in step.
		arrayList = SQLiteHelp.getInstance(mContext).getCollectCaipuList();
		detailBaseAdapter.setArrayList(arrayList);
		detailBaseAdapter.notifyDataSetChanged();
	}
}
