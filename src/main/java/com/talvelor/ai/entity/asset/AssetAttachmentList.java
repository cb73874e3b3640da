package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * 资产相关附件列表
 */

public class AssetAttachmentList implements Serializable {
    /** 附件列表 */
    public List<Attachment> list;
    /** 是否为空 */
    public boolean empty;
    /** 记录总数 */
    public int recordCount;
}
