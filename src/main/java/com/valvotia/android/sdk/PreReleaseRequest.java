/*
 * Builds the early-release song list request. Values set through the fluent setters become form
 * parameters of a GetEarlyReleaseList call. The response is converted into a Pager of Lyrics using
 * the same index and maxCount values that were sent.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;

import java.util.Map;

public final class PreReleaseRequest
    extends BaseRequest<Search.Model.SongListResponse, Pager<Lyrics>, PreReleaseRequest>
    implements Request<Pager<Lyrics>, PreReleaseRequest>, ApiConstants {

    PreReleaseRequest(@NonNull Valvotia.Config config) {
        super(config);
    }

    @Override
    @NonNull
    ApiRequest<Search.Model.SongListResponse> createRequest(@NonNull Search.Credential credential, @NonNull Map<String, String> params) {
        final Search.Api.GetEarlyReleaseList api = new Search.Api.GetEarlyReleaseList(credential);
        api.setFormParameters(params);
        return api;
    }

    @Override
    @NonNull
    Pager<Lyrics> toModel(@NonNull Search.Model.SongListResponse response, @NonNull Map<String, String> params) {
        // The paging values are read back from the sent parameters, with 0 passed as the fallback
        // when a key was never set.
        final int index = Strings.toInteger(params.get("index"), 0);
        final int maxCount = Strings.toInteger(params.get("maxCount"), 0);
        return ModelConverter.toLyricsPager(response, index, maxCount);
    }

    @NonNull
    public PreReleaseRequest offset(int value) {
        return set("index", value);
    }

    @NonNull
    public PreReleaseRequest limit(int value) {
        return set("maxCount", value);
    }

    @NonNull
    public PreReleaseRequest next(@NonNull Pager<?> state) {
        // Continues from where the given page ended. For example, offset 20 with 10 items returned
        // and limit 10 gives offset 30 and limit 10.
        return offset(state.offset() + state.count()).limit(state.limit());
    }
}
