/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a Web API model with the fields the app reads, filled by Gson from the JSON reply.
 */
package kaaes.spotify.webapi.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistSimple {
    public Boolean collaborative;
    public String href;
    public String id;
    public List<Image> images;
    public String name;
    @SerializedName("public")
    public Boolean is_public;
    public String snapshot_id;
    public String type;
    public String uri;
}
