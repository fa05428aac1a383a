/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a Web API model with the fields the app reads, filled by Gson from the JSON reply.
 */
package kaaes.spotify.webapi.android.models;

import java.util.List;
import java.util.Map;

public class Album extends AlbumSimple {
    public List<ArtistSimple> artists;
    public List<Copyright> copyrights;
    public Map<String, String> external_ids;
    public List<String> genres;
    public Integer popularity;
    public String release_date;
    public String release_date_precision;
}
