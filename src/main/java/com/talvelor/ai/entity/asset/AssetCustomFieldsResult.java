package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.CustomField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资产自定义字段返回的json
 */

public class AssetCustomFieldsResult implements Serializable {
    /** 资产自定义字段列表 */
    public ArrayList<CustomField> list;
    /** 没有数据 */
    public boolean empty;
}
