// Stand-in for Glide's Priority (d.b.a.i_2); used only as a parameter type, no value is named.
package d.b.a;

public enum i_2 {
}
