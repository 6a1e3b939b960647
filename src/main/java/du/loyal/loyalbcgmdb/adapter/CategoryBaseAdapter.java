package du.loyal.loyalbcgmdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.util.ArrayList;

/**
 * 分类列表：每行显示分类名称和其中的条目数
 */
public class CategoryBaseAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Bcgm> categories;

	public CategoryBaseAdapter(Context context, ArrayList<Bcgm> categories) {
		mContext = context;
		this.categories = categories;
	}

	public void setCategories(ArrayList<Bcgm> categories) {
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_category_layout, null);
		}
		Bcgm bcgm = categories.get(position);
		((TextView) convertView.findViewById(R.id.contexttxt)).setText(bcgm.getCategory());
		int size = SQLiteHelp.getInstance(mContext).getSubSize(bcgm.getSysid());
		((TextView) convertView.findViewById(R.id.number_txt)).setText(String.valueOf(size));
		return convertView;
	}
}
