/*
 * Runs a live search, where every text change stores the text in searchKey and calls initData.
 * initData queries SQLiteHelp and switches between the result list and an empty view. The clear
 * button shows only while the box has text. Pressing it empties the box, which fires the watcher
 * again and hides the results. Tapping a result opens FoodDetailActivity with that Bcgm.
 */
package du.loyal.loyalbcgmdb.ui.views;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.adapter.DetailBaseAdapter;
import du.loyal.loyalbcgmdb.beans.Bcgm;
import du.loyal.loyalbcgmdb.ui.FoodDetailActivity;
import du.loyal.loyalbcgmdb.utils.SQLiteHelp;

import java.util.ArrayList;

/**
 * 
 * 搜索
 * 
 */
public class TabSearchView implements TabViewListener,View.OnClickListener{
	
	private Context mContext;
	private View tabSearchView;
	private ListView caipuListView;
	private ArrayList<Bcgm> arrayList = new ArrayList<Bcgm>();
	private EditText searchEditText;
	private ImageButton imageCleanButton;
	private View emptyView;
	/**
	 * Null until the first keystroke; TextUtils.isEmpty treats null and "" alike, so both show the
	 * empty view.
	 */
	private String searchKey;
	private DetailBaseAdapter detailBaseAdapter;
	public TabSearchView(Context context){
		mContext = context;
		tabSearchView = View.inflate(context, R.layout.tab_view_search, null);
		detailBaseAdapter = new DetailBaseAdapter(mContext, arrayList);
		initView();
	}

	private void initView(){
		emptyView = tabSearchView.findViewById(R.id.emptyview);
		searchEditText = (EditText)tabSearchView.findViewById(R.id.search_edit);
		imageCleanButton = (ImageButton)tabSearchView.findViewById(R.id.search_clean_button);
		imageCleanButton.setOnClickListener(this);
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				// Toggling visibility on each change keeps the clear button tied to whether there
				// is any text to clear.
				if(sequence.length() > 0){
					imageCleanButton.setVisibility(View.VISIBLE);
				}else {
					imageCleanButton.setVisibility(View.GONE);
				}
				searchKey = sequence.toString();
				initData();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		caipuListView = (ListView)tabSearchView.findViewById(R.id.caipu_list);
		caipuListView.setAdapter(detailBaseAdapter);
		caipuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bcgm bcgm = arrayList.get(position);
				Intent intent = new Intent(mContext,FoodDetailActivity.class);
				intent.putExtra("bcgm", bcgm);
				mContext.startActivity(intent);
			}
		});
	}
	
	@Override
	public View getView() {
		return tabSearchView;
	}

	@Override
	public void initData() {
		// An empty key skips the query and only hides the list, so the adapter keeps its previous
		// rows out of sight.
		if(TextUtils.isEmpty(searchKey)){
			emptyView.setVisibility(View.VISIBLE);
			caipuListView.setVisibility(View.GONE);
		}else{
			arrayList.clear();
			// The field now points at the new result list, so click positions match what the
			// adapter shows after setArrayList below.
			arrayList = SQLiteHelp.getInstance(mContext).searchBcgmByKey(searchKey);
			// With zero matches the adapter is not updated, and the list is hidden instead, so
			// earlier rows are not shown.
			if(arrayList.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
				caipuListView.setVisibility(View.GONE);
			}else{
				detailBaseAdapter.setArrayList(arrayList);
				detailBaseAdapter.notifyDataSetChanged();
				emptyView.setVisibility(View.GONE);
				caipuListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clean_button:
			// Setting empty text triggers onTextChanged, which hides this button and calls
			// initData with an empty key.
			searchEditText.setText("");
			break;
		}
	}
}
