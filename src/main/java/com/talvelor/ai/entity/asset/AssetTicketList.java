/*
 * Serializable page of AssetTicket entries with an empty flag and a total record count.
 */
package com.talvelor.ai.entity.asset;

import java.io.Serializable;
import java.util.List;

public class AssetTicketList implements Serializable {
    public List<AssetTicket> list;
    public boolean empty;
    public int recordCount;
}
