/*
 * Wraps a list of UpLoadImgInfoEvent records in one Serializable object so an upload history can
 * be passed around as a single value.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 上传图片获取dir、imagesrc、类型  历史记录
 */

public class UpLoadImgInfoHistoryEntity implements Serializable{
    private List<UpLoadImgInfoEvent> upLoadImgInfoHistoryEntityList;

    /**
     * Leaves the list null, so the getter returns null, not an empty list, until one is set.
     */
    public UpLoadImgInfoHistoryEntity() {
    }

    public UpLoadImgInfoHistoryEntity(List<UpLoadImgInfoEvent> upLoadImgInfoHistoryEntityList) {
        this.upLoadImgInfoHistoryEntityList = upLoadImgInfoHistoryEntityList;
    }

    public List<UpLoadImgInfoEvent> getUpLoadImgInfoHistoryEntityList() {
        return upLoadImgInfoHistoryEntityList;
    }

    public void setUpLoadImgInfoHistoryEntityList(List<UpLoadImgInfoEvent> upLoadImgInfoHistoryEntityList) {
        this.upLoadImgInfoHistoryEntityList = upLoadImgInfoHistoryEntityList;
    }
}
