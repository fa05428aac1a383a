/*
 * Presenter for the Spotify account screen. On attach it subscribes to the authenticator's stream
 * and then triggers authentication. It takes the first usable result, loads the "spotify:me" item
 * on the io scheduler and passes the id, premium flag, display name and icon URI to the view on
 * the main thread. resolvableFilter is set in attach and used by onClickGetPremium, so attach must
 * run before any click handler.
 */
package com.valvotia.android.maker.ui.spotify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.common.mvp.RxPresenter;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.spotify.SpotifyProvider;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DefaultSpotifyAccountPresenter extends RxPresenter<SpotifyAccountView>
        implements SpotifyAccountPresenter<SpotifyAccountView> {

    private final SpotifyProvider spotifyProvider;
    private Function<Intent, Boolean> resolvableFilter;

    @Inject
    /*package*/ DefaultSpotifyAccountPresenter(@NonNull SpotifyProvider provider) {
        this.spotifyProvider = provider;
    }

    @Override
    public void attach(@NonNull SpotifyAccountView view) {
        super.attach(view);

        resolvableFilter = IntentUtils.resolve.apply(view.getContext());

        // Captured before authenticate is called, so an authentication stamped at or after this
        // moment belongs to this request.
        final long requestTime = System.currentTimeMillis();
        // The chain is subscribed before authenticate is triggered at the end of this method, so
        // that call's result can reach it. Only the first authentication passing the time filter
        // is considered. If FreshCheckFunc rejects it, or the stream completes without one,
        // switchIfEmpty turns this into an "auth error" that reaches view::showError.
        spotifyProvider.getAuthenticator().authentication()
                .doOnNext(auth -> Timber.d("auth: %s, %d", auth.type(), auth.timestamp()))
                // skip stale authentications obtained before this request
                .filter(auth -> auth.isFresh() || auth.timestamp() >= requestTime)
                .take(1)
                .filter(FreshCheckFunc.getInstance())
                .switchIfEmpty(Observable.error(new Throwable("auth error")))
                .flatMap(this::onAuthenticated)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeLoaded, view::showError,
                        () -> Timber.d("completed"));

        spotifyProvider.getAuthenticator().authenticate();
    }

    /**
     * Call this method when the {@link SpotifyAuthentication} has been obtained.
     *
     * @param spotifyAuthentication obtained {@link SpotifyAuthentication}
     * @return {@link Observable} for {@link android.support.v4.media.MediaBrowserCompat.MediaItem}
     */
    /*package*/ Observable<MediaItem> onAuthenticated(SpotifyAuthentication spotifyAuthentication) {
        // The authentication value itself is not used; it only gates loading the current user's
        // item.
        return loadMe();
    }

    @NonNull
    private Observable<MediaItem> loadMe() {
        // subscribeOn moves the library load to the io scheduler; observeOn in attach brings the
        // result back to the main thread.
        return spotifyProvider.getLibrary().loadItem("spotify:me").subscribeOn(Schedulers.io());
    }

    private void onMeLoaded(@NonNull MediaItem mediaItem) {
        Timber.d("onLoadedMe: %s", mediaItem);
        final SpotifyAccountView view = requireView();

        // Each map step may yield empty, so a missing description or extras Bundle gives a null id
        // and display name and a false premium flag instead of an exception. For example, a
        // product of "free" or no product at all gives false; only the exact string "premium"
        // gives true.
        final Optional<Bundle> extras = Optional.of(mediaItem)
                .map(MediaItemDescriptionFunc.getInstance())
                .map(DescriptionExtrasFunc.getInstance());
        view.showAccount(
                extras.map(bundle -> bundle.getString("id")).orElse(null),
                extras.map(bundle -> bundle.getString("product"))
                        .map("premium"::equals)
                        .orElse(false),
                extras.map(bundle -> bundle.getString("display_name")).orElse(null),
                Optional.of(mediaItem).map(MediaItem::getDescription)
                        .map(MediaDescriptionCompat::getIconUri)
                        .map(Uri::toString).orElse(null)
        );
    }

    @Override
    public void onClickLogout() {
        // requireView runs first, so with no view attached this throws before the cached
        // authentication is cleared.
        final SpotifyAccountView view = requireView();
        spotifyProvider.getAuthenticator().clearCachedAuthentication();
        view.finish();
    }

    @Override
    public void onClickGetPremium() {
        final SpotifyAccountView view = requireView();
        // The browser opens only if resolvableFilter accepts the view intent; otherwise the click
        // does nothing.
        Optional.of("https://www.spotify.com/premium/")
                .map(Uri::parse)
                .map(IntentUtils.view)
                .filter(resolvableFilter::apply)
                .ifPresent(view::openBrowser);
    }

    @NonNull
    private SpotifyAccountView requireView() {
        // Throws what IllegalStateSupplier supplies when getView returns null, so callers never
        // act on a missing view.
        return Optional.ofNullable(getView()).orElseThrow(IllegalStateSupplier.getInstance());
    }
}
