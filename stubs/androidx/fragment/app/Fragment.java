// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment). The FragmentManager stand-in runs the lifecycle:
// onCreate, then onCreateView, whose view goes into the container, then onResume once the activity is resumed; onPause
// when it pauses or the fragment is removed.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle mArguments;
    /** Set by the base lifecycle methods. */
    public boolean mCalled;
    FragmentActivity host;
    View view;
    int containerId;
    boolean resumed;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // In AndroidX, onCreate also restores and creates child fragments; here it only sets
        // mCalled.
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    /** Null while not added. */
    public FragmentActivity getActivity() {
        return host;
    }

    public Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }
}
