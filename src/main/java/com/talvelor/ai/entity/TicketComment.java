/*
 * BaseEntity subclass for a comment on a ticket, carrying content, coordinates and address,
 * attachments, the linked ticket and chat, and send-related flags.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class TicketComment extends BaseEntity {
    private static final long serialVersionUID = 8405926773739709844L;
    public String content;
    public String status;
    public String createdAt;
    public String updatedAt;
    public String articleTitle;
    public String articleSummary;//如果该值不为空, 则该 复制内容开关不能关闭
    public Double axisX;
    public Double axisY;
    public String address;
    public Integer questionId; //如果该值不为空, 则该 复制内容开关不能关闭
    public String equipment;
    public String extra;
    public User user;
    /**
     * Ticket.ticketComment can point back to this comment, forming a cycle; Java serialization
     * handles such cycles, so Ticket.deepClone keeps them intact.
     */
    public Ticket ticket;
    public String uId;
    public Integer chatId;

    /**
     * Starts as an empty ArrayList rather than null whenever the no-argument constructor runs, so
     * callers can add without a null check.
     */
    public List<Attachment> attachments = new ArrayList<>();

    public Chat chat;
    //如果该字段为true,则该评论立即输入给客户, 如果为false,则该评论内容仅作为工程师内部评论
    public Boolean copyToMe;

    /**
     * sendmsg starts at 0 and type at 1 unless overwritten after construction.
     */
    public int sendmsg = 0;
    public Integer type = 1;

    //修改工单附言是否也发送给用户, false:不发送复制内容，true：发
    public boolean open = true;
}
