// Stand-in for Glide's Lifecycle (d.b.a.q.l): handed to a request manager; loads here are not paused with it.
package d.b.a.q;

public class l {
}
