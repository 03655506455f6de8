/*
 * Keeps two parallel lists that addView grows together, so a page's view and its title share an
 * index. The pager adds the stored view itself as the page object and removes it on destroy, and
 * isViewFromObject relies on that identity.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of ready views, each added with its title.
 */
public class ViewsPagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public void addView(View view, String title) {
        views.add(view);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that still has a parent throws, so each page must be destroyed before it
        // is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
