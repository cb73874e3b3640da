/*
 * Drives the report charts. Subclasses register chart fragments with the data types each one
 * consumes (addChart, addChartPager) and ReportModules that fetch the data; getData runs every
 * module, and their callbacks (postList, postResult) call postData. postData stores each value by
 * type in mLastData and posts it on the default EventBus. A fragment lifecycle callback reposts
 * the stored values whenever a registered fragment's view is created. The class also holds the
 * percent and duration formatting helpers.
 */
package com.talvelor.ai.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportFilter;
import com.talvelor.ai.report.view.BaseReportView;
import com.talvelor.ai.service.base.EweiCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the four report screens. Each chart block is a ReportModule: its server-side filter
 * (ReportService.getReportFilterCondirion, chosen from the filter icon) and the requests that
 * feed its views. The data goes to the views (BaseReportView fragments) as EventBusNotify events;
 * the last event of each type is kept and posted again when a view's layout is created later
 * (ViewPager pages), so no view misses its data.
 */
public abstract class BaseReportChartActivity extends BaseReportActivity {

    private final List<ReportModule> mModules = new ArrayList<>();
    /**
     * Holds the last value for each event type; it is kept for the activity's lifetime and
     * overwritten by each postData.
     */
    private final Map<Integer, Object> mLastData = new HashMap<>();
    /**
     * Keyed by fragment class, so two views of the same class share one entry, and the later
     * registration wins.
     */
    private final Map<Class<?>, int[]> mViewTypes = new HashMap<>();

