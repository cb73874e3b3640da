package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.report.ReportChatActivity;
import com.talvelor.ai.report.ReportClientActivity;
import com.talvelor.ai.report.ReportEngineerActivity;
import com.talvelor.ai.report.ReportFilterTimeActivity;
import com.talvelor.ai.report.ReportIndexActivity;
import com.talvelor.ai.report.ReportTicketActivity;
import com.talvelor.ai.report.view.*;
import com.talvelor.ai.widget.datetimeview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** Jobs R1-R4: the report index, its time range and filters, and the ticket, chat, customer and engineer reports. */
public class ReportTest extends AppTestCase {
    private static final String ALL = "{\"$and\":[{\"$and\":[]},{\"$or\": []}]}";

    @Before
    public void setUp() throws Exception {
        BaseReportActivity.clear();
        CustomFieldCache.clearCache();
        login();
    }

    /** The day so many days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String at(int offset, String time) {
        return day(offset) + " " + time;
    }

    private JsonObject add(String coll, Object... kv) {
        return server.store.add(coll, Json.obj(kv));
    }

    private JsonObject ticket(String created, String channel, Object... more) {
        JsonObject t = Json.obj("subject", "T", "status", "open", "deleted", false, "createdAt", created,
                "via", Json.obj("channel", channel, "channelName", "web".equals(channel) ? "网页" : "移动端"));
        JsonObject extra = Json.obj(more);
        extra.entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        return server.store.add("tickets", t);
    }

    private static JsonObject ref(JsonObject o) {
        return Json.obj("id", o.get("id"));
    }

    private <A extends Activity> A open(Class<A> type) {
        return start(type);
    }

    /** The chart view of the report view of that class on the screen. */
    @SuppressWarnings("unchecked")
    private static <C extends Chart<?>> C chart(FragmentActivity a, Class<? extends Fragment> view, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (view.isInstance(f) && f.getView() != null) {
                return (C) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + view.getSimpleName());
    }

    /** The y values of the chart's data set, "1,0,2.5" (empty when the chart has no data). */
    private static String ys(Chart<?> c, int set) {
        ChartData<?> d = c.getData();
        List<String> out = new ArrayList<>();
        IDataSet<? extends Entry> s = d == null ? null : d.getDataSetByIndex(set);
        for (int i = 0; s != null && i < s.getEntryCount(); i++) {
            float y = s.getEntryForIndex(i).getY();
            out.add(y == (int) y ? String.valueOf((int) y) : String.valueOf(Math.round(y * 100) / 100f));
        }
        return String.join(",", out);
    }

    private static String labels(PieChart c) {
        List<String> out = new ArrayList<>();
        IDataSet<? extends Entry> s = c.getData().getDataSetByIndex(0);
        for (int i = 0; i < s.getEntryCount(); i++) {
            out.add(((PieEntry) s.getEntryForIndex(i)).getLabel());
        }
        return String.join(",", out);
    }

    // ---- R1 --------------------------------------------------------------------------------------

