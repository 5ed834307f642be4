// Stand-in for a Firebase singleton with a collection switch (short name d.d.d.l.e_2, ≈ FirebaseCrashlytics): a() the
// instance, b(enabled) the switch. Nothing is collected or sent, so the switch is not kept.
package d.d.d.l;

public class e_2 {
    private static e_2 instance;

    public static synchronized e_2 a() {
        if (instance == null) instance = new e_2();
        return instance;
    }

    public void b(boolean enabled) {
    }
}
