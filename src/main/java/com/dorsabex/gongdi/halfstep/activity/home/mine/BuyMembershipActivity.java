/*
 * Shows a membership purchase screen: a horizontal Gallery of images fed by an ImageAdapter, where
 * each selection change is passed to the adapter and the gallery is refreshed, plus a return
 * button that closes the screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ImageAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * 购买会员
 */

public class BuyMembershipActivity extends BaseActivity {

    @BindView(R.id.gallery)
    Gallery gallery;

    /**
     * Created in initView and shared with the selection listener, which updates it as the user
     * scrolls.
     */
    private ImageAdapter imageAdapter;

    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BuyMembershipActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_membership;
    }

    @Override
    protected void initView() {

        imageAdapter = new ImageAdapter(this);
        // Gallery spacing is in pixels, so neighbouring images sit ten pixels apart.
        gallery.setSpacing(10);
        gallery.setAdapter(imageAdapter);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter gets the new position first, then notifyDataSetChanged makes the
                // gallery rebind its item views so the shown selection follows the user.
                imageAdapter.setSelectItem(position);
                imageAdapter.notifyDataSetChanged();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvReturn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReturn:
                finish();
                break;
        }
    }
}
