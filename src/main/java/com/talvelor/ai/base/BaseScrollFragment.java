/*
 * A fragment base that adds a toast helper and one lazily created loading dialog per fragment.
 * Subclasses also report whether they can scroll vertically in a given direction.
 */
package com.talvelor.ai.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.widget.loading.CommProgressDialog;

public abstract class BaseScrollFragment extends Fragment {
    //加载loading
    private CommProgressDialog mLoadingDialog;

    public abstract boolean canScrollVertically(int direction);

    public void showToast(String str) {
        ToastUtils.showToast(str);
    }

    /**
     * 添加进度框
     *
     * @param msg message 自定义提示
     */
    public void showLoadingDialog(String msg) {
        // getActivity() is used without a null check, so this must only be called while the
        // fragment is attached.
        if (getActivity().isFinishing()) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = CommProgressDialog.createDialog(getActivity());
        }

        // A null or empty message keeps the dialog's current text. Unlike BaseActivity, this shows
        // the dialog again even if it is already showing.
        if (!TextUtils.isEmpty(msg)) {
            CommProgressDialog.setMessage(mLoadingDialog, msg);
        }
        mLoadingDialog.show();
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    public void hideLoadingDialog() {
        // Cancels only when the dialog is showing and an unfinished activity is attached; the
        // dialog object is kept for reuse.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Cancelling is skipped while detached or while the activity is finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                mLoadingDialog.cancel();
            }
        }
    }
}
