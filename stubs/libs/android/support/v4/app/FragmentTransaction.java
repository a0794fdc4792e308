/*
 * Stand-in for the Android support library's FragmentTransaction (android.support.v4.app): Maven
 * Central serves only support-v4 r7. The recorded operations run in order on commit().
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        operations.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        operations.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public int commit() {
        for (Runnable operation : operations) {
            operation.run();
        }
        // Always 0. The library returns -1 without addToBackStack.
        return 0;
    }
}
