/*
 * Robolectric tests of the report screens. Each test seeds the stub server's store with tickets,
 * chats, users, filters and evaluations dated relative to today, opens a report activity and
 * compares the values in its chart fragments and summary labels with what those rows must produce.
 * chart finds a chart inside the fragment of a given class, ys and labels turn data sets into
 * comparable strings, and waitForCharts blocks until every chart holds a nonzero value. setUp
 * clears the static report state and the custom-field cache and logs in before each test, so one
 * test's filters or range do not leak into the next.
 */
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
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketTurnActivity;
import com.talvelor.ai.widget.datetimeview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Json;

/** Jobs R1-R4: the report index, its time range and filters, and the ticket, chat, customer and engineer reports. */
public class ReportTest extends AppTestCase {
    /**
     * A filter matching every ticket: an $and holding an empty $and and an empty $or.
     */
    private static final String ALL = "{\"$and\":[{\"$and\":[]},{\"$or\": []}]}";

    @Before
    public void setUp() throws Exception {
        // Both caches are static and outlive a test, so they are cleared before the login.
        BaseReportActivity.clear();
        CustomFieldCache.clearCache();
        login();
    }

    /** The day so many days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        // Uses the JVM's default time zone, the same clock that LocalTime.now reads in myTicket.
        return LocalDate.now().plusDays(offset).toString();
    }

    /**
     * Joins the day and a "HH:mm:ss" time into the stored form "yyyy-MM-dd HH:mm:ss".
     */
    private static String at(int offset, String time) {
        return day(offset) + " " + time;
    }

    private JsonObject add(String coll, Object... kv) {
        return server.store.add(coll, Json.obj(kv));
    }

    /**
     * A base ticket that is open, not deleted and dated created; the channel name is the web one
     * for "web" and the mobile one for any other channel, which the channel pie labels then show.
     * Extra pairs are merged in last, so they replace base fields of the same name.
     */
    private JsonObject ticket(String created, String channel, Object... more) {
        return server.store.add("tickets", with(Json.obj("subject", "T", "status", "open", "deleted", false, "createdAt", created,
                "via", Json.obj("channel", channel, "channelName", "web".equals(channel) ? "网页" : "移动端")), more));
    }

    /**
     * Copies each pair into o, replacing keys already present, and returns o itself, so the object
     * the store returned is changed in place rather than copied.
     */
    private static JsonObject with(JsonObject o, Object... kv) {
        Json.obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * Keeps only the id, the form the store uses to point at another row.
     */
    private static JsonObject ref(JsonObject o) {
        return Json.obj("id", o.get("id"));
    }

    /** The chart view of the report view of that class on the screen. */
    @SuppressWarnings("unchecked")
    private static <C extends Chart<?>> C chart(FragmentActivity a, Class<? extends Fragment> view, int id) {
        // Returns the first matching fragment that has a view; the cast to C is unchecked, so
        // asking for the wrong chart type fails only where the caller uses the result.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (view.isInstance(f) && f.getView() != null) {
                return (C) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + view.getSimpleName());
    }

    /** The y values of the chart's data set, "1,0,2.5" (empty when the chart has no data). */
    private static String ys(Chart<?> c, int set) {
        // A null data object or a missing set index yields an empty string rather than an error.
        ChartData<?> d = c.getData();
        List<String> out = new ArrayList<>();
        IDataSet<? extends Entry> s = d == null ? null : d.getDataSetByIndex(set);
        for (int i = 0; s != null && i < s.getEntryCount(); i++) {
            float y = s.getEntryForIndex(i).getY();
            // Whole values print without a decimal point and others round to two places: 2.0
            // prints as 2, 66.666 as 66.67.
            out.add(y == (int) y ? String.valueOf((int) y) : String.valueOf(Math.round(y * 100) / 100f));
        }
        return String.join(",", out);
    }

    private static String labels(PieChart c) {
        List<String> out = new ArrayList<>();
        // Reads set 0 without a null check, so it is only called on pie charts that already have
        // data.
        IDataSet<? extends Entry> s = c.getData().getDataSetByIndex(0);
        for (int i = 0; i < s.getEntryCount(); i++) {
            out.add(((PieEntry) s.getEntryForIndex(i)).getLabel());
        }
        return String.join(",", out);
    }

