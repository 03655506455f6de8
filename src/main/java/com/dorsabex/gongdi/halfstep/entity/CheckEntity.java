/*
 * Holds hazard and check counters for one summary as int fields, each with a plain getter and
 * setter. No field is derived from another: totals such as hd_all_count, total_hd_count and
 * total_xun_count hold only what the caller sets, and nothing keeps them equal to the sum of the
 * per-type counts.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * All fields are primitive ints, so a count that was never set reads as 0 and can't be told apart
 * from a real zero.
 */
public class CheckEntity {

    /**
     * hd_count : 0
     * rectify_delay_count : 0
     * review_delay_count : 0
     * big_hd_count:0
     * normal_hd_count:0
     * delay_fc_count:0
     * delay_zg_count:0
     * jc_count : 0
     * xc_count : 0
     */
    private  int hd_all_count;//检查总数

    /**
     * Accessors do no range checks; a negative count is stored and returned as given.
     */
    public int getHd_all_count() {
        return hd_all_count;
    }

    public void setHd_all_count(int hd_all_count) {
        this.hd_all_count = hd_all_count;
    }

    private int big_hd_count;//重大隐患

    public int getBig_hd_count() {
        return big_hd_count;
    }

    public void setBig_hd_count(int big_hd_count) {
        this.big_hd_count = big_hd_count;
    }

    private int normal_hd_count;//一般隐患

    public int getNormal_hd_count() {
        return normal_hd_count;
    }

    public void setNormal_hd_count(int normal_hd_count) {
        this.normal_hd_count = normal_hd_count;
    }

    private int delay_fc_count;//重大延时复查

    public int getDelay_fc_count() {
        return delay_fc_count;
    }

    public void setDelay_fc_count(int delay_fc_count) {
        this.delay_fc_count = delay_fc_count;
    }

    private int delay_zg_count;//重大延时整改

    public int getDelay_zg_count() {
        return delay_zg_count;
    }

    public void setDelay_zg_count(int delay_zg_count) {
        this.delay_zg_count = delay_zg_count;
    }

        /**
         * hd_count is stored apart from hd_all_count and total_hd_count; setting one leaves the
         * others unchanged.
         */
        private int hd_count;//隐患数量

        public int getHd_count() {
            return hd_count;
        }

        public void setHd_count(int hd_count) {
            this.hd_count = hd_count;
        }

        /**
         * rectify_delay_count and review_delay_count are separate from delay_zg_count and
         * delay_fc_count; each is set independently.
         */
        private int rectify_delay_count;//整改延时
        private int review_delay_count;//复查延时
        private  int jc_count;//检查次数
        private  int xc_count;//巡查次数
        private  int total_hd_count;//隐患总数
    private  int total_xun_count;//巡查总次数
    /**
     * hd_jc_count is not in the key list above; like the rest it reads 0 until set.
     */
    private  int hd_jc_count;

    public int getHd_jc_count() {
        return hd_jc_count;
    }

    public void setHd_jc_count(int hd_jc_count) {
        this.hd_jc_count = hd_jc_count;
    }
    public int getTotal_xun_count() {
        return total_xun_count;
    }

    public void setTotal_xun_count(int total_xun_count) {
        this.total_xun_count = total_xun_count;
    }
    public int getTotal_hd_count() {
        return total_hd_count;
    }

    public void setTotal_hd_count(int total_hd_count) {
        this.total_hd_count = total_hd_count;
    }

    public int getJc_count() {
            return jc_count;
        }

        public void setJc_count(int jc_count) {
            this.jc_count = jc_count;
        }

        public int getXc_count() {
            return xc_count;
        }

        public void setXc_count(int xc_count) {
            this.xc_count = xc_count;
        }
        public int getRectify_delay_count() {
            return rectify_delay_count;
        }

        public void setRectify_delay_count(int rectify_delay_count) {
            this.rectify_delay_count = rectify_delay_count;
        }

        public int getReview_delay_count() {
            return review_delay_count;
        }

        public void setReview_delay_count(int review_delay_count) {
            this.review_delay_count = review_delay_count;
        }

}
