/*
 * Shows a list of form lines as rows whose widgets depend on each line's formType: an arrow row,
 * read-only text, an edit box, a toggle, an avatar or a tag list. Edits in a row are written
 * straight back into the line objects, so the list held here is the form's state. Callers read it
 * with getList or getContentForKey and call checkPropertyInfo before using it. updataResult and
 * updataValue put a picked result into the line with a matching fieldKey and redraw. Rows that
 * aren't edit boxes report clicks through IReturnClickData, and long-pressing a row with content
 * copies it.
 */
package com.talvelor.ai.widget.form;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.PasteEditText;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.tag.TagListView;

import java.util.ArrayList;
import java.util.List;

/***
 * @类说明 表单行列表adapter
 * 
 * @param <Data> (行对象)
 */
public class FormLineAdapter<Data extends BaseLineProperty> extends BaseAdapter {
    /**
     * Used for colors, the clipboard service and the dialogs; row inflation uses the parent's
     * context instead.
     */
    private Context context;
    /**
     * Created in the constructor and only mutated afterwards. getList hands out this same list, so
     * a caller's changes show after the next notifyDataSetChanged.
     */
    private List<Data> lines;
    /**
     * Optional; when null, no row click listener is set.
     */
    private IReturnClickData<Data> returnClickData;

    public FormLineAdapter(Context context) {
        this.context = context;
        lines = new ArrayList<Data>();
    }

