/*
 * Builds a paged request for newly added lyrics. createRequest wraps the collected parameters in a
 * GetNewLyricsList call, and toModel turns the song list response into a Pager using the same
 * index and maxCount parameters, each read as 0 when absent.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;

import java.util.Map;

public final class NewArrivalRequest extends BaseRequest<Search.Model.SongListResponse, Pager<Lyrics>, NewArrivalRequest>
	implements Request<Pager<Lyrics>, NewArrivalRequest>, ApiConstants {

	NewArrivalRequest(@NonNull Valvotia.Config config) {
		super(config);
	}

	@NonNull
	@Override
	ApiRequest<Search.Model.SongListResponse> createRequest(@NonNull Search.Credential credential,
															@NonNull Map<String, String> params) {
		Search.Api.GetNewLyricsList apiRequest = new Search.Api.GetNewLyricsList(credential);
		apiRequest.setFormParameters(params);
		return apiRequest;
	}

	@NonNull
	@Override
	Pager<Lyrics> toModel(@NonNull Search.Model.SongListResponse response,
						  @NonNull Map<String, String> params) {
		return ModelConverter.toLyricsPager(response,
			Strings.toInteger(params.get("index"), 0),
			Strings.toInteger(params.get("maxCount"), 0));
	}

	@NonNull
	public NewArrivalRequest offset(int offset) {
		return set("index", offset);
	}

	@NonNull
	public NewArrivalRequest limit(int limit) {
		return set("maxCount", limit);
	}

	/**
	 * Continues after the given page: the offset is the previous offset plus its item count, so
	 * offset 20 with 10 items gives 30, and the limit carries over.
	 */
	@NonNull
	public NewArrivalRequest next(@NonNull Pager<?> pager) {
		return offset(pager.offset() + pager.count()).limit(pager.limit());
	}
}
