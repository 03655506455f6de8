/*
 * Renders one rectification round of a hazard per row: the rectify description and photos, the
 * review result and photos, and, when the item has one, the audit result and photos, each photo
 * set in a two-column grid. Each bind builds fresh photo lists from the item, gives each grid a
 * new child adapter, and wires that adapter's image taps to open ImageViewerActivity with only the
 * tapped URL. A heading numbered from the row's position toggles an ExpandLayout and records the
 * open or closed state in the item's check flag.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.GridSpacingItemDecoration;
import com.dorsabex.gongdi.halfstep.utils.DensityUtil;
import com.dorsabex.gongdi.halfstep.utils.ExpandLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态的Adapter
 */
public class HazardDetailsAdapter extends BaseQuickAdapter<DangersisEntity.multiple, BaseViewHolder> {

    /**
     * Child adapters for the three grids; a new one is made on every bind, and its tap listener is
     * attached right after, so each listener captures the item of its own bind.
     */
    private ChecDetails2Adapter checDetailsAdapter;
    private ChecDetailsItemAdapter checDetailsItemAdapterAcceptance;
    private ChecDetailsItemAdapter checDetailsAdapterReview;
    /**
     * Context passed by the caller; used for drawables and for starting the image viewer, while
     * the grid layout managers and spacing use the base adapter's mContext.
     */
    private Context context;
    /**
     * Photo URL lists for the rectify, review and acceptance grids, refilled from the item on
     * every bind and handed to the child adapters.
     */
    private List<String> rectifyList;
    private List<String> reviesList;
    private List<String> acceptanceList;
    private List<DangersisEntity.multiple> list2;

    private int type;
    private int typeOne;
    private int typeTwo;
    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
    public HazardDetailsAdapter(Context context,  @Nullable List<DangersisEntity.multiple> data) {
        super(R.layout.adapter_hazard_details, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, DangersisEntity.multiple item) {
        // New lists on each bind keep one row's photos out of another row's grid; adding to the
        // old lists would pile onto the photos the previous child adapters still hold.
        rectifyList = new ArrayList<>();
        reviesList = new ArrayList<>();
        acceptanceList = new ArrayList<>();
        list2 = new ArrayList<>();
        list2.add(item);
        RecyclerView rvMultiple = helper.getView(R.id.rvMultiple);
        RecyclerView rvMultipleReview = helper.getView(R.id.rvMultipleReview);

        TextView tvRectificationReason = helper.getView(R.id.tvRectificationReason);
        TextView tvImage = helper.getView(R.id.tvImage);
        TextView tvReview = helper.getView(R.id.tvReview);
        TextView tvReviewDescription = helper.getView(R.id.tvReviewDescription);
        TextView tvRectificationReasonReview = helper.getView(R.id.tvRectificationReasonReview);

        //可展开布局
        ExpandLayout mExpandLayout = helper.getView(R.id.setting_about_content);

        LinearLayout llState = helper.getView(R.id.llState);

        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNameDescription = helper.getView(R.id.tvNameDescription);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvStateAcceptance = helper.getView(R.id.tvStateAcceptance);
        //验收
        RecyclerView rvMultipleReviewAcceptance = helper.getView(R.id.rvMultipleReviewAcceptance);
        TextView tvRectificationReasonReviewAcceptance = helper.getView(R.id.tvRectificationReasonReviewAcceptance);
        LinearLayout llStateAcceptance = helper.getView(R.id.llStateAcceptance);


            // Audit may be null, and then the acceptance bar is hidden and the acceptance grid
            // gets an empty list. States 0 and 1 show it as rejected in red or passed in blue,
            // state 2 hides it, and any other value leaves the visibility the recycled view
            // already had.
            if(item.getAudit() != null){
                //验收
                tvRectificationReasonReviewAcceptance.setText(item.getAudit().getDesc());
                if(item.getAudit().getState() == 0){
                    tvStateAcceptance.setText("驳回");
                    tvStateAcceptance.setTextColor(Color.parseColor("#FF4545"));
                    llStateAcceptance.setVisibility(View.VISIBLE);
                }else if(item.getAudit().getState() == 1){
                    tvStateAcceptance.setText("通过");
                    tvStateAcceptance.setTextColor(Color.parseColor("#4072EE"));
                    llStateAcceptance.setVisibility(View.VISIBLE);
                }else if(item.getAudit().getState() == 2){
                    llStateAcceptance.setVisibility(View.GONE);
                }
                acceptanceList.addAll(item.getAudit().getPics());
            }else{
                llStateAcceptance.setVisibility(View.GONE);
            }

                   mExpandLayout.initExpand(false);

                    // Review state 2 hides llState. States 0 and 1 show llState and set the label
                    // text and color.
                    if(item.getReview().getState() == 0){
                        tvState.setText("驳回");
                        tvState.setTextColor(Color.parseColor("#FF4545"));
                        llState.setVisibility(View.VISIBLE);
                    }else if(item.getReview().getState() == 1){
                        tvState.setText("通过");
                        tvState.setTextColor(Color.parseColor("#4072EE"));
                        llState.setVisibility(View.VISIBLE);
                    }else if(item.getReview().getState()== 2){

                        llState.setVisibility(View.GONE);
                    }

                  // Layout position is zero-based, so the first row reads 第1次整改复查 and the third
                  // reads 第3次整改复查.
                  typeOne = helper.getLayoutPosition() + 1;
                    tvImage.setText("第"+typeOne+"次整改复查");





                    // Copying in order keeps each grid position equal to the index in the item's
                    // own pics list, which the tap handlers below rely on when they look up a URL
                    // by position.
                    rectifyList.addAll(item.getRectify().getPics());
                    reviesList.addAll(item.getReview().getPics());

        rvMultiple.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvMultiple.setHasFixedSize(true);
        rvMultiple.setNestedScrollingEnabled(false);
        rvMultiple.setFocusable(false);
        // A recycled RecyclerView keeps its decorations, so the 6 dp spacing is added only the
        // first time; without the check each rebind would add another gap.
        if (rvMultiple.getItemDecorationCount() == 0) {
            rvMultiple.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        }


        checDetailsAdapter = new ChecDetails2Adapter(context,rectifyList);
        rvMultiple.setAdapter(checDetailsAdapter);
        checDetailsAdapter.notifyDataSetChanged();



//复查
        rvMultipleReview.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvMultipleReview.setHasFixedSize(true);
        rvMultipleReview.setNestedScrollingEnabled(false);
        rvMultipleReview.setFocusable(false);
        if (rvMultipleReview.getItemDecorationCount() == 0) {
            // Same one-time spacing guard for the review grid.
            rvMultipleReview.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        }
        checDetailsAdapterReview = new ChecDetailsItemAdapter(context, reviesList);
        rvMultipleReview.setAdapter(checDetailsAdapterReview);
        checDetailsAdapterReview.notifyDataSetChanged();

        //验收
        rvMultipleReviewAcceptance.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvMultipleReviewAcceptance.setHasFixedSize(true);
        rvMultipleReviewAcceptance.setNestedScrollingEnabled(false);
        rvMultipleReviewAcceptance.setFocusable(false);
        if (rvMultipleReviewAcceptance.getItemDecorationCount() == 0) {
            // Same one-time spacing guard for the acceptance grid.
            rvMultipleReviewAcceptance.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        }
        checDetailsItemAdapterAcceptance = new ChecDetailsItemAdapter(context,acceptanceList);
        rvMultipleReviewAcceptance.setAdapter(checDetailsItemAdapterAcceptance);
        checDetailsItemAdapterAcceptance.notifyDataSetChanged();


        Log.i("GRKJOGKROKG","FJLSKD:"+item.getRectify().getDesc());
                    tvRectificationReason.setText(item.getRectify().getDesc());
                    tvRectificationReasonReview.setText(item.getReview().getDesc());

                    // Only the collapsed case sets the arrow here; an item whose check flag is
                    // true keeps whatever drawable the view already shows.
                    if(!item.isCheck()){
                        tvImage.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_dropdown_open), null);
                    }


