/*
 * Holds four int counts in two pairs, hd and check totals prefixed my_ and all_, each 0 until its
 * setter is called; there is no arithmetic or checking, so nothing keeps an all_ value at or above
 * its my_ value.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

public class CountsEntity {

  private int my_hd_num;
  private int my_check_num;
  private int all_hd_num;
  private int all_check_num;

  public int getMy_hd_num() {
    return my_hd_num;
  }

  public void setMy_hd_num(int my_hd_num) {
    this.my_hd_num = my_hd_num;
  }

  public int getMy_check_num() {
    return my_check_num;
  }

  public void setMy_check_num(int my_check_num) {
    this.my_check_num = my_check_num;
  }

  public int getAll_hd_num() {
    return all_hd_num;
  }

  public void setAll_hd_num(int all_hd_num) {
    this.all_hd_num = all_hd_num;
  }

  public int getAll_check_num() {
    return all_check_num;
  }

  public void setAll_check_num(int all_check_num) {
    this.all_check_num = all_check_num;
  }
}
