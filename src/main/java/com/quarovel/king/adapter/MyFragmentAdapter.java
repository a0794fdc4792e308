/*
 * Pages one MyFragment per title. Because getItemPosition always returns POSITION_NONE, a
 * notifyDataSetChanged makes the pager rebuild every page from the current titles.
 */
package com.quarovel.king.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quarovel.king.fragment.MyFragment;

public class MyFragmentAdapter extends FragmentPagerAdapter {
    Context context;
    String[] titles;
    int pageIndex;

    public MyFragmentAdapter(FragmentManager fm, Context context
            , String[] titles){
        super(fm);
        this.context = context;
        this.titles = titles;

    }
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return new MyFragment(titles[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Only swaps the array; the caller has to call notifyDataSetChanged for the pages to change.
     */
    public void setData(String[] newData){
        this.titles = newData;
    }
}
