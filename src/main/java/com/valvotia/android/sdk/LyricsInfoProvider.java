/*
 * Publicly exposes an observable of the current LyricsInfo. Callbacks register or unregister, get
 * returns the latest value or null, and clear resets it.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class LyricsInfoProvider
	extends WeakObservable<LyricsInfo>
{

	public void registerCallback(@NonNull final Callback callback)
	{
		super.register(callback);
	}

	public void unregisterCallback(@NonNull final Callback callback)
	{
		super.unregister(callback);
	}

	@Override
	public void clear()
	{
		super.clear();
	}

	@Nullable
	@Override
	public LyricsInfo get()
	{
		return super.get();
	}

	public interface Callback
		extends WeakObservable.Listener<LyricsInfo>
	{
	}
}
