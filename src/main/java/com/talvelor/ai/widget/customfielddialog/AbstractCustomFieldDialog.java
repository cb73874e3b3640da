/*
 * Base for dialogs that show or edit one custom field. The constructor inflates a shared frame
 * with a title, a content area and cancel and confirm buttons, puts the subclass layout from
 * getLayout into the content area, then lets initViewHolder bind it. updateData loads a field and
 * sets the title, and neither show nor showDialog opens the dialog until a field is loaded. Cancel
 * and confirm hide the soft keyboard first; results go back through ReturnListener or
 * ReturnValueListener.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;

/**
 * @Description: 自定义字段弹出框
 */
public abstract class AbstractCustomFieldDialog extends AlertDialog {

    /**
     * Set only by updateData, and read by show, showDialog, validationResult and equalsData.
     */
    protected CustomField customField;//自定义字段

    /**
     * True when setCancelConfirm has hidden the confirm button; showDialog then skips fields whose
     * value is empty.
     */
    private boolean onlyShow;//是否仅展示、不可编辑

    private TextView tvTitle;

    private LinearLayout llconnet;

    private TextView tvCancel;

    private TextView tvConfirm;

    protected ReturnListener returnListener;

    protected ReturnValueListener valueListener;

    public interface ReturnListener{
        void returnResult(String value);
    }

    public interface ReturnValueListener{
        void returnResult(String dataInfo,String valueInfo);
    }

    /**
     * initView runs inside this constructor, so getLayout and initViewHolder execute before
     * subclass field initializers; a subclass field assigned there must have no initializer, or
     * the assignment is overwritten.
     */
    public AbstractCustomFieldDialog(BaseActivity context) {
        super(context);

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.create();

        initView(context);
    }

    @Override
    public void show() {
        if(this.customField == null){
            return;
        }
        super.show();
    }

    /**
     * 设置自定义字段
     * @param customField
     */
    protected void updateData(CustomField customField){
        // A null field keeps the field and title loaded before.
        if(customField == null){
            return;
        }
        this.customField = customField ;
        setTitle(this.customField.title);
    }

    private void initView(BaseActivity context) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_ticket_customfield_base, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_cf_title);
        llconnet = (LinearLayout) view.findViewById(R.id.ll_cf_connet);
        tvCancel = (TextView) view.findViewById(R.id.tv_cf_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_cf_confirm);

        // The subclass layout fills the content area. initViewHolder receives the outer frame, and
        // lookups on it also reach this inner layout.
        View view1 = context.getLayoutInflater().inflate(getLayout(), null);
        llconnet.addView(view1 , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.setView(view);

        setParams(context,null);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = ( InputMethodManager ) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow( llconnet.getWindowToken(), 0 ); //强制隐藏键盘

                dismiss();
            }
        });

        initViewHolder(view);
    }

    protected abstract int getLayout();

    protected abstract void initViewHolder(View view);

    /**
     * 设置点击事件监听
     * @param confirmListener
     */
    protected void setConfirmListener(final ConfirmonClickListener confirmListener){
        // With a null listener no handler is attached, and any earlier one stays in place.
        if(confirmListener != null){
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = ( InputMethodManager ) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow( llconnet.getWindowToken(), 0 ); //强制隐藏键盘

                    confirmListener.confirmClick(v);
                }
            });
        }
    }

    protected void setCancelConfirm(boolean isConfirm){
        // Read-only mode is the inverse of isConfirm and removes the confirm button from the
        // layout.
        this.onlyShow = !isConfirm;
        if(isConfirm){
            this.tvCancel.setText("");
            this.tvConfirm.setVisibility(View.VISIBLE);
        }else{
            this.tvConfirm.setVisibility(View.GONE);
            this.tvCancel.setText("");
        }
    }

    protected void setTitle(String title){
        this.tvTitle.setText(title);
    }

    public void setReturnListener(ReturnListener listener){
        returnListener = listener;
    }

    public void setReturnValueListener(ReturnValueListener listener){
        valueListener = listener;
    }

    protected void validationResult(String value) {
        boolean validity = true;
        // An empty value skips the regex and is accepted; otherwise the loaded field's
        // regexpForValidation decides through Utils.isValidity.
        if(!TextUtils.isEmpty(value)){
            validity = Utils.isValidity(value, customField.regexpForValidation);
        }

        // An invalid value leaves the dialog open and no listener is called.
        if(validity){
            if(returnListener != null){
                returnListener.returnResult(value);
            }
            dismiss();
        }else{
            ToastUtils.showToast("");
        }
    }

    protected boolean equalsData(CustomField customField){
        if(this.customField != null && customField != null){
            // Ids are compared through String.valueOf, so the check works whatever type id has.
            // Example: with id 7 on both sides, null and empty values match, as do "a" and "a",
            // but "a" and "" do not.
            if(String.valueOf(this.customField.id).equals(String.valueOf(customField.id))){
                if(TextUtils.isEmpty(this.customField.value) && TextUtils.isEmpty(customField.value)){
                    return  true;
                }else if(!TextUtils.isEmpty(this.customField.value) && this.customField.value.equals(customField.value)){
                    return  true;
                }
            }
        }
        return  false;
    }

    public void showDialog(){
        if(!isShowing() && this.customField != null){
            // A read-only dialog with nothing to show stays closed; an editable one opens even
            // when empty.
            if(!this.onlyShow || !TextUtils.isEmpty(this.customField.value)){
                show();
            }
        }
    }

    /***
     * 设置dialog宽度及背景
     */
    protected void setParams(BaseActivity activity, WindowManager.LayoutParams layoutParams){
        if(layoutParams == null){
            layoutParams = getWindow().getAttributes();
            int width = Utils.getDisplayWidth(activity);
            // Example: a display width of 1080 gives a dialog width of 1000.
            layoutParams.width = width - 80;
        }

        this.setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        this.getWindow().setAttributes(layoutParams);
    }

    public interface ConfirmonClickListener {
        void confirmClick(View v);
    }
}
