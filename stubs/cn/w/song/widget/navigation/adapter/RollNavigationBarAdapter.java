/*
 * Stand-in for the RollNavigationBarAdapter of the cn.w.song UI library, which no registry serves:
 * written from the app's own adapter, with only the members the app uses.
 */
package cn.w.song.widget.navigation.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives RollNavigationBar its items: getView fills the empty ViewGroup handed in as contextView
 * for the item at position; parent is the RollNavigationBar itself.
 */
public abstract class RollNavigationBarAdapter {
	public abstract int getCount();

	public abstract View getView(int position, View contextView, ViewGroup parent);
}