    /**
     * 
     * 数据填充，替换之前填充的数据；数据为空时不做处理
     * 
     * @param list
     *            要填充的数据
     */
    public void addList(List<Data> list) {
        // Null or empty input leaves the current rows in place instead of clearing them; removeAll
        // is the way to empty the list.
        if (list != null && list.size() > 0) {
            lines.clear();
            lines.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows with this single line; null is ignored.
     */
    public void addData(Data data) {
        if (data != null) {
            lines.clear();
            lines.add(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds to the end without clearing; null or empty input is ignored.
     */
    public void appendList(List<Data> list) {
        if (list != null && list.size() > 0) {
            if (lines != null) {
                lines.addAll(list);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inserts at index 0, so the line becomes the top row; appendDataToEnd adds at the bottom.
     */
    public void appendData(Data data) {
        if (data != null) {
            if (lines != null) {
                lines.add(0, data);
                this.notifyDataSetChanged();
            }
        }
    }
    /**
     * 
     * 添加到末尾
     * @param data
     */
    public void appendDataToEnd(Data data) {
        if (data != null) {
            if (lines != null) {
                lines.add(data);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * location is passed to List.addAll unchecked, so it must lie within 0..size or addAll throws
     * IndexOutOfBoundsException.
     */
    public void appendList(int location, List<Data> list) {
        if (list != null && list.size() > 0) {
            if (lines != null) {
                lines.addAll(location, list);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Accepts only 0 <= location < size; any other index, including size itself, is ignored, so
     * adding at the end goes through appendDataToEnd.
     */
    public void appendData(int location, Data data) {
        if (data != null) {
            if (lines != null && location >= 0 && location < lines.size()) {
                lines.add(location, data);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Out-of-range indexes are ignored rather than throwing.
     */
    public void removeData(int location) {
        if (lines != null && location >= 0 && location < lines.size()) {
            lines.remove(location);
            this.notifyDataSetChanged();
        }
    }

    public void removeAll() {
        if (lines != null) {
            lines.clear();
            this.notifyDataSetChanged();
        }
    }

    public List<Data> getList() {
        return lines;
    }

    /**
     * Does not call notifyDataSetChanged, so a redraw needs another mutator or an explicit notify;
     * the index must be in range or List.set throws.
     */
    public void setData(int location, Data data){
        lines.set(location, data);
    }
    public void setReturnClickData(IReturnClickData<Data> returnClickData) {
        this.returnClickData = returnClickData;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Data getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the clicked line and its position; getView decides which rows get a click listener.
     */
    public static interface IReturnClickData<Data extends BaseLineProperty> {
        void onClickData(Data data, int index);
    }

    /**
     * Caches a row's child views in the row's tag so reused rows skip findViewById.
     */
    @SuppressWarnings("unused")
    static class ViewHolder {
        public TextView itemTitle;
        public TextView mTvItemContent;
        public PasteEditText mEtIitemContent;
        public ImageView mTvItemNext;
        public ToggleButton mTbFieldCheck; // 复选框
        public RelativeLayout mRlFieldHead; // 客户头像的RL
        public RoundedImageView mRiHeadImg; // 头像Imageview
        
        public LinearLayout mLLFieldTagContent;
        public TagListView mTlvTags;
    }

    /**
     * Walks all lines in order and flags only the first failing line: a required line with empty
     * content, or non-empty content that fails its regexpForValidation. That failure shows one
     * dialog, and every later line has isRemind cleared without being checked. Returns true only
     * if no line failed. Example: lines A and B, both required and empty, give A.isRemind true,
     * B.isRemind false, one dialog about A, and false.
     */
    public boolean checkPropertyInfo() {
        boolean isSuc = true; // 校验成功
        boolean isShowError = false; // 是否已展示
        for (Data data : lines) {
            // After the first error, later lines are only reset, so at most one line is flagged.
            if (isShowError) {
                data.isRemind = false;
                continue;
            }

            if (data.required && TextUtils.isEmpty(data.content)) { // 必填项未填
                data.isRemind = true;
                showMessage(data);
                isShowError = true;
                isSuc = false;
            }else if(!TextUtils.isEmpty(data.regexpForValidation)
                    && !TextUtils.isEmpty(data.content)
                    && !Utils.isValidity(data.content, data.regexpForValidation)){//有验证
                data.isRemind = true;
                showMessageValidation(data);
                isShowError = true;
                isSuc = false;
            }else{
                data.isRemind = false;
            }
        }
        // Redraws so the new isRemind flags reach the rows.
        notifyDataSetChanged();
        return isSuc;
    }
    private void showMessageValidation(Data data) {
        getComAlertDialog().onlyShowMessage("请填写有效的\"" + data.name + "\"");
    }
    private ComAlertDialog comAlertDialog;

    /**
     * Creates the dialog lazily on first use and reuses that one instance for every later message.
     */
    public ComAlertDialog getComAlertDialog() {
        if(comAlertDialog == null){
            comAlertDialog = new ComAlertDialog(context);
        }
        return comAlertDialog;
    }

    private void showMessage(Data data) {
        // The verb in the message depends on isTextInfo: one wording for typed lines, another for
        // picked lines.
        getComAlertDialog().onlyShowMessage("请" + (data.isTextInfo?"填写":"选择")+ "\"" + data.name + "\"");
    }
    /**
     * 更新列表结果
     */
    public void updataResult(String fieldKey, String result){
        // A null or empty key can match nothing, so return at once.
        if(TextUtils.isEmpty(fieldKey)){
            return;
        }
        List<Data> datas = getList();
        BaseLineProperty temp = null;
        // Lines without a fieldKey are skipped, and the first line whose key equals fieldKey wins,
        // so with duplicate keys only the first is updated.
        for (BaseLineProperty line : datas) {
            if(TextUtils.isEmpty(line.fieldKey)){
                continue;
            }
            if (Utils.equals(line.fieldKey, fieldKey)) {
                temp = line;
                break;
            }
        }
        // Setting the result also clears the reminder flag, so a line flagged by checkPropertyInfo
        // stops being marked once filled.
        if (temp != null) {
            temp.content = result;
            temp.isRemind = false;
            notifyDataSetChanged();
        }
    }

    /**
     * 更新value
     * @param fieldKey
     * @param value
     */
    public void updataValue(String fieldKey, Object value){
        // Same lookup as updataResult, but stores the object in value; TAGLIST rows build their
        // tags from value.
        if(TextUtils.isEmpty(fieldKey)){
            return;
        }
        List<Data> datas = getList();
        BaseLineProperty temp = null;
        for (BaseLineProperty line : datas) {
            if(TextUtils.isEmpty(line.fieldKey)){
                continue;
            }
            if (Utils.equals(line.fieldKey, fieldKey)) {
                temp = line;
                break;
            }
        }
        if (temp != null) {
            temp.value = value;
            temp.isRemind = false;
            notifyDataSetChanged();
        }
    }

    /**
     * 根据key获取内容
     * @param key
     * @return
     */
    public String getContentForKey(String key){
        // An empty key or no matching line both give an empty string, while a matching line whose
        // content is null returns null.
        if(TextUtils.isEmpty(key)){
            return "";
        }
        String content = "";
        List<Data> datas = getList();
        for (BaseLineProperty line : datas) {
            if(TextUtils.isEmpty(line.fieldKey)){
                continue;
            }
            if (Utils.equals(line.fieldKey, key)) {
                content = line.content;
                break;
            }
        }
        return content;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        // New rows are inflated and their views cached in a ViewHolder; reused rows take the
        // holder from the tag. A reused row keeps widget state from its previous line, which is
        // why the widgets are reset below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_from_properties, parent, false);
            holder.itemTitle = (TextView) view.findViewById(R.id.tv_item_field_title); // 标题
            holder.mTvItemContent = (TextView) view.findViewById(R.id.tv_field_content); // 显示内容
            holder.mEtIitemContent = (PasteEditText) view.findViewById(R.id.et_field_content); // 编辑框
            holder.mTvItemNext = (ImageView) view.findViewById(R.id.iv_item_next); // 箭头
            holder.mTbFieldCheck = (ToggleButton) view.findViewById(R.id.tb_field_check); // 开关
            holder.mRlFieldHead = (RelativeLayout) view.findViewById(R.id.rl_field_head);
            holder.mRiHeadImg = (RoundedImageView) view.findViewById(R.id.ri_field_head_img);
            holder.mLLFieldTagContent = (LinearLayout) view.findViewById(R.id.ll_field_tag_content);
            holder.mTlvTags = (TagListView) view.findViewById(R.id.tlv_field_tag);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final BaseLineProperty line = lines.get(position);

        // Required lines get a trailing asterisk.
        holder.itemTitle.setText(line.name + (line.required ? " *" : ""));
        // Hide every optional widget first; each formType case then shows only what it needs, so a
        // reused row keeps no widgets from another type.
        holder.mEtIitemContent.setVisibility(View.GONE); 
        holder.mTvItemContent.setVisibility(View.GONE);  
        holder.mTvItemNext.setVisibility(View.GONE);
        holder.mTbFieldCheck.setVisibility(View.GONE);
        holder.mRlFieldHead.setVisibility(View.GONE);
        holder.mLLFieldTagContent.setVisibility(View.GONE);

        // Swaps between EDITTEXT and EDITTEXT_INFO to match editable, writing the change into the
        // line so it persists. Example: an EDITTEXT line with editable false renders as read-only
        // text and stays EDITTEXT_INFO until editable becomes true again.
        if(!line.editable && line.formType==FormType.EDITTEXT){//不可编辑
            line.formType = FormType.EDITTEXT_INFO;
        }
        if(line.editable && line.formType==FormType.EDITTEXT_INFO){
            line.formType = FormType.EDITTEXT;
        }
        
        switch (line.formType) {
        case TEXT:
        case CUSTOMFIELD: // 自定义字段
            // --显示内容(箭头)
            holder.mTvItemNext.setVisibility(View.VISIBLE);
            holder.mTvItemContent.setVisibility(View.VISIBLE);
            holder.mTvItemContent.setHint(line.notes); 
            // For the ticket_sla_undone_time field of a TicketProperty, a marker in content picks
            // the color: '@' gives text_copyright, '#' gives sla_text_red, and neither gives
            // sla_text_green. Only the matched marker is removed before display, and '@' is tested
            // first.
            if(line instanceof TicketProperty && Utils.equals(line.fieldKey, "ticket_sla_undone_time")){
                if(!TextUtils.isEmpty(line.content) && line.content.contains("@")){
                    holder.mTvItemContent.setText(line.content.replace("@", ""));
                    holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.text_copyright));
                }else if(!TextUtils.isEmpty(line.content) && line.content.contains("#")){
                    holder.mTvItemContent.setText(line.content.replace("#", ""));
                    holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.sla_text_red));
                }else{
                    holder.mTvItemContent.setText(line.content);
                    holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.sla_text_green));
                }
            }else if(line instanceof TicketProperty && Utils.equals(line.fieldKey, "ticket_sla_done_time")){
                if(!TextUtils.isEmpty(line.content) && line.content.contains("#")){
                    holder.mTvItemContent.setText(line.content.replace("#", ""));
                    holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.sla_text_red));
                }else{
                    holder.mTvItemContent.setText(line.content);
                    holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.et_text_color));
                }
            }else{
                holder.mTvItemContent.setText(line.content);
                holder.mTvItemContent.setTextColor(context.getResources().getColor(R.color.et_text_color));
            }
            // Only the ticket_sla field may wrap; singleLine is set on every bind because rows are
            // reused.
            if(line instanceof TicketProperty && Utils.equals(line.fieldKey, "ticket_sla")){
                holder.mTvItemContent.setSingleLine(false);
            }else{
                holder.mTvItemContent.setSingleLine(true);
            }
            break;
        case EDITTEXT_INFO: // 可编辑框(不能进行编辑)
            holder.mTvItemNext.setVisibility(View.GONE);
            holder.mTvItemContent.setVisibility(View.VISIBLE);
            holder.mTvItemContent.setText(line.content);
            holder.mTvItemContent.setHint(line.notes);
            break;
        case EDITTEXT: // 可编辑框(输入框)
            holder.mEtIitemContent.setVisibility(View.VISIBLE);
            holder.mEtIitemContent.setEnabled(line.editable);
            // The previous line's watcher lives in the edit box tag and is removed before setText.
            // Otherwise setText would fire it and write this line's text into the old line.
            if (holder.mEtIitemContent.getTag() instanceof TextWatcher) {
                holder.mEtIitemContent.removeTextChangedListener((TextWatcher) holder.mEtIitemContent.getTag());
            }
            holder.mEtIitemContent.setHint(line.notes);
            holder.mEtIitemContent.setText(line.content);
            // For the focused line, the cursor goes after the content, at 0 when content is empty.
            if (line.focus) {
                if (!holder.mEtIitemContent.isFocused()) {
                    holder.mEtIitemContent.requestFocus();
                }
                CharSequence text = line.content;
                int spanLength = TextUtils.isEmpty(text) ? 0 : text.length();
                holder.mEtIitemContent.setSelection(spanLength);

            }else{
                if (holder.mEtIitemContent.isFocused()) {
                    holder.mEtIitemContent.clearFocus();
                }
            }
            // On finger up, check makes this line the only focused one, so focus survives
            // rebinding; if it wasn't focused before, focus is requested at once. Returning false
            // lets the edit box still handle the touch normally.
            holder.mEtIitemContent.setOnTouchListener(new View.OnTouchListener() {//按住状态
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()== android.view.MotionEvent.ACTION_UP){
                         // Read before check, which sets focus to true.
                         boolean isFocus = line.focus;
                         check(position);
                         if(!isFocus){
                             if(!holder.mEtIitemContent.isFocused()){
                                 holder.mEtIitemContent.requestFocus();
                                 holder.mEtIitemContent.onWindowFocusChanged(true);
                             }
                         }
                    }
                    return false;
                }
            });
            // Empty text is stored as null, not as an empty string.
            BaseTextWather textWatcher = new BaseTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    line.content = TextUtils.isEmpty(s) ? null : String.valueOf(s);
                }
            };
            holder.mEtIitemContent.addTextChangedListener(textWatcher);
            // Kept in the tag so the next bind of this view can remove it.
            holder.mEtIitemContent.setTag(textWatcher);
            break;
        case TOGGLEBUTTON: // 开关按钮
            holder.mTbFieldCheck.setVisibility(View.VISIBLE);
            holder.mTbFieldCheck.setEnabled(line.editable);
            holder.mTbFieldCheck.setOnCheckedChangeListener(null);
            // Checked only when content parses as true with Boolean.valueOf, which ignores case;
            // null, empty or any other text means unchecked.
            holder.mTbFieldCheck.setChecked(TextUtils.isEmpty(line.content) ? false : (!Boolean.valueOf(line.content) ? false : true));
            // The old listener is cleared before setChecked, so the old line is not changed when the
            // row is reused. The new listener starts with the next user toggle.
            holder.mTbFieldCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores "true" or "false" as text, which setChecked above reads back on the
                    // next bind.
                    line.content = String.valueOf(isChecked);
                }
            });
            break;
        case PHOTO: // 有客户头像的属性设置--头像字段
            holder.mRlFieldHead.setVisibility(View.VISIBLE);
            holder.mTvItemNext.setVisibility(View.VISIBLE);
            // content is handed to PicUtil as the photo to load into the avatar view.
            PicUtil.loadClientHeadPhoto(holder.mRiHeadImg, line.content);
            break;
        case TAGLIST:
            holder.mLLFieldTagContent.setVisibility(View.VISIBLE);
            // Cleared first because a reused row may still show another line's tags.
            holder.mTlvTags.clearTag();
            // value must be a non-empty List. Only Engineer items with a user whose status equals
            // 1 become tags, named by the user's name and keyed by the engineer id; other item
            // types are skipped.
            if(line.value instanceof List && !((List<?>)line.value).isEmpty()){
                List<?> listTag = (List<?>) line.value;
                for (Object object : listTag) {
                    if(object instanceof Engineer){
                        Engineer eg = (Engineer)object;
                        if(eg.user!=null && Utils.equals(eg.user.status,1 )){// 显示可用工程师
                            Tag tag = new Tag();
                            tag.name = eg.user!=null?eg.user.name:"";
                            tag.id = eg.id;
                            holder.mTlvTags.addTag(tag);
                        }
                    }
                }
            }
            break;
        default:
            break;
        }

        // Read-only lines lose the arrow and have a visible edit box disabled, whatever the case
        // above set.
        if (!line.editable) { // 不可编辑
            view.setBackgroundResource(R.color.enable);
            holder.mTvItemNext.setVisibility(View.GONE);
            if(holder.mEtIitemContent.getVisibility() == View.VISIBLE){
                holder.mEtIitemContent.setEnabled(false);
            }
        } else {
            if (line.isRemind) {
                view.setBackgroundResource(R.color.enable);
            } else {
                view.setBackgroundResource(R.color.enable);
            }
        }

        // No new row click listener is set for edit-box rows or when no callback is registered.
        // Otherwise the click reports lines.get(position), read at click time.
        if (!Utils.equals(line.formType, FormType.EDITTEXT) && returnClickData != null) {//可编辑框 框外点击返回
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    returnClickData.onClickData(lines.get(position), position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // A long-press listener is set only when there is content. It copies content to the
        // clipboard, shows a toast, and offers a call dialog when Utils reads the text as a mobile
        // or landline number. Returning true consumes the long press.
        if(!TextUtils.isEmpty(line.content)){
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(line.content);
                    ToastUtils.showToast("该消息已复制");
                    if(Utils.isMobileNO(line.content)||Utils.isTelephone(line.content)){
                        new CallDialog(context).setPhone(line.content).show();
                    }
                    return true;
                }
            });
        }
        return view;
    }
    
    /**
     * Lets the edit watcher override only afterTextChanged.
     */
    private abstract class BaseTextWather implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public abstract void afterTextChanged(Editable s);
    }
    /**
     * Clears focus on every line and sets it on position, so one line at most is marked focused.
     * The next getView uses that flag to request focus and place the cursor; position must be in
     * range.
     */
    private void check(int position){
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            lines.get(i).focus = false;
        }
        lines.get(position).focus = true;
    }
}
