package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnUpLoadImgListener {
    /**
     * 添加照片
     *
     * @param id
     */
    void addPhoto(int id);

    /**
     * 查看照片
     *
     * @param id
     */
    void seePhoto(int id);

    /**
     * 删除照片
     *
     * @param id
     */
    void deletePhoto(int id);
}
