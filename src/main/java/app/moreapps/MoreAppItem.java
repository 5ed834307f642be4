package app.moreapps;

/**
 * One row of MoreAppAdapter; getView upper-cases title, so title must be non-null.
 */
public class MoreAppItem {
    public String title;
    public String description;
    public String iconUrl;
    public String link;
}
