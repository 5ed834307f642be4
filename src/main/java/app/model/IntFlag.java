/*
 * Pairs a boxed enabled flag, which the constructor sets false, with an int count that starts at
 * zero.
 */
package app.model;

public class IntFlag {
    public Boolean enabled;
    public int count;

    public IntFlag() {
        enabled = false;
    }
}
