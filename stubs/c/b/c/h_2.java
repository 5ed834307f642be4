// Stand-in for AndroidX AppCompatActivity under its short name c.b.c.h_2: a FragmentActivity (getSupportFragmentManager)
// and nothing more; the app's themes are plain framework ones.
package c.b.c;

import androidx.fragment.app.FragmentActivity;

public class h_2 extends FragmentActivity {
}
