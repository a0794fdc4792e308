/*
 * Stand-in for the Android support library's FragmentPagerAdapter (android.support.v4.app):
 * Maven Central serves only support-v4 r7. ViewPager shows getItem(position) through the
 * FragmentManager handed in here.
 */
package android.support.v4.app;

/**
 * Unlike the library's, this is not a PagerAdapter.
 */
public abstract class FragmentPagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
