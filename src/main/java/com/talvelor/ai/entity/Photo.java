/*
 * Metadata of an uploaded image: its id, creation time, height and width, file name, content type,
 * size and content URL.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 更换图片
 *
 */
public class Photo implements Serializable {

	private static final long serialVersionUID = 9077710997465847766L;

	public Integer id;
	public String createdAt;
	public Integer height;
	public Integer width;
	public String fileName;
	public String contentType;
	public Integer size;
	public String contentUrl;

}
