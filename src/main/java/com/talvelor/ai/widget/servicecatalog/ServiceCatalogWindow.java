/*
 * Shows a bottom-anchored dialog for picking one entry from a service catalog tree: a horizontal
 * strip of titles traces the chosen path above a list of the entries at the current level. Catalog
 * data arrives through ConfigService and is indexed into two static maps shared by every instance.
 * One maps each parent id to its children, with root entries under key 0; the other maps each
 * entry id to its parent. The dialog is built at once from cached data or else in the fetch
 * callback, so initData and show take effect only after that build. Picking list entries walks
 * down the tree, and confirm hands the joined path and the deepest chosen entry to the listener.
 */
package com.talvelor.ai.widget.servicecatalog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.ServiceCatalog;
import com.talvelor.ai.entity.ServiceCatalogMap;
import com.talvelor.ai.entity.ServiceCatalogNode;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.HorizontalListView;
import com.talvelor.ai.widget.servicecatalog.adapter.ServiceCatalogAdapter;
import com.talvelor.ai.widget.servicecatalog.adapter.ServiceCatalogTitleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务目录窗口
 */
public class ServiceCatalogWindow implements AdapterView.OnItemClickListener {

    private static final String TAG = ServiceCatalogWindow.class.getSimpleName();
    /**
     * Children lists keyed by parent id, with root entries under 0; being static, it outlives each
     * window and is refilled only when it is empty or on refresh.
     */
    private static HashMap<Integer, ArrayList<ServiceCatalogNode>> catalogNodesMap = new HashMap<>();
    /**
     * Maps each entry id to its parent id, so a chosen entry can be walked back up to the root.
     */
    private static HashMap<Integer, Integer> mMeAndPidMap = new HashMap<>();

    private ListView mLvContentList;
    private ServiceCatalogAdapter serviceCatalogAdapters;
    private Dialog popupDialog;
    private HorizontalListView mHlvTitleList;
    private TextView tvCancel, tvConfirm;
    private ConfirmonClickListener confirmonClickListener;
    private ServiceCatalogTitleAdapter serviceCatalogTitleAdapter;
    /**
     * When true, confirming with no real entry among the titles shows a toast instead of calling
     * the listener.
     */
    private boolean required;

    /**
     * With refresh, both caches are emptied and refetched, and the callback is told not to build
     * the dialog. Otherwise the dialog is built at once from the cache, or after a fetch when the
     * cache is empty.
     */
    public ServiceCatalogWindow(final BaseActivity context, boolean refresh) {
        if (refresh) {    //清空缓存数据并重新请求
            catalogNodesMap.clear();
            mMeAndPidMap.clear();
            requestServiceCatalog(context, false);
        } else {
            if (catalogNodesMap.isEmpty())
                requestServiceCatalog(context, true);
            else
                initWindow(context);
        }
    }

    /**
     * Same as the non-refresh path: cached entries are reused, and a fetch runs first only when
     * nothing is cached.
     */
    public ServiceCatalogWindow(final BaseActivity context) {
        if (catalogNodesMap.isEmpty()) {
            requestServiceCatalog(context, true);
        } else {
            initWindow(context);
        }
    }

    /**
     * 获取后台服务类目列表
     */
    private void requestServiceCatalog(final BaseActivity context, final boolean isInitWindow) {
        context.showLoadingDialog(null);
        ConfigService.getInstance().requestServiceCatalog(new EweiCallBack.RequestListener<List<ServiceCatalogMap>>() {

            @Override
            public void requestInfo(List<ServiceCatalogMap> data, boolean isCache, boolean isConsist) {
                // The loading dialog is hidden on every callback, whether or not data arrived.
                context.hideLoadingDialog();
                // On null data nothing is parsed or built, so the dialog stays null and show does
                // nothing.
                if (data != null) {
                    analyticalData(data);        //解析数据
                    if (isInitWindow)
                        initWindow(context);
                }
            }
        });
    }

