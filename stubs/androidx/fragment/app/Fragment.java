// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment), with the short names the code uses:
// E = onCreate, F = onCreateView (defaults to onCreateView), L = onResume, I = onPause, g() = getActivity,
// l() = requireContext, t() = getResources, f = the arguments, C = mCalled. The FragmentManager stand-in runs the
// lifecycle: E, then F, whose view goes into the container, then L once the activity is resumed; I when it pauses or
// the fragment is removed.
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

    /** onCreate */
    public void E(Bundle savedInstanceState) {
        C = true;
    }

    /** onCreateView under its short name. */
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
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

    /** getActivity: null while not added. */
    public FragmentActivity g() {
        return host;
    }

    /** requireContext */
    public Context l() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    /** getResources */
    public Resources t() {
        return l().getResources();
    }
}
