/*
 * Implements the data facade by delegating to injected project, account, preference and API
 * helpers and a Spotify provider. Account operations chain writes to the account store with
 * updates of the active account id kept in preferences. Composing a project turns a file, spotify,
 * http or https uri into a Project; the file and spotify paths also attach media details and,
 * unless the bundle turns it off, lyrics found by a server search. Many methods return lazy RxJava
 * values, so their work starts only when the caller subscribes.
 */
package com.valvotia.android.maker.data;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.api.ApiHelper;
import com.valvotia.android.maker.data.preference.PreferenceHelper;
import com.valvotia.android.maker.data.project.ProjectHelper;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.android.maker.di.ApplicationContext;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.mediastore.MediaStoreUtils;
import com.valvotia.android.music.MusicLibrary;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.android.spotify.SpotifyProvider;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.stream.Streams;
import com.valvotia.internal.data.TimedText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DefaultDataManager implements DataManager {
    /**
     * Application context, used only by myImageUri to query the media store for album art.
     */
    @NonNull
    private final Context context;
    @NonNull
    private final ProjectHelper projectHelper;
    @NonNull
    private final AccountHelper accountHelper;
    @NonNull
    final PreferenceHelper preferenceHelper;
    @NonNull
    final ApiHelper apiHelper;
    /**
     * Supplies the authenticator that both getSpotifyAuthentication and authenticateSpotify use.
     */
    @NonNull
    private final SpotifyProvider spotifyProvider;

    /**
     * DefaultDataManager_Factory calls this constructor with one instance taken from each of its
     * six providers.
     */
    @Inject
    DefaultDataManager(@ApplicationContext @NonNull final Context context,
                       @NonNull final ProjectHelper projectHelper,
                       @NonNull final AccountHelper accountHelper,
                       @NonNull final PreferenceHelper preferenceHelper,
                       @NonNull final ApiHelper apiHelper,
                       @NonNull final SpotifyProvider spotifyProvider) {
        super();
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        this.accountHelper = accountHelper;
        this.projectHelper = projectHelper;
        this.apiHelper = apiHelper;
        this.spotifyProvider = spotifyProvider;
    }

    /**
     * closeQuietly is needed because this close declares no IOException; the Spotify provider and
     * context are not closed here.
     */
    @Override
    public void close() {
        IoUtils.closeQuietly(preferenceHelper);
        IoUtils.closeQuietly(accountHelper);
        IoUtils.closeQuietly(projectHelper);
        IoUtils.closeQuietly(apiHelper);
    }

    /**
     * Uses the production server from getApiServer; the account is saved and activated only after
     * the API login succeeds, and a failure in any step fails the whole Completable.
     */
    @Override
    @NonNull
    public Completable login(@NonNull final String email, @NonNull final String password) {
        return apiHelper.login(getApiServer(), email, password)
                .flatMapCompletable(account -> saveAccountAndActivate(account));
    }

    /**
     * Takes the first authentication that getSpotifyAuthentication lets through, reads its token
     * value, exchanges it for an account on the server, then saves and activates that account. An
     * authentication error reaches this chain as an error, because getSpotifyAuthentication turns
     * an error result into a failed stream.
     */
    @Override
    @NonNull
    public Completable loginWithSpotify() {
        return getSpotifyAuthentication().first().toSingle()
                .map(it -> it.token().get().value())
                .flatMap(token -> apiHelper.loginWithSpotify(getApiServer(), token))
                .flatMapCompletable(account -> saveAccountAndActivate(account));
    }

    /**
     * andThen orders the steps: the active id is written only after the save completes, so a
     * failed save leaves the previous active account in place.
     */
    Completable saveAccountAndActivate(@NonNull final Account account) {
        return accountHelper.save(account)
                .andThen(setActiveAccount(account.getId()));
    }

    @Override
    @NonNull
    public Completable logout(@NonNull final String accountId) {
        // if the removed account was the active one, another remaining account (or none) becomes active
        final Completable activateOther = Completable.merge(getAccountIds(accountId)
                .flatMap(this::findOtherAccountId)
                .map(otherId -> setActiveAccount(otherId.orElse(null))));
        // The delete runs first and activateOther is subscribed only after it completes. If the
        // removed id was not the active one, getAccountIds emits nothing and merge completes
        // without touching preferences. Example: accounts a and b with a active; logout(a) deletes
        // a, sees a is active and sets b active; with only a stored, it sets null.
        return accountHelper.delete(accountId).andThen(activateOther);
    }

    /**
     * Emits the given id once when it equals the currently active id, and nothing otherwise,
     * including when no account is active. The preference is read when the Observable is
     * subscribed, not when it is built.
     */
    @NonNull
    private Observable<String> getAccountIds(@NonNull final String accountId) {
        return Observable.fromCallable(() -> Optional.ofNullable(preferenceHelper.getActiveAccountId()))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(accountId::equals);
    }

    /**
     * Emits one Optional holding the first stored id that differs from accountId, in the order
     * getAllAccounts returns them, or an empty Optional when no such id exists. Example: ids a, b,
     * c with accountId b gives a.
     */
    @NonNull
    final Observable<Optional<String>> findOtherAccountId(@NonNull final String accountId) {
        return getAllAccounts()
                .map(accounts -> Streams.of(accounts))
                .map(accounts -> accounts.map(Account::getId))
                .map(ids -> ids.filter(id -> !id.equals(accountId)))
                .map(ids -> ids.findFirst())
                .toObservable();
    }

    /**
     * defer reads the active id again on each subscription, so a resubscribe sees the latest
     * preference value.
     */
    @Override
    @NonNull
    public Single<Optional<Account>> getActiveAccount() {
        return Single.defer(() -> {
            final String accountId = preferenceHelper.getActiveAccountId();
            final Single<Optional<Account>> result;
            if (accountId == null) {// no active account
                result = Single.just(Optional.empty());
            } else {
                result = accountHelper.find(accountId);
            }
            return result;
        });
    }

    /**
     * Each emitted active id is turned into an accountHelper.get lookup wrapped in an Optional,
     * and an absent id into an empty Optional. flatMap merges these lookups without waiting for
     * one to finish before starting the next.
     */
    @Override
    @NonNull
    public Observable<Optional<Account>> observeActiveAccount() {
        return preferenceHelper.observeActiveAccountId()
                .map(accountId -> accountId.map(id -> accountHelper.get(id).map(Optional::of)))
                .map(account -> account.orElse(Single.just(Optional.<Account>empty())))
                .map(Single::toObservable)
                .flatMap(account -> account);
    }

    @Override
    @Nullable
    public String getActiveAccountId() {
        return preferenceHelper.getActiveAccountId();
    }

    /**
     * The preference write happens on subscription, not when this is called; logout passes null
     * here when no other account remains.
     */
    @Override
    @NonNull
    public Completable setActiveAccount(@Nullable final String accountId) {
        return Completable.fromAction(() -> preferenceHelper.setActiveAccountId(accountId))
                .doOnCompleted(() -> Timber.d("the current active account %s", accountId));
    }

    @Override
    @NonNull
    public Single<Account> getAccount(@NonNull final String accountId) {
        return accountHelper.get(accountId);
    }

    @Override
    @NonNull
    public Single<List<Account>> getAllAccounts() {
        return accountHelper.getAll();
    }

    @NonNull
    @Override
    public Observable<List<Account>> observeAllAccounts() {
        return accountHelper.observeAll();
    }

    /**
     * The uri is inspected and the per-scheme chain is built during this call, so an unknown
     * scheme throws IllegalArgumentException directly instead of as an error on the Single. The
     * returned chain is subscribed on the io scheduler.
     */
    @Override
    @NonNull
    public Single<Project> composeProject(@NonNull final Uri uri, @Nullable final Bundle bundle) {
        return createComposerFactory().apply(bundle).apply(uri).subscribeOn(Schedulers.io());
    }

    @Override
    public void setPlaybackSpeed(final float value) {
        preferenceHelper.setPlaybackSpeed(value);
    }

    @Override
    public float getPlaybackSpeed() {
        return preferenceHelper.getPlaybackSpeed();
    }

    @Override
    public void setIndexOfRewindOnLineWent(final int value) {
        preferenceHelper.setIndexOfRewindOnLineWent(value);
    }

    @Override
    public int getIndexOfRewindOnLineWent() {
        return preferenceHelper.getIndexOfRewindOnLineWent();
    }

    // >>> preference
    @Override
    public void setIntroShown(final boolean wasShown) {
        preferenceHelper.setIntroShown(wasShown);
    }

    @Override
    public void setTapTargetsShownOnPickProject(final boolean wereShown) {
        preferenceHelper.setTapTargetsShownOnPickProject(wereShown);
    }

    @Override
    public void setTapTargetsShownOnViewProject(final boolean wereShown) {
        preferenceHelper.setTapTargetsShownOnViewProject(wereShown);
    }

    @Override
    public void setTapTargetsShownOnEditText(final boolean wereShown) {
        preferenceHelper.setTapTargetsShownOnEditText(wereShown);
    }
    // <<< preference

    @Override
    @NonNull
    public Single<Optional<Project>> findProjectByUri(@NonNull final Uri uri) {
        // This and the following project methods pass straight to projectHelper; their behaviour
        // on missing ids, empty results and errors is the helper's.
        return projectHelper.findByProjectUri(uri);
    }

    @Override
    @NonNull
    public Single<Optional<Project>> findProjectByMusicUri(@NonNull final Uri uri) {
        return projectHelper.findByMusicUri(uri);
    }

    @Override
    @NonNull
    public Observable<List<Project>> observeAllProjects() {
        return projectHelper.observeAll();
    }

    @Override
    @NonNull
    public Observable<List<Project>> searchProjects(@NonNull final String query) {
        return projectHelper.search(query);
    }

    @Override
    @NonNull
    public Single<Project> getProject(@NonNull final String projectId) {
        return projectHelper.get(projectId);
    }

    @Override
    @NonNull
    public Observable<Project> observeProject(@NonNull final String id) {
        return projectHelper.observe(id);
    }

    @Override
    @NonNull
    public Single<Project> editProject(@NonNull final String projectId) {
        return projectHelper.edit(projectId);
    }

    @Override
    @NonNull
    public Completable deleteProject(@NonNull final String projectId) {
        return projectHelper.delete(projectId);
    }

    @Override
    @NonNull
    public Completable duplicateProject(@NonNull final String projectId) {
        return projectHelper.duplicate(projectId);
    }

    @Override
    @NonNull
    public Completable saveProject(@NonNull final Project project) {
        return projectHelper.save(project);
    }

    @Override
    @NonNull
    public Completable saveProject(@NonNull final String projectId,
                                   @Nullable final String lyrics) {
        return projectHelper.save(projectId, lyrics);
    }


    @Override
    @NonNull
    public Completable saveProject(@NonNull final String projectId,
                                   @Nullable final TimedText lyrics) {
        return projectHelper.save(projectId, lyrics);
    }

    @Override
    @NonNull
    public Completable savePlaybackPositionOffset(@NonNull final String projectId,
                                                  final int playbackPositionOffset) {
        return projectHelper.savePlaybackPositionOffset(projectId, playbackPositionOffset);
    }

    @Override
    @NonNull
    public Completable applyPlaybackPositionOffset(@NonNull final String projectId,
                                                   final int playbackPositionOffset) {
        return projectHelper.applyPlaybackPositionOffset(projectId, playbackPositionOffset);
    }

    @Override
    @NonNull
    public Observable<SpotifyAuthentication> getSpotifyAuthentication() {
        // requestedAt is taken when this method is called, not on subscription. Example: with
        // requestedAt 1000 ms, a non-fresh item stamped 900 is skipped and one stamped 1200 is
        // taken. Only the first accepted item is used; if it is an error it is filtered out, and
        // switchIfEmpty then emits the auth error. Because authenticateSpotify runs in
        // doOnSubscribe, each subscriber starts a new authentication.
        final long requestedAt = System.currentTimeMillis();
        return spotifyProvider.getAuthenticator().authentication()
                // accept a fresh authentication or one made after this request
                .filter(it -> it.isFresh() || it.timestamp() >= requestedAt)
                .take(1)
                .filter(it -> it != null && !it.isError())
                .switchIfEmpty(Observable.error(new Throwable("auth error")))
                .doOnSubscribe(this::authenticateSpotify);
    }

    /**
     * Only starts the authenticator; its results are read through the authenticator's
     * authentication stream.
     */
    void authenticateSpotify() {
        spotifyProvider.getAuthenticator().authenticate();
    }

    /**
     * The force flag wins over the shown flag, so a forced intro appears even after it was marked
     * shown.
     */
    @Override
    public boolean shouldShowIntro() {
        return preferenceHelper.getForceIntro() || !preferenceHelper.getIntroShown();
    }

    /**
     * getForceTapTargets is shared by all three tap-target checks, so forcing it shows the targets
     * on every screen whatever their own flags say.
     */
    @Override
    public boolean shouldShowTapTargetsOnPickProject() {
        return preferenceHelper.getForceTapTargets() || !preferenceHelper.getTapTargetsShownOnPickProject();
    }

    @Override
    public boolean shouldShowTapTargetsOnViewProject() {
        return preferenceHelper.getForceTapTargets() || !preferenceHelper.getTapTargetsShownOnViewProject();
    }

    @Override
    public boolean shouldShowTapTargetsOnEditText() {
        return preferenceHelper.getForceTapTargets() || !preferenceHelper.getTapTargetsShownOnEditText();
    }

    /**
     * login, loginWithSpotify, post and getRestriction pass this server to apiHelper; search and
     * download do not take a server argument.
     */
    @NonNull
    ApiServer getApiServer() {
        return Post.Server.production();
    }

    @Override
    @NonNull
    public Single<String> post(@NonNull final Account account,
                               @NonNull final Project project,
                               final boolean force) {
        return apiHelper.post(getApiServer(), account, project, force);
    }

    /**
     * Also used by the two lyrics lookups below with title, artist, type and count keys.
     */
    @Override
    @NonNull
    public Single<List<Project>> search(@NonNull final Map<String, String> query) {
        return apiHelper.search(query);
    }

    @Override
    @NonNull
    public Single<Project> download(@NonNull final String projectId) {
        return apiHelper.get(projectId);
    }

    @Override
    @NonNull
    public Single<Project> download(@NonNull final String projectId, final String type) {
        return apiHelper.get(projectId, type);
    }

    @Override
    @NonNull
    public Single<Optional<String>> getRestriction(@NonNull final Project project) {
        return apiHelper.getRestriction(getApiServer(), project);
    }

    /**
     * Takes the bundle first and the uri second; the bundle is read only when the uri function
     * runs.
     */
    private Function<Bundle, Function<Uri, Single<Project>>> createComposerFactory() {
        return bundle -> {
            return createUriComposer(bundle);
        };
    }

    Function<Uri, Single<Project>> createUriComposer(@Nullable final Bundle bundle) {
        return uri -> {
            // Defaults to true both when the bundle is null and when the extra is missing, so
            // lyrics are skipped only if the extra is explicitly false.
            final boolean withLyrics = Optional.ofNullable(bundle)
                    .map(extras -> extras.getBoolean("com.valvotia.intent.extra.WITH_TEXT", true))
                    .orElse(true);
            Timber.d("should compose project with text? %s", withLyrics);
            final Single<Project> result;
            // A file uri is read as a local music file; its path builds the Music, which builds
            // the Project, and applyAlbumArt fills in a missing image.
            if ("file".equals(uri.getScheme())) {
                final Observable<Project> projectMods = Single.just(uri)
                        .map(Uri::getPath)
                        .map(File::new)
                        .map(Music::fromFile)
                        .map(Project::fromMusic)
                        .map(this::applyAlbumArt)
                        .toObservable()
                        .share();
                // With lyrics off, an empty Optional is supplied so zip still has a second value;
                // otherwise the composed music's title and artist drive a server search.
                final Single<Optional<Project>> lyricsMods = withLyrics
                        ? projectMods.toSingle().map(Project::getMusic).flatMap(this::findLyricsForMusic)
                        : Single.just(Optional.<Project>empty());
                // findLyricsForMusic already turns a failed search into an empty Optional, so the
                // lyrics step cannot fail the result on its own.
                result = Single.zip(projectMods.toSingle(), lyricsMods, DefaultDataManager::applyLyrics);
            } else if ("spotify".equals(uri.getScheme())) {
                // The library comes from the provider MusicProviderHelper returns for the uri
                // string, and this lookup runs when the composer is applied, not on subscription.
                final MusicLibrary musicLibrary = MusicProviderHelper.instance().getProvider(uri.toString())
                        .map(provider -> provider.getLibrary())
                        .get();

                // Only the first loaded item is used; its description feeds the project metadata
                // and later the ISRC lookup in applySpotifyLyrics.
                final Observable<MediaDescriptionCompat> descriptionMods = musicLibrary.loadItem(uri.toString())
                        .map(MediaBrowserCompat.MediaItem::getDescription)
                        .first()
                        .share();

                // The project is composed from the library's metadata for that description, again
                // keeping only the first result.
                final Observable<Project> projectMods = descriptionMods
                        .map(musicLibrary::getMetadata)
                        .map(ProjectUtils::compose)
                        .first()
                        .share();

                // The same on/off rule as the file path, using findSyncedLyricsForMusic for the
                // search.
                final Single<Optional<Project>> lyricsMods = withLyrics
                        ? projectMods.toSingle().map(Project::getMusic).flatMap(this::findSyncedLyricsForMusic)
                        : Single.just(Optional.<Project>empty());

                // The spotify:me item supplies the current user's id, which applySpotifyLyrics
                // stores as the service user.
                final Single<MediaBrowserCompat.MediaItem> currentUserProvider = musicLibrary.loadItem("spotify:me")
                        .first().toSingle();

                // zip emits only when all four sources succeed; if the library yields no item for
                // the project, description or user, toSingle fails and so does the composed
                // project.
                result = Single.zip(projectMods.toSingle(), descriptionMods.toSingle(), lyricsMods,
                        currentUserProvider, DefaultDataManager::applySpotifyLyrics);
            } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                // The last path segment is taken as the server project id; for example, a path
                // ending in /p/abc123 downloads project abc123.
                result = download(uri.getLastPathSegment());
            } else {
                throw new IllegalArgumentException("unknown uri " + uri);
            }
            return result;
        };
    }

    /**
     * Copies lyrics and timed text from the found project onto the new one and records the source
     * lyrics id in the project's context as a new Lyrics; with an empty Optional none of these
     * copies happen. The id reset that follows runs whether or not lyrics were found.
     */
    static Project applyLyrics(@NonNull final Project project,
                                       @NonNull final Optional<Project> lyricsProject) {
        lyricsProject.map(found -> found.getLyrics()).ifPresent(project::setLyrics);
        lyricsProject.map(ProjectUtils::getTimedText).ifPresent(project::setTimedText);
        lyricsProject.map(found -> found.getLyrics())
                .map(lyrics -> lyrics.getId())
                .map(Lyrics::new)
                .ifPresent(project.getContext()::setLyrics);
        // the copied lyrics are stored as a new entry
        project.getLyrics().setId(null);
        return project;
    }

    /**
     * Repeats the lyrics copying of applyLyrics, and also sets the product ISRC from the
     * description's external_ids extras when that bundle and string are present.
     */
    static Project applySpotifyLyrics(@NonNull final Project project,
                                              @NonNull final MediaDescriptionCompat description,
                                              @NonNull final Optional<Project> lyricsProject,
                                              @NonNull final MediaBrowserCompat.MediaItem currentUser) {
        Optional.ofNullable(description.getExtras())
                .map(extras -> extras.getBundle("external_ids"))
                .map(externalIds -> externalIds.getString("isrc"))
                .ifPresent(project.getProduct()::setIsrc);
        lyricsProject.map(found -> found.getLyrics()).ifPresent(project::setLyrics);
        lyricsProject.map(ProjectUtils::getTimedText).ifPresent(project::setTimedText);
        lyricsProject.map(found -> found.getLyrics())
                .map(lyrics -> lyrics.getId())
                .map(Lyrics::new)
                .ifPresent(project.getContext()::setLyrics);
        // the copied lyrics are stored as a new entry
        project.getLyrics().setId(null);
        // Each composed spotify project gets a new service record with id "1" and the music uri as
        // its source.
        final Service service = new Service();
        service.setId("1");
        service.setSource(project.getMusic().getUri());
        // The user is set only if the current-user item's description carries an id extra.
        Optional.of(currentUser)
                .map(MediaBrowserCompat.MediaItem::getDescription)
                .map(MediaDescriptionCompat::getExtras)
                .map(extras -> extras.getString("id"))
                .ifPresent(service::setUser);
        // The context's service is replaced even when no user id was found.
        project.getContext().setService(service);
        return project;
    }

    /**
     * Changes the music inside the project and returns the same project, so it fits a map step. An
     * existing image is kept; otherwise the music uri is parsed, its path is looked up in the
     * media store and the resulting uri string becomes the image.
     */
    Project applyAlbumArt(@NonNull Project project) {
        final Music music = project.getMusic();
        if (music.getImage() == null) { // empty
            // fall back to the album art known to the media store
            final Optional<String> albumArt = Optional.of(music)
                    .map(it -> it.getUri())
                    .map(Uri::parse)
                    .map(Uri::getPath)
                    .map(this::myImageUri)
                    .map(Uri::toString);
            albumArt.ifPresent(music::setImage);
        }
        return project;
    }

    Uri myImageUri(@NonNull final String musicPath) {
        return MediaStoreUtils.getAlbumArtUri(context, musicPath);
    }

    /**
     * Asks the server for at most one project matching the music's title and artist, with
     * lyricsType "1", and keeps the first result. The search is retried once on error and, if it
     * still fails, yields an empty Optional, so this Single never emits an error.
     */
    @NonNull
    Single<Optional<Project>> findLyricsForMusic(@NonNull final Music music) {
        final Map<String, String> query = new HashMap<>();
        query.put("key_title", music.getTitle());
        query.put("key_artist", music.getArtist());
        query.put("lyricsType", "1");
        query.put("maxCount", "1");
        return search(query)
                .map(projects -> Streams.of(projects))
                .map(projects -> projects.findFirst())
                .retry(1L)
                .onErrorResumeNext(Single.just(Optional.<Project>empty()));
    }

    /**
     * Builds the same query, retry and empty fallback as findLyricsForMusic; the spotify path of
     * createUriComposer calls this one.
     */
    @NonNull
    Single<Optional<Project>> findSyncedLyricsForMusic(@NonNull final Music music) {
        final Map<String, String> query = new HashMap<>();
        query.put("key_title", music.getTitle());
        query.put("key_artist", music.getArtist());
        query.put("lyricsType", "1");
        query.put("maxCount", "1");
        return search(query)
                .map(projects -> Streams.of(projects))
                .map(projects -> projects.findFirst())
                .retry(1L)
                .onErrorResumeNext(Single.just(Optional.<Project>empty()));
    }
}