    /**
     * 解析服务目录数据
     */
    private void analyticalData(List<ServiceCatalogMap> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ServiceCatalogMap serviceCatalog : list) {
            if (serviceCatalog == null) {
                continue;
            }
            Integer parentId;
            // A missing parent id concatenates to the text null, so the entry is filed as a root
            // under key 0.
            if (Utils.equals(serviceCatalog.parentId + "", "null")) {
                parentId = 0;
            } else {
                parentId = serviceCatalog.parentId;
            }
            ArrayList<ServiceCatalogNode> currentObjs;
            // Entries sharing a parent are gathered into one list. Example: {id 5, no parent} and
            // {id 7, parent 5} give {0:[5], 5:[7]} here and {5:0, 7:5} in the parent map.
            if (catalogNodesMap.containsKey(parentId))
                currentObjs = catalogNodesMap.get(parentId);
            else
                currentObjs = new ArrayList<>();    //根据pid作为键名合并同一级别数据

            mMeAndPidMap.put(serviceCatalog.id, parentId);
            currentObjs.add(new ServiceCatalogNode(serviceCatalog.id, serviceCatalog.name, parentId));
            // Removing then putting stores a new list under its key; for an existing list it puts
            // the same list back.
            catalogNodesMap.remove(parentId);
            catalogNodesMap.put(parentId, currentObjs);
        }
    }

    /**
     * 显示服务目录window视图
     */
    private void initWindow(final BaseActivity context) {
        View workLoadPopupWindowLayout = LayoutInflater.from(context).inflate(R.layout.popupwindow_servicecatalog, null);
        // The layout is stretched to the display width so the sheet spans the screen.
        workLoadPopupWindowLayout.setMinimumWidth(Utils.getDisplayWidth(context));
        popupDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        popupDialog.setContentView(workLoadPopupWindowLayout);
        Window dlgwindow = popupDialog.getWindow();
        dlgwindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 设置靠下
        WindowManager.LayoutParams lp = dlgwindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dlgwindow.setAttributes(lp);
        // The views are looked up in the inflated layout, so this runs only after the dialog
        // content is set.
        initView(context, workLoadPopupWindowLayout);
    }

    /**
     * 初始化控件
     */
    private void initView(BaseActivity context, View windowView) {
        mLvContentList = (ListView) windowView.findViewById(R.id.lv_popupwindow_servicecatalog);
        mLvContentList.setOnItemClickListener(this);
        serviceCatalogAdapters = new ServiceCatalogAdapter(context);
        mLvContentList.setAdapter(serviceCatalogAdapters);

        mHlvTitleList = (HorizontalListView) windowView.findViewById(R.id.hlv_servicecatalog_title);
        serviceCatalogTitleAdapter = new ServiceCatalogTitleAdapter(context);
        mHlvTitleList.setAdapter(serviceCatalogTitleAdapter);
        // The titles start with one placeholder node, whose null id marks a level that has not
        // been chosen yet.
        serviceCatalogTitleAdapter.appendData(new ServiceCatalogNode());    //添加默认服务目录选项>请选择
        mHlvTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                serviceCatalogTitleAdapter.setSelectPos(position);
                ServiceCatalogNode serviceCatalog = (ServiceCatalogNode) parent.getAdapter().getItem(position);
                if (serviceCatalog != null) {
                    ArrayList<ServiceCatalogNode> getServiceCatalogNodes;
                    // A placeholder has no parent of its own, so the list to show is the children
                    // of the title just before it, or the root list when it comes first.
                    if (serviceCatalog.id == null) {
                        if (position == 0) {
                            getServiceCatalogNodes = catalogNodesMap.get(0);
                        } else {
                            ServiceCatalogNode serviceCatalogNode = (ServiceCatalogNode) parent.getAdapter().getItem(position - 1);
                            getServiceCatalogNodes = catalogNodesMap.get(serviceCatalogNode.id);
                        }
                    } else {
                        // For a real title, the list shows its siblings and marks it as selected,
                        // so another entry at that level can be picked.
                        getServiceCatalogNodes = catalogNodesMap.get(serviceCatalog.parentId);
                    }
                    // A missing or empty level leaves the current list unchanged.
                    if (getServiceCatalogNodes != null && !getServiceCatalogNodes.isEmpty()) {
                        serviceCatalogAdapters.addList(getServiceCatalogNodes);
                        serviceCatalogAdapters.setSelectDatas(serviceCatalog);
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        tvCancel = (TextView) windowView.findViewById(R.id.tv_dlg_cancel);
        tvConfirm = (TextView) windowView.findViewById(R.id.tv_dlg_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel closes the dialog without calling the listener.
                popupDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirm does not close the dialog here; getData only reports the choice.
                getData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 获取当前选中的服务目录 / 最后一级可为空
     */
    private void getData() {
        if (confirmonClickListener == null)
            return;
        int count = 0;
        StringBuilder sb = new StringBuilder();
        ServiceCatalog serviceCatalog = null;
        List<ServiceCatalogNode> mListSets = serviceCatalogTitleAdapter.getList();
        if (mListSets != null && !mListSets.isEmpty()) {
            for (int i = 0; i < mListSets.size(); i++) {
                ServiceCatalogNode serviceCatalogTitle = mListSets.get(i);
                if (serviceCatalogTitle.id != null) {
                    // count only counts real titles already seen, so it never exceeds i and this
                    // branch runs for every real title; serviceCatalog ends as the last one.
                    // Example: titles [A, B, placeholder] give the path A/B and an entry built
                    // from B.
                    if (i >= count) {
                        serviceCatalog = new ServiceCatalog(serviceCatalogTitle);
                        count++;
                    }
                    // The first name goes in without a separator, and each later one is prefixed
                    // with a slash.
                    if (sb.toString().isEmpty())
                        sb.append(serviceCatalogTitle.name);
                    else
                        sb.append("/" + serviceCatalogTitle.name);
                }
            }
        }
        // Without a chosen entry a required catalog stops here with a toast, and the listener is
        // not called.
        if (required && serviceCatalog == null) {
            ToastUtils.showToast("服务目录为必填字段");
            return;
        }
        confirmonClickListener.confirmClick(sb.toString(), serviceCatalog);
    }

    /**
     * 根据服务目录回显设置当前控件选中值(如有)
     *
     * @param serviceCatalog 服务目录ID
     */
    public void initData(Integer serviceCatalog) {
        // Needs the views from initView, so it must run after the dialog is built. A null or
        // unknown id falls through to the default branch.
        LogUtils.i(TAG, "initData:" + serviceCatalog);
        Integer parentId = 0;
        if (serviceCatalog != null && mMeAndPidMap.containsKey(serviceCatalog)) {
            boolean equalParent = false;
            ServiceCatalogNode serviceCatalogNode = null;
            // An entry that is itself a parent is shown expanded, with its children filling the
            // list.
            List<ServiceCatalogNode> getServiceCatalogNodes = catalogNodesMap.get(serviceCatalog);
            if (getServiceCatalogNodes != null && !getServiceCatalogNodes.isEmpty()) {    //如果父id等于当前id，则表示 以选中节点为参照展开
                serviceCatalogAdapters.addList(getServiceCatalogNodes);
                equalParent = true;
            } else {
                // A leaf entry is shown among its siblings, and the matching node is kept so it
                // can be marked as selected.
                parentId = mMeAndPidMap.get(serviceCatalog);
                getServiceCatalogNodes = catalogNodesMap.get(parentId);
                if (getServiceCatalogNodes != null && !getServiceCatalogNodes.isEmpty()) {
                    serviceCatalogAdapters.addList(getServiceCatalogNodes);
                    for (ServiceCatalogNode tempServiceCatalogNode : getServiceCatalogNodes) {
                        if (Utils.equals(tempServiceCatalogNode.id, serviceCatalog)) {
                            serviceCatalogNode = tempServiceCatalogNode;
                            break;
                        }
                    }
                }
            }
            // If the list is still empty, the root level is shown with the first title selected.
            if (serviceCatalogAdapters.getCount() == 0) {
                serviceCatalogAdapters.setSelectDatas(null);
                serviceCatalogAdapters.addList(catalogNodesMap.get(0));
                serviceCatalogTitleAdapter.setSelectPos(0);
            } else {
                // Builds the title path from the root down to the entry itself.
                List<ServiceCatalogNode> selectList = initDataTitleData(null, serviceCatalog);
                serviceCatalogTitleAdapter.addList(selectList);
                if (equalParent)    //以选中节点为参照展开，则需增加一个默认服务目录选项（请选择）
                    serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
                else
                    serviceCatalogAdapters.setSelectDatas(serviceCatalogNode);
                // The last title is selected: the placeholder when the entry was expanded,
                // otherwise the entry.
                serviceCatalogTitleAdapter.setSelectPos(serviceCatalogTitleAdapter.getCount() - 1);
                // Posted so it runs after the title strip has laid out the new entries.
                mHlvTitleList.post(new Runnable() {

                    @Override
                    public void run() {
                        mHlvTitleList.setSelection(mHlvTitleList.getRight());
                    }
                });
            }
        } else {    //默认服务目录
            // Default state: root entries with nothing selected, and the initial placeholder
            // replaced by a fresh one at the first title.
            serviceCatalogAdapters.setSelectDatas(null);
            serviceCatalogAdapters.addList(catalogNodesMap.get(parentId));
            serviceCatalogTitleAdapter.removeDataForPos(0);
            serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
            serviceCatalogTitleAdapter.setSelectPos(0);
        }
    }

    /**
     * 回显当前父选中树结构
     *
     * @param list      当前已选节点集合 默认为 null
     * @param pid       当前节点id  根据该参数找到父节点
     */
    private List<ServiceCatalogNode> initDataTitleData(List<ServiceCatalogNode> list,
                                                       Integer pid) {
        if (list == null) {
            list = new ArrayList<ServiceCatalogNode>();
        }
        // An id with no recorded parent adds nothing, and the list comes back as given.
        if (mMeAndPidMap.containsKey(pid)) {
            Integer parentId = mMeAndPidMap.get(pid);
            List<ServiceCatalogNode> getServiceCatalogNodes = catalogNodesMap.get(parentId);
            if (getServiceCatalogNodes != null && !getServiceCatalogNodes.isEmpty()) {
                for (ServiceCatalogNode tempServiceCatalogNode : getServiceCatalogNodes) {
                    if (Utils.equals(tempServiceCatalogNode.id, pid)) {
                        // Inserting at the front puts ancestors before descendants. Example: for 7
                        // with parent 5 and 5 with parent 0, the list grows [7] then [5, 7].
                        list.add(0, tempServiceCatalogNode);
                        break;
                    }
                }
            }
            // Recursion ends once the parent is the root key 0 or null.
            if (parentId != null && parentId != 0) {
                initDataTitleData(list, parentId);
            }
        }
        return list;
    }

    public void show() {
        // Does nothing until the dialog has been built, and does not show it twice.
        if (popupDialog != null && !popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    public void hide() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        ServiceCatalogNode serviceCatalogNode = (ServiceCatalogNode) parent.getAdapter().getItem(position);
        if (serviceCatalogNode != null) {
            // The picked entry is marked in the list, and its children, if any, are looked up by
            // its id.
            serviceCatalogAdapters.setSelectDatas(serviceCatalogNode);
            ArrayList<ServiceCatalogNode> getServiceCatalogNodes = catalogNodesMap.get(serviceCatalogNode.id);
            int selPos = serviceCatalogTitleAdapter.getSelectPos();
            // The chosen node replaces the selected title, and the title after it is removed, so
            // deeper choices from an earlier path are dropped.
            serviceCatalogTitleAdapter.setData(selPos, serviceCatalogNode);
            serviceCatalogTitleAdapter.removeDataForPos(selPos + 1);
            // A leaf ends the path: it becomes the last title and is selected there.
            if (getServiceCatalogNodes == null || getServiceCatalogNodes.isEmpty()) {
                serviceCatalogTitleAdapter.setData(serviceCatalogTitleAdapter.getCount() - 1, serviceCatalogNode);
                serviceCatalogTitleAdapter.setSelectPos(serviceCatalogTitleAdapter.getCount() - 1);
            } else {
                // A parent opens its children and appends a placeholder for the next level.
                // Example: titles [placeholder] with the first selected, after picking root A with
                // children, become [A, placeholder] with the second selected.
                serviceCatalogAdapters.addList(getServiceCatalogNodes);
                serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
                serviceCatalogTitleAdapter.setSelectPos(selPos + 1);
            }
            // Deferred until the title strip has laid out its changed entries.
            mHlvTitleList.post(new Runnable() {

                @Override
                public void run() {
                    mHlvTitleList.setSelection(mHlvTitleList.getRight());
                }
            });
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * With no listener set, confirm does nothing.
     */
    public void setConfirmonClickListener(ConfirmonClickListener confirmonClickListener) {
        this.confirmonClickListener = confirmonClickListener;
    }

    /**
     * content is the slash-joined path and is empty when nothing was chosen; serviceCatalog is
     * then null, which reaches the listener only when the catalog is not required.
     */
    public interface ConfirmonClickListener {
        void confirmClick(String content, ServiceCatalog serviceCatalog);
    }

}
