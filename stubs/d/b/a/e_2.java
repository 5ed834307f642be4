// Stand-in for GlideBuilder's default-request-options factory (d.b.a.e_2): hands out fixed options.
package d.b.a;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;

import d.b.a.t.f_2;

public final class e_2 {
    private final RequestOptions options;

    public e_2(GlideBuilder builder, RequestOptions options) {
        this.options = options;
    }

    public f_2 a() {
        return options;
    }
}
