// Stand-in for AndroidX FragmentTransaction: records replace operations and runs them, in order and at once, on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    final FragmentManager manager;
    final ArrayList<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /** Returns -1: there is no back stack. */
    public int commit() {
        // The library's commit only schedules these for the main thread; here they run before
        // commit returns.
        for (Runnable op : ops) op.run();
        ops.clear();
        return -1;
    }
}
