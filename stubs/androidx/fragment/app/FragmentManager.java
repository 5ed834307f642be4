// Stand-in for AndroidX FragmentManager: keeps the added fragments of one FragmentActivity and runs their lifecycle
// synchronously when a transaction commits (see Fragment). No back stack, no state saving.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(int containerId, Fragment fragment) {
        if (added.contains(fragment)) return;
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        fragment.host = activity;
        fragment.containerId = containerId;
        added.add(fragment);
        // Only onCreate and onCreateView run here; the library also calls onAttach, onViewCreated
        // and onStart, which this stub skips.
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) container.addView(fragment.view);
        if (activity.resumed) resume(fragment);
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment other : new ArrayList<>(added)) if (other.containerId == containerId && other != fragment) remove(other);
        add(containerId, fragment);
    }

    void remove(Fragment fragment) {
        if (!added.remove(fragment)) return;
        // Removal only pauses here, while the library would also call onStop, onDestroyView,
        // onDestroy and onDetach.
        pause(fragment);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.view = null;
        fragment.host = null;
    }

    void resume(Fragment fragment) {
        if (fragment.resumed) return;
        fragment.resumed = true;
        fragment.onResume();
    }

    void pause(Fragment fragment) {
        if (!fragment.resumed) return;
        fragment.resumed = false;
        fragment.onPause();
    }

    void resumeAll() {
        for (Fragment fragment : new ArrayList<>(added)) resume(fragment);
    }

    void pauseAll() {
        for (Fragment fragment : new ArrayList<>(added)) pause(fragment);
    }
}
