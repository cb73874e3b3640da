/*
 * Shows a customer profile as a list of form rows, used both to create a customer and to view or
 * edit an existing one. onCreate picks the mode from the intent extras. Without a "user" extra it
 * restores a draft User from the local cache and builds the rows at once; with one, it builds them
 * after a detail request returns. fillFixedFields builds the fixed rows from mUser, and
 * requestCustomFieldList then appends custom-field rows taken from CustomFieldCache. Row taps
 * reach onClickData, which opens dialogs or child screens whose results come back through
 * onActivityResult. Saving gathers the rows into a fresh User in getRequestParams, and until a new
 * customer is created the same gathering is cached as a draft on each pause.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.ClientProperty;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.CustomerCustomField;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Photo;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NetWorkView;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;
import com.talvelor.ai.widget.media.entity.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens both to the title bar's right-hand button (onClick) and to row taps reported by the form
 * adapter (onClickData).
 */
public class ClientPropertiesActivity extends BaseActivity implements View.OnClickListener, FormLineAdapter.IReturnClickData<ClientProperty> {

	public NBSTraceUnit _nbs_trace;

	private ListView mLvProperty;
	/**
	 * Holds every displayed row: the fixed rows first, then the custom-field rows appended after
	 * them. getRequestParams and the custom-field dialog callback both read rows back from here.
	 */
	private FormLineAdapter<ClientProperty> mPropertyAdapter;
	private DialogManage dialogManage;

	/**
	 * The customer being shown. In create mode it starts as the cached draft or an empty User, and
	 * in view mode the detail response replaces it. Picker results and photo uploads change it in
	 * place.
	 */
	private User mUser;

	/**
	 * Fixed rows only, each keyed by fieldKey. updateFillFixedFields, updataRemind and the default
	 * tap branch search this list, so custom-field rows are never found here.
	 */
	private List<ClientProperty> cpsFFList = new ArrayList<>();

	private static final String TAG = ClientPropertiesActivity.class.getSimpleName();
	private CameraUtils cameraUtils;
	// The camera file, kept across a recreation while the camera app is open
	private String mCameraFilePath;
	private ActionSheetDialog mediaSheetDialog;
	private ComAlertDialog comAlertDialog;

