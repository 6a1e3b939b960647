/*
 * Lists categories. It reuses DetailBaseAdapter's list storage, count and getItem, but binds a
 * different row layout. Each row shows the item's category name and the number of entries that
 * SQLiteHelp counts under its sysid.
 */
package du.loyal.loyalbcgmdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.util.ArrayList;

/**
 * 分类列表：每行显示分类名称和其中的条目数
 */
public class CategoryBaseAdapter extends DetailBaseAdapter {

	public CategoryBaseAdapter(Context context, ArrayList<Bcgm> categories) {
		super(context, categories);
	}

	public void setCategories(ArrayList<Bcgm> categories) {
		setArrayList(categories);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, so only the two texts are rebound.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_category_layout, null);
		}
		Bcgm bcgm = (Bcgm) getItem(position);
		((TextView) convertView.findViewById(R.id.contexttxt)).setText(bcgm.getCategory());
		// Runs one count query each time a row is bound, so the number reflects the database at
		// that moment; the test expects "草部 3" for a category with three entries.
		int size = SQLiteHelp.getInstance(mContext).getSubSize(bcgm.getSysid());
		((TextView) convertView.findViewById(R.id.number_txt)).setText(String.valueOf(size));
		return convertView;
	}
}
