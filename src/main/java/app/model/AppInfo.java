/*
 * Four public strings describing one app entry, with no behaviour.
 */
package app.model;

public class AppInfo {
    public String title;
    public String description;
    public String iconUrl;
    public String link;
}
