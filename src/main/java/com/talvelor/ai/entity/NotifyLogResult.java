/*
 * Result holder for a list of notify logs, with a flag saying whether the list is empty.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知结果类
 *
 */
public class NotifyLogResult implements Serializable {


    private static final long serialVersionUID = 5341800534255736090L;

    public boolean           empty;
    public List<NotifyLog>   list;



}
