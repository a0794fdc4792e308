/*
 * Stand-in for the Android support library's ActionBar (android.support.v7.app): Maven Central
 * serves no v7 library. It hands on to the framework ActionBar of the activity's theme.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void hide() {
        bar.hide();
    }
}
