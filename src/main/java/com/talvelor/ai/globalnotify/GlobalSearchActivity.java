/*
 * Lets the user type a keyword or pick a past one, then opens SearchCategoryActivity with that
 * keyword and the "type" extra this screen received. Search history is a list of strings saved
 * under the "search_list" key of the shared preferences helper in EweiDeskInfo. It is loaded into
 * the list adapter at start and rewritten after every search with the latest term moved to the
 * front. It is removed completely once the user confirms the clear dialog. The keyboard search
 * action and a history item click take the same path: start the search screen, then record the
 * term.
 */
package com.talvelor.ai.globalnotify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.globalnotify.adapter.GlobalSearchAdapter;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 全局搜索界面
 * 首先进入History界面
 */
public class GlobalSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Passed on unchanged to the search screen; getStringExtra leaves it null when the launching
     * intent had no "type" extra.
     */
    private String mType;
    private TextView mTvCancel, mTvClear;
    private ClearEditText mCetSearch;
    private ListView mLvSearchHistory;
    private GlobalSearchAdapter mSearchAdapter;
    private ComAlertDialog comAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        mType = getIntent().getStringExtra("type");
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mCetSearch = (ClearEditText) findViewById(R.id.cet_global_search);
        mCetSearch.setOnEditorActionListener(this);
        mTvCancel = (TextView) findViewById(R.id.tv_search_cancel);
        mTvCancel.setOnClickListener(this);
        mTvClear = (TextView) findViewById(R.id.tv_search_clear);
        mTvClear.setOnClickListener(this);

        mLvSearchHistory = (ListView) findViewById(R.id.lv_search_list);
        mSearchAdapter = new GlobalSearchAdapter(this);
        // The stored list is read only once here; later changes reach the adapter through
        // addRecord and clearRecord.
        List<String> searchList = getRecordList();
        mSearchAdapter.addList(searchList);
        mLvSearchHistory.setAdapter(mSearchAdapter);
        mLvSearchHistory.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_search_cancel: //取消
                hideSoftKeyboard();
                finish();
                break;
            case R.id.tv_search_clear:  //清除历史记录
                showClearDialog();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        hideSoftKeyboard();
        // The item is cast to String, and empty entries are skipped, so no blank search is started
        // or recorded.
        String content = (String) mSearchAdapter.getItem(position);
        if (!TextUtils.isEmpty(content)) {
            Intent searchIntent = new Intent(this, SearchCategoryActivity.class);
            searchIntent.putExtra("type", mType);
            searchIntent.putExtra("searchKey", content);
            startActivity(searchIntent);
            addRecord(content);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; with an empty box a toast is shown and
        // nothing is started or saved.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = mCetSearch.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入查询关键字!");
            } else {
                Intent searchIntent = new Intent(this, SearchCategoryActivity.class);
                searchIntent.putExtra("type", mType);
                searchIntent.putExtra("searchKey", content);
                startActivity(searchIntent);
                addRecord(content);
            }
        }
        // Returning false tells the framework the action was not consumed, so its default handling
        // still runs.
        return false;
    }

    /**
     * 获取搜索历史记录
     *
     * @return
     */
    private List<String> getRecordList() {
        // Deserialises the value under "search_list" as an ArrayList and casts it to List<String>
        // without checking.
        return (List<String>) EweiDeskInfo.getmSharedPrefs().getObject("search_list", ArrayList.class);
    }

    /**
     * 添加历史记录
     *
     * @param record
     */
    private void addRecord(String record) {
        // Re-reads the stored list instead of using the adapter's contents, then writes the result
        // back and hands it to the adapter.
        List<String> list = (List<String>) EweiDeskInfo.getmSharedPrefs().getObject("search_list", ArrayList.class);
        // Example: stored ["a","b","c"] and record "b": the iterator removes the first "b" and the
        // insert at index 0 gives ["b","a","c"]; a new term "d" gives ["d","a","b","c"]. At most
        // one match is removed, and the list has no size cap.
        if (list != null && list.size() > 0) {
            ListIterator<String> it = list.listIterator();
            while (it.hasNext()) {
                if (it.next().equals(record)) {
                    it.remove();
                    break;
                }
            }
            list.add(0, record);
        } else {
            // A null or empty stored list is replaced by a new list holding just this record.
            list = new ArrayList<>();
            list.add(record);
        }
        EweiDeskInfo.getmSharedPrefs().setObject("search_list", list);
        // The whole reordered list goes to the adapter so the screen shows the new order at once.
        mSearchAdapter.addList(list);
    }

    /**
     * 清空历史记录
     */
    private void clearRecord() {
        // The key is deleted, not overwritten with an empty list; addRecord's null check then
        // starts a new list on the next search.
        EweiDeskInfo.getmSharedPrefs().remove("search_list");
        mSearchAdapter.removeAll();
    }

    /**
     * 显示清空历史记录窗口
     */
    private void showClearDialog() {
        // The dialog and its confirm handler are built only on first use and are reused by later
        // clear clicks.
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("清空历史记录")
                    .setConfirmText("清空")
                    .setCancelText("取消");
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // History is cleared only through this confirm handler, which then closes the
                    // dialog.
                    clearRecord();
                    comAlertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        comAlertDialog.show();
    }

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
