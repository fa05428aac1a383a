/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: the errors a player reports.
 */
package com.spotify.sdk.android.player;

public enum Error {
    UNKNOWN,
    kSpErrorAPIRateLimited,
    kSpErrorApplicationBanned,
    kSpErrorContextFailed,
    kSpErrorCorruptTrack,
    kSpErrorFailed,
    kSpErrorGeneralLoginError,
    kSpErrorGeneralPlaybackError,
    kSpErrorInitFailed,
    kSpErrorLoginBadCredentials,
    kSpErrorNeedsPremium,
    kSpErrorPlaybackCappingLimitReached,
    kSpErrorPlaybackErrorStart,
    kSpErrorPlaybackRateLimited,
    kSpErrorPrefetchItemUnavailable,
    kSpErrorTravelRestriction,
    kSpErrorUninitialized,
    kSpErrorUnsupported,
    kSpErrorWrongAPIVersion,
    kSpPrefetchDownloadFailed,
    kSpStorageWriteError
}
