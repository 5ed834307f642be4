// Stand-in for Glide's RequestManagerRetriever (returned by Glide.getRetriever(context)): get(activity) and
// get(context) build a request manager the way Glide's generated factory does, i.e. the app's
// app.util.GlideRequestManager (found by name).
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Activity activity) {
        return build(activity);
    }

    /**
     * A null context fails with NullPointerException at getApplicationContext here, unlike Glide's
     * IllegalArgumentException.
     */
    public RequestManager get(Context context) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
            if (c instanceof Activity) return get((Activity) c);
        return build(context.getApplicationContext());
    }

    /**
     * A new manager is built on every call, with none of Glide's per-activity or application-wide
     * reuse.
     */
    private RequestManager build(Context context) {
        try {
            return (RequestManager) Class.forName("app.util.GlideRequestManager")
                    .getConstructor(Glide.class, Lifecycle.class, RequestManagerTreeNode.class, Context.class)
                    .newInstance(glide, new Lifecycle(), new RequestManagerTreeNode(), context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
