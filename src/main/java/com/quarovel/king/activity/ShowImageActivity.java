/*
 * Shows the string array of image names through a ViewPager, one fragment per page. It opens at
 * the page given by the "position" extra, or at the first page when the extra is absent.
 */
package com.quarovel.king.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.quarovel.king.R;
import com.quarovel.king.adapter.MyFragmentAdapter;

/**
 * Pages through the home images full size, opened at the extra "position".
 */
public class ShowImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), this,
                getResources().getStringArray(R.array.imagename)));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
