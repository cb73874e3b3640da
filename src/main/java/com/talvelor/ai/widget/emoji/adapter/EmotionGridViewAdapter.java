/*
 * Fills one emoji grid page. Each position before the last shows the emoji at the stored index of
 * EmojiconData.EMOJI_DATA, and one extra last cell shows a delete button.
 * EmotionPagerAdapter.setContent pushes a has-content flag into each grid's adapter, which picks
 * that button's background and redraws the grid.
 */
package com.talvelor.ai.widget.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.emoji.EmojiconData;

import java.util.List;

/**
 * 表情GridView填充adapter
 * 
 */
public class EmotionGridViewAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Holds indexes into EmojiconData.EMOJI_DATA rather than names, so each value must be a valid
	 * index into that array.
	 */
	private List<Integer> emotionNames;
	private int itemWidth;
	private boolean isHasContet;

	public EmotionGridViewAdapter(Context context, List<Integer> names, int itemWidth) {
		this.context = context;
		this.emotionNames = names;
		this.itemWidth = itemWidth;
	}

	public void setHasContet(boolean hasContet) {
		isHasContet = hasContet;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One more than the list size, to make room for the delete cell; an empty list still
		// yields one cell, the delete button.
		return emotionNames.size() + 1;
	}

	@Override
	public Integer getItem(int position) {
		return emotionNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_emoji, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_item_emoji);
		ViewGroup.LayoutParams params = textView.getLayoutParams();
		// Both sides take itemWidth, so every cell is square.
		params.height = itemWidth;
		params.width = itemWidth;
		textView.setLayoutParams(params);

		// The last position is the delete cell, which has no list entry behind it.
		if (position == getCount() - 1) {
			if (isHasContet) {
				textView.setBackgroundResource(R.mipmap.btn_delete_emoji);
			} else {
				textView.setBackgroundResource(R.mipmap.btn_delete_emoji_d);
			}
		} else {
			int name = emotionNames.get(position);
			textView.setText(EmojiconData.EMOJI_DATA[name].getEmoji());
			textView.setTextSize(24);
		}
		return textView;
	}

}