    @Test
    public void indexOpensTheTicketReportAndAFilterNarrowsItsChart() {
        add("report_filters", "reportType", "ticket.quantity", "title", "全部", "filter", ALL, "types", "[]", "selected", true, "providerId", 1);
        add("report_filters", "reportType", "ticket.quantity", "title", "网页渠道", "types", "[]", "providerId", 1,
                "filter", "{\"$and\":[{\"$and\":[{\"via.channel\":\"web\"}]},{\"$or\": []}]}");
        ticket(at(0, "08:00:00"), "web");
        ticket(at(0, "09:00:00"), "web");
        ticket(at(-1, "10:00:00"), "app");
        ticket(at(-10, "10:00:00"), "web");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        click(host, R.id.rl_manage_report);
        ReportIndexActivity index = startNext(host, ReportIndexActivity.class);
        assertTrue(index.findViewById(R.id.rl_report_chat).isShown() && index.findViewById(R.id.rl_report_engineer).isShown());
        click(index, R.id.rl_report_ticket);
        ReportTicketActivity report = startNext(index, ReportTicketActivity.class);

        assertEquals("最近7天", text(report, R.id.tv_common_title));
        waitFor("the ticket volume", () -> "3".equals(text(report, R.id.tv_ticket_num_info_new)));
        Chart<?> volume = chart(report, TicketNumReportView.class, R.id.report_line_chart);
        assertEquals("0,0,0,0,0,1,2", ys(volume, 0));
        assertEquals("工单数量（全部）", text(report, R.id.tv_ticket_num_report_title));

        click(report, R.id.iv_ticket_num_filter);
        clickInDialog("网页渠道");
        waitFor("the filtered volume", () -> "2".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("0,0,0,0,0,0,2", ys(volume, 0));
        assertEquals("工单数量（网页渠道）", text(report, R.id.tv_ticket_num_report_title));
        // the six other charts of the screen got the company's default filter, made when first asked
        assertEquals(8, server.store.list("report_filters").size());
    }

    @Test
    public void aPresetAndAPickedRangeReloadTheCharts() {
        ticket(at(0, "08:00:00"), "web");
        ticket(at(-20, "09:00:00"), "web");
        LocalDate from = LocalDate.now().minusMonths(2).withDayOfMonth(10), to = from.withDayOfMonth(20);
        ticket(from.plusDays(5) + " 09:00:00", "app");
        ReportTicketActivity report = open(ReportTicketActivity.class);
        waitFor("the volume", () -> "1".equals(text(report, R.id.tv_ticket_num_info_new)));

        ReportFilterTimeActivity range = pickRange(report);
        assertTrue(((RadioButton) range.findViewById(R.id.rb_report_filter_seven)).isChecked());
        click(range, R.id.rb_report_filter_thirty);
        assertEquals(day(-29), text(range, R.id.tv_report_filter_start));
        finishRange(report, range);
        waitFor("the 30 days", () -> "2".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("最近30天", text(report, R.id.tv_common_title));
        assertEquals(30, ys(chart(report, TicketNumReportView.class, R.id.report_line_chart), 0).split(",").length);
        assertEquals(4, EweiDeskInfo.getmSharedPrefs().getParam("time_type", 0));

        range = pickRange(report);
        click(range, R.id.rb_report_filter_customize);
        setWheels(R.id.tv_cf_data1, from);
        setWheels(R.id.tv_cf_data2, to);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_confirm));
        assertEquals(from.toString(), text(range, R.id.tv_report_filter_start));
        assertEquals(to.toString(), text(range, R.id.tv_report_filter_end));
        finishRange(report, range);
        waitFor("the picked range", () -> "1".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("自定义时间", text(report, R.id.tv_common_title));
        assertEquals(from.toString(), EweiDeskInfo.getmSharedPrefs().getParam("start", ""));
    }

    @Test
    public void aPickedRangeEndingAfterTodayOrBackwardsIsRefused() {
        ReportTicketActivity report = open(ReportTicketActivity.class);
        ReportFilterTimeActivity range = pickRange(report);
        click(range, R.id.rb_report_filter_customize);
        setWheels(R.id.tv_cf_data1, LocalDate.now().minusDays(3));
        setWheels(R.id.tv_cf_data2, LocalDate.now().plusDays(2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_confirm));
        assertEquals("结束日期不能超过今天", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) range.findViewById(R.id.rb_report_filter_seven)).isChecked());
        assertEquals(day(-6), text(range, R.id.tv_report_filter_start));

        click(range, R.id.rb_report_filter_customize);
        Dialog picker = ShadowDialog.getLatestDialog();
        setWheels(R.id.tv_cf_data1, LocalDate.now().minusDays(1));
        setWheels(R.id.tv_cf_data2, LocalDate.now().minusDays(5));
        click(picker.findViewById(R.id.tv_cf_confirm));
        assertEquals("结束时间不能在开始时间之前", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
    }

    private ReportFilterTimeActivity pickRange(Activity report) {
        click(report, R.id.ll_common_filter_time);
        return startNext(report, ReportFilterTimeActivity.class);
    }

    private void finishRange(Activity report, ReportFilterTimeActivity range) {
        click(range, R.id.tv_common_finish);
        assertTrue(range.isFinishing());
        shadowOf(report).receiveResult(range.getIntent(), shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
    }

    /** Turns the year, month and day wheels of the picker (the dialog's date view with that id) to the date. */
    private static void setWheels(int picker, LocalDate date) {
        View v = ShadowDialog.getLatestDialog().findViewById(picker);
        ((WheelView) v.findViewById(R.id.year)).setCurrentItem(date.getYear() - 2017);
        ((WheelView) v.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
        ((WheelView) v.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
    }
}
