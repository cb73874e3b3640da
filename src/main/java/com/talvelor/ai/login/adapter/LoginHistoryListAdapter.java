/*
 * Turns a list of strings into history rows, each showing one string in a single text view. The
 * adapter keeps its own list in mContents, filled from the constructor argument. remove and
 * addList change that list and call notifyDataSetChanged so the view redraws.
 */
package com.talvelor.ai.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.ai.R;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryListAdapter extends BaseAdapter {
	private List<String> mContents = new ArrayList<String>();
	private Context mContext;

	public LoginHistoryListAdapter(Context context, List<String> contentList) {
		super();
		mContext = context;
		if (contentList != null && contentList.size() > 0) {
			mContents.addAll(contentList);
		}
	}

	/**
	 * position must be a valid index into the current contents.
	 */
	public void remove(int position) {
		mContents.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 添加数据
	 */
	public void addList(List<String> datas) {
		// An empty list keeps the current contents, while a non-empty list replaces them instead
		// of appending.
		if (datas != null && datas.size() > 0) {
			mContents.clear();
		}
		mContents.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContents.size();
	}

	@Override
	public Object getItem(int position) {
		return mContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View currentView = convertView;
		// A new row is inflated only when no recycled view is offered, and its holder is stored as
		// the tag so recycled rows skip the lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			currentView = LayoutInflater.from(mContext).inflate(R.layout.include_provider_domain_history_item, null);
			holder.mContent = (TextView) currentView.findViewById(R.id.tv_history_content);
			currentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mContent.setText(mContents.get(position));
		return currentView;
	}

	private static class ViewHolder {
		TextView mContent;
	}
}
