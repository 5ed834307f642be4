// Stand-in for Glide's RequestManagerTreeNode (d.b.a.q.q): the third request-manager argument, unused here.
package d.b.a.q;

public class q {
}
