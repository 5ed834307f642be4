// Stand-in for AndroidX AppCompatActivity (androidx.appcompat.app.AppCompatActivity): a FragmentActivity
// (getSupportFragmentManager) and nothing more; the app's themes are plain framework ones.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
