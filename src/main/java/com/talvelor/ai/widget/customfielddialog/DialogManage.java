/*
 * Opens the right custom-field dialog for a field's type, keeping one lazily created instance per
 * kind and reusing it on later calls. Callers set the lock flag and the two listeners first, then
 * call showDialog. Each branch loads the field, applies the lock, attaches any non-null listener
 * and shows the dialog. Ten text-like types share one TextDialog, and an unknown type or a null
 * field returns null without showing anything.
 */
package com.talvelor.ai.widget.customfielddialog;

import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;

public class DialogManage {
    /**
     * Passed to every dialog's setOnlyShow on each showDialog call, so true opens the dialog in
     * show-only mode.
     */
    private boolean isLock;

    private AbstractCustomFieldDialog.ReturnListener returnListener;
    private AbstractCustomFieldDialog.ReturnValueListener valueListener;

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setReturnListener(AbstractCustomFieldDialog.ReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    public void setReturnValueListener(AbstractCustomFieldDialog.ReturnValueListener returnValueListener) {
        this.valueListener = returnValueListener;
    }

    /**
     * Clears only the manager's copies. Because showDialog skips null listeners, a cached dialog
     * keeps the listener it was given earlier until a new non-null one replaces it.
     */
    public void reSetListener(){
        valueListener = null;
        returnListener = null;
    }

    /**
     * Each field stays null until its type is first requested. The dialog is then built with that
     * call's context and reused afterwards, even when a later call passes a different activity.
     */
    private TextDialog textDialog;
    private MultiLineDialog multiLineDialog;
    private OptionDialog opDialog;
    private MultiOptionDialog mOptionDialog;
    private CascadeOptionDialog cascadeOptionDialog;
    private DateDialog dateDialog;
    private DateTimeDialog dateTimeDialog;
    private CheckDialog checkDialog;
    private DateToDateDialog dateToDateDialog;

    public AbstractCustomFieldDialog showDialog(BaseActivity context, CustomField data) {
        if (data == null)
            return null;
        // data.type must not be null, or the String switch throws NullPointerException; matching
        // is exact and case-sensitive.
        switch (data.type) {
            case "textarea":
                if (multiLineDialog == null)
                    multiLineDialog = new MultiLineDialog(context);
                // updateData runs before setOnlyShow so the lock state is applied every time, even
                // when updateData returns early for an unchanged field.
                multiLineDialog.updateData(data);
                multiLineDialog.setOnlyShow(isLock);
                // The null checks leave a listener set on an earlier call in place rather than
                // clearing it.
                if(returnListener != null) {
                    multiLineDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    multiLineDialog.setReturnValueListener(valueListener);
                }
                // showDialog comes last, after the data, lock and listeners are in place, so the
                // dialog opens in its final state.
                multiLineDialog.showDialog();
                return multiLineDialog;
            case "date":
                if (dateDialog == null)
                    dateDialog = new DateDialog(context);
                dateDialog.updateData(data);
                dateDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    dateDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    dateDialog.setReturnValueListener(valueListener);
                }
                dateDialog.showDialog();
                return dateDialog;
            // The value for this type is read by DateToDateDialog, which expects two
            // slash-formatted dates joined by a single dash.
            case "date_to_date":
                if (dateToDateDialog == null)
                    dateToDateDialog = new DateToDateDialog(context);
                dateToDateDialog.updateData(data);
                dateToDateDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    dateToDateDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    dateToDateDialog.setReturnValueListener(valueListener);
                }
                dateToDateDialog.showDialog();
                return dateToDateDialog;
            // date_time values are parsed by DateTimeDialog, which accepts three date-time
            // patterns and otherwise opens at the current moment.
            case "date_time":
                if (dateTimeDialog == null)
                    dateTimeDialog = new DateTimeDialog(context);
                dateTimeDialog.updateData(data);
                dateTimeDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    dateTimeDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    dateTimeDialog.setReturnValueListener(valueListener);
                }
                dateTimeDialog.showDialog();
                return dateTimeDialog;
            case "options":
                if (opDialog == null)
                    opDialog = new OptionDialog(context);
                opDialog.updateData(data);
                opDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    opDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    opDialog.setReturnValueListener(valueListener);
                }
                opDialog.showDialog();
                return opDialog;
            case "multi_options":
                if (mOptionDialog == null)
                    mOptionDialog = new MultiOptionDialog(context);
                mOptionDialog.updateData(data);
                mOptionDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    mOptionDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    mOptionDialog.setReturnValueListener(valueListener);
                }
                mOptionDialog.showDialog();
                return mOptionDialog;
            case "cascade_options":
                if (cascadeOptionDialog == null)
                    cascadeOptionDialog = new CascadeOptionDialog(context);
                cascadeOptionDialog.updateData(data);
                cascadeOptionDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    cascadeOptionDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    cascadeOptionDialog.setReturnValueListener(valueListener);
                }
                cascadeOptionDialog.showDialog();
                return cascadeOptionDialog;
            case "checkbox":
                if (checkDialog == null)
                    checkDialog = new CheckDialog(context);
                checkDialog.updateData(data);
                checkDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    checkDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    checkDialog.setReturnValueListener(valueListener);
                }
                checkDialog.showDialog();
                return checkDialog;
            // All of these types open the same TextDialog instance, so moving from, say, an email
            // field to a number field reuses that dialog with new data.
            case "text":
            case "ip":
            case "number":
            case "email":
            case "decimal":
            case "phone":
            case "mobile_phone":
            case "url":
            case "currency":
            case "regexp":
                if (textDialog == null)
                    textDialog = new TextDialog(context);
                textDialog.updateData(data);
                textDialog.setOnlyShow(isLock);
                if(returnListener != null) {
                    textDialog.setReturnListener(returnListener);
                }
                if(valueListener != null) {
                    textDialog.setReturnValueListener(valueListener);
                }
                textDialog.showDialog();
                return textDialog;
            // Unsupported types return null with nothing shown, the same result as a null field,
            // and callers must handle it.
            default:
                return null;
        }
    }
}
