package my.alvinex.update;

/** The resource versions and update URLs: the server's from Version.json, the local one from the game's config. */
public class VersionInfo {
    public String serverResVersion = "";
    public String localResVersion = "";
    public String resUpdateUrl = "";
    public String commonResUpdateUrl = "";
}
