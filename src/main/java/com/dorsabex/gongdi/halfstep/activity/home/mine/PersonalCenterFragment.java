/*
 * Personal-center fragment that only supplies its layout id, leaving its view and data setup hooks
 * empty.
 */
package com.dorsabex.gongdi.halfstep.activity.home.mine;

import android.os.Bundle;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.fragment.BaseFragment;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment {


    /**
     * Factory that returns a fresh instance with no arguments attached.
     */
    public static PersonalCenterFragment newInstance() {
        Bundle args = new Bundle();
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
