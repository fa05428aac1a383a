/*
 * Keeps Project records in a Realm database and exposes them to RxJava callers: reads come back as
 * Observables or Singles built on async queries, and writes as Completables built on async
 * transactions. Every public method wraps its work in defer or create and subscribes on a
 * scheduler built from the Looper of the constructing thread. That way, queries and transaction
 * starts happen on the thread the Realm instance belongs to, and the package-private query methods
 * enforce this with assertOnLooperThread. Query streams drop emissions until the results are
 * loaded and valid. Each write looks the project up by id inside its own transaction Realm, and
 * completes the Completable from the transaction's success or error callback.
 */
package com.valvotia.android.maker.data.project;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;
import com.valvotia.internal.data.TimedTextFactory;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

/**
 * project helper which is normally injected
 *
 * all realm access is scheduled on the looper of the thread that created the helper,
 * write transactions are executed asynchronously
 */
public class DefaultProjectHelper implements ProjectHelper {

    /**
     * A thread-confined Realm instance. Queries, transaction starts, copies and the close all go
     * through it on the handler's thread.
     */
    @NonNull
    private final Realm realm;

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper;
     * constructing on a thread without a Looper throws. Both the scheduler and close() depend on
     * this Looper.
     */
    @NonNull
    private final Handler handler;

    /**
     * Runs subscriptions on the handler's Looper; every public method applies it with subscribeOn.
     */
    @NonNull
    private final Scheduler scheduler;

    /**
     * constructor
     * @param realm the realm instance
     */
    @Inject
    DefaultProjectHelper(@NonNull Realm realm) {
        this.realm = realm;
        this.handler = new Handler();
        this.scheduler = AndroidSchedulers.from(handler.getLooper());
    }

    /**
     * checks whether we are on the looper thread and throws an exception if not.
     * this is to ensure the implementation doesn't end up using realm instance on the wrong
     * threads.
     */
    private void assertOnLooperThread() {
        // Compares thread identity with the Looper's thread before any Realm query runs. For
        // example, a call from an RxJava io thread fails with that thread's name in the message.
        Thread current = Thread.currentThread();
        if (handler.getLooper().getThread() != current) {
            throw new IllegalStateException("called from the thread: " + current.getName());
        }
    }

    @NonNull
    @Override
    public Single<Optional<Project>> findByProjectUri(@NonNull Uri projectUri) {
        // The uri is reduced to a project id, which is matched against the id field.
        String id = ProjectUtils.getId(projectUri);
        return findSingleByField("id", id);
    }

    @NonNull
    @Override
    public Single<Optional<Project>> findByMusicUri(@NonNull Uri musicUri) {
        // Matches the nested music uri field by exact string equality with the uri's toString
        // form.
        return findSingleByField("music.uri", musicUri.toString());
    }

    /**
     * finds a single project result by the specified field and field value
     * @param field the field in project
     * @param value the field value
     * @return the single optional project
     */
    private Single<Optional<Project>> findSingleByField(@NonNull String field, @Nullable String value) {
        // defer holds off calling queryFirstByField until subscription, and subscribeOn moves that
        // subscription to the Looper thread. Calling it directly would run the assertion on the
        // caller's thread and throw.
        return Single
                .defer(() -> queryFirstByField(field, value))
                .subscribeOn(scheduler);
    }

    /**
     * queries a single project by a field
     * @param field the field in project
     * @param value the field value
     * @return the single optional project
     */
    Single<Optional<Project>> queryFirstByField(@NonNull String field, @Nullable String value) throws Exception {
        assertOnLooperThread();
        // findAllAsync returns at once with unloaded results, and asObservable emits again on each
        // change, so the isLoaded filter drops the early emission. first(null) turns "no match"
        // into null and then into an empty Optional, and first() ends the stream after one loaded
        // result.
        return realm.where(Project.class)
                .equalTo(field, value)
                .findAllAsync()
                .asObservable()
                .filter(RealmResults::isLoaded)
                .filter(RealmResults::isValid)
                .map(results -> results.first(null))
                .map(Optional::ofNullable)
                .first()
                .toSingle();
    }

    @NonNull
    @Override
    public Single<Project> get(@NonNull String projectId) {
        // Takes only the first emission of observe() that is loaded and valid; the Single waits
        // until one passes those filters.
        return observe(projectId).first().toSingle();
    }

    @NonNull
    @Override
    public Observable<Project> observe(@NonNull String projectId) {
        // Same defer-then-subscribeOn pattern as findSingleByField, so observeLoadedById runs on
        // the Looper thread.
        return Observable
                .defer(() -> observeLoadedById(projectId))
                .subscribeOn(scheduler);
    }

