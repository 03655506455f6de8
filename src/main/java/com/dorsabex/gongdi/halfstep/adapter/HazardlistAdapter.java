/*
 * Binds hazard list rows: a state label, the level with colored side images, the serial number,
 * check time, inspector, position, a score deduction with the number in red, and for unfinished
 * items the time left before the deadline. Deadlines arrive as seconds since the epoch, go through
 * formatData, and are compared with the current time at whole-second precision. Each row view gets
 * one Broccoli placeholder object, kept in a map keyed by that view.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

public class HazardlistAdapter extends BaseQuickAdapter<hiddendangersEntity.lists, BaseViewHolder> {

    /**
     * Keyed by itemView, so a recycled view gets back the Broccoli made on its first bind instead
     * of a new one.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    /**
     * The context argument is not stored; the list starts null and rows come from data set later
     * through the base adapter.
     */
    public HazardlistAdapter(Context contextn) {

        super(R.layout.adapter_hazardlist, null);

    }


    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, hiddendangersEntity.lists item) {


        //骨架屏
        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(helper.itemView, broccoli);
        }


        TextView tvLevel = helper.getView(R.id.tvLevel);     //危险等级
        TextView tvCheckUser = helper.getView(R.id.tvCheckUser);  //检查人员
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime); //检查时间
        TextView tvAddress = helper.getView(R.id.tvAddress);     //检查地点
        TextView tvScoreDescribe = helper.getView(R.id.tvScoreDescribe); //检查人描绘

        TextView tvEndTime = helper.getView(R.id.tvEndTime);     //剩余时间

        TextView tvHiddenDanger = helper.getView(R.id.tvHiddenDanger);    //隐患编号
        TextView tvState = helper.getView(R.id.tvState);   //状态
        TextView tvScore = helper.getView(R.id.tvScore);   //扣分

        TextView tvPointName = helper.getView(R.id.tvPointName);   //隐患点

        TextView tvCheckUserName = helper.getView(R.id.tvCheckUserName);   //检查人员
        TextView tvAddressName = helper.getView(R.id.tvAddressName);   //检查地点
        TextView tvCreateTimeName = helper.getView(R.id.tvCreateTimeName);   //检查时间

        //隐患等级状态背景
        ImageView ivLeft = helper.getView(R.id.ivLeft);
        ImageView ivRight = helper.getView(R.id.ivRight);
        // Taps on the hazard point name go to the item-child click listener that the caller
        // registers on this adapter.
        helper.addOnClickListener(R.id.tvPointName);


                  // State codes: 0 done, 1 awaiting rectification, 2 awaiting review, 3 rejected
                  // (red), 4 awaiting acceptance; any other value leaves the text the recycled
                  // view already had.
                  if (item.getState() == 0) {
                    tvState.setText("已完成");
                    tvState.setTextColor(Color.parseColor("#333333"));
                } else if (1 == item.getState()) {
                    tvState.setText("待整改");
                    tvState.setTextColor(Color.parseColor("#333333"));
                } else if (2 == item.getState()) {
                    tvState.setText("待复查");
                    tvState.setTextColor(Color.parseColor("#333333"));
                } else if (3 == item.getState()) {
                    tvState.setText("驳回");
                    tvState.setTextColor(Color.parseColor("#F15656"));
                } else if (4 == item.getState()) {
                    tvState.setText("待验收");
                    tvState.setTextColor(Color.parseColor("#333333"));
                }

                //隐患编号
                tvHiddenDanger.setText(item.getSer_num());
                //隐患等级
                if (1 == item.getLevel()) {
                    // Level 1 is general with blue side images and 2 is major with red; any other
                    // level leaves text and images unchanged.
                    tvLevel.setText("一般");
                    tvLevel.setTextColor(Color.parseColor("#4072EE"));
                    ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_left_bg));
                    ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_right_bg));
                } else if (2 == item.getLevel()) {
                    tvLevel.setText("重大");
                    tvLevel.setTextColor(Color.parseColor("#FF4545"));
                    ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_left_bg));
                    ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_right_bg));
                }

                //未完成时显示剩余时间
                if (0 != item.getState()) {
                    //当前时间
                    Date currentTime = new Date();
                    // Formatting now and parsing it back with the same pattern drops milliseconds,
                    // so both dates compare at whole seconds.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date1 = formatter.format(currentTime);

                    // A deadline of 0 gives "", whose parse throws and lands in the catch below,
                    // so tvEndTime keeps its previous text.
                    String date2 = formatData("yyyy-MM-dd HH:mm:ss", item.getDeadlineTimeStamp());

                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d1 = df.parse(date1);
                        Date d2 = df.parse(date2);

                        // Past the deadline shows 已延期 in red instead of a countdown.
                        if (d1.getTime() > d2.getTime()) {
                            tvEndTime.setTextColor(Color.parseColor("#F15656"));
                            tvEndTime.setText("已延期");
                        } else {
                            // Here d1 is at or before d2, so diff is zero or negative and every
                            // part comes out zero or negative; stripping "-" shows their sizes.
                            // Example: 1 day 2 h 30 min left gives diff -95400000, days -1, hours
                            // -2, minutes -30, shown as 1天2小时30分.
                            long diff = d1.getTime() - d2.getTime();  //毫秒差
                            long days = diff / (1000 * 60 * 60 * 24);
                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                            String day = String.valueOf(days);
                            String hour = String.valueOf(hours);
                            String minute = String.valueOf(minutes);
                            String daysub = day.replace("-", "");
                            String hoursub = hour.replace("-", "");
                            String minutesub = minute.replace("-", "");
                                //剩余时间
                                tvEndTime.setTextColor(Color.parseColor("#F15656"));
                                tvEndTime.setText("剩余时间：" + daysub + "天" + hoursub + "小时" + minutesub + "分");
                        }
                    } catch (Exception e) {

                    }
                } else {
                    tvEndTime.setText("");
                }


                //检查时间
                tvCreateTime.setText(item.getCreate_time());

                //检查人
                tvCheckUser.setText(item.getCheck_user_name());

                //地址
                tvAddress.setText(item.getCheck_position());


        Log.i("FJIOEJFIEIF","AFJIKEJFI"+item.getCheck_position());


                // The span runs from index 1 to length-1, coloring just the number between 扣 and
                // 分; e.g. score 12 gives "扣12分" with "12" (indices 1 to 3) in red.
                String Comment_count = "扣" + item.getScore() + "分"; //检查扣分
                SpannableStringBuilder style2 = new SpannableStringBuilder(Comment_count);
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4545")), 1, Comment_count.toCharArray().length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScore.setText(style2);







    }

    /**
     * 时间戳（秒）转字符串，时间戳为0时返回空串
     */
    public static String formatData(String dataFormat, long timeStamp) {
        // Takes seconds, not milliseconds: 1 becomes new Date(1000), one second after the epoch,
        // formatted in the default time zone; 0 returns "".
        String result = "";
        if (timeStamp==0){result="";}
        else{
            SimpleDateFormat format = new SimpleDateFormat(dataFormat);
            result = format.format(new Date(timeStamp * 1000));
        }
        return result;
    }
}
