/*
 * Contract for tab content: supply its root view and reload its data on demand.
 */
package du.loyal.loyalbcgmdb.ui.views;

import android.view.View;

/**
 * 
 * TAB 窗口控制
 * 
 */
public interface TabViewListener {
	public View getView();
	public void initData();
}
