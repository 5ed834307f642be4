/*
 * Pairs a boxed enabled flag, which the constructor sets false, with a text that starts null.
 */
package app.model;

public class StringFlag {
    public Boolean enabled;
    public String text;

    public StringFlag() {
        enabled = false;
    }
}