    private final FragmentManager.FragmentLifecycleCallbacks mViewCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                  @NonNull View v, @Nullable Bundle savedInstanceState) {
                    // Fragments not registered through addChart or addChartPager are skipped.
                    int[] types = mViewTypes.get(f.getClass());
                    if (types == null) {
                        return;
                    }
                    for (int type : types) {
                        // Types with no data yet are skipped; those views get data when postData
                        // first runs. The repost reaches every subscriber of the event, not only
                        // this fragment.
                        if (mLastData.containsKey(type)) {
                            EventBus.getDefault().post(new EventBusNotify(type, mLastData.get(type)));
                        }
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before BaseReportActivity.onCreate builds the views.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mViewCallbacks, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mViewCallbacks);
        super.onDestroy();
    }

    /**
     * 放置图表，types为该图表接收的数据类型
     */
    protected void addChart(int containerId, BaseReportView view, int... types) {
        mViewTypes.put(view.getClass(), types);
        // The commit is asynchronous, so the view is created later and receives earlier data
        // through the lifecycle callback.
        getSupportFragmentManager().beginTransaction().replace(containerId, view).commit();
    }

    /**
     * 可左右切换的图表，单选按钮与页面联动
     */
    protected void addChartPager(final ViewPager pager, final RadioGroup group, final int[] radioIds,
                                 BaseReportView[] views, int[][] types) {
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < views.length; i++) {
            mViewTypes.put(views[i].getClass(), types[i]);
            fragments.add(views[i]);
        }
        // Keeps all pages alive, e.g. three views give a limit of 2; one is ViewPager's own
        // minimum.
        pager.setOffscreenPageLimit(Math.max(1, views.length - 1));
        pager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both listeners compare with the current state before changing it, so the page
                // and radio listeners do not keep triggering each other.
                if (position < radioIds.length && group.getCheckedRadioButtonId() != radioIds[position]) {
                    group.check(radioIds[position]);
                }
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; i < radioIds.length; i++) {
                    if (radioIds[i] == checkedId && pager.getCurrentItem() != i) {
                        pager.setCurrentItem(i);
                    }
                }
            }
        });
        // radioIds needs at least one entry, and page i pairs with radioIds[i]; the pager is
        // already on page 0, so this only syncs the button.
        group.check(radioIds[0]);
    }

    protected void addModule(ReportModule module) {
        mModules.add(module);
    }

    /**
     * 发送数据给图表
     */
    protected void postData(int type, Object data) {
        // The value is stored before posting, so a view created later can still be sent it.
        mLastData.put(type, data);
        EventBus.getDefault().post(new EventBusNotify(type, data));
    }

    /**
     * 把列表结果交给图表，没有结果时给空列表
     */
    protected <T> EweiCallBack.RequestListener<List<T>> postList(final int type) {
        return new EweiCallBack.RequestListener<List<T>>() {
            @Override
            public void requestInfo(List<T> data, boolean isSuccess, boolean isFinish) {
                // A failed or empty request still posts, replacing the chart's previous data with
                // an empty list.
                postData(type, data == null ? new ArrayList<T>() : data);
            }
        };
    }

    /**
     * 有结果时交给图表
     */
    protected <T> EweiCallBack.RequestListener<T> postResult(final int type) {
        return new EweiCallBack.RequestListener<T>() {
            @Override
            public void requestInfo(T data, boolean isSuccess, boolean isFinish) {
                // A null result posts nothing, so the chart keeps its last value.
                if (data != null) {
                    postData(type, data);
                }
            }
        };
    }

    /**
     * 按当前时间段加载全部图表；筛选方法先取一次
     */
    @Override
    protected void getData() {
        // The first call for each module fetches its filter set through getFilterSet instead of
        // data; later calls, e.g. after the time range changes, go straight to refresh.
        for (ReportModule module : mModules) {
            module.load();
        }
    }

    protected static String percent(int part, int total) {
        if (total <= 0) {
            return "0%";
        }
        // Gives one decimal place: percent(1, 3) gives round(333.33) = 333, then 33.3, so "33.3%";
        // percent(1, 1) gives "100.0%" because of the float division.
        return Math.round(part * 1000f / total) / 10f + "%";
    }

    /**
     * 分钟转为带单位的时长
     */
    protected static String formatMinutes(float minutes) {
        if (minutes >= 1440) {
            // Days with one decimal: minutes / 144 counts tenths of a day, so 2160 minutes gives
            // 15, then "1.5天".
            return Math.round(minutes / 144f) / 10f + "天";
        } else if (minutes >= 60) {
            // Hours with one decimal: 90 minutes / 6 gives 15, then "1.5小时".
            return Math.round(minutes / 6f) / 10f + "小时";
        }
        // Under an hour, one decimal, e.g. 12.34 gives "12.3分钟".
        return Math.round(minutes * 10f) / 10f + "分钟";
    }

    /**
     * One chart block of a report screen.
     */
    protected abstract class ReportModule implements FilterInitListener {

        private final String mFilterType;
        private final String mName;
        private final ImageView mIvFilter;
        private final TextView mTvTitle;
        private ReportFilter mFilter;
        /**
         * Set on the first load so the filter set is requested only once; the chosen filter then
         * persists across time range changes.
         */
        private boolean isFilterRequested;

        /**
         * @param filterType ReportValue.FILTER_*
         * @param name       图表名称，显示在标题中
         */
        protected ReportModule(String filterType, String name, ImageView ivFilter, TextView tvTitle) {
            mFilterType = filterType;
            mName = name;
            mIvFilter = ivFilter;
            mTvTitle = tvTitle;
            if (mTvTitle != null) {
                mTvTitle.setText(mName);
            }
        }

        void load() {
            if (!isFilterRequested) {
                isFilterRequested = true;
                // The module itself is the FilterInitListener, so the chosen filter arrives in
                // successClick.
                getFilterSet(mFilterType, mName, mIvFilter, this);
            } else {
                refresh();
            }
        }

        @Override
        public void success() {
        }

        @Override
        public void successClick(ReportFilter filter) {
            // A null filter keeps the plain name as the title and is passed to request as null.
            mFilter = filter;
            if (mTvTitle != null) {
                mTvTitle.setText(filter == null || TextUtils.isEmpty(filter.title) ? mName
                        : mName + "（" + filter.title + "）");
            }
        }

        @Override
        public void refresh() {
            // Uses the activity's current range and the last chosen filter; successClick does not
            // call this itself.
            request(getStartTimeDateStr(), getEndTimeDateStr(), mFilter);
        }

        /**
         * 按时间段和筛选方法请求数据
         */
        protected abstract void request(String startDate, String endDate, ReportFilter filter);
    }
}
