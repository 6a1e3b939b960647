/*
 * Backs a ListView with a list of Bcgm entries, one row per entry showing its name from getObject.
 * Subclasses reuse the list, the count and getItem, and override only getView. setArrayList swaps
 * the list but does not refresh the view by itself.
 */
package du.loyal.loyalbcgmdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.Bcgm;

import java.util.ArrayList;

/**
 * 条目列表：每行显示条目名称
 */
public class DetailBaseAdapter extends BaseAdapter {
	protected Context mContext;
	private ArrayList<Bcgm> arrayList;

	public DetailBaseAdapter(Context context, ArrayList<Bcgm> arrayList) {
		mContext = context;
		this.arrayList = arrayList;
	}

	public void setArrayList(ArrayList<Bcgm> arrayList) {
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not the entry's database id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled row; otherwise only the text is replaced.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_detail_layout, null);
		}
		((TextView) convertView.findViewById(R.id.contexttxt)).setText(arrayList.get(position).getObject());
		return convertView;
	}
}
