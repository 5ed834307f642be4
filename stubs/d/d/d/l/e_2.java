// Stand-in for a Firebase singleton with a collection switch (short name d.d.d.l.e_2, ≈ FirebaseCrashlytics): a() the
// instance, b(enabled) stores the switch in c. Nothing is collected or sent.
package d.d.d.l;

public class e_2 {
    private static e_2 instance;
    public boolean c;

    public static synchronized e_2 a() {
        if (instance == null) instance = new e_2();
        return instance;
    }

    public void b(boolean enabled) {
        c = enabled;
    }
}
