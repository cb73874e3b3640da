/*
 * Edits the quiet window as two "HH:mm" strings shown as two list rows. Incoming bounds are cut to
 * hour and minute by toHourMinute and default to 22:00 and 08:00 when missing or unreadable.
 * Tapping a row opens a 24-hour TimePickerDialog seeded with that row's time; the chosen time
 * replaces it and the list is rebuilt. The finish button refuses equal bounds, then returns both
 * with DATE_PART in front and ":00" after.
 */
package com.talvelor.ai.personal;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.personal.adapter.MinePreferenceDndTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 免打扰时间
 * Started by MinePreferenceActivity with "quietFrom" and "quietTo" ("yyyy-MM-dd HH:mm:ss", of which
 * only the time of day counts); "确定" returns both, in the same form, under the same keys.
 */
public class MinePreferenceDndTimeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * A fixed date put in front of the returned times, matching the form of the caller's defaults.
     */
    private static final String DATE_PART = "2000-01-01 ";

    private ListView mLvDndTime;
    private MinePreferenceDndTimeAdapter mDndTimeAdapter;

    private String mQuietFrom;  //HH:mm
    private String mQuietTo;    //HH:mm

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dnd_time);

        mQuietFrom = toHourMinute(getIntent().getStringExtra("quietFrom"));
        mQuietTo = toHourMinute(getIntent().getStringExtra("quietTo"));
        // toHourMinute gives "" for null or malformed input, so these defaults also cover a window
        // that was switched off.
        if (TextUtils.isEmpty(mQuietFrom)) {
            mQuietFrom = "22:00";
        }
        if (TextUtils.isEmpty(mQuietTo)) {
            mQuietTo = "08:00";
        }
        initControl();
    }

    private void initControl() {
        initTitle("免打扰时间", "finish");
        setFinishClick("确定", this);

        mLvDndTime = (ListView) findViewById(R.id.lv_dnd_time_list);
        mDndTimeAdapter = new MinePreferenceDndTimeAdapter(this);
        mLvDndTime.setAdapter(mDndTimeAdapter);
        mLvDndTime.setOnItemClickListener(this);
        updateList();
    }

    private void updateList() {
        List<NameValue> list = new ArrayList<>();
        list.add(new NameValue("开始时间", mQuietFrom));
        list.add(new NameValue("结束时间", mQuietTo));
        // Row 0 is the start and row 1 the end; onItemClick relies on this order.
        mDndTimeAdapter.addList(list);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" or "HH:mm[:ss]" to "HH:mm"; anything else gives "".
     */
    public static String toHourMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String t = time.trim();
        // Everything before the last space is dropped, so "2000-01-01 22:00:00" becomes
        // "22:00:00", while "22:00" is left as it is.
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        // A value with no colon, such as "2200", gives "".
        if (parts.length < 2) {
            return "";
        }
        try {
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            // Pads each part to two digits and drops seconds, e.g. "8:5:30" gives "08:05"; the
            // range is not checked, so "25:70" stays "25:70".
            return String.format("%1$02d:%2$02d", hour, minute);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        String current = position == 0 ? mQuietFrom : mQuietTo;
        // Both fields hold toHourMinute output, a default or picker output, so both parts are
        // numeric here.
        String[] parts = current.split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = String.format("%1$02d:%2$02d", hourOfDay, minute);
                if (position == 0) {
                    mQuietFrom = time;
                } else {
                    mQuietTo = time;
                }
                updateList();
            }
        }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_finish:
                // Equal bounds would read as no quiet window to the caller, so they are refused
                // instead of returned.
                if (mQuietFrom.equals(mQuietTo)) {
                    showToast("开始时间和结束时间不能相同");
                    return;
                }
                // The starting intent is reused as the result carrier.
                Intent intent = getIntent();
                intent.putExtra("quietFrom", DATE_PART + mQuietFrom + ":00");
                intent.putExtra("quietTo", DATE_PART + mQuietTo + ":00");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
