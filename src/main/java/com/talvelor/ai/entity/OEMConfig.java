package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * oem设置实体类
 *
 */
public class OEMConfig implements Serializable{
	
	public int id;
	public boolean open;
	public String productName;
	public boolean hideCopyright;
	public Attachment photo;
}
