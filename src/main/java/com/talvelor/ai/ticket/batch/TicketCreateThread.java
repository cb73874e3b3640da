/*
 * Creates tickets one at a time on a background thread, working from the list returned by
 * Utils.deepCopyList. For each ticket, run either creates it directly or first copies its
 * attachments and swaps in the returned ids, then blocks in onPause until a service callback calls
 * resumeThread. The callbacks own the shared state: they advance index, add successful tickets to
 * successList and post a 2007 event with the running success count. When index passes the last
 * ticket, run posts an event carrying threadType and returns; pauseThread ends the loop early
 * instead.
 */
package com.talvelor.ai.ticket.batch;

import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.CreateTicketResult;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketCreateThread extends Thread {

    private static final String TAG = TicketCreateThread.class.getSimpleName();

    /**
     * Holds tickets whose create call returned a non-zero ticketId; getSuccessList returns this
     * same list rather than a snapshot.
     */
    private ArrayList<Ticket> successList = new ArrayList<>();

    private final Object lock = new Object();

    /**
     * Read only at the top of each loop pass, so a pause takes effect once the current ticket's
     * wait has ended.
     */
    private boolean pause = false;

    // Set under the lock when a callback wakes the thread, so a wake that comes before the wait is kept.
    private boolean signalled = false;

    private List<Ticket> ticketList;

    /**
     * Position of the next ticket to send; run never changes it, only the service callbacks
     * advance it.
     */
    private int index;
    /**
     * Copied into the type of the completion event that run posts when the list is exhausted.
     */
    private int threadType;

    public TicketCreateThread (List<Ticket> mTickets, int threadType){

        // The thread works on and mutates this list (attachments are replaced in place), not on
        // the list passed in.
        this.ticketList = Utils.deepCopyList(mTickets);
        this.threadType = threadType;
        pause = false;
        successList.clear();
        index = 0;
    }

    public ArrayList<Ticket> getSuccessList() {
        return successList;
    }

    /**
     * 停止线程
     */
    public void pauseThread() {

        // Only sets the flag and does not wake a waiting thread, so run exits after the next
        // callback calls resumeThread.
        this.pause = true;
    }


    /**
     * 唤醒线程
     */
    public void resumeThread() {

        // notify is enough here because lock is private and only the run thread waits on it,
        // inside onPause.
        synchronized (lock) {
            signalled = true;
            lock.notify();
        }
    }


    /**
     * 线程暂停
     */
    void onPause() {

        synchronized (lock) {
            try {

                // The loop absorbs spurious wakeups; resetting signalled afterwards consumes this
                // wake so the next ticket waits for its own callback.
                while (!signalled) {
                    lock.wait();
                }
                signalled = false;
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and is only logged; run then loops again with
                // whatever index the callbacks have set.
                LogUtils.e(TAG,e.toString());
            }
        }
    }


    @Override
    public void run() {

        super.run();

        // 逐个创建工单，每次请求后等待回调唤醒
        while (!pause) {

            // Finishes when the list is null or empty or every ticket is done, e.g. with 3 tickets
            // index reaches 3 after the third callback and the completion event is posted.
            if (ticketList != null && !ticketList.isEmpty() && index < ticketList.size()) {

                try {

                    final Ticket ticket = ticketList.get(index);
                    LogUtils.i(TAG, "开始创建：" + ticket.uId);
                    // Tickets with at least one attachment go through the copy step first; the
                    // null checks let comment-less tickets go straight to creation.
                    if (ticket.ticketComment != null && ticket.ticketComment.attachments != null && !ticket.ticketComment.attachments.isEmpty()) {

                        copyAttachmentThenCreate(ticket);
                    } else {

                        createTicket(ticket);
                    }
                } catch(Exception e) {

                    LogUtils.e(TAG,e.toString());
                }
                // Both branches wait here, so at most one service request is outstanding at any
                // time.
                onPause();
            } else {

                // 全部处理完毕，通知结束
                EventBusNotify eventBusNotify = new EventBusNotify();
                eventBusNotify.type = threadType;
                EventBus.getDefault().post(eventBusNotify);
                return;
            }

        }
    }


    /**
     * 先复制附件，然后创建工单
     */
    private void copyAttachmentThenCreate(final Ticket ticket) {

        final List<Integer> list = new ArrayList<>();
        for (Attachment a : ticket.ticketComment.attachments) {

            list.add(a.id);
        }
        DownloadService.getInstance().batchCopyAttachment(list, new EweiCallBack.RequestListener<List<Integer>>() {
            @Override
            public void requestInfo(List<Integer> result, boolean flag, boolean isFailed) {

                // On success the original attachment objects are replaced by bare Attachment
                // objects that carry only the returned ids.
                if (flag && result != null) {

                    List<Attachment> attachmentList = new ArrayList<>();
                    for (Integer id : result) {

                        Attachment a = new Attachment();
                        a.id = id;
                        attachmentList.add(a);
                    }

                    ticket.ticketComment.attachments.clear();
                    ticket.ticketComment.attachments.addAll(attachmentList);
                    createTicket(ticket);
                } else {

                    // A failed copy skips the ticket without creating it, then wakes run so it
                    // moves on.
                    index++;
                    resumeThread();
                }
            }
        });
    }

    /**
     *
     * 创建工单
     */
    private void createTicket(final Ticket ticket) {

        TicketService.getInstance().createTicket(ticket, new EweiCallBack.RequestListener<CreateTicketResult>() {
            @Override
            public void requestInfo(CreateTicketResult result, boolean flag, boolean isFailed) {

                // Incremented before the result is checked, so a failed creation is skipped rather
                // than retried.
                index++;
                if (flag && result != null && result.ticketId != 0) {

                    successList.add(ticket);

                    EventBusNotify eventBusNotify = new EventBusNotify();
                    // obj is the running success count, e.g. after the second successful ticket it
                    // is 2.
                    eventBusNotify.type = 2007;
                    eventBusNotify.obj = successList.size();
                    EventBus.getDefault().post(eventBusNotify);
                    LogUtils.i(TAG, "ticketId: " + result.ticketId);

                }
                resumeThread();
            }
        });
    }

}
