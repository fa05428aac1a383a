/*
 * Turns the XML tags of a song-list response into a SongList. Each of the three tag callbacks
 * offers the tag to the base class first and acts only if that returns false. A song start tag
 * creates a Song and appends it to the list at once. Later text tags fill either list-level fields
 * or that current Song, and the song end tag clears it. The list and the current Song are
 * per-instance state, and SongListClient builds a new parser on each getParser call. The boolean
 * result tells the caller whether the tag was consumed.
 */
package com.valvotia.internal.api.client.sdk;

import com.valvotia.internal.common.util.Strings;

import java.io.IOException;

class SongListResponseParser extends ResponseParser<Search.Model.SongListResponse> {

    /** 楽曲リスト */
    private final Search.Model.SongList songList = new Search.Model.SongList();

    /**
     * Song that receives per-song text tags. It is null outside a song element, and song-level
     * tags that arrive while it is null are dropped.
     */
    private Search.Model.Song currentSong = null;

    SongListResponseParser() {
        super(new Search.Model.SongListResponse());
        // The list is shared with the response here, before any parsing adds songs to it.
        this.response.content = this.songList;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onStartTag(final String qname) throws IOException {
        // A true result from the base class means it claimed the tag, so the song check is
        // skipped.
        if (super.onStartTag(qname)) {
            return true;
        }
        if ("song".equals(qname)) {
            // Each song start tag makes a new Song and lists it right away, so fields filled in
            // later change the element already in the list, and songs keep document order.
            this.currentSong = new Search.Model.Song();
            this.songList.add(this.currentSong);
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onText(final String qname, final String text) throws IOException {
        // Tags the base class claims never reach the cases below.
        if (super.onText(qname, text)) {
            return true;
        }
        // List-level tags are assigned whether or not a song is open, so a name or date tag inside
        // a song element still overwrites the list's value.
        if ("name".equals(qname)) {
            this.songList.name = text;
            return true;

        } else if ("date".equals(qname)) {
            this.songList.date = text;
            return true;

        } else if ("matchedCount".equals(qname)) {
            // Counts are parsed with Strings.toInteger, with 0 passed as the default.
            this.songList.matched = Strings.toInteger(text, 0);
            return true;

        } else if ("returnedCount".equals(qname)) {
            // returnedCount both records the count and passes it to setCapacity; a value of 20
            // sets returned to 20 and gives setCapacity 20.
            final int count = Strings.toInteger(text, 0);
            this.songList.returned = count;
            this.songList.setCapacity(count);
            return true;

        } else if ("countryCode".equals(qname)) {
            this.songList.countryCode = text;
            return true;

        } else if ("startDate".equals(qname)) {
            this.songList.startDate = text;
            return true;

        } else if ("endDate".equals(qname)) {
            this.songList.endDate = text;
            return true;

        } else if ("order".equals(qname)) {
            // From here on, song-level tags need an open song. When currentSong is null the text
            // is discarded, but true is still returned, so the tag counts as consumed.
            if (this.currentSong != null) {
                this.currentSong.order = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("lyricsId".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lyricsId = text;
            }
            return true;

        } else if ("title".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.title = text;
            }
            return true;

        } else if ("artistId".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.artistId = text;
            }
            return true;

        } else if ("artist".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.artist = text;
            }
            return true;

        } else if ("album".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.album = text;
            }
            return true;

        } else if ("duration".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.duration = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("releaseDate".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.releaseDate = text;
            }
            return true;

        } else if ("composer".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.composer = text;
            }
            return true;

        } else if ("writer".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.writer = text;
            }
            return true;

        } else if ("jancode".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.jancode = text;
            }
            return true;

        } else if ("postUserId".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.postUserId = text;
            }
            return true;

        } else if ("postUserName".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.postUserName = text;
            }
            return true;

        } else if ("uploadDate".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.uploadDate = text;
            }
            return true;

        } else if ("kashiMesse".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.kashiMesse = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("viewCount".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.viewCount = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("availableLyricsType".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.availableLyricsType = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("prefferedLyricsType".equals(qname)) {
            // The tag name is matched exactly as spelled here, while the value goes to the
            // preferredLyricsType field.
            if (this.currentSong != null) {
                this.currentSong.preferredLyricsType = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("lyricsType".equals(qname)) {
            if (this.currentSong != null) {
                // Unlike the other numeric fields, lyricsType passes -1 as its default rather than
                // 0.
                this.currentSong.lyricsType = Strings.toInteger(text, -1);
            }
            return true;

        } else if ("lyricsData".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lyricsData = text;
            }
            return true;

        } else if ("copyright".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.copyright = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("thumbnailUrl".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.thumbnailUrl = text;
            }
            return true;

        } else if ("imageUrl".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.imageUrl = text;
            }
            return true;

        } else if ("affiliateUrl".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.affiliateUrl = text;
            }
            return true;

        } else if ("lfId".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfId = text;
            }
            return true;

        } else if ("lfWriter".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfWriter = text;
            }
            return true;

        } else if ("lfPublisher".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfPublisher = text;
            }
            return true;

        } else if ("lfTerritory".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfTerritory = text;
            }
            return true;

        } else if ("lfShowRights".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfShowRights = Strings.toInteger(text, 0);
            }
            return true;

        } else if ("lfLicenseString".equals(qname)) {
            if (this.currentSong != null) {
                this.currentSong.lfLicenseString = text;
            }
            return true;
        }

        // Any other tag is left unclaimed for the caller.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onEndTag(final String qname) throws IOException {
        if (super.onEndTag(qname)) {
            return true;
        }
        if ("song".equals(qname)) {
            // Clearing currentSong here stops per-song tags that come after the song element from
            // landing on the previous Song.
            this.currentSong = null;
            return true;
        }
        return false;
    }

}
