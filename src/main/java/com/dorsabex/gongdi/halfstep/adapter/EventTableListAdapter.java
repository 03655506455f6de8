/*
 * Shows each question row with animated placeholders over three text views. After a one-second
 * delay it removes them and fills in the names of the item, its next entry and the entry after
 * that. Two maps keyed by the row's itemView hold the placeholder manager and the pending fill
 * task. When a row view is recycled, it reuses its manager and cancels the fill scheduled by its
 * earlier bind before posting a new one.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class EventTableListAdapter extends BaseQuickAdapter<DangersisEntity.questions_set, BaseViewHolder> {

    /**
     * Placeholder manager for each row view. It is created on the first bind of that view and
     * reused on later binds.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Fill task last posted for each row view, kept so the next bind of the same view can cancel
     * it with removeCallbacks.
     */
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    public EventTableListAdapter(Context context, @Nullable List<DangersisEntity.questions_set> data) {
        super(R.layout.item_project_event_table_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DangersisEntity.questions_set item) {
        //防止复用导致之前的任务继续占用View

        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        // This is the first time this row view is bound, so it gets its own manager, which later
        // binds then reuse.
        if(broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(helper.itemView, broccoli);
        }

        final TextView tvName = helper.getView(R.id.tvName);
        final TextView tvName2 = helper.getView(R.id.tvName2);
        final TextView tvName3 = helper.getView(R.id.tvName3);

        // Clears the placeholders from the previous bind before adding three again, so they do not
        // pile up on a reused manager.
        broccoli.removeAllPlaceholders();

        // All three placeholders use an identical gradient drawable built from the same two
        // colours and arguments.
        broccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(tvName)
                        .setDrawable(new BroccoliGradientDrawable(
                                Color.parseColor("#EBEEF4"),
                                Color.parseColor("#F5F7FB"),
                                10,
                                1000,
                                new LinearInterpolator()))
                        .build());

        broccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(tvName2)
                        .setDrawable(new BroccoliGradientDrawable(
                                Color.parseColor("#EBEEF4"),
                                Color.parseColor("#F5F7FB"),
                                10,
                                1000,
                                new LinearInterpolator()))
                        .build());
        broccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(tvName3)
                        .setDrawable(new BroccoliGradientDrawable(
                                Color.parseColor("#EBEEF4"),
                                Color.parseColor("#F5F7FB"),
                                10,
                                1000,
                                new LinearInterpolator()))
                        .build());

        // Puts the placeholders over all three text views until the delayed task removes them.
        broccoli.show();

        // A task still pending from an earlier bind would write the previous item's names into
        // this reused row, so it is cancelled first.
        Runnable task = mTaskManager.get(helper.itemView);
        if(task != null) {
            helper.itemView.removeCallbacks(task);
        }
        // The fill task is built on every bind so it fills in the item currently bound to the row.
        final Broccoli finalBroccoli = broccoli;
        task = new Runnable() {
            @Override
            public void run() {
                finalBroccoli.removeAllPlaceholders();
                if(item != null){
                    tvName.setText(item.getName());
                    // Only item is checked for null. getNext() must be non-null two levels deep,
                    // or this line or the next throws NullPointerException.
                    tvName2.setText(item.getNext().getName());
                    tvName3.setText(item.getNext().getNext().getName());
                }

            }
        };
        mTaskManager.put(helper.itemView, task);

        // The placeholders stay visible for about 1000 ms. The task then runs on the view's
        // message queue, which is the UI thread.
        helper.itemView.postDelayed(task, 1000);
    }
}