    /** Waits until every chart of the screen shows data (some value other than 0). */
    private void waitForCharts(FragmentActivity a) {
        // A chart counts as empty when its first two sets hold nothing but zeros and commas:
        // "0,0|0" strips to nothing and keeps waiting, "0,1" leaves "1". Charts are collected
        // again on each poll, and finding none also keeps waiting.
        waitFor("every chart", () -> {
            List<Chart<?>> charts = new ArrayList<>();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                collect(f.getView(), charts);
            }
            for (Chart<?> c : charts) {
                if ((ys(c, 0) + ys(c, 1)).replaceAll("[0,]", "").isEmpty()) {
                    return false;
                }
            }
            return !charts.isEmpty();
        });
    }

    /**
     * Walks the view tree depth first; a Chart is added without searching inside it, and a null
     * view is neither.
     */
    private static void collect(View v, List<Chart<?>> out) {
        if (v instanceof Chart) {
            out.add((Chart<?>) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---- R1 --------------------------------------------------------------------------------------

    @Test
    public void indexOpensTheTicketReportAndAFilterNarrowsItsChart() {
        // Two ticket-volume filters: the selected one matches all tickets, the other only the web
        // channel.
        add("report_filters", "reportType", "ticket.quantity", "title", "全部", "filter", ALL, "types", "[]", "selected", true, "providerId", 1);
        add("report_filters", "reportType", "ticket.quantity", "title", "网页渠道", "types", "[]", "providerId", 1,
                "filter", "{\"$and\":[{\"$and\":[{\"via.channel\":\"web\"}]},{\"$or\": []}]}");
        // Two today on the web, one yesterday from the app, and one ten days ago, outside the
        // seven-day range.
        ticket(at(0, "08:00:00"), "web");
        ticket(at(0, "09:00:00"), "web");
        ticket(at(-1, "10:00:00"), "app");
        ticket(at(-10, "10:00:00"), "web");

        ManageFragment manage = manage();
        click(manage.getView().findViewById(R.id.rl_manage_report));
        ReportIndexActivity index = startNext(manage.getActivity(), ReportIndexActivity.class);
        assertTrue(index.findViewById(R.id.rl_report_chat).isShown() && index.findViewById(R.id.rl_report_engineer).isShown());
        click(index, R.id.rl_report_ticket);
        ReportTicketActivity report = startNext(index, ReportTicketActivity.class);

        assertEquals("最近7天", text(report, R.id.tv_common_title));
        // Three tickets fall in the default last seven days; the ten-day-old one is left out.
        waitFor("the ticket volume", () -> "3".equals(text(report, R.id.tv_ticket_num_info_new)));
        Chart<?> volume = chart(report, TicketNumReportView.class, R.id.report_line_chart);
        // Seven daily points ending today: one ticket yesterday, two today.
        assertEquals("0,0,0,0,0,1,2", ys(volume, 0));
        assertEquals("工单数量（全部）", text(report, R.id.tv_ticket_num_report_title));

        click(report, R.id.iv_ticket_num_filter);
        clickInDialog("网页渠道");
        // With the web filter the app ticket drops out, leaving today's two.
        waitFor("the filtered volume", () -> "2".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("0,0,0,0,0,0,2", ys(volume, 0));
        assertEquals("工单数量（网页渠道）", text(report, R.id.tv_ticket_num_report_title));
        // the six other charts of the screen got the company's default filter, made when first asked
        waitFor("the default filters", () -> server.store.list("report_filters").size() == 8);
    }

    /** Takes the permissions from the seeded engineer's role and logs in again. */
    private void withdraw(String... permissions) throws Exception {
        // Edits the permissions array of role 1 in the store in place; removing a permission the
        // role lacks changes nothing.
        com.google.gson.JsonArray granted = server.store.get("roles", 1).getAsJsonArray("permissions");
        for (String p : permissions) {
            granted.remove(new com.google.gson.JsonPrimitive(p));
        }
        login();
    }

    private ManageFragment manage() {
        // Hosts a fresh fragment in a bare FragmentActivity and commits with commitNow, so its
        // view exists when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ManageFragment f = new ManageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void theIndexOffersOnlyTheReportsTheRoleMaySee() throws Exception {
        // Without the chat and engineer permissions only the ticket and customer entries remain on
        // the index.
        withdraw("statistics_chat_statistics", "statistics_engineer_performance");
        ManageFragment f = manage();
        click(f.getView().findViewById(R.id.rl_manage_report));
        ReportIndexActivity index = startNext(f.getActivity(), ReportIndexActivity.class);
        assertTrue(index.findViewById(R.id.rl_report_ticket).isShown() && index.findViewById(R.id.rl_report_client).isShown());
        assertEquals(View.GONE, index.findViewById(R.id.rl_report_chat).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.rl_report_engineer).getVisibility());

        withdraw("statistics_ticket_statistics", "statistics_customer_statistics");
        // With all four withdrawn the report entry itself is hidden; manage() builds a new
        // fragment, so it reads the new login's permissions.
        assertEquals(View.GONE, manage().getView().findViewById(R.id.rl_manage_report).getVisibility());
    }

    @Test
    public void aFiltersTimeTypeDecidesWhichTicketsTheRangeHolds() {
        // Two ticket-type filters that differ only in types: one with an empty entry, one with
        // TICKET_SOLVED_AT.
        add("report_filters", "reportType", "ticket.type", "title", "按创建时间", "filter", ALL, "types", "[\"\"]", "providerId", 1);
        add("report_filters", "reportType", "ticket.type", "title", "按解决时间", "filter", ALL, "types", "[\"TICKET_SOLVED_AT\"]", "providerId", 1);
        // Created 20 days ago and solved yesterday, so it falls in the seven-day range only by its
        // solve time.
        ticket(at(-20, "08:00:00"), "web", "status", "solved", "ticketMetric", Json.obj("solvedAt", at(-1, "08:00:00")));
        ReportTicketActivity r = start(ReportTicketActivity.class);
        waitFor("the volume", () -> "1".equals(text(r, R.id.tv_ticket_num_info_solve)));
        // Nothing positive can be waited for here, so the test waits a fixed time before asserting
        // that the type chart stayed empty.
        settle(1000);
        Chart<?> types = chart(r, TicketTypelView.class, R.id.report_bar_chart);
        assertTrue(types.getData() == null); // created before the range: no chart

        click(r, R.id.iv_ticket_type_filter);
        clickInDialog("按解决时间");
        waitFor("the tickets solved in the range", () -> types.getData() != null);
        assertEquals("1", ys(types, 0));
    }

    @Test
    public void aPresetAndAPickedRangeReloadTheCharts() {
        ticket(at(0, "08:00:00"), "web");
        ticket(at(-20, "09:00:00"), "web");
        // The 10th to the 20th of the month two months back; the ticket on the 15th is the only
        // one inside it.
        LocalDate from = LocalDate.now().minusMonths(2).withDayOfMonth(10), to = from.withDayOfMonth(20);
        ticket(from.plusDays(5) + " 09:00:00", "app");
        ReportTicketActivity report = start(ReportTicketActivity.class);
        // Only today's ticket is inside the default seven days.
        waitFor("the volume", () -> "1".equals(text(report, R.id.tv_ticket_num_info_new)));

        ReportFilterTimeActivity range = pickRange(report);
        assertTrue(((RadioButton) range.findViewById(R.id.rb_report_filter_seven)).isChecked());
        click(range, R.id.rb_report_filter_thirty);
        // Thirty days including today start 29 days ago.
        assertEquals(day(-29), text(range, R.id.tv_report_filter_start));
        finishRange(report, range);
        // The 20-day-old ticket now counts as well, giving two.
        waitFor("the 30 days", () -> "2".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("最近30天", text(report, R.id.tv_common_title));
        assertEquals(30, ys(chart(report, TicketNumReportView.class, R.id.report_line_chart), 0).split(",").length);
        // The chosen preset is persisted in shared preferences under time_type.
        assertEquals(4, EweiDeskInfo.getmSharedPrefs().getParam("time_type", 0));

        range = pickRange(report);
        click(range, R.id.rb_report_filter_customize);
        setWheels(R.id.tv_cf_data1, from);
        setWheels(R.id.tv_cf_data2, to);
        // Confirming the picker must write both dates into the range screen's labels.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_confirm));
        assertEquals(from.toString(), text(range, R.id.tv_report_filter_start));
        assertEquals(to.toString(), text(range, R.id.tv_report_filter_end));
        finishRange(report, range);
        waitFor("the picked range", () -> "1".equals(text(report, R.id.tv_ticket_num_info_new)));
        assertEquals("自定义时间", text(report, R.id.tv_common_title));
        // The custom start date is persisted under start.
        assertEquals(from.toString(), EweiDeskInfo.getmSharedPrefs().getParam("start", ""));
    }

    @Test
    public void aPickedRangeEndingAfterTodayOrBackwardsIsRefused() {
        ReportTicketActivity report = start(ReportTicketActivity.class);
        ReportFilterTimeActivity range = pickRange(report);
        click(range, R.id.rb_report_filter_customize);
        // An end two days ahead is refused with a toast, and the screen keeps the seven-day preset
        // that starts six days ago.
        setWheels(R.id.tv_cf_data1, LocalDate.now().minusDays(3));
        setWheels(R.id.tv_cf_data2, LocalDate.now().plusDays(2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_confirm));
        assertEquals("结束日期不能超过今天", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) range.findViewById(R.id.rb_report_filter_seven)).isChecked());
        assertEquals(day(-6), text(range, R.id.tv_report_filter_start));

        click(range, R.id.rb_report_filter_customize);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Start yesterday and end five days ago run backwards; after the refusal the picker stays
        // open.
        setWheels(R.id.tv_cf_data1, LocalDate.now().minusDays(1));
        setWheels(R.id.tv_cf_data2, LocalDate.now().minusDays(5));
        click(picker.findViewById(R.id.tv_cf_confirm));
        assertEquals("结束时间不能在开始时间之前", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
    }

    // ---- R2 --------------------------------------------------------------------------------------

    private JsonObject metric(String response, String solved, boolean once, boolean qualified, boolean respondOk, boolean solveOk) {
        // Metric fields read by the quality and SLA charts, each tied to the SLA with id 1.
        return Json.obj("responseAt", response, "solvedAt", solved, "onceSolved", once, "qualified", qualified,
                "respondQualified", respondOk, "solveQualified", solveOk, "sla", Json.obj("id", 1, "name", "标准"));
    }

    /** A ticket of the seeded engineer in the default desk, come in minutes ago. */
    private JsonObject myTicket(double minutesAgo, Object... more) throws InterruptedException {
        // one come in before midnight would count on the day before: a run just after it waits
        Thread.sleep(Math.max(0, (long) ((minutesAgo + 1) * 60_000) - LocalTime.now().toSecondOfDay() * 1000L));
        // createdAt is now minus the minutes; the sleep above waits until minutesAgo plus one
        // minute has passed since midnight, so 2.5 at 00:01:00 sleeps 150000 ms.
        return with(ticket(Json.time(System.currentTimeMillis() - (long) (minutesAgo * 60_000)), "web", "engineer", Json.obj("id", 1),
                "serviceDesk", Json.obj("id", 1)), more);
    }

    /** The engineer answers the ticket from its screen's reply bar, then solves it from its "more" sheet. */
    private void replyAndSolve(JsonObject t) {
        // The engineer's record is fetched into EweiDeskInfo first, since the ticket screen is
        // opened only after it is present.
        EngineerService.getInstance().getEngineerInfo(EweiDeskInfo.getEngineerID(), (data, ok, finish) -> EweiDeskInfo.setUserInfo(data));
        waitFor("the engineer's record", () -> EweiDeskInfo.getUserInfo() != null);
        TicketActivity screen = start(TicketActivity.class, new Intent().putExtra("ticketId", Json.str(t, "id")));
        waitFor("the reply bar", () -> screen.findViewById(R.id.ll_ticket_reply_bottom).getVisibility() == View.VISIBLE);
        type(screen, R.id.eet_chat_reply, "on my way");
        click(screen, R.id.btn_chat_send);
        // A comment row in the store shows that the reply reached the server.
        waitFor("the reply", () -> !server.store.list("ticket_comments").isEmpty());
        click(screen, R.id.ll_common_more);
        // The solve option of the "more" sheet opens a screen for the solve note, finished with
        // the finish button.
        clickInDialog("处理完毕");
        TicketTurnActivity turn = startNext(screen, TicketTurnActivity.class);
        type(turn, R.id.et_ticket_turn_info, "done");
        click(turn, R.id.tv_common_finish);
        waitFor("the solve", () -> "solved".equals(Json.str(t, "status")));
    }

    @Test
    public void ticketReportsAreComputedFromTheStoredTickets() throws Exception {
        // Three types, the last used by no ticket, so the type bar chart ends in a 0.
        JsonObject a = add("ticket_types", "name", "咨询"), b = add("ticket_types", "name", "故障");
        add("ticket_types", "name", "投诉");
        JsonObject c1 = add("service_catalogs", "name", "网络"), c2 = add("service_catalogs", "name", "账号");
        JsonObject alice = add("users", "type", "customer", "name", "Alice"), bob = add("users", "type", "customer", "name", "Bob");
        // The SLA named by the metrics: 5 minutes to respond, 60 to solve.
        add("slas", "name", "标准", "responseMinutes", 5, "solveMinutes", 60);
        // t1 was created 2.5 minutes ago as a high-priority ticket of Alice's, with type a and
        // catalog c1; it is answered and solved through the app below.
        JsonObject t1 = myTicket(2.5, "priority", "high", "requester", ref(alice), "ticketType", ref(a), "serviceCatalog", ref(c1),
                "ticketMetric", Json.obj("sla", Json.obj("id", 1, "name", "标准")));
        // t2 is from yesterday at 14:00: answered after 30 minutes and solved today at 14:00, its
        // flags saying the response met the SLA and the solve did not.
        JsonObject t2 = ticket(at(-1, "14:00:00"), "web", "status", "closed", "priority", "normal", "requester", ref(alice),
                "ticketType", ref(a), "serviceCatalog", ref(c2),
                "ticketMetric", metric(at(-1, "14:30:00"), at(0, "14:00:00"), false, false, true, false));
        // t3 comes from the app today, high priority, from Bob, with type b and catalog c1.
        JsonObject t3 = ticket(at(0, "08:00:00"), "app", "priority", "high", "requester", ref(bob), "ticketType", ref(b), "serviceCatalog", ref(c1));
        // A ticket created two days ago and deleted yesterday: counted as created and as deleted.
        ticket(at(-2, "08:00:00"), "web", "deleted", true, "deletedAt", at(-1, "08:00:00"), "priority", "urgent");
        // Twenty days old, so outside the range and absent from the priority counts.
        ticket(at(-20, "08:00:00"), "web", "priority", "low");
        add("ticket_evaluates", "ticketId", t1.get("id"), "score", "5", "solved", true, "createdAt", at(-1, "11:00:00"));
        add("ticket_evaluates", "ticketId", t2.get("id"), "score", "3", "solved", false, "suggestion", "慢", "createdAt", at(0, "15:00:00"));
        CustomFieldCache.init(); // as the main screen does at its start: the priority names
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
        replyAndSolve(t1); // in time for its SLA

        ReportTicketActivity r = start(ReportTicketActivity.class);
        waitForCharts(r);
        Chart<?> volume = chart(r, TicketNumReportView.class, R.id.report_line_chart);
        // Created per day: the deleted ticket two days ago, t2 yesterday, t1 and t3 today; solved:
        // t1 and t2 today; deleted: one yesterday.
        assertEquals("0,0,0,0,1,1,2|0,0,0,0,0,0,2|0,0,0,0,0,1,0", ys(volume, 0) + "|" + ys(volume, 1) + "|" + ys(volume, 2));
        // Four created, two solved and one deleted within the range.
        assertEquals("4 2 1", text(r, R.id.tv_ticket_num_info_new) + " " + text(r, R.id.tv_ticket_num_info_solve) + " " + text(r, R.id.tv_ticket_num_info_delete));

        PieChart score = chart(r, TicketQualityScoreView.class, R.id.report_chart_quality_score);
        // The average of the scores 5 and 3 is 4.
        assertEquals("4", score.getCenterText().toString());
        assertEquals("4,1", ys(score, 0));
        assertEquals("66.67,33.33", ys(chart(r, TicketQualityScoreView.class, R.id.report_chart_quality_evaluation), 0));
        assertEquals("66.67", ys(chart(r, TicketQualityScoreView.class, R.id.report_chart_quality_solve), 0).split(",")[0]);
        // One evaluation says solved and one does not, hence 50 and 50.
        assertEquals("50,50", ys(chart(r, TicketQualityScoreView.class, R.id.report_chart_quality_solution), 0));
        assertEquals("50,50", ys(chart(r, TicketQualityScoreView.class, R.id.report_chart_quality_sla), 0));
        // 2.5 and 30 minutes to the first response; 2.5 minutes and a day to the solution
        assertEquals("0,1,0,0,1,0,0,0,0,0,0,0", ys(chart(r, TicketQualityResponseView.class, R.id.report_bar_chart), 0));
        assertEquals("0,1,0,0,0,0,0,0,1,0,0,0", ys(chart(r, TicketQualityDealView.class, R.id.report_bar_chart), 0));
        assertEquals("2,1,0", ys(chart(r, TicketTypelView.class, R.id.report_bar_chart), 0));

        PieChart priority = chart(r, TicketPriorityView.class, R.id.report_pie_chart);
        // Counts per label: t2 normal, t1 and t3 high; the low ticket is out of range and the
        // urgent one is deleted.
        assertEquals("低,普通,高,紧急", labels(priority));
        assertEquals("0,1,2,0", ys(priority, 0));
        PieChart via = chart(r, TicketChannelDisView.class, R.id.report_pie_chart);
        assertEquals("网页,移动端", labels(via));
        // Web has t1 and t2 and the app channel has t3.
        assertEquals("2,1", ys(via, 0));
        // Three tickets from two requesters, since Alice asked twice.
        assertEquals("3 2 33.3%", text(r, R.id.tv_ticket_channel_info_num) + " " + text(r, R.id.tv_ticket_channel_info_person)
                + " " + text(r, R.id.tv_ticket_channel_info_reuse));
        // The expected hourly line is built from the createdAt hours (characters 11 and 12) of the
        // three live tickets, because t1's hour depends on when the test runs.
        int[] hours = new int[24];
        for (JsonObject t : Arrays.asList(t1, t2, t3)) {
            hours[Integer.parseInt(Json.str(t, "createdAt").substring(11, 13))]++;
        }
        assertEquals(Arrays.toString(hours).replaceAll("[\\[\\] ]", ""), ys(chart(r, TicketChannelTimeView.class, R.id.report_line_chart), 0));
        // Catalog c1 holds t1 and t3, c2 holds t2.
        assertEquals("2,1", ys(chart(r, TicketCatalogView.class, R.id.report_bar_chart), 0));

        // Of the two tickets with an SLA, one met it and one did not.
        assertEquals("50,50", ys(chart(r, TicketSlaView.class, R.id.report_chart_sla_standard), 0));
        // Both responses met the SLA.
        assertEquals("100,0", ys(chart(r, TicketSlaView.class, R.id.report_chart_sla_response), 0));
        assertEquals("50,50", ys(chart(r, TicketSlaView.class, R.id.report_chart_sla_deal), 0));
        assertEquals("2 1", text(r, R.id.tv_ticket_sla_info_response) + " " + text(r, R.id.tv_ticket_sla_info_deal));
    }

    // ---- R3 --------------------------------------------------------------------------------------

    private JsonObject chat(JsonObject customer, String created, String channel, String name, Object... more) {
        // Stores the chat and a visitor participant for its customer.
        JsonObject c = server.store.add("chats", with(Json.obj("user", ref(customer), "createdAt", created,
                "via", Json.obj("channel", channel, "channelName", name)), more));
        add("chat_participants", "chatId", c.get("id"), "userId", customer.get("id"), "type", "visitor");
        return c;
    }

    /** The engineer user takes part in the chat and writes in it. */
    private void answer(JsonObject chat, int userId) {
        // Adds an engineer participant and one text log written by that user.
        add("chat_participants", "chatId", chat.get("id"), "userId", userId, "type", "engineer");
        add("chat_logs", "chatId", chat.get("id"), "user", Json.obj("id", userId), "type", "text", "content", "您好");
    }

    @Test
    public void chatReportsAreComputedFromTheStoredChats() {
        JsonObject alice = add("users", "type", "customer", "name", "Alice"), bob = add("users", "type", "customer", "name", "Bob");
        JsonObject other = add("users", "type", "engineer", "name", "Eve");
        JsonObject catalog = add("service_catalogs", "name", "网络");
        // c1 is from yesterday at 10:00, answered after 10 seconds and closed after 7 minutes,
        // with a catalog and a linked ticket.
        JsonObject c1 = chat(alice, at(-1, "10:00:00"), "web", "网页", "status", "closed", "responseAt", at(-1, "10:00:10"),
                "closedAt", at(-1, "10:07:00"), "serviceCatalog", ref(catalog), "ticket", Json.obj("id", 7));
        // c2 is from yesterday at 15:30, answered after 40 seconds and closed after 70 minutes.
        JsonObject c2 = chat(bob, at(-1, "15:30:00"), "web", "网页", "status", "closed", "responseAt", at(-1, "15:30:40"),
                "closedAt", at(-1, "16:40:00"));
        // A canceled chat from another channel today, and one 30 days ago outside the range.
        chat(alice, at(0, "09:00:00"), "weixin", "微信", "status", "canceled", "cancelAt", at(0, "09:05:00"));
        chat(bob, at(-30, "09:00:00"), "web", "网页", "status", "closed");
        answer(c1, 1);
        answer(c2, 1);
        // A second engineer also writes in c2.
        answer(c2, other.get("id").getAsInt());
        add("chat_evaluates", "chatId", c1.get("id"), "score", "4", "solved", true, "createdAt", at(-1, "10:08:00"));
        add("chat_evaluates", "chatId", c2.get("id"), "score", "2", "solved", false, "createdAt", at(-1, "16:41:00"));

        ReportChatActivity r = start(ReportChatActivity.class);
        waitForCharts(r);
        Chart<?> volume = chart(r, ChatNumReportView.class, R.id.report_line_chart);
        // Two chats yesterday and the canceled one today; only the two answered chats count in the
        // other series.
        assertEquals("0,0,0,0,0,2,1|0,0,0,0,0,2,0|0,0,0,0,0,2,0", ys(volume, 0) + "|" + ys(volume, 1) + "|" + ys(volume, 2));
        assertEquals("2 2 1 1 1", text(r, R.id.tv_chat_num_info_accept) + " " + text(r, R.id.tv_chat_num_info_response) + " "
                + text(r, R.id.tv_chat_num_info_overflow) + " " + text(r, R.id.tv_chat_num_info_assist) + " " + text(r, R.id.tv_chat_num_info_ticket));

        PieChart score = chart(r, ChatQualityScoreView.class, R.id.report_chart_quality_score);
        // The average of the scores 4 and 2 is 3.
        assertEquals("3", score.getCenterText().toString());
        assertEquals("66.67,33.33", ys(chart(r, ChatQualityScoreView.class, R.id.report_chart_quality_evaluation), 0));
        assertEquals("50,50", ys(chart(r, ChatQualityScoreView.class, R.id.report_chart_quality_solve), 0));
        assertEquals("50,50", ys(chart(r, ChatQualityScoreView.class, R.id.report_chart_quality_solution), 0));
        // answered after 10 and 40 seconds; closed after 7 and 70 minutes
        assertEquals("1,0,1,0,0", ys(chart(r, ChatQualityResponseView.class, R.id.report_bar_chart), 0));
        assertEquals("0,1,0,0,1", ys(chart(r, ChatQualityDealView.class, R.id.report_bar_chart), 0));
        PieChart via = chart(r, ChatChannelDisView.class, R.id.report_pie_chart);
        assertEquals("网页,微信", labels(via));
        assertEquals("2,1", ys(via, 0));
        assertEquals("3 3", text(r, R.id.tv_chat_channel_info_num) + " " + text(r, R.id.tv_chat_channel_info_person));
        String[] hours = ys(chart(r, ChatChannelTimeView.class, R.id.report_line_chart), 0).split(",");
        // One chat each started at 9, 10 and 15 o'clock, none at midnight.
        assertEquals("1 1 1 0", hours[9] + " " + hours[10] + " " + hours[15] + " " + hours[0]);
        // Only c1 has a catalog.
        assertEquals("1", ys(chart(r, ChatCatalogView.class, R.id.report_bar_chart), 0));
    }

    // ---- R4 --------------------------------------------------------------------------------------

    @Test
    public void customerReportsCountNewCustomersGroupsAndTheirEvaluations() {
        // VIP is three days old and inside the range; Old, twelve days old, is not.
        JsonObject vip = add("user_groups", "name", "VIP", "createdAt", at(-3, "09:00:00"));
        add("user_groups", "name", "Old", "createdAt", at(-12, "09:00:00"));
        // Ann is out of range; Bob (yesterday) and Cat (today, in VIP) are new customers.
        add("users", "type", "customer", "name", "Ann", "createdAt", at(-10, "09:00:00"));
        JsonObject bob = add("users", "type", "customer", "name", "Bob", "createdAt", at(-1, "09:00:00"));
        JsonObject cat = add("users", "type", "customer", "name", "Cat", "createdAt", at(0, "08:00:00"), "userGroup", ref(vip));
        JsonObject t1 = ticket(at(-1, "10:00:00"), "web", "requester", ref(bob), "status", "solved");
        JsonObject t2 = ticket(at(0, "09:00:00"), "web", "requester", ref(cat), "status", "solved");
        ticket(at(-15, "10:00:00"), "web", "requester", Json.obj("id", 3));
        add("ticket_evaluates", "ticketId", t1.get("id"), "score", "4", "suggestion", "好", "createdAt", at(-1, "12:00:00"));
        add("ticket_evaluates", "ticketId", t2.get("id"), "score", "2", "createdAt", at(0, "12:00:00"));

        ReportClientActivity r = start(ReportClientActivity.class);
        waitForCharts(r);
        waitFor("the counts", () -> !text(r, R.id.tv_client_report_info_score).isEmpty()
                && !text(r, R.id.tv_client_group_report_info_score).isEmpty());
        // One new customer yesterday and one today.
        assertEquals("0,0,0,0,0,1,1", ys(chart(r, ClientNumReportView.class, R.id.report_line_chart), 0));
        Chart<?> scores = chart(r, ClientSroceReportView.class, R.id.report_line_chart);
        // The evaluations per day, then their scores 4 and 2.
        assertEquals("0,0,0,0,0,1,1|0,0,0,0,0,4,2", ys(scores, 0) + "|" + ys(scores, 1));
        assertEquals("3 2 3 2 2 3", text(r, R.id.tv_client_report_info_num) + " " + text(r, R.id.tv_client_report_info_increase)
                + " " + text(r, R.id.tv_client_report_info_request) + " " + text(r, R.id.tv_client_report_info_request_increase)
                + " " + text(r, R.id.tv_client_report_info_evaluate) + " " + text(r, R.id.tv_client_report_info_score));

        // VIP was created three days ago, the fourth of the seven daily points.
        assertEquals("0,0,0,1,0,0,0", ys(chart(r, ClientGroupNumReportView.class, R.id.report_line_chart), 0));
        Chart<?> groupScores = chart(r, ClientGroupSroceReportView.class, R.id.report_line_chart);
        assertEquals("0,0,0,0,0,1,1|0,0,0,0,0,4,2", ys(groupScores, 0) + "|" + ys(groupScores, 1));
        assertEquals("2 1 1 1 1 2", text(r, R.id.tv_client_group_report_info_num) + " " + text(r, R.id.tv_client_group_report_info_increase)
                + " " + text(r, R.id.tv_client_group_report_info_request) + " " + text(r, R.id.tv_client_group_report_info_request_increase)
                + " " + text(r, R.id.tv_client_group_report_info_evaluate) + " " + text(r, R.id.tv_client_group_report_info_score));

        assertEquals("3 100%", text(r, R.id.tv_satisfied_report_info_score) + " " + text(r, R.id.tv_satisfied_report_info_rate));
        assertEquals("3,2", ys(chart(r, ClientSatisfiedView.class, R.id.report_client_satisfied_score), 0));
        assertEquals("100,0", ys(chart(r, ClientSatisfiedView.class, R.id.report_client_satisfied_evaluation), 0));
    }

    @Test
    public void engineerReportsShowResponseSpeedAndWorkingTime() throws Exception {
        JsonObject desk = Json.obj("id", 1), me = Json.obj("id", 1);
        // Responded after 30 minutes and solved two hours after that.
        ticket(at(-1, "09:00:00"), "web", "serviceDesk", desk, "engineer", me, "status", "solved",
                "ticketMetric", Json.obj("responseAt", at(-1, "09:30:00"), "solvedAt", at(-1, "11:30:00")));
        // Responded after 90 minutes and solved 22.5 hours after that.
        ticket(at(-1, "10:00:00"), "web", "serviceDesk", desk, "engineer", me, "status", "solved",
                "ticketMetric", Json.obj("responseAt", at(-1, "11:30:00"), "solvedAt", at(0, "10:00:00")));
        // A third ticket created 10 minutes ago, answered and solved through the app now.
        replyAndSolve(myTicket(10));

        ReportEngineerActivity r = start(ReportEngineerActivity.class);
        waitForCharts(r);
        // the line (minutes to respond) comes before the bars (responses)
        Chart<?> desks = chart(r, ServiceDeskSpeedReportView.class, R.id.report_combined_chart);
        // Yesterday's 60 is the average of 30 and 90 minutes, today's 10 is the new ticket; then
        // two responses yesterday and one today.
        assertEquals("0,0,0,0,0,60,10|0,0,0,0,0,2,1", ys(desks, 0) + "|" + ys(desks, 1));
        // Three responses averaging (30 + 90 + 10) / 3 = 43.3 minutes.
        assertEquals("3 43.3分钟", text(r, R.id.tv_servicedesk_report_info_num) + " " + text(r, R.id.tv_servicedesk_report_info_speed));
        Chart<?> engineers = chart(r, EngineerSpeedReportView.class, R.id.report_combined_chart);
        assertEquals("0,0,0,0,0,60,10|0,0,0,0,0,2,1", ys(engineers, 0) + "|" + ys(engineers, 1));
        assertEquals("3 43.3分钟", text(r, R.id.tv_engineer_report_info_num) + " " + text(r, R.id.tv_engineer_report_info_speed));
        // 2 hours and 22.5 hours (and moments) of work, drawn in hours
        assertEquals("0,0,0,0,0,2,22", ys(chart(r, EngineerTimeReportView.class, R.id.report_line_chart), 0));
        assertEquals("1.0天", text(r, R.id.tv_engineer_report_info_time));
    }

    private ReportFilterTimeActivity pickRange(Activity report) {
        // Opens the range screen from the report's time filter and returns it.
        click(report, R.id.ll_common_filter_time);
        return startNext(report, ReportFilterTimeActivity.class);
    }

    private void finishRange(Activity report, ReportFilterTimeActivity range) {
        // Finishing sets the result and ends the range screen, which the assertion checks.
        click(range, R.id.tv_common_finish);
        assertTrue(range.isFinishing());
        // Robolectric does not deliver a result by itself, so receiveResult hands the range
        // screen's code and intent back to the report.
        shadowOf(report).receiveResult(range.getIntent(), shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
    }

    /** Turns the year, month and day wheels of the picker (the dialog's date view with that id) to the date. */
    private static void setWheels(int picker, LocalDate date) {
        // Wheel positions count years from 2017 and months and days from zero: year 2019 gives
        // item 2, March item 2, the 15th item 14.
        View v = ShadowDialog.getLatestDialog().findViewById(picker);
        ((WheelView) v.findViewById(R.id.year)).setCurrentItem(date.getYear() - 2017);
        ((WheelView) v.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
        ((WheelView) v.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
    }
}