                        tvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    // The expanded state lives in the item's check flag rather
                                    // than in the view, so it stays with the data when views are
                                    // recycled; each branch flips the flag, swaps the arrow and
                                    // toggles the layout once.
                                    if(!item.isCheck()){

                                        item.setCheck(true);

                                        tvImage.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_dropwown_dowm), null);
                                        mExpandLayout.toggleExpand();

                                    }else{

                                        item.setCheck(false);
                                        tvImage.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_dropdown_open), null);

                                            mExpandLayout.toggleExpand();



                                    }
                            }
                        });


        // The child position indexes the item's rectify pics directly, and the viewer gets a
        // one-element "urls" list; e.g. tapping the second photo sends only pics.get(1).
        checDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage://打开大图查看
                        //打开大图浏览
                        List<String> urls = new ArrayList<>();
                        urls.add(item.getRectify().getPics().get(position));
                        context.startActivity(new Intent(context, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                        break;
                    default:
                        break;
                }
            }
        });

        // Same lookup against the review pics, whose order matches reviesList.
        checDetailsAdapterReview.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage://打开大图查看
                        //打开大图浏览
                        List<String> urls = new ArrayList<>();
                        urls.add(item.getReview().getPics().get(position));
                        context.startActivity(new Intent(context, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                        break;
                    default:
                        break;
                }
            }
        });




        //验收的图片
        checDetailsItemAdapterAcceptance.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage://打开大图查看
                        //打开大图浏览
                        List<String> urls = new ArrayList<>();
                        urls.add(item.getAudit().getPics().get(position));
                        context.startActivity(new Intent(context, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                        break;
                    default:
                        break;
                }
            }
        });



    }


}
