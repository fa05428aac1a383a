/*
 * Fluent builder for an artist search. Each setter stores one parameter under an ApiConstants key
 * through the inherited set, then returns this request so calls chain. createRequest sends the
 * collected map as form parameters of a GetArtistList call. toModel turns that call's response
 * into a Pager of artists, reading its paging from the same map.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.sdk.model.Artist;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;

import java.util.Map;

public final class ArtistSearchRequest
	extends BaseRequest<Search.Model.ArtistListResponse, Pager<Artist>, ArtistSearchRequest>
	implements Request<Pager<Artist>, ArtistSearchRequest>, ApiConstants
{
	ArtistSearchRequest(@NonNull Valvotia.Config config)
	{
		super(config);
	}

	@NonNull
	@Override
	ApiRequest<Search.Model.ArtistListResponse> createRequest(@NonNull Search.Credential credential,
															  @NonNull Map<String, String> params)
	{
		Search.Api.GetArtistList request = new Search.Api.GetArtistList(credential);
		request.setFormParameters(params);
		return request;
	}

	@NonNull
	@Override
	Pager<Artist> toModel(@NonNull Search.Model.ArtistListResponse response, @NonNull Map<String, String> params)
	{
		// The paging window is taken from the parameters that were sent, with 0 passed as the
		// fallback when an offset or limit was never set.
		return ModelConverter.toArtistPager(response,
			Strings.toInteger(params.get(INDEX), 0),
			Strings.toInteger(params.get(MAX_COUNT), 0)
		);
	}

	@NonNull
	public ArtistSearchRequest id(@Nullable String id)
	{
		return set(KEY_ARTIST_ID, id);
	}

	@NonNull
	public ArtistSearchRequest name(@Nullable String name)
	{
		return set(KEY_ARTIST, name);
	}

	/**
	 * The match helpers below store one MATCH_ value under this same key, so they and option share
	 * a single parameter.
	 */
	@NonNull
	public ArtistSearchRequest option(@Nullable String option)
	{
		return set(OPTION_ARTIST, option);
	}

	@NonNull
	public ArtistSearchRequest matchForward()
	{
		return option(MATCH_FORWARD);
	}

	@NonNull
	public ArtistSearchRequest matchPartial()
	{
		return option(MATCH_PARTIAL);
	}

	@NonNull
	public ArtistSearchRequest matchFull()
	{
		return option(MATCH_FULL);
	}

	@NonNull
	public ArtistSearchRequest sort(String sort)
	{
		return set(SORT, sort);
	}

	@NonNull
	public ArtistSearchRequest noSort()
	{
		return sort(SORT_NONE);
	}

	@NonNull
	public ArtistSearchRequest ascending()
	{
		return sort(SORT_ASCENDING);
	}

	@NonNull
	public ArtistSearchRequest descending()
	{
		return sort(SORT_DESCENDING);
	}

	@NonNull
	public ArtistSearchRequest offset(int offset)
	{
		return set(INDEX, offset);
	}

	@NonNull
	public ArtistSearchRequest limit(int limit)
	{
		return set(MAX_COUNT, limit);
	}

	/**
	 * Requests the page after the given one with the same page size. For example, offset 20 with
	 * 20 results returned gives offset 40.
	 */
	@NonNull
	public ArtistSearchRequest next(@NonNull Pager<?> pager)
	{
		return offset(pager.offset() + pager.count()).limit(pager.limit());
	}
}
