/*
 * Shows a data analysis screen with four labelled tabs above a line chart that compares two
 * 30-point series. initView builds the tabs from titles. initData first styles the chart through
 * initChart, then fills two hard-coded lists and passes them to setData. setData turns the lists
 * into chart entries. On the first call it creates two filled cubic datasets, and on later calls
 * it replaces the values of the existing datasets and resets the zoom. The back button closes the
 * activity.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.utils.mytablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 数据分析
 */

public class DataAnalysisActivity extends BaseActivity {
    @BindView(R.id.myTablayout)
    TabLayout tabLayout;
    @BindView(R.id.chart)
    LineChart chart;
    /**
     * Tab labels in display order; their indexes 0 to 3 are the positions the tab listener
     * compares against.
     */
    private String[] titles = {"日分析", "月分析", "年分析", "至今"};

    public static void start(Context context) {
        Intent intent = new Intent(context, DataAnalysisActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_analysis;
    }

    @Override
    protected void initView() {
        // Each pass adds a tab and then labels the tab at index i, so tab order follows the order
        // of titles as long as the layout starts empty.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }


    }


    @Override
    protected void initData() {
        // Styling runs before setData, so the fixed 0 to 100 Y range is already set when the
        // datasets and their fill formatters are attached.
        initChart();
        List<Float> dataFloat = new ArrayList<>();
        List<Float> dataFloat2 = new ArrayList<>();
        // Builds exactly 30 values for x = 0 to 29; every index not listed gets 0, for example
        // index 2 gives 24 and index 3 gives 0.
        for (int i = 0; i < 30; i++) {
            if (i == 2) {
                dataFloat.add(24f);
            } else if (i == 4) {
                dataFloat.add(36f);
            } else if (i == 5) {
                dataFloat.add(39f);
            } else if (i == 6) {
                dataFloat.add(38f);
            } else if (i == 7) {
                dataFloat.add(38f);
            } else if (i == 8) {
                dataFloat.add(42f);
            } else if (i == 9) {
                dataFloat.add(47f);
            } else if (i == 10) {
                dataFloat.add(46f);
            } else if (i == 11) {
                dataFloat.add(40f);
            } else if (i == 12) {
                dataFloat.add(42f);
            } else if (i == 19) {
                dataFloat.add(78f);
            } else if (i == 21) {
                dataFloat.add(20f);
            } else if (i == 24) {
                dataFloat.add(22f);
            } else if (i == 30) {
                dataFloat.add(25f);
            } else {
                dataFloat.add((float) 0);
            }

        }
        // Same indexes as the first series but with different values, for example index 4 gives 16
        // here against 36 in the first series.
        for (int i = 0; i < 30; i++) {
            if (i == 2) {
                dataFloat2.add(24f);
            } else if (i == 4) {
                dataFloat2.add(16f);
            } else if (i == 5) {
                dataFloat2.add(19f);
            } else if (i == 6) {
                dataFloat2.add(18f);
            } else if (i == 7) {
                dataFloat2.add(38f);
            } else if (i == 8) {
                dataFloat2.add(42f);
            } else if (i == 9) {
                dataFloat2.add(17f);
            } else if (i == 10) {
                dataFloat2.add(46f);
            } else if (i == 11) {
                dataFloat2.add(40f);
            } else if (i == 12) {
                dataFloat2.add(42f);
            } else if (i == 19) {
                dataFloat2.add(48f);
            } else if (i == 21) {
                dataFloat2.add(40f);
            } else if (i == 24) {
                dataFloat2.add(22f);
            } else if (i == 30) {
                dataFloat2.add(45f);
            } else {
                dataFloat2.add((float) 0);
            }

        }
        // count must not exceed either list's size, because setData reads get(i) for every i below
        // count and would throw IndexOutOfBoundsException otherwise.
        setData(30, dataFloat, dataFloat2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // pos is the zero-based tab index and matches the titles array, for example 1 for
                // the month tab.
                int pos = tab.getPosition();
                if (pos == 0 && tab.isSelected()) {

                } else if (pos == 1 && tab.isSelected()) {

                } else if (pos == 2 && tab.isSelected()) {

                } else if (pos == 3 && tab.isSelected()) {


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /*设置图表的基本样式*/
    private void initChart() {
        // Styles the chart: only the left Y axis is shown, the description is hidden, and touch,
        // drag and scale are switched on here.
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);//表底部描述
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setDrawGridLines(true);
        chart.getXAxis().setDrawAxisLine(false);

        chart.invalidate();
        final XAxis xAxis = chart.getXAxis();//获取x轴
        chart.getAxisLeft().setEnabled(true);
        // In MPAndroidChart the two-argument form forces evenly spaced labels, while the
        // one-argument call below resets the force flag to false; setData later forces 13 labels
        // again.
        xAxis.setLabelCount(13, true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setLabelCount(13);
        xAxis.setAxisLineWidth(1);//设置X轴的宽度
        xAxis.setGridColor(Color.parseColor("#00000000"));//设置网格线颜色透明
        xAxis.setTextColor(Color.parseColor("#333333"));//x轴刻度颜色
        // Labels are truncated to integers. With 30 points over x = 0 to 29 and 13 forced labels,
        // the step is 29/12 ≈ 2.42, so a tick at 2.42 prints as "2". Each formatted value is also
        // logged.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
//显示X轴刻度的整数值
                Log.d("TYY_CC", "=====" + value);
                int time = (int) value;
                return time + "";
            }
        });
        // The variable holds the left axis, which is the only Y axis left visible.
        YAxis rightAxis = chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);//设置右边的Y轴不显示
        // Eight forced labels over the 0 to 100 range give a step of 100/7 ≈ 14.29. The labels are
        // hidden below, so only the horizontal grid lines show.
        rightAxis.setLabelCount(8, true);//设置Y轴刻度数量
        rightAxis.setDrawGridLines(true);//是否绘制坐标轴的连接线。(横向的线)
        rightAxis.setDrawZeroLine(true);//是否绘制0轴
        rightAxis.setTextColor(Color.parseColor("#ffffff"));//y轴刻度颜色
        // The range is fixed rather than fitted to the data, so the largest sample, 78, sits below
        // the top and any value above 100 would be drawn outside the range.
        rightAxis.setAxisMaximum(100f);//设置y轴的最大值为100
        rightAxis.setAxisMinimum(0f);//设置y轴的最小值为0
        rightAxis.setDrawLabels(false);//设置是否显示Y轴上刻度的值

        // Animates the X direction over 1500 ms.
        chart.animateX(1500);
    }


