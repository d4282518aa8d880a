package an.hacking.protection;

/** One entry of the tips or protection list. */
public class InfoItem {
    public final String title;
    public final String body;

    public InfoItem(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
