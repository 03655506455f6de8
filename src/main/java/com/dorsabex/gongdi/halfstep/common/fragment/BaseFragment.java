/*
 * Ties the fragment's view lifetime to a ButterKnife binding. onCreateView inflates without
 * attaching, binds, then runs the subclass's initView and initData before returning the view, and
 * onDestroyView releases the binding.
 */
package com.dorsabex.gongdi.halfstep.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId(), binds the views, then runs initView() and initData().
 * mContext is the host activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder mUnBinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored once on attach and never cleared in this class.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound fields exist only from here until onDestroyView; initView and initData run after
        // binding so they can use them.
        mUnBinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so code that runs after onDestroyView must not
        // touch them.
        mUnBinder.unbind();
    }
}