    /**
     * observes a project by id
     * @param projectId the project id
     * @return the project if found
     */
    Observable<Project> observeLoadedById(@NonNull String projectId) {
        assertOnLooperThread();
        // findFirstAsync returns a placeholder object at once. Its observable emits on load and
        // again on every later change, so observe() keeps sending updates for as long as it is
        // subscribed.
        Project result = realm.where(Project.class)
                .equalTo("id", projectId)
                .findFirstAsync();
        return result
                .<Project>asObservable()
                .filter(project -> project.isLoaded())
                .filter(project -> project.isValid());
    }

    @NonNull
    @Override
    public Observable<List<Project>> observeAll() {
        return Observable
                .defer(() -> observeAllSortedByModified())
                .subscribeOn(scheduler);
    }

    /**
     * observes all projects and returns when the results have been loaded
     * @return projects
     */
    Observable<List<Project>> observeAllSortedByModified() {
        assertOnLooperThread();
        // Newest first: results are sorted by modifiedAt descending and re-emitted whenever stored
        // projects change. The cast works because RealmResults is a List.
        return realm.where(Project.class)
                .findAllSortedAsync("modifiedAt", Sort.DESCENDING)
                .asObservable()
                .filter(RealmResults::isLoaded)
                .filter(RealmResults::isValid)
                .map(results -> (List<Project>) results);
    }

    @NonNull
    @Override
    public Observable<List<Project>> search(@NonNull String term) {
        return Observable
                .defer(() -> observeSearch(term))
                .subscribeOn(scheduler);
    }

    /**
     * performs a case insensitive search on project name, music title or music artist
     * and returns the result when loaded
     *
     * @param term the term
     * @return list of projects
     */
    Observable<List<Project>> observeSearch(@NonNull String term) {
        assertOnLooperThread();
        // The or() calls join three case-insensitive substring conditions. For example, the term
        // "love" matches a project named "Lovesong" as well as one whose music artist contains
        // "LOVE".
        return realm.where(Project.class)
                .contains("name", term, Case.INSENSITIVE).or()
                .contains("music.title", term, Case.INSENSITIVE).or()
                .contains("music.artist", term, Case.INSENSITIVE)
                .findAllSortedAsync("modifiedAt", Sort.DESCENDING)
                .asObservable()
                .filter(RealmResults::isLoaded)
                .filter(RealmResults::isValid)
                .map(results -> (List<Project>) results);
    }

    @NonNull
    @Override
    public Single<Project> edit(@NonNull String projectId) {
        // copyFromRealm detaches the loaded project into an unmanaged object, which can be changed
        // outside a transaction.
        return get(projectId).map(realm::copyFromRealm);
    }

