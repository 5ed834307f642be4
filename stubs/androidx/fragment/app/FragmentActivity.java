// Stand-in for AndroidX FragmentActivity: an Activity with a support FragmentManager whose fragments it resumes after
// its own onResume (onPostResume) and pauses in onPause.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    FragmentManager fragments;
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        if (fragments != null) fragments.resumeAll();
    }

    @Override
    protected void onPause() {
        // Fragments pause before the activity's own onPause here, whereas AndroidX calls
        // super.onPause first.
        resumed = false;
        if (fragments != null) fragments.pauseAll();
        super.onPause();
    }
}
