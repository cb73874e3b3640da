/*
 * Backs an expandable list for handing a chat over: each group is a service desk, and its children
 * are that desk's engineers, looked up by desk id in a map. Taps feed clickItem, which toggles a
 * ChatHandler in the selection list. getChildView reads that list to draw the check mark, and
 * getSelectedItems returns it. Every notifyDataSetChanged also tells a context that implements
 * AfterRefreshData how many groups exist.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.entity.ChatHandler;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 转接-服务台、工程师列表适配器
 */
public class ChatAssignListAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private AfterRefreshData mAfterRefreshData;

    private List<ServiceDesk> mServiceDesks;
    /**
     * Keyed by ServiceDesk.id. getChildrenCount, getChild and getChildView expect a list under the
     * id of every desk shown.
     */
    private Map<Integer, List<Engineer>> mEngineers;

    /**
     * Current selection; it is kept across data reloads, and getSelectedItems hands out this same
     * list object.
     */
    private ArrayList<ChatHandler> mChatHandlers = new ArrayList<>();

    /**
     * The context is cast to the refresh callback only if it implements it. Null arguments are
     * replaced by empty collections, so counts start at zero.
     */
    public ChatAssignListAdapter(Context context, List<ServiceDesk> serviceDeskList,
                                 Map<Integer, List<Engineer>> engineerList) {
        mContext = context;

        if (mContext instanceof AfterRefreshData)
            mAfterRefreshData = (AfterRefreshData) mContext;

        if (serviceDeskList == null) {
            mServiceDesks = new ArrayList<>();
        } else {
            mServiceDesks = serviceDeskList;
        }

        if (engineerList == null) {
            mEngineers = new HashMap<>();
        } else {
            mEngineers = engineerList;
        }
    }

    /**
     * Each non-null argument replaces the current data, and a null one keeps it. When a different
     * list or map object is passed, the old one is cleared first, which also empties it for any
     * other holder. Passing the same object skips the clear, so the new data is not wiped.
     */
    public void addDatas(List<ServiceDesk> serviceDeskList,
                         Map<Integer, List<Engineer>> engineerList){
        if (serviceDeskList != null) {
            if (mServiceDesks != serviceDeskList)
                mServiceDesks.clear();
            mServiceDesks = serviceDeskList;
        }

        if (engineerList != null) {
            if (mEngineers != engineerList)
                mEngineers.clear();
            mEngineers = engineerList;
        }
        notifyDataSetChanged();
    }

    public ArrayList<ChatHandler> getSelectedItems(){
        return mChatHandlers;
    }

    /**
     * Works as a toggle: an entry equal on both engineerId and userId is removed, otherwise the
     * handler is appended. Tapping one engineer twice therefore leaves the selection as it was.
     * Either path redraws.
     */
    public void clickItem(ChatHandler chatHandler){

        ListIterator<ChatHandler> iterator = mChatHandlers.listIterator();

        while (iterator.hasNext()) {
            ChatHandler handler = iterator.next();
            if (Utils.equals(handler.engineerId, chatHandler.engineerId)
                    && Utils.equals(handler.userId, chatHandler.userId)) {
                iterator.remove();
                notifyDataSetChanged();
                return;
            }
        }

        mChatHandlers.add(chatHandler);
        notifyDataSetChanged();
    }

    /**
     * Matches on userId alone, while clickItem also compares engineerId.
     */
    private boolean isSelectedItem(Integer userId){
        for (ChatHandler handler : mChatHandlers) {
            if (Utils.equals(handler.userId, userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after every change, so the callback also gets the group count after each selection
     * toggle.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mAfterRefreshData != null)
            mAfterRefreshData.onExpandGroup(getGroupCount());
    }

    @Override
    public int getGroupCount() {
        return mServiceDesks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mEngineers.get(mServiceDesks.get(groupPosition).id).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mServiceDesks.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mEngineers.get(mServiceDesks.get(groupPosition).id).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_chat_servicedesk, null);
        }

        TextView mTvServiceDeskName = (TextView) convertView.findViewById(R.id.tv_cs_name);
        mTvServiceDeskName.setText(Utils.chgServiceDeskName(mServiceDesks.get(groupPosition).name));

        ImageView mIvIndicator = (ImageView) convertView.findViewById(R.id.iv_cs_indicator);
        if (isExpanded){
            mIvIndicator.setImageResource(R.mipmap.fanhui2_up);
        }else {
            mIvIndicator.setImageResource(R.mipmap.fanhui2);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_chat_engineer, null);
        }

        Integer sdId = mServiceDesks.get(groupPosition).id;
        Engineer engineer = mEngineers.get(sdId).get(childPosition);
        PicUtil.loadHeadPhoto((RoundedImageView) convertView.findViewById(R.id.riv_ce_head),
                engineer==null?"":engineer.getPhotoUrl());
        ((TextView) convertView.findViewById(R.id.tv_ce_name)).setText(engineer.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_ce_email)).setText(engineer.getUserEmail());

        ImageView mIvChoose = (ImageView) convertView.findViewById(R.id.iv_ce_check);
        // The unchecked icon is set first because convertView may be a reused row that was showing
        // the checked one.
        mIvChoose.setImageResource(R.mipmap.danxuan);
        if (isSelectedItem(engineer.getUserId())){
            mIvChoose.setImageResource(R.mipmap.danxuan2);
        }

        ImageView mIvBottomLine = (ImageView) convertView.findViewById(R.id.iv_ce_bottom);
        // The divider is hidden under the last engineer of each desk.
        if (isLastChild){
            mIvBottomLine.setVisibility(View.GONE);
        }else {
            mIvBottomLine.setVisibility(View.VISIBLE);
        }

        TextView mIvChatCount = (TextView) convertView.findViewById(R.id.tv_ce_chat_count);
        // The count is written when present and cleared otherwise.
        if (engineer.countChat != null){
            mIvChatCount.setText(String.valueOf(engineer.countChat));
        } else {
            mIvChatCount.setText("");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by the host context to receive the group count after each refresh.
     */
    public interface AfterRefreshData{
        void onExpandGroup(int groups);
    }

}
