// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment). Still under short names: L = onResume, I = onPause,
// f = the arguments (mArguments), C = mCalled. The FragmentManager stand-in runs the lifecycle: onCreate, then
// onCreateView, whose view goes into the container, then L once the activity is resumed; I when it pauses or the
// fragment is removed.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** mArguments */
    public Bundle f;
    /** mCalled: set by the base lifecycle methods. */
    public boolean C;
    FragmentActivity host;
    View view;
    int containerId;
    boolean resumed;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        C = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume */
    public void L() {
        C = true;
    }

    /** onPause */
    public void I() {
        C = true;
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
