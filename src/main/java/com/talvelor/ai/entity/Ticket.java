/*
 * Serializable ticket record that aggregates requester, engineer, service desk, tags, attachments,
 * custom fields, SLA metric and time axis. Two accessors derive values from stored fields, and
 * deepClone produces an independent copy by running the whole object graph through Java
 * serialization.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable
{

    private static final long serialVersionUID = -4649958527680092883L;

    public Integer id;
    public long no;
    public String subject;

    public String description;

    public String status;

    public String priority;//优先级
    public String priorityname;//优先级


    // 创建日期
    public String createdAt;

    // 更新日期
    public String updatedAt;

    public String deleteType;

    public Boolean deleted;

    public User requester;

    public Engineer engineer;

    public User user;

    public List<CopyTo> ccs;

    public ServiceDesk serviceDesk;
    public Integer activitiWorkflowTemplateId;
    public WorkflowTemplate workflowTemplate;//工作流模版,可为null,即普通工单
    public  String uId;
    public TicketComment ticketComment;   //附言

    public List<UploadAttachment> mUaList;

    public List<Tag> tags;

    public String fromIp;

    public ServiceCatalog serviceCatalog;


    public Via via;

    /**
     * Has a side effect: when deleted is true it overwrites status with "deleted", and that value
     * stays even if deleted is later set false or null; a null or false deleted leaves status
     * untouched.
     */
    public String getStatus() {
        if (deleted != null && deleted) {
            status = "deleted";
        }
        return status;
    }

    public TicketType ticketType;

    /**
     * 自定义字段
     */
    public List<TicketCustomField> ticketCustomFields;

    /**
     * Returns an empty string when serviceDesk is null; otherwise hands the desk name, which may
     * itself be null, to Utils.chgServiceDeskName.
     */
    public String getServiceDeskName()
    {
        String trule= serviceDesk!=null? Utils.chgServiceDeskName( serviceDesk.name ) : "";
        return trule;
    }

    public TicketMetric ticketMetric;//工单的SLA信息

    public TicketTimeAxis ticketTimeAxis;

    public Ticket(){
    }

    /**
     * 通过序列化深拷贝当前工单
     * @return 拷贝出的ticket
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public Ticket deepClone() throws IOException, ClassNotFoundException
    {
        //将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream( bo );
        // Every non-transient object reachable from this ticket must be Serializable, or
        // writeObject throws NotSerializableException; transient fields such as
        // UploadAttachment.tvProgress come back null in the copy.
        oo.writeObject( this );
        //从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream( bo.toByteArray() );
        ObjectInputStream oi = new ObjectInputStream( bi );
        // The copy shares no objects with the original, so editing its lists or nested objects
        // leaves this ticket unchanged; getters are not called during serialization, so status is
        // copied as stored.
        return (Ticket) (oi.readObject());
    }

}
