// Stand-in for Glide's RequestManagerRetriever (returned by d.b.a.c_2.c(context), unnamed in the app):
// c(activity) and d(context) build a request manager the way Glide's generated factory does, i.e. the
// app's app.util.GlideRequestManager (found by name).
package d.b.a.q;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import d.b.a.c_2;
import d.b.a.k_2;

public final class RequestManagerRetriever {
    private final c_2 glide;

    public RequestManagerRetriever(c_2 glide) {
        this.glide = glide;
    }

    public k_2 c(Activity activity) {
        return build(activity);
    }

    public k_2 d(Context context) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
            if (c instanceof Activity) return c((Activity) c);
        return build(context.getApplicationContext());
    }

    private k_2 build(Context context) {
        try {
            return (k_2) Class.forName("app.util.GlideRequestManager")
                    .getConstructor(c_2.class, l.class, q.class, Context.class)
                    .newInstance(glide, new l(), new q(), context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