    /**
     * executes the delete transaction
     * @param projectId the project id
     * @param subscriber the subscriber
     */
    void executeDeleteTransaction(@NonNull String projectId,
                                          CompletableSubscriber subscriber) {

        // The lambda runs on a background thread with its own transactionRealm, so lookups inside
        // it use transactionRealm rather than the field. A missing project leaves nothing to
        // delete, and the Completable still completes.
        realm.executeTransactionAsync(transactionRealm -> {
                                          Project project = transactionRealm.where(Project.class)
                                                  .equalTo("id", projectId)
                                                  .findFirst();
                                          if (project != null) {
                                              project.deleteFromRealm();
                                          }
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable delete(@NonNull String projectId) {
        // create runs executeDeleteTransaction on subscription, and subscribeOn places that call
        // on the Looper thread, where the async transaction's callbacks are delivered.
        return Completable
                .create(subscriber -> executeDeleteTransaction(projectId, subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to duplicate a project
     * @param projectId the project id to duplicate
     * @param subscriber the subscriber
     */
    void executeDuplicateTransaction(@NonNull String projectId,
                                     CompletableSubscriber subscriber) {

        // The unmanaged copy keeps every field of the stored project, including its timestamps.
        // Only the id is replaced before copyToRealm stores it as a new record.
        realm.executeTransactionAsync(transactionRealm -> {
                                          Project copy = transactionRealm.copyFromRealm(
                                                  transactionRealm.where(Project.class)
                                                          .equalTo("id", projectId)
                                                          .findFirst());
                                          copy.setId(ProjectUtils.generateUniqueId());
                                          transactionRealm.copyToRealm(copy);
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable duplicate(@NonNull String projectId) {
        return Completable
                .create(subscriber -> executeDuplicateTransaction(projectId, subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to save the specified project
     * @param project the project
     * @param subscriber the subscriber
     */
    void executeSaveTransaction(@NonNull Project project,
                                CompletableSubscriber subscriber) {

        realm.executeTransactionAsync(transactionRealm -> {
                                          // On a first save, one Date fills both stamps, so
                                          // createdAt equals modifiedAt; later saves keep
                                          // createdAt and move only modifiedAt. The passed project
                                          // object is itself changed here, on the transaction
                                          // thread, before copyToRealmOrUpdate inserts it or
                                          // overwrites the record with the same primary key.
                                          Date now = new Date();
                                          if (project.getCreatedAt() == null) {
                                              project.setCreatedAt(now);
                                          }
                                          project.setModifiedAt(now);
                                          transactionRealm.copyToRealmOrUpdate(project);
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable save(@NonNull Project project) {
        return Completable
                .create(subscriber -> executeSaveTransaction(project, subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to save the specified project text value
     * @param projectId the project id
     * @param text the project text value to save
     * @param subscriber the subscriber
     */
    void executeSaveTextTransaction(@NonNull String projectId,
                                           @Nullable String text,
                                           CompletableSubscriber subscriber) {

        realm.executeTransactionAsync(transactionRealm -> {
                                          Project project = transactionRealm.where(Project.class)
                                                  .equalTo("id", projectId)
                                                  .findFirst();
                                          // current is the stored lyrics text and updated is the
                                          // new text passed through CLEAN_WRAP. When they compare
                                          // equal nothing is written, so an unchanged save leaves
                                          // modifiedAt as it was.
                                          Optional<String> current = Optional.of(project)
                                                  .map(Project::getLyrics)
                                                  .map(lyrics -> lyrics.getText());
                                          Optional<String> updated = Optional.ofNullable(text)
                                                  .map(ProjectUtils.CLEAN_WRAP);
                                          if (!updated.equals(current)) {
                                              TimedText timedText;
                                              // keep existing timings when there was text before
                                              if (!current.isPresent()) {
                                                  // Reached only when current is absent, and since the
                                                  // two differ, updated must be present, so get()
                                                  // cannot fail. When text existed before and the new
                                                  // text is null, the merge runs against an empty text
                                                  // instead.
                                                  timedText = ProjectUtils.getTimedText(updated.get());
                                              } else {
                                                  timedText = ProjectUtils.mergeTimedText(project, updated.orElse(""));
                                              }
                                              // Any text change clears the legacy data reference
                                              // flag on the project's context.
                                              project.getContext().setHasLegacyDataReference(false);
                                              project.getLyrics().setText(timedText.toString());
                                              // Text, encoded karaoke list and progress are all
                                              // derived from the same timedText, which keeps the
                                              // three stored fields consistent.
                                              project.getLyrics().setKaraokes(
                                                      TimedTextFactory.encodeKaraokeList(timedText.getKaraokeList()));
                                              project.setProgress(ProjectUtils.progress(timedText));
                                              project.setModifiedAt(new Date());
                                          }
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable save(@NonNull String projectId, @Nullable String text) {
        return Completable
                .create(subscriber -> executeSaveTextTransaction(projectId, text, subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to save the specified project timed text value
     * @param projectId the project id
     * @param timedText the project timed text value to save
     * @param subscriber the subscriber
     */
    void executeSaveTimedTextTransaction(@NonNull String projectId,
                                                @Nullable TimedText timedText,
                                                CompletableSubscriber subscriber) {

        realm.executeTransactionAsync(transactionRealm -> {
                                          Project project = transactionRealm.where(Project.class)
                                                  .equalTo("id", projectId)
                                                  .findFirst();
                                          Optional<TimedText> current = Optional.of(project)
                                                  .map(Project::getLyrics)
                                                  .map(ProjectUtils::getTimedText);
                                          // The new timed text is rebuilt leniently in ascending
                                          // order before the comparison, so only this normalised
                                          // form is compared with the stored timed text.
                                          Optional<TimedText> updated = Optional.ofNullable(timedText)
                                                  .map(text -> new TimedTextBuilder(text)
                                                          .lenient()
                                                          .ascending()
                                                          .toTimedText());
                                          if (!updated.equals(current)) {
                                              // A null timedText clears the text and the karaokes
                                              // to null, and sets progress to 0.
                                              project.getLyrics().setText(
                                                      updated.map(TimedText::toString).orElse(null));
                                              project.getLyrics().setKaraokes(updated
                                                      .map(TimedText::getKaraokeList)
                                                      .map(TimedTextFactory::encodeKaraokeList)
                                                      .orElse(null));
                                              project.setProgress(updated.map(ProjectUtils::progress).orElse(0));
                                              project.setModifiedAt(new Date());
                                          }
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable save(@NonNull String projectId, @Nullable TimedText timedText) {
        return Completable
                .create(subscriber -> executeSaveTimedTextTransaction(projectId, timedText, subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to save the specified project playback position offset value
     * @param projectId the project id
     * @param playbackPositionOffset the project playback position offset
     * @param subscriber the subscriber
     */
    void executeSavePlaybackOffsetTransaction(@NonNull String projectId,
                                                     int playbackPositionOffset,
                                                     CompletableSubscriber subscriber) {

        realm.executeTransactionAsync(transactionRealm -> {
                                          Project project = transactionRealm.where(Project.class)
                                                  .equalTo("id", projectId)
                                                  .findFirst();
                                          // Writes, and bumps modifiedAt, only when the offset
                                          // differs from the stored one, so repeating the same
                                          // value changes nothing.
                                          if (project.getTimeOffset() != playbackPositionOffset) {
                                              project.setTimeOffset(playbackPositionOffset);
                                              project.setModifiedAt(new Date());
                                          }
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable savePlaybackPositionOffset(@NonNull String projectId,
                                                  int playbackPositionOffset) {

        return Completable
                .create(subscriber -> executeSavePlaybackOffsetTransaction(projectId,
                                                                           playbackPositionOffset,
                                                                           subscriber))
                .subscribeOn(scheduler);
    }

    /**
     * executes the transaction to apply the specified playback position offset
     * @param projectId the project id
     * @param playbackPositionOffset the project playback position offset
     * @param subscriber the subscriber
     */
    void executeApplyOffsetTransaction(@NonNull String projectId, int playbackPositionOffset,
                                              CompletableSubscriber subscriber) {

        realm.executeTransactionAsync(transactionRealm -> {
                                          Project project = transactionRealm.where(Project.class)
                                                  .equalTo("id", projectId)
                                                  .findFirst();
                                          // Worked example with offset 300: a start of 1000
                                          // becomes 700, a start of 200 is clamped to 0, and an
                                          // unset 0 stays 0. A negative offset of -300 moves 1000
                                          // to 1300. An offset of 0 skips the shift entirely.
                                          if (playbackPositionOffset != 0) {
                                              // shifts every karaoke timing by the offset, unset times stay at zero
                                              Optional.of(project)
                                                      .map(Project::getLyrics)
                                                      .map(lyrics -> lyrics.getKaraokes())
                                                      .map(TimedTextFactory::decodeKaraokeList)
                                                      .map(karaokeList -> Streams.of(karaokeList))
                                                      .map(karaokes -> karaokes.map(karaoke -> new TimedText.Karaoke(
                                                              karaoke.startChar,
                                                              karaoke.endChar,
                                                              karaoke.startTime > 0
                                                                      ? Math.max(0, karaoke.startTime - playbackPositionOffset)
                                                                      : 0,
                                                              karaoke.endTime > 0
                                                                      ? Math.max(0, karaoke.endTime - playbackPositionOffset)
                                                                      : 0)))
                                                      .map(karaokes -> karaokes.toList())
                                                      .map(TimedTextFactory::encodeKaraokeList)
                                                      .ifPresent(karaokes -> {
                                                          project.getLyrics().setKaraokes(karaokes);
                                                          project.setModifiedAt(new Date());
                                                      });
                                          }
                                          // The stored offset is then reset to 0, because the
                                          // shift now lives in the karaoke timings. This also runs
                                          // when the passed offset is 0.
                                          if (project.getTimeOffset() != 0) {
                                              project.setTimeOffset(0);
                                              project.setModifiedAt(new Date());
                                          }
                                      },
                                      subscriber::onCompleted,
                                      subscriber::onError);
    }

    @NonNull
    @Override
    public Completable applyPlaybackPositionOffset(@NonNull String projectId,
                                                   int playbackPositionOffset) {

        // Unlike savePlaybackPositionOffset, which only records the offset, this writes the offset
        // into the karaoke timings and clears the stored offset.
        return Completable
                .create(subscriber -> executeApplyOffsetTransaction(projectId,
                                                                    playbackPositionOffset,
                                                                    subscriber))
                .subscribeOn(scheduler);
    }

    @Override
    public void close() {
        // A Realm instance must be closed on its own thread, so the close is posted to the
        // handler; it runs after messages already queued there.
        handler.post(realm::close);
    }

}
