/*
 * Stand-in for the Android support library's MultiDex (android.support.multidex): Maven Central
 * serves no multidex jar. Robolectric loads every class from the JVM's class path, so there are no
 * secondary dex files to install.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * Does nothing here. The support library loads secondary dex files.
     */
    public static void install(Context context) {
    }
}
