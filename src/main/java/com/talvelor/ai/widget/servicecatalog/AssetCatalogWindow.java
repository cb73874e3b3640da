/*
 * Shows a bottom-sheet dialog for picking a node from a tree of asset catalogs. It has a list
 * showing one level's nodes and a horizontal title strip holding the path chosen so far. Catalog
 * data is fetched through AssetService and flattened by analyticalData into two static maps, which
 * every instance shares and reuses until a refresh reloads them. Clicking a list node descends
 * into its children or, at a leaf, marks it chosen; clicking a title entry returns to that level;
 * initData preselects a known id. Confirm joins the path with slashes and hands it, with the last
 * chosen catalog, to the ConfirmonClickListener.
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
import com.talvelor.ai.entity.ServiceCatalogNode;
import com.talvelor.ai.entity.asset.AssetCatalog;
import com.talvelor.ai.entity.asset.AssetCatalogResult;
import com.talvelor.ai.service.AssetService;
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

public class AssetCatalogWindow implements AdapterView.OnItemClickListener {
    private static final String TAG = AssetCatalogWindow.class.getSimpleName();

    /**
     * Children of each parent id, in server order; key 0 holds the root level, including catalogs
     * whose pid is null.
     */
    private static HashMap<Integer, ArrayList<ServiceCatalogNode>> catalogNodesMap = new HashMap<>();
    /**
     * Maps each catalog id to its parent id (0 for root), used to walk upward from a preselected
     * id.
     */
    private static HashMap<Integer, Integer> mMeAndPidMap = new HashMap<>();

    private TextView tvCancel;
    private TextView tvConfirm;
    private ListView mLvContentList;
    private HorizontalListView mHlvTitleList;
    private Dialog popupDialog;
    private ServiceCatalogAdapter serviceCatalogAdapters;
    private ServiceCatalogTitleAdapter serviceCatalogTitleAdapter;
    private ConfirmonClickListener confirmonClickListener;
    /**
     * When true, confirming with no catalog node in the title strip shows a toast and does not
     * call the listener.
     */
    private boolean required;

    /**
     * When refresh is true, the catalog data is requested from the server again without building the window.
     * Otherwise the cached catalog data is used when present, and requested only if nothing is cached yet.
     */
    public AssetCatalogWindow(final BaseActivity context, boolean refresh) {
        if (refresh) {//必须要刷新数据
            // The window is not built here, so popupDialog stays null and show() and hide() do
            // nothing for this instance.
            requestAssetCatalog(context, false);
        } else {
            if (catalogNodesMap.isEmpty()) {
                requestAssetCatalog(context, true);
            } else {
                initWindow(context);
            }
        }
    }

    /**
     * Same as the two-argument constructor with refresh false: a non-empty static cache is used
     * directly.
     */
    public AssetCatalogWindow(final BaseActivity context) {
        if (catalogNodesMap.isEmpty()) {
            requestAssetCatalog(context, true);
        } else {
            initWindow(context);
        }
    }

    /**
     * The loading dialog is hidden on every callback, but a null or empty result leaves the cache
     * untouched and builds no window.
     */
    private void requestAssetCatalog(final BaseActivity context, final boolean isInitWindow) {
        context.showLoadingDialog(null);
        AssetService.getInstance().requestAssetCatalog(new EweiCallBack.RequestListener<AssetCatalogResult>() {
            @Override
            public void requestInfo(AssetCatalogResult result, boolean isCache, boolean isOptionFailed) {
                context.hideLoadingDialog();
                if (result == null || result.empty) {
                    return;
                }
                analyticalData(result.list);
                if (isInitWindow) {
                    initWindow(context);
                }
            }
        });
    }


    /**
     * Rebuilds both static maps from the flat list. For example, catalogs (1, pid null), (2, pid
     * 1), (3, pid 1) give children {0:[1], 1:[2,3]} and parents {1:0, 2:1, 3:1}.
     */
    private void analyticalData(List<AssetCatalog> catalogs) {
        if (catalogs == null || catalogs.isEmpty()) {
            return;
        }
        catalogNodesMap.clear();
        mMeAndPidMap.clear();
        ArrayList<ServiceCatalogNode> mList = null;
        int parentId;
        for (AssetCatalog catalog : catalogs) {
            if (catalog == null) {
                continue;
            }
            // A null pid concatenates to the text "null", so such a catalog is filed under root
            // key 0; this check must come before the unboxing assignment below.
            if (Utils.equals(catalog.pid + "", "null")) {
                parentId = 0;
            } else {
                parentId = catalog.pid;
            }
            // Takes the existing sibling list for this parent, or a new one, then the node is
            // appended and the list stored back under the parent key.
            if (catalogNodesMap.containsKey(parentId)) {
                mList = catalogNodesMap.get(parentId);
            } else {
                mList = new ArrayList<ServiceCatalogNode>();
            }
            // The maps are cleared before each load, so loading the same catalog twice does not
            // append nodes again.
            mMeAndPidMap.put(catalog.id, parentId);
            mList.add(new ServiceCatalogNode(catalog.id, catalog.name, parentId));
            catalogNodesMap.remove(parentId);
            catalogNodesMap.put(parentId, mList);
        }
    }

    private void initWindow(BaseActivity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupwindow_right = inflater.inflate(R.layout.popupwindow_servicecatalog, null);

        // A minimum width equal to the display width makes the sheet span the screen.
        popupwindow_right.setMinimumWidth(Utils.getDisplayWidth(context));

        popupDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        popupDialog.setContentView(popupwindow_right);
        Window dialogWindow = popupDialog.getWindow();
        // Anchors the dialog at the bottom, with zero x and y offsets from that edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);

        initView(context, popupwindow_right);
    }

    /**
     * Must run before initData or any click handling, since it creates both adapters those methods
     * rely on.
     */
    private void initView(final BaseActivity context, View view) {
        mLvContentList = (ListView) view.findViewById(R.id.lv_popupwindow_servicecatalog);
        mLvContentList.setOnItemClickListener(this);
        serviceCatalogAdapters = new ServiceCatalogAdapter(context);
        mLvContentList.setAdapter(serviceCatalogAdapters);

        mHlvTitleList = (HorizontalListView) view.findViewById(R.id.hlv_servicecatalog_title);
        serviceCatalogTitleAdapter = new ServiceCatalogTitleAdapter(context);
        mHlvTitleList.setAdapter(serviceCatalogTitleAdapter);
        // Seeds the title strip with one id-less placeholder so that position 0 exists and stands
        // for the root level.
        serviceCatalogTitleAdapter.appendData(new ServiceCatalogNode());
        mHlvTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                serviceCatalogTitleAdapter.setSelectPos(position);
                ServiceCatalogNode serviceCatalogNode = (ServiceCatalogNode) parent.getAdapter().getItem(position);
                if (serviceCatalogNode == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                List<ServiceCatalogNode> currentList;
                if (serviceCatalogNode.id == null && position == 0) {
                    // A placeholder at position 0 stands for the root level.
                    currentList = catalogNodesMap.get(0);
                } else if (serviceCatalogNode.id == null) {
                    ServiceCatalogNode nodeBefo = (ServiceCatalogNode) parent.getAdapter().getItem(position - 1);
                    currentList = catalogNodesMap.get(nodeBefo.id);
                } else {
                    // A real node reopens its own level, the sibling list under its parent, and is
                    // marked selected there.
                    currentList = catalogNodesMap.get(serviceCatalogNode.parentId);
                }

                if (currentList == null || currentList.isEmpty()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }

                serviceCatalogAdapters.addList(currentList);
                serviceCatalogAdapters.setSelectDatas(serviceCatalogNode);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        tvCancel = (TextView) view.findViewById(R.id.tv_dlg_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_dlg_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel only dismisses; the listener is not told.
                popupDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Reads the path from the title strip, skipping id-less placeholders. Because n counts the id
     * nodes already seen, n never exceeds i, so catalog ends up as the last node with an id. For
     * example, titles [A(1), B(3), placeholder] give "A/B" and a catalog built from B.
     */
    private void getData() {
        if (confirmonClickListener == null) {
            return;
        }
        StringBuilder catalogString = new StringBuilder();
        AssetCatalog catalog = null;
        List<ServiceCatalogNode> list = serviceCatalogTitleAdapter.getList();
        if (list != null && !list.isEmpty()) {
            int n = 0;
            for (int i = 0; i < list.size(); i++) {
                ServiceCatalogNode node = list.get(i);
                if (node.id != null) {
                    if (i >= n) {
                        catalog = new AssetCatalog(node);
                        n++;
                    }
                    if (catalogString.toString().isEmpty()) {
                        catalogString.append(node.name);
                    } else {
                        catalogString.append("/" + node.name);
                    }
                }
            }
        }

        if (required == true && catalog == null) {
            ToastUtils.showToast("\u670d\u52a1\u76ee\u5f55\u4e3a\u5fc5\u586b\u5b57\u6bb5");
            return;
        }
        confirmonClickListener.confirmClick(catalogString.toString(), catalog);


    }

    /**
     * Needs initView to have run, because the adapter fields are null until then. A null id or one
     * not in the cache resets the window to the root level with a single placeholder title.
     */
    public void initData(Integer id) {
        LogUtils.i(TAG, "initData:" + id);
        if (id == null || !mMeAndPidMap.containsKey(id)) {
            serviceCatalogAdapters.setSelectDatas(null);
            serviceCatalogAdapters.addList(catalogNodesMap.get(0));
            serviceCatalogTitleAdapter.removeDataForPos(0);
            serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
            serviceCatalogTitleAdapter.setSelectPos(0);
            return;
        }
        boolean meItem = false;
        List<ServiceCatalogNode> selectParentList = catalogNodesMap.get(id);
        ServiceCatalogNode meNode = null;
        // With no children, the id's siblings are shown and the matching node is kept as meNode,
        // so it can be marked selected later.
        if (selectParentList == null || selectParentList.isEmpty()) {//表示没有子级from 标签传过来的id，就设置当前层级的父标签，且展开
            //设置当前层级
            int parentId = mMeAndPidMap.get(id);
            selectParentList = catalogNodesMap.get(parentId);
            if (selectParentList != null && !selectParentList.isEmpty()) {
                serviceCatalogAdapters.addList(selectParentList);
                for (ServiceCatalogNode node : selectParentList) {
                    if (Utils.equals(node.id, id)) {
                        meNode = node;
                        break;
                    }
                }
            }

        } else {
            serviceCatalogAdapters.addList(selectParentList);
            // With children, those children are shown, and a placeholder title is later appended
            // for the level below the id.
            meItem = true;
            //设置当前层级
        }
        // If neither branch filled the list, it falls back to the root level.
        if (serviceCatalogAdapters.getCount() == 0) {
            serviceCatalogAdapters.setSelectDatas(null);
            serviceCatalogAdapters.addList(catalogNodesMap.get(0));
            serviceCatalogTitleAdapter.setSelectPos(0);
            return;
        }


        // Builds the title path from the root down to the id, ending with the id's own node.
        List<ServiceCatalogNode> catalogTitleList = initDataTitleData(null, id);

        serviceCatalogTitleAdapter.addList(catalogTitleList);

        //设置当前层级
        if (meItem) {
            serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
        } else {
            serviceCatalogAdapters.setSelectDatas(meNode);
        }
        // Selecting the last title marks the deepest level as the current one.
        serviceCatalogTitleAdapter.setSelectPos(serviceCatalogTitleAdapter.getCount() - 1);

        // Posted so the strip scrolls only after it has laid out the new titles.
        mHlvTitleList.post(new Runnable() {
            @Override
            public void run() {
                mHlvTitleList.setSelection(mHlvTitleList.getRight());
            }
        });
    }

    /**
     * Walks upward through mMeAndPidMap, inserting each node at the front and recursing until
     * parent 0. For example, id 7 under 3, and 3 under root, gives [node 3, node 7].
     */
    private List<ServiceCatalogNode> initDataTitleData(List<ServiceCatalogNode> titleList, Integer id) {
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (!mMeAndPidMap.containsKey(id)) {
            return titleList;
        }
        int me = id;
        int pid = mMeAndPidMap.get(me);
        List<ServiceCatalogNode> mPidlist = catalogNodesMap.get(pid);
        if (mPidlist != null && !mPidlist.isEmpty()) {
            for (ServiceCatalogNode node : mPidlist) {
                if (Utils.equals(node.id, me)) {
                    titleList.add(0, node);
                    break;
                }
            }
        }


        if (pid != 0) {
            initDataTitleData(titleList, pid);
        }
        return titleList;
    }

    /**
     * Does nothing if the window was never built or is already showing.
     */
    public void show() {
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
        // A list click replaces the title at the selected position with the clicked node, and
        // removeDataForPos is called with the position after it.
        ServiceCatalogNode serviceCatalogNode = (ServiceCatalogNode) parent.getAdapter().getItem(position);
        if (serviceCatalogNode == null) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        serviceCatalogAdapters.setSelectDatas(serviceCatalogNode);
        ArrayList<ServiceCatalogNode> childList = catalogNodesMap.get(serviceCatalogNode.id);
        int selectPos = serviceCatalogTitleAdapter.getSelectPos();
        serviceCatalogTitleAdapter.setData(selectPos, serviceCatalogNode);
        serviceCatalogTitleAdapter.removeDataForPos(selectPos + 1);
        // A leaf keeps the list on its current level, puts the clicked node in the last title slot
        // and selects that slot.
        if (childList == null || childList.isEmpty()) {//因为事先在数据加载进来的时候已经处理了，判断list是空的就是null
            serviceCatalogTitleAdapter.setData(serviceCatalogTitleAdapter.getCount() - 1, serviceCatalogNode);
            serviceCatalogTitleAdapter.setSelectPos(serviceCatalogTitleAdapter.getCount() - 1);
        } else {
            // A node with children shows them, and a placeholder title for the new level becomes
            // the selected position.
            serviceCatalogAdapters.addList(childList);
            serviceCatalogTitleAdapter.appendDataToEnd(new ServiceCatalogNode());
            serviceCatalogTitleAdapter.setSelectPos(selectPos + 1);
        }


        mHlvTitleList.post(new Runnable() {
            @Override
            public void run() {
                mHlvTitleList.setSelection(mHlvTitleList.getRight());
            }
        });
        NBSActionInstrumentation.onItemClickExit();
    }

    public void setConfirmonClickListener(ConfirmonClickListener confirmonClickListener) {
        this.confirmonClickListener = confirmonClickListener;
    }

    /**
     * Receives the slash-joined path and the last chosen catalog; with required false, the catalog
     * may be null and the path empty.
     */
    public interface ConfirmonClickListener {
        void confirmClick(String catalogString, AssetCatalog catalog);
    }
}
