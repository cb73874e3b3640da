package com.talvelor.ai.entity.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 资产日志列表
 */

public class AssetLogListResult implements Serializable {

    /** 记录总数 */
    public int recordCount;

    /** 是否为空 */
    public boolean empty;

    /** 资产记录数据 */
    public List<AssetLog> list;
}
