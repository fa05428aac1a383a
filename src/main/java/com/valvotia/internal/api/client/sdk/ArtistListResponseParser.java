/*
 * Turns an artist-search XML reply into an ArtistListResponse. Each handler first offers the tag
 * to ResponseParser, so status and message never reach the artist logic. Of the remaining tags,
 * matchedCount and returnedCount set the list's counts, and artistId and artistName go to the open
 * artist. Any other tag returns false.
 */
package com.valvotia.internal.api.client.sdk;

import com.valvotia.internal.common.util.Strings;

import java.io.IOException;

/**
 * Builds one ArtistListResponse, in the manner of SongListResponseParser: list-level tags fill the
 * list, and per-artist tags fill the artist opened by the latest "artist" start tag.
 */
class ArtistListResponseParser extends ResponseParser<Search.Model.ArtistListResponse> {

    /** アーティストリスト */
    private final Search.Model.ArtistList artistList = new Search.Model.ArtistList();

    /** Artist being filled, non-null only inside an "artist" element. */
    private Search.Model.Artist currentArtist = null;

    ArtistListResponseParser() {
        super(new Search.Model.ArtistListResponse());
        // The response's content is this same list, so every artist added while parsing is already
        // in the returned response.
        this.response.content = this.artistList;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onStartTag(final String qname) throws IOException {
        if (super.onStartTag(qname)) {
            return true;
        }
        if ("artist".equals(qname)) {
            this.currentArtist = new Search.Model.Artist();
            // The artist is added before its fields are read, so an element without artistId or
            // artistName still yields an entry with null fields.
            this.artistList.add(this.currentArtist);
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onText(final String qname, final String text) throws IOException {
        if (super.onText(qname, text)) {
            return true;
        }
        if ("matchedCount".equals(qname)) {
            // 0 is the fallback handed to Strings.toInteger.
            this.artistList.matched = Strings.toInteger(text, 0);
            return true;

        } else if ("returnedCount".equals(qname)) {
            this.artistList.returned = Strings.toInteger(text, 0);
            // Only reserves room for the announced count; the list's size grows solely through
            // artist start tags.
            this.artistList.ensureCapacity(this.artistList.returned);
            return true;

        } else if ("artistId".equals(qname)) {
            // Outside an artist element the text is consumed but dropped.
            if (this.currentArtist != null) {
                this.currentArtist.artistId = text;
            }
            return true;

        } else if ("artistName".equals(qname)) {
            if (this.currentArtist != null) {
                this.currentArtist.artistName = text;
            }
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onEndTag(final String qname) throws IOException {
        if (super.onEndTag(qname)) {
            return true;
        }
        if ("artist".equals(qname)) {
            // Until the next artist opens, stray artistId or artistName text is ignored.
            this.currentArtist = null;
            return true;
        }
        return false;
    }

}
