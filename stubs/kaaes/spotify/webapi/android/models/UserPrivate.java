/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a Web API model with the fields the app reads, filled by Gson from the JSON reply.
 */
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class UserPrivate {
    public String birthdate;
    public String country;
    public String display_name;
    public String email;
    public String href;
    public String id;
    public List<Image> images;
    public String product;
    public String type;
    public String uri;
}
