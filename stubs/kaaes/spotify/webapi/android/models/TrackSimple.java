/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a Web API model with the fields the app reads, filled by Gson from the JSON reply.
 */
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class TrackSimple {
    public List<ArtistSimple> artists;
    public List<String> available_markets;
    public int disc_number;
    public long duration_ms;
    public Boolean explicit;
    public String href;
    public String id;
    public Boolean is_playable;
    public String name;
    public String preview_url;
    public int track_number;
    public String type;
    public String uri;
}
