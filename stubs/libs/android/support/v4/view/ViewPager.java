/*
 * Stand-in for the Android support library's ViewPager (android.support.v4.view): Maven Central
 * serves only support-v4 r7. It shows one page, the adapter's fragment for the current item, and
 * a horizontal swipe moves to the next or the previous page.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // An item out of range is ignored here. The library clamps it to the first or last page.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        adapter.getFragmentManager().beginTransaction().replace(getId(), adapter.getItem(item)).commit();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (distance < -slop) {
                setCurrentItem(currentItem + 1);
            } else if (distance > slop) {
                setCurrentItem(currentItem - 1);
            }
        }
        return true;
    }
}
