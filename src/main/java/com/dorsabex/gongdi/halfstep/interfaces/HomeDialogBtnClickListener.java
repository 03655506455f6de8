package com.dorsabex.gongdi.halfstep.interfaces;

public interface HomeDialogBtnClickListener {
    /**
     * 切换模式
     * @param position
     * @param now
     * @param temporaryMode 被切换的模式
     */
    void onOneOnlyBtnClick(int position, String now,String temporaryMode);

    /**
     * 头模式（是/否）
     * @param position
     * @param now
     * @param temporaryMode 被切换的模式
     */
    void onTwoOnlyBtnClick(int position, String now,int temporaryMode);

}
