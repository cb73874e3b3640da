/*
 * Serves a fixed list of emoji GridView pages to a ViewPager, adding and removing the same
 * GridView instances as pages come and go. It also lets callers set the delete-button state on
 * every page at once.
 */
package com.talvelor.ai.widget.emoji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 表情PageView填充adapter
 * 
 */
public class EmotionPagerAdapter extends PagerAdapter {
	private List<GridView> gvs;
	
	public EmotionPagerAdapter(List<GridView> gvs) {
		this.gvs = gvs;
	}

	@Override
	public int getCount() {
		return gvs.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(gvs.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(gvs.get(position));
		// The page object is the GridView itself, which is why isViewFromObject can compare by
		// identity.
		return gvs.get(position);
	}

	public void setContent(boolean hasContent){
		for (GridView gv : gvs) {
			// Every grid must have an EmotionGridViewAdapter set, or this cast throws
			// ClassCastException.
			EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) gv.getAdapter();
			adapter.setHasContet(hasContent);
		}
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
