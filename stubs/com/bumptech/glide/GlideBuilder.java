// Stand-in for Glide's GlideBuilder: what an AppGlideModule's applyOptions sets, the disk cache (i) and the
// default request options (m).
package com.bumptech.glide;

public final class GlideBuilder {
    public d.b.a.p.u.c0.g_2 i;
    public d.b.a.e_2 m;
}
