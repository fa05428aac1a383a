/*
 * Spotify-backed MusicLibrary that turns authentication events into a SpotifyService and serves
 * media-browser items from it. The constructor wires the streams. Each authentication that passes
 * AuthenticationFreshFunction's filter is reduced to a token string and set on a MySpotifyApi, and
 * the resulting service is published into serviceSubject. Every new service is then flat-mapped
 * through LibraryMapper into itemSubject. Because both are BehaviorSubjects, later subscribers get
 * the latest value at once. loadChildren and loadItem first request authentication, then take one
 * service and resolve a media id into a SpotifyItem through itemResolver.
 */
package com.valvotia.android.spotify;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.valvotia.android.music.MusicLibrary;
import com.valvotia.android.spotify.api.MySpotifyApi;
import com.valvotia.android.spotify.authentication.SpotifyAccessToken;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.android.spotify.authentication.SpotifyAuthenticator;
import com.valvotia.android.spotify.model.SpotifyAlbum;
import com.valvotia.android.spotify.model.SpotifyArtist;
import com.valvotia.android.spotify.model.SpotifyItem;
import com.valvotia.android.spotify.model.SpotifyMe;
import com.valvotia.android.spotify.model.SpotifyMyAlbums;
import com.valvotia.android.spotify.model.SpotifyMyArtists;
import com.valvotia.android.spotify.model.SpotifyMyPlaylists;
import com.valvotia.android.spotify.model.SpotifyMyTracks;
import com.valvotia.android.spotify.model.SpotifyPlaylist;
import com.valvotia.android.spotify.model.SpotifyTrack;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.BiFunction;
import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SpotifyLibrary implements MusicLibrary {
    private @NonNull final SpotifyAuthenticator authenticator;
    private @NonNull final Context appContext;
    /**
     * Latest built SpotifyService. As a BehaviorSubject it replays that service to each new
     * subscriber, so serviceOnce either gets the current service at once or waits for the first
     * one.
     */
    private final BehaviorSubject<SpotifyService> serviceSubject = BehaviorSubject.create();
    /**
     * Holds the latest item produced from a service by LibraryMapper; loadMe merges it with a
     * fresh load and keeps whichever arrives first.
     */
    private final BehaviorSubject<MediaBrowserCompat.MediaItem> itemSubject = BehaviorSubject.create();
    /**
     * Turns a request Bundle into the loader that combines a resolved item and its parent into
     * child items. LibraryBundleMapper builds it around this library's createChildLoader.
     */
    private Function<Bundle, BiFunction<SpotifyItem, MediaBrowserCompat.MediaItem, Observable<MediaBrowserCompat.MediaItem>>> childLoaders = LibraryBundleMapper.create(this);
    /**
     * Maps a media id to a function from service to SpotifyItem; LibraryLookupFunction builds it
     * around this library.
     */
    private @NonNull final Function<String, Function<SpotifyService, SpotifyItem>> itemResolver = LibraryLookupFunction.create(this);

    public SpotifyLibrary(@NonNull Context context, @NonNull SpotifyAuthenticator authenticator) {
        // Keeps the application context rather than the caller's, since it is held for the
        // library's lifetime and handed to every item built later.
        this.appContext = context.getApplicationContext();
        this.authenticator = authenticator;
        final MySpotifyApi api = new MySpotifyApi(context);
        // Token chain in which each map step below is a single cast-and-call. The steps go from
        // authentication to token Optional, to SpotifyAccessToken, to token string, to the api
        // after setAccessToken, and finally to SpotifyService. Only authentications that pass the
        // filter reach the chain.
        authenticator.authentication()
                .filter(AuthenticationFreshFunction.getInstance())
                .map(TokenExtractor.getInstance())
                .map(OptionalUnwrapper.getInstance())
                .map(AccessTokenValueExtractor.getInstance())
                .map(AccessTokenSetter.create(api))
                .map(ServiceExtractor.getInstance())
                .subscribe(SubjectServiceEmitter.create(this.serviceSubject));

        // Each new service is flat-mapped through LibraryMapper and the items go to itemSubject.
        // Errors go to ThrowableLogAction, and since onError ends an Rx subscription, no later
        // service reaches itemSubject after a failure.
        this.serviceSubject
                .flatMap(LibraryMapper.create(this))
                .subscribe(BehaviorSubjectEmitter.create(this.itemSubject), ThrowableLogAction.getInstance());

        // The remaining subscriptions hand each authentication, present access token, service and
        // item to single-instance actions.
        authenticator.authentication()
                .subscribe(SpotifyAuthenticationAction.getInstance());

        authenticator.authentication()
                .map(AuthenticationTokenFunction.getInstance())
                .filter(OptionalPresentFunction.getInstance())
                .map(OptionalGetFunction.getInstance())
                .subscribe(AccessTokenAction.getInstance());

        this.serviceSubject.subscribe(ServiceAction.getInstance());
        this.itemSubject.subscribe(MediaItemAction.getInstance());
    }

    /**
     * Verbose Timber log helpers for the authentication, token, service and item streams; they
     * only format and log.
     */
    static void logAuthentication(SpotifyAuthentication authentication) {
        Timber.v("receive auth: " + authentication.type());
    }

    static void logAccessToken(SpotifyAccessToken token) {
        Timber.v("receive token: expiresIn=" + token.expiresIn() + ", expiresAt="
                + token.expiresAt() + ", isStale=" + token.isStale() + ", isFresh=" + token.isFresh());
    }

    static void logService(SpotifyService service) {
        Timber.v("Service has been built: " + service);
    }

    static void logMe(MediaBrowserCompat.MediaItem item) {
        Timber.v("Me has been received: " + item);
    }

    /**
     * Merge subscribes to itemSubject first, and as a BehaviorSubject it emits any cached item
     * synchronously. So first() returns that cached item when one exists, and otherwise whichever
     * of itemSubject or the SpotifyMe load emits first.
     */
    Observable<MediaBrowserCompat.MediaItem> loadMe(@NonNull final SpotifyService spotify) {
        return Observable.merge(this.itemSubject, new SpotifyMe(this.appContext, spotify).loadItem()).first();
    }

    /**
     * take(1) completes after one service, so each caller works with the service current at
     * subscription and is not re-run when a later authentication publishes a new one.
     */
    private Observable<SpotifyService> serviceOnce() {
        return this.serviceSubject.take(1);
    }

    @Nullable
    @Override
    public MediaBrowserServiceCompat.BrowserRoot getRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Same root id for every client, ignoring package, uid and hints; loadChildren treats
        // spotify and __ROOT__ alike as the root.
        return new MediaBrowserServiceCompat.BrowserRoot("spotify", null);
    }

    @NonNull
    @Override
    public MediaMetadataCompat getMetadata(@NonNull MediaDescriptionCompat description) {
        return SpotifyUtils.getMetadata(description);
    }

    @Override
    public boolean isMetadataEditable() {
        return false;
    }

    <T> T identity(T o) { return o; }

    @NonNull
    @Override
    public Observable<MediaBrowserCompat.MediaItem> loadChildren(@NonNull String parentId, @Nullable Bundle bundle) {
        // Requests authentication on every call. Results flow only once serviceSubject holds a
        // service, since each path below starts from a single service.
        this.authenticator.authenticate();

        Observable<MediaBrowserCompat.MediaItem> result;
        // Order matters: the exact-match root check must run before the startsWith test. The id
        // spotify itself also starts with spotify and would otherwise be resolved as an item id.
        // Ids without the prefix give an empty stream.
        if (TextUtils.equals("spotify", parentId) || TextUtils.equals("__ROOT__", parentId)) {
            result = this.serviceOnce().flatMap(LibraryServiceFunction.create(this));
        } else if (parentId.startsWith("spotify")) {
            // itemResolver yields, for parentId, a function from service to SpotifyItem, which is
            // applied here to the single service.
            Observable<SpotifyItem> item = this.serviceOnce()
                    .map(ServiceFunctionApplier.create(this.itemResolver.apply(parentId)));

            // Parent item built from the same single service by LibraryPagerFunction.
            Observable<MediaBrowserCompat.MediaItem> parent = this.serviceOnce()
                    .flatMap(LibraryPagerFunction.create(this));

            // combineLatest waits until both item and parent have emitted, then combines them via
            // MediaItemPairFunction, built with the loader from this call's bundle. first() keeps
            // only the first result, and LibraryObservableFunction expands it into child items.
            result = Observable.combineLatest(item, parent, MediaItemPairFunction.create(this.childLoaders.apply(bundle)))
                    .first()
                    .flatMap(LibraryObservableFunction.create(this));
        } else {
            result = Observable.empty();
        }

        // Subscription work runs on the io scheduler, and onBackpressureBuffer holds items for
        // consumers slower than the loaders.
        return result.subscribeOn(Schedulers.io())
                .onBackpressureBuffer();
    }

    @NonNull
    @Override
    public Observable<MediaBrowserCompat.MediaItem> loadItem(@NonNull String itemId) {
        // Same single-service pattern as loadChildren. It resolves itemId against the first
        // service, then expands the resolved item through SpotifyItemLoadFunction.
        this.authenticator.authenticate();
        return this.serviceSubject.take(1)
                .map(ServiceFunctionCaller.create(this.itemResolver.apply(itemId)))
                .flatMap(SpotifyItemLoadFunction.getInstance());
    }

    /**
     * concat subscribes to each source only after the previous one completes. Items therefore
     * arrive as playlists, artists, albums, then tracks, and an error in one source stops the
     * rest.
     */
    final Observable<MediaBrowserCompat.MediaItem> loadMyLibrary(SpotifyService service) {
        return Observable.concat(new SpotifyMyPlaylists(this.appContext, service).loadItem(),
                new SpotifyMyArtists(this.appContext, service).loadItem(),
                new SpotifyMyAlbums(this.appContext, service).loadItem(),
                new SpotifyMyTracks(this.appContext, service).loadItem());
    }

    @Nullable
    private String countryOf(@NonNull MediaBrowserCompat.MediaItem parent) {
        // Walks from parent to its description, then its extras Bundle, then
        // BundleLibraryFunction's value, returning null if the chain ends empty.
        return (String) Optional.of(parent)
                .map(MediaItemDescriptionFunction.getInstance())
                .map(MediaItemExtrasFunction.getInstance())
                .map(BundleLibraryFunction.getInstance())
                .orElse(null);
    }

    static String getCountry(Bundle bundle) {
        // Reads the country key; Bundle.getString returns null when the bundle has no such entry.
        return bundle.getString(SpotifyKey.COUNTRY);
    }

    /**
     * Builds the child loader for one request's bundle; LibraryBundleMapper calls this for each
     * loadChildren bundle.
     */
    BiFunction createChildLoader(Bundle bundle) {
        return LibraryBundleItemFunction.create(this, bundle);
    }

    /**
     * Forwards to childrenWithCountry with the arguments reordered.
     */
    Observable loadChildrenFor(Bundle bundle, SpotifyItem item, MediaBrowserCompat.MediaItem parent) {
        return this.childrenWithCountry(item, parent, bundle);
    }

    @NonNull
    private Observable<MediaBrowserCompat.MediaItem> childrenWithCountry(@NonNull SpotifyItem item, @NonNull MediaBrowserCompat.MediaItem parent, @Nullable Bundle bundle) {
        // Children get a new Bundle built from the caller's bundle, or from Bundle.EMPTY when that
        // is null, so adding the country never changes the caller's bundle. The country is written
        // even when it is null.
        Bundle param = new Bundle(bundle == null ? Bundle.EMPTY : bundle);
        param.putString(SpotifyKey.COUNTRY, countryOf(parent));
        return item.loadChildren(param);
    }

    /**
     * Resolves an id against a given service by delegating to createItem, so unsupported ids throw
     * NullPointerException here too.
     */
    SpotifyItem resolveItem(String itemId, SpotifyService service) {
        return createItem(service, itemId);
    }

    Function resolverFor(String itemId) {
        return LibraryQueryFunction.create(this, itemId);
    }

    @NonNull
    private SpotifyItem createItem(@NonNull SpotifyService service, @NonNull String itemId) {
        // The id is parsed as a Uri, and SpotifyUtils.getItemType maps it to a string that this
        // switch compares by equals. For example, a result equal to MY_ALBUMS builds
        // SpotifyMyAlbums. Only the playlist, artist, album and track cases also receive the
        // parsed Uri.
        Uri itemUri = Uri.parse(itemId);
        switch(SpotifyUtils.getItemType(itemUri)) {
            case SpotifyItemType.MY_PLAYLISTS:
                return new SpotifyMyPlaylists(appContext, service);
            case SpotifyItemType.MY_ALBUMS:
                return new SpotifyMyAlbums(appContext, service);
            case SpotifyItemType.MY_ARTISTS:
                return new SpotifyMyArtists(appContext, service);
            case SpotifyItemType.MY_TRACKS:
                return new SpotifyMyTracks(appContext, service);
            case SpotifyItemType.PLAYLIST:
                return new SpotifyPlaylist(appContext, service, itemUri);
            case SpotifyItemType.ARTIST:
                return new SpotifyArtist(appContext, service, itemUri);
            case SpotifyItemType.ALBUM:
                return new SpotifyAlbum(appContext, service, itemUri);
            case SpotifyItemType.TRACK:
                return new SpotifyTrack(appContext, service, itemUri);
            case SpotifyItemType.ME:
                return new SpotifyMe(appContext, service);
            // Browse, search, user and unknown types, plus any unrecognized string, are
            // unsupported and end in a NullPointerException carrying the id.
            case SpotifyItemType.UNKNOWN:
            case SpotifyItemType.FEATURED_PLAYLISTS:
            case SpotifyItemType.NEW_RELEASES:
            case SpotifyItemType.CATEGORIES:
            case SpotifyItemType.CATEGORY:
            case SpotifyItemType.SEARCH_TRACKS:
            case SpotifyItemType.SEARCH_ARTISTS:
            case SpotifyItemType.SEARCH_ALBUMS:
            case SpotifyItemType.SEARCH_PLAYLISTS:
            case SpotifyItemType.USER:
            default:
                throw new NullPointerException("unknown Spotify ID: " + itemId);
        }
    }
}
