/*
 * Builds the ranking song list request for a chosen period. Setters write the term, index and
 * maxCount parameters, which createRequest passes as form parameters to GetRankingData. toModel
 * then reads index and maxCount back from those parameters to build a Pager of Lyrics.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;

import java.util.Map;

public final class RankingRequest
    extends BaseRequest<Search.Model.SongListResponse, Pager<Lyrics>, RankingRequest>
    implements Request<Pager<Lyrics>, RankingRequest>, ApiConstants {

    RankingRequest(@NonNull Valvotia.Config config) {
        super(config);
    }

    @Override
    @NonNull
    ApiRequest<Search.Model.SongListResponse> createRequest(
        @NonNull Search.Credential credential, @NonNull Map<String, String> params) {
        final Search.Api.GetRankingData api = new Search.Api.GetRankingData(credential);
        api.setFormParameters(params);
        return api;
    }

    @Override
    @NonNull
    Pager<Lyrics> toModel(@NonNull Search.Model.SongListResponse response, @NonNull Map<String, String> params) {
        // The paging values are reread from the parameters actually sent, with 0 as the fallback,
        // so the pager reflects the requested window.
        final int index = Strings.toInteger(params.get("index"), 0);
        final int maxCount = Strings.toInteger(params.get("maxCount"), 0);
        return ModelConverter.toLyricsPager(response, index, maxCount);
    }

    @NonNull
    public RankingRequest period(@Nullable String value) {
        set("term", value);
        return this;
    }

    @NonNull
    public RankingRequest daily() {
        // daily, weekly and monthly pass the term values day, week and month respectively.
        return period("day");
    }

    @NonNull
    public RankingRequest weekly() {
        return period("week");
    }

    @NonNull
    public RankingRequest monthly() {
        return period("month");
    }

    @NonNull
    public RankingRequest offset(int value) {
        return set("index", value);
    }

    @NonNull
    public RankingRequest limit(int value) {
        return set("maxCount", value);
    }

    @NonNull
    public RankingRequest next(@NonNull Pager<?> state) {
        // The next page starts after the items already received. For example, offset 0 with 25
        // items and limit 25 gives offset 25 and limit 25.
        return offset(state.offset() + state.count()).limit(state.limit());
    }
}