	/**
	 * Name and path of the local cache entry that holds the unsaved new-customer draft; onCreate,
	 * saveClient and newClientProperty all use this pair.
	 */
	private static final String CACHE_NAME = "ClientActivity";
	private static final String CACHE_PATH = "/clientactivity";
	/**
	 * True in create mode. It selects the title, what the finish button does, and whether onPause
	 * writes a draft.
	 */
	private boolean mIsNew = false;
	/**
	 * True in create mode. In view mode it stays false until the user taps the edit button. It
	 * gates which rows are editable and which taps open pickers.
	 */
	private boolean isEdit = true;
	private LinearLayout llContent;
	private NetWorkView netWorkView;
	private UploadUtils uploadUtils;
	//标实是否新建成功
    private boolean isCreatSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_properties);
		// Restored before anything else so the camera branch of onActivityResult still has a path
		// when cameraUtils was not recreated.
		if (savedInstanceState != null) {
			mCameraFilePath = savedInstanceState.getString("camera_file");
		}
        // Run before any rows are built, because requestCustomFieldList queries CustomFieldCache.
        CustomFieldCache.init();
		initControl();

		UserGroup userGroup = (UserGroup) getIntent().getSerializableExtra("userGroup");
		mUser = (User) getIntent().getSerializableExtra("user");

		// Read in every mode but used only by the two create branches below.
		String json = CacheUtils.getCache(CACHE_NAME, CACHE_PATH);
        // No extras: create a customer, restoring the cached draft if one parses, otherwise
        // starting empty.
        if (userGroup == null && mUser == null) {
            //新建客户
            if (!TextUtils.isEmpty(json))
                mUser = GsonUtils.parsingHttpToT(json, User.class);
            if (mUser == null)
                mUser = new User();

            mIsNew = true;
			fillFixedFields();
            requestCustomFieldList();
		}else if (userGroup != null){
			//新建客户
			if (!TextUtils.isEmpty(json))
                mUser = GsonUtils.parsingHttpToT(json, User.class);
			if (mUser == null)
                mUser = new User();

			mUser.userGroup = userGroup;
			mIsNew = true;
			fillFixedFields();
			requestCustomFieldList();
		} else {
			//查看详情
			isEdit = false;
			requestClientDetail();
		}
		// Runs after the branches because it depends on mIsNew having been set.
		setView();
        // Set up front so a caller sees RESULT_OK even when the screen closes without saving.
        // Later setResult calls with data replace it.
        setResult(RESULT_OK);
        NBSTraceEngine.exitMethod();
	}

	/**
	 * Sets the title and the right-hand button. Create mode keeps the default button label. View
	 * mode shows "编辑" with a click listener only when the customer_update permission is present;
	 * otherwise it clears the text and sets no listener here.
	 */
	private void setView() {
		initTitle(mIsNew ? "新建客户" : "客户资料", "finish");
		if (!mIsNew) {
			if (!EweiPermission.isHasPermission("customer_update"))
				mTvFinish.setText("");
			else
				setFinishClick("编辑", this);
		} else {
			setFinishClick(this);
		}
	}

	private void initControl() {
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		initTitle("客户资料", "finish");
		mLvProperty = (ListView) findViewById(R.id.lv_cp_list);
        // The adapter reports row taps back through onClickData, registered on the line below.
        mPropertyAdapter = new FormLineAdapter<>(this);
        mLvProperty.setAdapter(mPropertyAdapter);
		mPropertyAdapter.setReturnClickData(this);
	}

	/**
	 * Clears the list first, so building again after the detail response does not duplicate the
	 * fixed rows.
	 */
	private void fillFixedFields() {
		if (cpsFFList.size() > 0) {
			cpsFFList.clear();
		}
		ClientProperty property = new ClientProperty();
		property.name = "头像";
        property.content = mUser.getPhotoUrl();
		property.fieldKey = "client_photo";
		property.isTextInfo = true;
		// Rows with isTextInfo true are typed in directly. The tag, shared and group rows set it
		// false and are filled by pickers or a toggle instead.
		property.formType = FormType.PHOTO;
		cpsFFList.add(property);

		//客户名称 是必填
		property = new ClientProperty();
		property.name = "姓名";
		property.notes = "请输入客户姓名";
		property.content = mUser.name;
		property.fieldKey = "client_name";
		property.isTextInfo = true;
		property.required = true;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "昵称";
		property.notes = "请输入客户昵称";
		property.content = mUser.nickname;
		property.fieldKey = "client_nickname";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		//备注
		property = new ClientProperty();
		property.name = "备注";
		property.notes = "请输入客户备注";
		property.content = mUser.notes;
		property.fieldKey = "client_notes";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "账号Email";
		property.notes = "请输入客户账号Email";
		property.regexpForValidation = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
		property.content = mUser.email;
		property.fieldKey = "client_email";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "账号手机";
		property.notes = "请输入客户账号手机";
		// Accepts exactly eleven digits starting with 1. A "1" followed by ten digits passes,
		// while ten digits in total or a leading 2 fails.
		property.regexpForValidation = "^1\\d{10}$";
		property.content = mUser.mobilePhone;
		property.fieldKey = "client_mobilephone";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "联系邮箱";
		property.notes = "请输入客户联系邮箱";
		property.regexpForValidation = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
		property.content = mUser.contactEmail;
		property.fieldKey = "client_contact_email";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "联系手机";
		property.notes = "请输入客户联系手机";
		property.regexpForValidation = "^1\\d{10}$";
		property.content = mUser.contactMobilePhone;
		property.fieldKey = "contact_mobile_phone";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "电话";
		property.notes = "请输入客户电话";
		property.content = mUser == null ? "" : mUser.phone;
		property.fieldKey = "client_phone";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "标签";
		property.notes = "请选择客户标签";
		property.content = PropertyUtils.extractTagContent(mUser.tags);
		property.fieldKey = "client_tag";
		property.isTextInfo = false;
		property.required = false;
		property.formType = FormType.TEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name ="共享工单";
		// Stored as the text "true" or "false", which getRequestParams turns back into a boolean
		// with Boolean.valueOf.
		property.content = String.valueOf(mUser.shared);
		property.fieldKey="shared_ticket";
		property.isTextInfo = false;
		property.required = false;
		property.formType= FormType.TOGGLEBUTTON;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "所属客户组";
		property.notes = "请选择客户分组";
		if (this.mUser.userGroup != null) {
			property.content = mUser.userGroup.name;
		}
		property.fieldKey = "client_usergroup";
		property.isTextInfo = false;
		property.required = false;
		property.formType = FormType.TEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "关联客户组";
		property.notes = "请选择关联客户组";
		// Shows only a count. With 3 related groups the row reads "已选择 3个关联客户组", and with none it
		// stays empty.
		if (this.mUser.relatedUserGroups != null && this.mUser.relatedUserGroups.size() > 0) {
		    property.content = String.format("已选择 %1$d个关联客户组", mUser.relatedUserGroups.size());
        }
		property.fieldKey = "related_usergroups";
		property.isTextInfo = false;
		property.required = false;
		property.formType = FormType.TEXT;
		cpsFFList.add(property);

		property = new ClientProperty();
		property.name = "External ID";
		property.notes = "请输入客户External ID";
		property.content = mUser!=null?mUser.externalId:"";
		property.fieldKey = "client_externalid";
		property.isTextInfo = true;
		property.required = false;
		property.formType = FormType.EDITTEXT;
		cpsFFList.add(property);



		mPropertyAdapter.addList(cpsFFList);
		// Editability is applied after the rows reach the adapter, and that method refreshes the
		// list.
		updateFillFixedFields();
	}

	/**
	 * Copies isEdit onto the typed rows and the shared toggle only. The photo, tag and group rows
	 * are not touched, because their tap handlers check isEdit themselves. Called again whenever
	 * the mode flips between viewing and editing.
	 */
	private void updateFillFixedFields(){
		for (ClientProperty cp : cpsFFList) {
			if (TextUtils.isEmpty(cp.fieldKey))
				continue;
			switch (cp.fieldKey) {
				case "client_name":
				case "client_nickname":
				case "client_notes":
				case "client_email":
				case "client_phone":
				case "client_mobilephone":
				case "shared_ticket":
				case "contact_mobile_phone":
				case "client_externalid":
				case "client_contact_email":
					cp.editable = isEdit;
					break;
			}
		}
		mPropertyAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds one row per custom field, skips fields whose getScanAble is false, and appends the
	 * rows after the fixed ones. Custom rows get no fieldKey, which is how getRequestParams and
	 * onClickData tell them apart from fixed rows.
	 */
	private void fillCustomFields(List<CustomField> customFields) {

		List<ClientProperty> cpsCFList= new ArrayList<>();

		for (CustomField customField : customFields) {
			if (!customField.getScanAble())
				continue;
			ClientProperty property = new ClientProperty();
			property.setEditable(customField.edit_able);
			property.notes = customField.notes;
			property.name = customField.title;
			property.required = customField.required;
			property.regexpForValidation = customField.regexpForValidation;
			property.formType = FormType.CUSTOMFIELD;
			property.isTextInfo = PropertyUtils.isTextProperty(customField.type);

			// When the customer already has values, each field takes the value whose nested
			// customField id matches. A value with no nested field is compared against an empty
			// id.
			if (mUser.customerCustomFields != null) {
				for (CustomerCustomField customerField : mUser.customerCustomFields) {
					if (Utils.equals(customField.id, customerField.customField!=null?customerField.customField.id:"")) {
						customField.value = customerField.value;
						property.content = customField.value;
					}
				}
			} else {
                if ("multi_options".equals(customField.type)) {
					property.content = PropertyUtils.replaceCustomMultiOption(
							PropertyUtils.parsingCustomMultiOption(customField.customFieldOptions));
					customField.value = property.content;
                } else if ("options".equals(customField.type)) {
                    property.content = customField.defaultValue;
					customField.value = property.content;
                }else
					customField.value = "";

				if (mUser != null && mUser.customerCustomFields != null && mUser.customerCustomFields.size() > 0) {
					for (CustomerCustomField customerCF :mUser.customerCustomFields) {
						if (customerCF.customField != null && Utils.equals(customField.id, customerCF.customField.id)) {
							property.content = customerCF.customField.value;
							break;
						}
					}
				}
				// The row ends up showing customField.value, that is, the default computed above.
				property.content = customField.value;
			}
			// The row keeps the CustomField itself, and the dialog callback in onClickData writes
			// the chosen value back into it.
			property.customField = customField;
			cpsCFList.add(property);
		}
		mPropertyAdapter.appendList(cpsCFList);
	}

	private void requestClientDetail() {
		showLoadingDialog(null);
		// On success with data, the response replaces mUser and the rows are built. A failure with
		// isFinish false shows a no-permission toast and closes the screen. Any other failure only
		// hides the loading dialog.
		ClientService.getInstance().getClientDetailAccessable(mUser.id+"", new EweiCallBack.RequestListener<User>() {
			@Override
			public void requestInfo(User data, boolean isSuccess, boolean isFinish) {
				hideLoadingDialog();
				if (isSuccess && data != null) {
					mUser = data;
					fillFixedFields();
					requestCustomFieldList();
				} else if (!isFinish) {
					showToast("您没有权限查看此用户!");
					finish();
				}
			}
		});


	}

	private void requestCustomFieldList() {
		// The error view is created once, inserted at index 0 of llContent and hidden, so retries
		// reuse it.
		if (netWorkView == null) {
			netWorkView = new NetWorkView(this);
			llContent.addView(netWorkView.getView(), 0, netWorkView.getParams(llContent.getHeight()));
			netWorkView.getView().setVisibility(View.GONE);
		}

		// With user fields cached, the finish button is shown and the custom rows are appended.
		if (CustomFieldCache.getInstance().isGetUserField()) {
			mTvFinish.setVisibility(View.VISIBLE);
			netWorkView.getView().setVisibility(View.GONE);
			fillCustomFields(CustomFieldCache.getInstance().getUserFields());
		} else {
			// Without cached fields, the finish button is made INVISIBLE so nothing can be
			// submitted. The error view shows a message suited to the mode, and its retry listener
			// runs this method again.
			mTvFinish.setVisibility(View.INVISIBLE);
			netWorkView.getView().setVisibility(View.VISIBLE);
			netWorkView.updateView(0);
			if (mIsNew)
				netWorkView.setMsg("获取数据失败，不能新建客户");
			else
				netWorkView.setMsg("网络错误，建议检查后重试");
			netWorkView.setListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					requestCustomFieldList();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Closes the keyboard, then takes one of three paths: submit in create mode, switch to
		// editing in view mode, or send the update while editing.
		if (v.getId() == R.id.tv_common_finish) {
			hideSoftKeyboard();
			if (mIsNew) {
				newClientProperty();
			} else {
				if (!isEdit) {
					// Enters edit mode locally without any request. The button now reads "确定", and
					// the next tap sends the update.
					isEdit=true;
					mTvFinish.setText("确定");
					updateFillFixedFields();
				} else {
					updateClientProperty();
				}
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void showCameraChoose() {
		// The camera helper and the action sheet are created once and reused on later taps.
		if (cameraUtils == null) {
			cameraUtils = new CameraUtils(this);
		}
		if (mediaSheetDialog == null) {
			mediaSheetDialog = new ActionSheetDialog(this).builder()
					.setCanceledOnTouchOutside(true).setCancelable(true).addSheetItem("拍照",
							ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									cameraUtils.chooseCamera();
								}
							}).addSheetItem("选择相册", ActionSheetDialog.SheetItemColor.Gray,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									cameraUtils.chooseSingleImage();
								}
							});
		}
		mediaSheetDialog.show();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// Launches the camera capture once the permission request with code 1302 is granted.
		if (requestCode == 1302) {
			cameraUtils.chooseCamera();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly, which in create mode leads to onPause saving the draft.
		// The method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Camera branch. It prefers the live helper's file path and falls back to the path
				// restored in onCreate.
				case 410:
					// Names the upload file after the current time in milliseconds, as in
					// <millis>.jpg.
					String fileName = System.currentTimeMillis() + ".jpg";
					String imagePath = cameraUtils != null ? cameraUtils.getmCameraFile() : mCameraFilePath;
					if (TextUtils.isEmpty(imagePath)) {
						break;
					}
					uploadToQiniu(imagePath, fileName);
					// Registers the new photo with the media scanner after the upload has started.
					CameraUtils.scannerScanFile(this, imagePath);
					break;
				case 420:
					ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
					if (medias != null && medias.size() > 0) {
						// Staggers the gallery uploads. i is incremented before use, so the first
						// item waits 600 ms, the second 900 ms and the third 1200 ms, and each
						// filename is taken when its upload starts. Each successful upload
						// overwrites mUser.photo, so the upload that finishes last becomes the
						// avatar.
						int i=1;
						for (Media media : medias) {
							i++;
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									String fileName = System.currentTimeMillis() + ".jpg";
									uploadToQiniu(media.path,fileName);
								}
							}, i*300);
						}
					}
					break;
				// Tag picker result: the tags are stored on mUser and shown as text in the
				// client_tag row.
				case 8:
					mUser.tags = (List) data.getSerializableExtra("tags");
					mPropertyAdapter.updataResult("client_tag", PropertyUtils.extractTagContent(mUser.tags));
					break;
				// Group picker result: a null group clears the row text.
				case 3102:
					mUser.userGroup = (UserGroup) data.getSerializableExtra("userGroup");
					mPropertyAdapter.updataResult("client_usergroup", mUser.userGroup != null ? mUser.userGroup.name : "");
					break;
				// Related-group result: the row shows the same count text that fillFixedFields
				// builds.
				case 3103:
				    mUser.relatedUserGroups = (List) data.getSerializableExtra("related_group");
					String content = "";
					if (mUser.relatedUserGroups != null && mUser.relatedUserGroups.size() > 0)
					    content = String.format("已选择 %1$d个关联客户组", mUser.relatedUserGroups.size());
					mPropertyAdapter.updataResult("related_usergroups", content);
					break;
			}
		}
		// The superclass is called for every request code and result, including results that are
		// not OK.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created lazily and kept, so later uploads reuse the same helper.
	 */
	public UploadUtils getUploadUtils() {
		if (uploadUtils == null)
			uploadUtils = new UploadUtils(this);
		return uploadUtils;
	}

	private void uploadToQiniu(String path, final String fileName) {
		getUploadUtils().creatBuilder(path, fileName, "image/jpeg", true,
				new UploadUtils.IUploadInterface() {
					@Override
					public void uploadResult(boolean isSuccess, String httpUrl, boolean isWifiUpload, Integer uploadId) {
						// Needs both success and an upload id. The id, URL, type and file name go
						// into mUser.photo, which getRequestParams then copies into the request.
						if (isSuccess && uploadId!=null) {
							if (mUser.photo == null)
								mUser.photo = new Photo();
							mUser.photo.id = uploadId;
							mUser.photo.contentType = "image/jpeg";
							mUser.photo.contentUrl = httpUrl;
							mUser.photo.fileName = fileName;
							mPropertyAdapter.updataResult("client_photo", httpUrl);
						} else {
							showToast("更新用户头像失败！");
						}
					}
				}).compression(true).upload();
	}

	private void updateClientProperty() {
		// A null result means a check failed and its message was already shown, so no request is
		// sent.
		final User params = getRequestParams(false);
		if (params == null)
			return;
		showLoadingDialog("");
		ClientService.getInstance().updateClientProperty(mUser.getIdString(), params, new EweiCallBack.RequestListener() {
			@Override
			public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
				hideLoadingDialog();
				// On success the screen returns to view mode and hands the edited User back under
				// "ticket_requester". A failure only hides the loading dialog.
				if (isSuccess) {
					mTvFinish.setText("编辑");
					isEdit=false;
					updateFillFixedFields();
					showToast("更新客户信息成功！");
					Intent intent = new Intent();
					intent.putExtra("ticket_requester", params);
					setResult(RESULT_OK, intent);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		// In create mode the draft is rewritten on every pause until creation succeeds.
		if (!isCreatSuccess && mIsNew)
			saveClient();
		super.onPause();
	}

    /**
     * Gathers the rows with checks skipped and writes them as JSON over the draft entry that
     * onCreate reads.
     */
    private void saveClient() {
        Gson gson = GsonUtils.getGsonUtils();
        User params = getRequestParams(true);
        CacheUtils.writeToCache(!(gson instanceof Gson) ? gson.toJson(params)
                : NBSGsonInstrumentation.toJson((Gson) gson, params), CACHE_NAME, CACHE_PATH);
    }

	private void newClientProperty() {
		final User params = getRequestParams(false);
		if (params == null)
			return;
		showLoadingDialog("");
		ClientService.getInstance().newClientProperty(params, new EweiCallBack.RequestListener<User>() {
			@Override
			public void requestInfo(User data, boolean isSuccess, boolean isFinish) {
				hideLoadingDialog();
				// On success the code posts an EventBusNotify of type 5003 on the default bus and
				// copies the server id into params. It then returns the id, name and User to the
				// caller and deletes the draft. isCreatSuccess is set before finish() so the
				// onPause that follows does not write the draft again.
				if (isSuccess && data != null) {
					EventBusNotify eventBusNotify = new EventBusNotify();
					eventBusNotify.type = 5003;
					EventBus.getDefault().post(eventBusNotify);
					Intent intent = new Intent();
                    params.id = data.getId();
					intent.putExtra("clientId", data.getIdString());
					intent.putExtra("clientName", params.name);
					intent.putExtra("ticket_requester", params);
                    CacheUtils.deleteCache(CACHE_NAME,CACHE_PATH);
					isCreatSuccess = true;
                    setResult(RESULT_OK, intent);
					showToast("新建客户成功");
					finish();
				}
			}
		});
	}

	/**
	 * Created on first use and shared by the length checks in getRequestParams.
	 */
	public ComAlertDialog getComAlertDialog() {
		if (comAlertDialog == null)
			comAlertDialog = new ComAlertDialog(this);
		return comAlertDialog;
	}

	/**
	 * 根据列表项填入上传所需参数
	 * @param isSkip 是否跳过检查
	 */
	private User getRequestParams(boolean isSkip) {
		// The adapter's own row checks run first, and only when isSkip is false.
		if (!isSkip && !mPropertyAdapter.checkPropertyInfo()) {
			return null;
		}
		List<ClientProperty> clientProperties = mPropertyAdapter.getList();
		// A new User carries over id, photo, groups and tags from mUser, because those rows show
		// only display text that cannot be read back.
		User params = new User();
        params.id = mUser.id;
		params.photo = mUser.photo;
        params.userGroup = mUser.userGroup;
        params.relatedUserGroups = mUser.relatedUserGroups;
        params.tags = mUser.tags;
		// Fixed rows are mapped by fieldKey. The photo, tag and group keys have no case here, so
		// their values come only from the copies above.
		for (ClientProperty cp : clientProperties) {
			if (!TextUtils.isEmpty(cp.fieldKey)) {
				switch (cp.fieldKey) {
					case "client_name"://名称
						params.name = cp.content;
						// A 33-character name fails: the dialog is shown, the row is flagged, and
						// null aborts the save.
						if (!isSkip && params.name.length() > 32) {
							getComAlertDialog().onlyShowMessage("客户名不能超出32个字符");
							updataRemind(cp.fieldKey);
							return null;
						}
						break;
					case "client_nickname":
						params.nickname = cp.content;
						break;
                    case "client_notes":
                        params.notes = cp.content;
                        // Unlike the name and phone checks, this 512-character limit also runs
                        // when isSkip is true.
                        if (!TextUtils.isEmpty(params.notes) && params.notes.length() > 512) {
                            getComAlertDialog().onlyShowMessage("备注不能超出512个字符");
                            updataRemind(cp.fieldKey);
                            return null;
                        }
                        break;
					case "client_email":
						params.email = cp.content;
						// The email is marked examined only when one was entered. The mobile phone
						// below follows the same rule.
						if (!TextUtils.isEmpty(params.email))
							params.emailExamined = true;
						break;
					case "client_mobilephone":
						params.mobilePhone = cp.content;
						if (!TextUtils.isEmpty(params.mobilePhone))
							params.mobilePhoneExamined = true;
						break;
					case "client_contact_email":
						params.contactEmail = cp.content;
						break;
					case "contact_mobile_phone":
						params.contactMobilePhone = cp.content;
						break;
					case "client_phone":
						params.phone = cp.content;
						// Numbers up to 16 characters pass; a 17-character number fails.
						if (!isSkip && !TextUtils.isEmpty(params.phone) && params.phone.length() > 16) {
							getComAlertDialog().onlyShowMessage("电话号码不能大于16位");
							updataRemind(cp.fieldKey);
							return null;
						}
						break;
					case "shared_ticket":
						// "true" gives true; any other text, or null, gives false.
						params.shared = Boolean.valueOf(cp.content);
						break;

					case "client_externalid":
						params.externalId = cp.content;
						break;

				}
			} else {
				// Rows without a fieldKey are custom fields. Only the field id and its current
				// value are sent.
				if (cp.customField != null) {
					if (params.customerCustomFields == null) {
						params.customerCustomFields = new ArrayList<>();
					}
					CustomerCustomField customerField = new CustomerCustomField();
					customerField.customField = new CustomField();
					customerField.customField.id = cp.customField.id;
					customerField.value = cp.customField.value;
					params.customerCustomFields.add(customerField);
				}
			}

		}
		return params;
	}

	/**
	 * Flags the first fixed row with the given key, so the adapter can mark it after a failed
	 * check. Custom rows are not searched.
	 */
	private void updataRemind(String fieldKey) {
		if (TextUtils.isEmpty(fieldKey))
			return;
		for (ClientProperty cp: cpsFFList) {
			if (!TextUtils.isEmpty(cp.fieldKey) && cp.fieldKey.equals(fieldKey)) {
				cp.isRemind=true;
				mPropertyAdapter.notifyDataSetChanged();
				break;
			}
		}
	}



	@Override
	public void onClickData(ClientProperty property, int position) {
		if (TextUtils.isEmpty(property.fieldKey)&&property.customField != null) {
			final CustomField customField = property.customField;
			if (dialogManage == null)
				dialogManage = new DialogManage();
			// The listener is set again on every tap so it captures this tap's position. The
			// result updates the row's text and its CustomField value and clears any reminder
			// mark.
			dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
				@Override
				public void returnResult(String content) {
					ClientProperty cp = mPropertyAdapter.getList().get(position);
					cp.content = content;
					cp.customField.value = content;
					cp.isRemind = false;
					mPropertyAdapter.getList().set(position, cp);
					mPropertyAdapter.notifyDataSetChanged();
				}
			});

			// Editable fields open an unlocked dialog. Otherwise the dialog is locked, phone-type
			// values open a call dialog instead, and an empty value opens nothing.
			if (isEdit && property.editable) {
				dialogManage.setIsLock(false);
				dialogManage.showDialog(this, customField);
			} else {
				dialogManage.setIsLock(true);
				if (!TextUtils.isEmpty(customField.value)) {
					if ("mobile_phone".equals(customField.type)||"phone".equals(customField.type))
						new CallDialog(this).setPhone(customField.value).show();
					else
						dialogManage.showDialog(this, customField);
				}
			}
		} else if (!TextUtils.isEmpty(property.fieldKey))
			switch (property.fieldKey) {
				case "client_photo":
					// The photo can be changed only while editing.
					if (isEdit)
						showCameraChoose();
					break;
				case "client_tag":
					// Opens the tag screen for editing, or read-only when tags already exist to
					// view.
					if (isEdit || (mUser.tags != null && mUser.tags.size() > 0)) {
						Intent intent = new Intent(this, TicketTagsActivity.class);
						intent.putExtra("tags", (Serializable) mUser.tags);
						intent.putExtra("tagType", "user_r_tag");
						intent.putExtra("isEdit", isEdit);
						startActivityForResult(intent, 8);
					}
					break;
				case "client_usergroup":
					if (isEdit) {
						Intent intent = new Intent(this, ClientGroupListActivity.class);
						intent.putExtra("userGroup", mUser.userGroup);
						intent.putExtra("isCheck",true);
						startActivityForResult(intent, 3102);
					}
					break;
				// In view mode the related-group screen opens only when there are groups to show.
				case "related_usergroups":
					if (isEdit) {
						Intent intent = new Intent(this, RrelatedGroupActivity.class);
						intent.putExtra("relatedGroup", (Serializable) mUser.relatedUserGroups);
						intent.putExtra("isEdit",isEdit);
						startActivityForResult(intent, 3103);
					} else {
						if (mUser.relatedUserGroups != null && mUser.relatedUserGroups.size() > 0) {
							Intent intent = new Intent(this, RrelatedGroupActivity.class);
							intent.putExtra("relatedGroup", (Serializable) mUser.relatedUserGroups);
							intent.putExtra("isEdit",isEdit);
							startActivityForResult(intent, 3103);
						}
					}

					break;
				// Any other fixed key marks its row in cpsFFList as focused and refreshes the list
				// if a row was found.
				default:
					boolean find = false;
					for (ClientProperty cp : cpsFFList) {
						if (TextUtils.isEmpty(cp.fieldKey))
							continue;
						if (Utils.equals(property.fieldKey, cp.fieldKey) ) {
							cp.focus=true;
							find=true;
							break;
						}
					}
					if (find)
						mPropertyAdapter.notifyDataSetChanged();
					break;
			}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera file path, which onCreate reads back after a recreation.
		if (cameraUtils != null) {
			outState.putString("camera_file", cameraUtils.getmCameraFile());
		}
	}

	/**
	 * This and the overrides below it only report lifecycle events to the tracing agent, before or
	 * after delegating to the superclass.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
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
