/*
 * SMS quota state: the total and available message counts, and whether SMS notification is on.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ProvideSmsInfo implements Serializable{
	public int totalSmsCount;
	public int availableSmsCount;
	public boolean isOpenSmsNotify;
}
