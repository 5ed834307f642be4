// Stand-in for Glide's ObjectKey: a signature Key (d.b.a.p.l) made from any object; part of cache keys.
package com.bumptech.glide.signature;

public final class ObjectKey implements d.b.a.p.l {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "ObjectKey{" + object + "}";
    }
}
