/*
 * Lets the engineer pick how many visitors to serve at once. A list of up to ten counts,
 * optionally led by a busy row, is built once, the incoming count becomes a checked row, and a tap
 * marks that row, returns the adapter's getCheckPosition value with RESULT_OK and closes the
 * screen.
 */
package com.talvelor.ai.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.adapter.ChatConcurrentAdapter;
import com.talvelor.ai.constants.ChatValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 同时接待访客数选择
 * Gets the current number under "chat_info_concurrent" and returns the picked one under the same
 * key. With the chat_shows_busy permission the first row is "示忙" (0); without it the rows start
 * at 1, which ChatConcurrentAdapter.getCheckPosition accounts for.
 */
public class ChatConcurrentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Upper bound of the count rows; the list holds this many rows, or one more when the busy row
     * is added.
     */
    private static final int MAX_CONCURRENT = 10;   //最大同时接待数

    private ListView mLvConcurrent;
    private ChatConcurrentAdapter mConcurrentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_concurrent);
        initControl();
    }

    private void initControl() {
        initTitle("同时接待访客数");

        mLvConcurrent = (ListView) findViewById(R.id.lv_chat_concurrent_list);
        mConcurrentAdapter = new ChatConcurrentAdapter(this);
        mLvConcurrent.setAdapter(mConcurrentAdapter);
        mLvConcurrent.setOnItemClickListener(this);

        // The permission decides both the row layout and how the incoming count maps to a row
        // index, so the two must stay in step.
        boolean showBusy = EweiPermission.isHasPermission("chat_shows_busy");
        List<String> items = new ArrayList<>();
        if (showBusy) {
            items.add("示忙");
        }
        for (int i = 1; i <= MAX_CONCURRENT; i++) {
            items.add(String.format("%1$d人", i));
        }
        mConcurrentAdapter.addList(items);

        // -1 when the starter passed no count, which maps to no checked row below.
        int number = getIntent().getIntExtra(ChatValue.CHAT_INFO_CONCURRENT, -1);
        // Example: count 3 with the busy row is index 3 (示忙, 1人, 2人, 3人); without it, index 2.
        // Count 0 without the busy row gives -1.
        int position = showBusy ? number : number - 1;
        // Out-of-range values such as -1 or 11 leave no row checked.
        if (position >= 0 && position < items.size()) {
            mConcurrentAdapter.setCheckPosition(position);
        } else {
            mConcurrentAdapter.setCheckPosition(-1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check is set before it is read back, so the result reflects this tap.
        mConcurrentAdapter.setCheckPosition(position);
        Intent intent = new Intent();
        intent.putExtra(ChatValue.CHAT_INFO_CONCURRENT, mConcurrentAdapter.getCheckPosition());
        setResult(RESULT_OK, intent);
        finish();
    }
}
