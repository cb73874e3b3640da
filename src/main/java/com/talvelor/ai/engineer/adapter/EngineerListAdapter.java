/*
 * Renders engineer rows for a selectable list and holds a list of users who should start out
 * selected. A caller passes that list to setCheck(List). Each batch loaded with addList or
 * appendList is then matched against it by user id. Every matched engineer is selected through the
 * base class, and its user is dropped from the pending list, so each user is applied once.
 * getMultiselect reports the current selection, and getmDatas returns the users still waiting for
 * a match.
 */
package com.talvelor.ai.engineer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class EngineerListAdapter extends BaseListSelectAdapter<Engineer> {

    /**
     * Users still waiting to be preselected. It shrinks as addList and appendList find their
     * engineers, and it is the same object handed to setCheck(List), so the caller's list shrinks
     * with it.
     */
    private List<User> checkUser = new ArrayList<>();

    public EngineerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View row) {
        ItemViewHolder mItemViewHolder = new ItemViewHolder();
        mItemViewHolder.mRivHead= (RoundedImageView) row.findViewById(R.id.riv_engr_head);
        mItemViewHolder.mTvName= (TextView) row.findViewById(R.id.tv_engr_name);
        mItemViewHolder.mTvEmail= (TextView) row.findViewById(R.id.tv_engr_email);
        mItemViewHolder.mLLRelated= (LinearLayout) row.findViewById(R.id.ll_engr_related);
        mItemViewHolder.mTvTicketAmount= (TextView) row.findViewById(R.id.tv_engr_ticket_amount);
        mItemViewHolder.mTvState= (TextView) row.findViewById(R.id.ll_engr_state);
        mItemViewHolder.mTvSvcSesk = (TextView) row.findViewById(R.id.tv_engr_svcdesk);
        return mItemViewHolder;
    }

    /**
     * Reads mEngineer.user without a null check, so every engineer bound here needs a user. The
     * second text line shows the email, falls back to the mobile phone, and is set to an empty
     * string when both are empty so it never keeps earlier text.
     */
    @Override
    protected void bindView(AbstractViewHolder holder, Engineer mEngineer, int position) {
        ItemViewHolder mItemViewHolder= (ItemViewHolder) holder;
        mItemViewHolder.mRivHead.setVisibility(View.VISIBLE);
        mItemViewHolder.mLLRelated.setVisibility(View.VISIBLE);
        /* 头像 */
        PicUtil.loadHeadPhoto(mItemViewHolder.mRivHead,mEngineer.getPhotoUrl());
        /* 姓名 */
        mItemViewHolder.mTvName.setText(mEngineer.user.name);
        /* 处理过 */
        if(mEngineer.countTicket!=null)
            mItemViewHolder.mTvTicketAmount.setText(mEngineer.countTicket+"");
        /* 邮箱 */
        if(!TextUtils.isEmpty(mEngineer.getUserEmail()))
            mItemViewHolder.mTvEmail.setText(mEngineer.getUserEmail());
        else if(!TextUtils.isEmpty(mEngineer.user.mobilePhone))
            mItemViewHolder.mTvEmail.setText(mEngineer.user.mobilePhone);
        else
            mItemViewHolder.mTvEmail.setText("");
        /* 服务台 */
        if(mEngineer.defaultServiceDesk!=null && !TextUtils.isEmpty(mEngineer.defaultServiceDesk.name)){
            mItemViewHolder.mTvSvcSesk.setText(Utils.chgServiceDeskName(mEngineer.defaultServiceDesk.name));
        }else{
            mItemViewHolder.mTvSvcSesk.setText("");
        }
        /* 状态 */
        if(mEngineer.user.status!=null){
            // Status 0 and status 2 each get a visible label. Any other value, like a null status
            // below, hides the view.
            mItemViewHolder.mTvState.setVisibility(View.VISIBLE);
            if(mEngineer.user.status==0) mItemViewHolder.mTvState.setText("已停用"); // 已停用
            else if(mEngineer.user.status==2) mItemViewHolder.mTvState.setText("待激活"); // 待激活
            else mItemViewHolder.mTvState.setVisibility(View.GONE); // 已启用
        }else{
            mItemViewHolder.mTvState.setVisibility(View.GONE); // 已启用
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_item_engineer;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        RoundedImageView mRivHead;
        TextView mTvName;
        TextView mTvEmail;
        LinearLayout mLLRelated;
        TextView mTvTicketAmount;
        TextView mTvState;
        TextView mTvSvcSesk;
    }

    public void addListCT(List<Engineer> mEngineerList){
        setSelectDatas(mEngineerList);
    }

    public void setCheck(int position) {
        changeSelect(position);
    }

    /**
     * A null list is ignored and leaves the current pending list in place. Otherwise the list is
     * kept by reference.
     */
    public void setCheck(List<User> mCheckUser){
        if(mCheckUser==null) return;
        checkUser = mCheckUser;
    }

    /**
     * After the base class stores the batch, each engineer's user id is compared with the pending
     * users. On a match the engineer is selected and its user is removed, and the inner loop
     * breaks at once, because removing through the list rather than the iterator would make the
     * next iterator call fail. Example: pending users 3 and 8 with a batch holding users 8 and 5
     * selects engineer 8 and leaves only user 3 pending.
     */
    @Override
    public void addList(List<Engineer> mDatas) {
        super.addList(mDatas);
        if(checkUser!=null && checkUser.size()>0){
            for(Engineer engineer:mDatas){
                for (ListIterator<User> iterator = checkUser.listIterator(); iterator.hasNext();) {
                    User rd = iterator.next();
                    if(Utils.equals(engineer.getUserId(),rd.id)){
                        changeSelect(engineer);
                        checkUser.remove(rd);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Works like addList for a later page, but skips engineers that have no user before comparing
     * ids.
     */
    @Override
    public void appendList(List<Engineer> mDatas) {
        super.appendList(mDatas);
        if(checkUser!=null && checkUser.size()>0){
            for(Engineer engineer:mDatas){
                for (ListIterator<User> iterator = checkUser.listIterator(); iterator.hasNext();) {
                    User rd = iterator.next();
                    if(engineer.user!=null && Utils.equals(engineer.getUserId(),rd.id)){
                        changeSelect(engineer);
                        checkUser.remove(rd);
                        break;
                    }
                }
            }
        }
    }

    public void setCheck(Engineer engineer){
        changeSelect(engineer);
    }

    public List<Engineer> getMultiselect() {
        return getSelectList();
    }

    /**
     * The pending users that no loaded engineer has matched yet.
     */
    public List<User> getmDatas() {
        return checkUser;
    }
}
