/*
 * Lets the user edit a set of tags using two tag lists: candidates on one side, selected tags on
 * the other, with a click or close moving a tag between them. The starting selection, tag type and
 * edit flag come from the launching intent. In edit mode, the text field drives server lookups:
 * empty text loads hot tags for the tag type, other text searches by name, and the send or done
 * key creates a new tag. Every candidate refresh goes through initTags, which hides tags already
 * selected. Finishing returns the selected list as the "tags" result and posts an EventBus
 * notification.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.TagListResult;
import com.talvelor.ai.service.OtherService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.tag.TagListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单标签编辑
 * 
 */
public class TicketTagsActivity extends BaseActivity implements
		View.OnClickListener, TagListView.OnTagClickListener, TextView.OnEditorActionListener,
		TagListView.OnTagCloseListener {
	private static final String TAG = TicketTagsActivity.class.getSimpleName();
	public NBSTraceUnit _nbs_trace;

	private EditText mEtTag;
	private TagListView mTlvTagList;
	private TagListView mTlvTagListCheck;
	/**
	 * Starting selection from the intent; after onCreate it is never null, since a missing extra
	 * becomes an empty list.
	 */
	private List<Tag> isCheckTagsList;

	/**
	 * When false, hot tags are not loaded and the input field is hidden, leaving only the
	 * passed-in selection on screen.
	 */
	private boolean isEdit = true;
	/**
	 * Used only for the hot tag request; other code receives it after onCreate has defaulted it.
	 */
	private String tagType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_tag);

		// Unchecked cast; an absent extra yields null, which is replaced below.
		isCheckTagsList = (List<Tag>) getIntent().getSerializableExtra("tags");
		tagType = getIntent().getStringExtra("tagType");// 标签类型
		isEdit = getIntent().getBooleanExtra("isEdit", true);
		if (TextUtils.isEmpty(tagType)) {
			tagType = "ticket_r_tag";
		}
		if (isCheckTagsList == null) {
			isCheckTagsList = new ArrayList<Tag>();
		}

		initControl();
		// Read-only mode never fills the candidate list.
		if (isEdit) {
			getHotTagList();
		}
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		initTitle("编辑标签", "finish");
		setFinishClick(this);

		// 输入框
		mEtTag = (EditText) findViewById(R.id.et_tag_add);
		mEtTag.setOnEditorActionListener(this);

		// 未选中列表
		mTlvTagList = (TagListView) findViewById(R.id.tlv_tag_list);
		mTlvTagList.setOnTagClickListener(this);
		mTlvTagList.setDeleteMode(false);

		// 已选中列表
		mTlvTagListCheck = (TagListView) findViewById(R.id.tlv_tag_list_checked);
		mTlvTagListCheck.setmOnTagCloseListener(this);
		// Delete mode on the selected list follows the edit flag, while the candidate list never
		// uses it.
		mTlvTagListCheck.setDeleteMode(isEdit);

		if (isCheckTagsList.size() > 0) {
			mTlvTagListCheck.addTags(isCheckTagsList);
		}

		if (isEdit) {
			mEtTag.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Every text change fires a request, so clearing the field by code also
					// reloads the hot tags.
					if (TextUtils.isEmpty(s.toString())) {
						getHotTagList();
					} else {
						requestSearchTagList(s.toString());
					}
				}
			});
		} else {
			mEtTag.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| actionId == EditorInfo.IME_ACTION_DONE) {
			// Returning false leaves the action unconsumed, so the keyboard's default handling
			// still runs after the tag request starts.
			addTag(v.getText().toString().trim());
		}
		return false;
	}

	private void addTag(final String name) {
		showLoadingDialog(null);
		OtherService.getInstance().creatTag(name, new EweiCallBack.RequestListener<Tag>() {
			@Override
			public void requestInfo(Tag tag, boolean isSuccess,
					boolean isFormLocality) {
				hideLoadingDialog();
				if (tag != null) {
					// The typed name is written onto the returned tag before it is shown.
					tag.name = name;
					mTlvTagListCheck.addTag(tag);
					// The candidate list is refreshed through an empty-name search, and its
					// response then passes through initTags.
					requestSearchTagList("");
					mEtTag.setText("");
				} else {
					showToast("创建标签失败！");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.tv_common_finish) {
			hideSoftKeyboard(mEtTag);
			// putExtra returns the same intent, so the result keeps the original extras with
			// "tags" replaced. The cast needs the list from getTags to be Serializable at runtime,
			// or it throws ClassCastException.
			Intent intent = getIntent().putExtra("tags",
					(Serializable) getSelectedTag());

			EventBusNotify notify = new EventBusNotify();
			notify.type = 30025;
			// Subscribers get this event in addition to the activity result.
			EventBus.getDefault().post(notify);

			setResult(RESULT_OK, intent);
			finish();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private List<Tag> getSelectedTag() {
		return mTlvTagListCheck.getTags();
	}

	@Override
	public void onTagClick(View view, Tag tag) {
		// Clearing the text runs the watcher, which reloads the hot tags when editing.
		mEtTag.setText("");
		mTlvTagListCheck.addTag(tag);
		mTlvTagList.removeTag(tag);
	}

	@Override
	public void onTagClickClose(View view, Tag tag) {
		// The removed tag goes back to the candidates even if the current hot or search list did
		// not contain it.
		mTlvTagList.addTag(tag);
		mTlvTagListCheck.removeTag(tag);
	}

	/**
	 * 获取热门标签
	 */
	private void getHotTagList() {
		OtherService.getInstance().getHotTagList(tagType,
				new EweiCallBack.RequestListener<List<Tag>>() {
					@Override
					public void requestInfo(List<Tag> result,
							boolean isSuccess, boolean isFormLocality) {
						if (result != null && !result.isEmpty()) {
							// An empty or failed response leaves the current candidates as they
							// are.
							initTags(result);
						}
					}

				});
	}

	private void requestSearchTagList(String name) {
		OtherService.getInstance().searchTagList(name,
				new EweiCallBack.RequestListener<TagListResult>() {
					@Override
					public void requestInfo(TagListResult result,
							boolean isSuccess, boolean isFormLocality) {
						if (result != null && result.tags != null
								&& result.tags.size() > 0) {
							// A search with no matches keeps the earlier candidates on screen
							// instead of clearing them.
							initTags(result.tags);
						}
					}
				});
	}

	/**
	 * 清空标签列表后添加未被选中的标签
	 */
	private void initTags(List<Tag> tags) {
		// Compares ids against every selected tag, so the two lists stay disjoint. For example,
		// results [A, B, C] with B selected show only A and C.
		mTlvTagList.clearTag();
		for (Tag newTag : tags) {
			boolean isContain = false;
			for (Tag checkedTag : mTlvTagListCheck.getTags()) {
				if (Utils.equals(newTag.id, checkedTag.id)) {
					isContain = true;
					break;
				}
			}
			if (!isContain) {
				mTlvTagList.addTag(newTag);
			}
		}
	}

	/**
	 * This and the remaining lifecycle overrides only wrap the superclass call with performance
	 * tracing hooks.
	 */
	@Override
	protected void onPostCreate(Bundle bundle) {
		NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	protected void onPostResume() {
		NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
