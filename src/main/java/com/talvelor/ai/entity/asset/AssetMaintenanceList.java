package com.talvelor.ai.entity.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 资产维护日志列表
 */

public class AssetMaintenanceList implements Serializable {
    /** 资产维护日志列表 */
    public List<AssetMaintenanceLog> list;
    /** 是否为空 */
    public boolean empty;
    /** 记录总数 */
    public int recordCount;
}