    /**
     * @param count 分成几部分
     */
    private void setData(int count, List<Float> range, List<Float> range2) {
        // Each entry uses its list index as x and the list value as y, with no attached payload.
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();


        for (int i = 0; i < count; i++) {
            values.add(new Entry(i, range.get(i), null));
        }
        for (int i = 0; i < count; i++) {
            values2.add(new Entry(i, range2.get(i), null));
        }

        // This overrides the setTouchEnabled(true) in initChart, so the drag and scale settings
        // made there take no effect while touch stays off.
        chart.setTouchEnabled(false);//设置不可触摸，也就是不能点击
        XAxis xa = chart.getXAxis();
        xa.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置在底部
        xa.setLabelCount(13, true);
        xa.setEnabled(true);
        xa.setAxisLineWidth(1);
        xa.setAxisLineColor(Color.RED);
        xa.setDrawGridLines(false);//不显示x轴上的网格线
        xa.setAvoidFirstLastClipping(true);

        // Existing data means this is a repeat call. The datasets at index 0 and 1 are reused, and
        // the scale minima and viewport matrix are reset so any earlier zoom is dropped.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            chart.setScaleMinima(1f, 1f);
            chart.getViewPortHandler().refresh(new Matrix(), chart, true);
            LineDataSet set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            // Makes the dataset recompute its min and max from the new values before the redraw.
            set1.notifyDataSetChanged();
            LineDataSet set2 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(1);
            set2.setValues(values2);
            set2.notifyDataSetChanged();
            chart.invalidate();
        } else {

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "检查");
            /*画线设置*/
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置折线的展示模式(曲线)
            set1.setDrawIcons(false);
            set1.setLineWidth(2f);//设置折线的宽度
            set1.setColor(Color.parseColor("#B24BFF"));//折线的颜色
            /*充填*/
            set1.setDrawFilled(true);//是否充填颜色
            // The later setDrawValues(false) in this block wins, so no numbers are drawn on the
            // points.
            set1.setDrawValues(true);//是否在点上绘制Value
            /*点设置*/
            set1.setCircleHoleRadius(0f);//设置空心圆的半径
            set1.setDrawCircleHole(false);//设置圆点的更中间是否有空心
            set1.setDrawCircles(false);//设置点圆点是否显示
            /*默认点击线的颜色设置*/
            set1.setHighLightColor(Color.parseColor("#00000000"));//设置点击线的颜色;
            /*每个值描述的设置*/
            set1.setValueTextSize(9f);//Value的大小
            set1.setValueTextColor(Color.parseColor("#798194"));//设置Value的颜色
            set1.setDrawValues(false);//是否在上方绘制Value



            //设置填充曲线 以下的颜色
            set1.setFillFormatter(new IFillFormatter() {
                // The fill reaches down to the left axis minimum, 0 here, so the whole area
                // between the curve and the bottom is shaded.
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });


            // create a dataset and give it a type
            LineDataSet set2 = new LineDataSet(values2, "巡查");
            /*画线设置*/
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置折线的展示模式(曲线)
            // The second series is configured like the first and differs only in its label and
            // line colour.
            set2.setDrawIcons(false);
            set2.setLineWidth(2f);//设置折线的宽度
            set2.setColor(Color.parseColor("#F9A98C"));//折线的颜色
            /*充填*/
            set2.setDrawFilled(true);//是否充填颜色
            set2.setDrawValues(true);//是否在点上绘制Value
            /*点设置*/
            set2.setCircleHoleRadius(0f);//设置空心圆的半径
            set2.setDrawCircleHole(false);//设置圆点的更中间是否有空心
            set2.setDrawCircles(false);//设置点圆点是否显示
            /*默认点击线的颜色设置*/
            set2.setHighLightColor(Color.parseColor("#00000000"));//设置点击线的颜色;
            /*每个值描述的设置*/
            set2.setValueTextSize(9f);//Value的大小
            set2.setValueTextColor(Color.parseColor("#798194"));//设置Value的颜色
            set2.setDrawValues(false);//是否在上方绘制Value



            //设置填充曲线 以下的颜色
            set2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });





            // Fill drawables need API 18 or higher, so older devices fall back to a plain white
            // fill colour.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above


                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg);

                // Each series gets its own background drawable, which is drawn under its curve.
                set1.setFillDrawable(drawable);

                Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
                set2.setFillDrawable(drawable2);

            } else {
                set1.setFillColor(Color.WHITE);
                set2.setFillColor(Color.WHITE);
            }

            // The insertion order matters: set1 becomes index 0 and set2 index 1, and the update
            // branch above reads the datasets back by those indexes.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets


            // create a data object with the datasets
            LineData data = new LineData(dataSets);


            // set data
            chart.setData(data);
        }
    }


    /**
     * Only the back icon is bound, and tapping it closes this activity.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
