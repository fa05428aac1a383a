/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a Web API model with the fields the app reads, filled by Gson from the JSON reply.
 */
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class AlbumSimple {
    public String album_type;
    public List<String> available_markets;
    public String href;
    public String id;
    public List<Image> images;
    public String name;
    public String type;
    public String uri;
}
