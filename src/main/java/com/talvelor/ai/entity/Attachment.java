/*
 * Describes one attached file by location, MIME type, size and time, plus image size or audio
 * length when relevant.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 附件
 */
public class Attachment implements Serializable {
    private static final long serialVersionUID = 3262743027878883039L;

    public Integer id;
    public String contentType;// 资源的mime-type
    public String contentUrl;
    public String fileName;
    public Long size;
    public String createdAt;

    public Integer width; // 如果是图片，其像素宽度
    public Integer height;// 如果是图片，其像素高度

    public Integer audioTime;// 音频时长

    /**
     * The transient fields hold local upload state and are skipped by Java serialization.
     */
    public transient Boolean isOriginalImg;// 如果是图片，是否上传原图
    transient public String localUrl; //本地图片路径
    transient public boolean formPhoto; // 是否来源于相册
}
