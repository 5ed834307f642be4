// Stand-in for Glide's Key (d.b.a.p.l): a request signature; its toString goes into the disk-cache key.
package d.b.a.p;

public interface l {
}
