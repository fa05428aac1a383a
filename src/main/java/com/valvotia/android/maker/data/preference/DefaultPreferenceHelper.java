/*
 * Stores the app's user settings in one SharedPreferences file through RxSharedPreferences: the
 * active account id, the playback speed, a rewind index, and flags for the intro and the tap
 * target hints. The constructor creates one typed Preference per key, each with its own default.
 * After that, the setters and getters only call set and get on those objects. Most getters wrap
 * the Preference in an Optional, map it through a shared getter function, and fall back with
 * orElse to the same default the key was created with. The account id can also be observed as a
 * stream of Optionals.
 */
package com.valvotia.android.maker.data.preference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.valvotia.android.maker.di.DefaultSharedPreferences;
import com.valvotia.internal.common.util.Optional;

import javax.inject.Inject;

import rx.Observable;

/**
 * preference helper implementation on shared preferences
 */
public class DefaultPreferenceHelper implements PreferenceHelper {

    /**
     * Created with a null default, so getActiveAccountId returns null while no account is stored.
     */
    @NonNull
    private final Preference<String> activeAccountId;

    /**
     * Defaults to 1.0f, which is also the value getPlaybackSpeed falls back to.
     */
    @NonNull
    private final Preference<Float> playbackSpeed;

    @NonNull
    private final Preference<Integer> indexOfRewindOnLineWent;

    @NonNull
    private final Preference<Boolean> introShown;

    /**
     * This class has no setter for it, so getForceIntro reads false unless the key already holds
     * true.
     */
    @NonNull
    private final Preference<Boolean> forceIntro;

    @NonNull
    private final Preference<Boolean> tapTargetsShownOnPickProject;

    @NonNull
    private final Preference<Boolean> tapTargetsShownOnViewProject;

    @NonNull
    private final Preference<Boolean> tapTargetsShownOnEditText;

    /**
     * Like forceIntro, this flag is only read by this class and defaults to false.
     */
    @NonNull
    private final Preference<Boolean> forceTapTargets;

    /**
     * constructor
     * @param prefs the plain shared preferences
     */
    @Inject
    DefaultPreferenceHelper(@NonNull @DefaultSharedPreferences SharedPreferences prefs) {
        // Every preference below comes from this one wrapper, so all of them share the same
        // underlying SharedPreferences.
        RxSharedPreferences rxPrefs = RxSharedPreferences.create(prefs);
        // The key strings name the stored entries. Changing one would leave values already saved
        // under the old key unread.
        activeAccountId = rxPrefs.getString("KEY_ACTIVE_ACCOUNT_ID", null);
        playbackSpeed = rxPrefs.getFloat("KEY_PLAYBACK_SPEED", 1.0f);
        indexOfRewindOnLineWent =
                rxPrefs.getInteger("KEY_INDEX_OF_REWIND_ON_LINE_WENT", 0);
        introShown = rxPrefs.getBoolean("KEY_INTRO_SHOWN", false);
        forceIntro = rxPrefs.getBoolean("KEY_FORCE_INTRO", false);
        tapTargetsShownOnPickProject =
                rxPrefs.getBoolean("KEY_TAP_TARGETS_SHOWN_ON_PICK_PROJECT", false);
        tapTargetsShownOnViewProject =
                rxPrefs.getBoolean("KEY_TAP_TARGETS_SHOWN_ON_VIEW_PROJECT", false);
        tapTargetsShownOnEditText =
                rxPrefs.getBoolean("KEY_TAP_TARGETS_SHOWN_ON_EDIT_TEXT", false);
        forceTapTargets = rxPrefs.getBoolean("KEY_FORCE_TAP_TARGETS", false);
    }

    @Override
    public void setActiveAccountId(@Nullable String accountId) {
        activeAccountId.set(accountId);
    }

    @Nullable
    @Override
    public String getActiveAccountId() {
        return activeAccountId.get();
    }

    @NonNull
    @Override
    public Observable<Optional<String>> observeActiveAccountId() {
        // Each emitted id, including null when unset, is mapped to an Optional, so subscribers see
        // an empty Optional instead of null.
        return activeAccountId.asObservable().map(NullableStringToOptional.getInstance());
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        playbackSpeed.set(speed);
    }

    @Override
    public float getPlaybackSpeed() {
        // With nothing stored, the Preference already returns its 1.0f default; a stored 1.5f
        // comes back as 1.5f. orElse supplies 1.0f only when the mapped value is absent.
        return Optional.of(playbackSpeed).map(FloatPreferenceGetter.getInstance()).orElse(1.0f);
    }

    @Override
    public void setIndexOfRewindOnLineWent(int index) {
        indexOfRewindOnLineWent.set(index);
    }

    @Override
    public int getIndexOfRewindOnLineWent() {
        // Same pattern as the playback speed, with 0 as both the key default and the fallback.
        return Optional.of(indexOfRewindOnLineWent)
                .map(IntegerPreferenceGetter.getInstance())
                .orElse(0);
    }

    @Override
    public boolean getIntroShown() {
        return Optional.of(introShown).map(IntroShownGetter.getInstance()).orElse(false);
    }

    @Override
    public void setIntroShown(boolean shown) {
        introShown.set(shown);
    }

    @Override
    public boolean getForceIntro() {
        return Optional.of(forceIntro).map(ForceIntroGetter.getInstance()).orElse(false);
    }

    @Override
    public boolean getTapTargetsShownOnPickProject() {
        return Optional.of(tapTargetsShownOnPickProject)
                .map(TapTargetsPickProjectGetter.getInstance())
                .orElse(false);
    }

    @Override
    public void setTapTargetsShownOnPickProject(boolean shown) {
        tapTargetsShownOnPickProject.set(shown);
    }

    @Override
    public boolean getTapTargetsShownOnViewProject() {
        return Optional.of(tapTargetsShownOnViewProject)
                .map(TapTargetsViewProjectGetter.getInstance())
                .orElse(false);
    }

    @Override
    public void setTapTargetsShownOnViewProject(boolean shown) {
        tapTargetsShownOnViewProject.set(shown);
    }

    @Override
    public boolean getTapTargetsShownOnEditText() {
        return Optional.of(tapTargetsShownOnEditText)
                .map(TapTargetsEditTextGetter.getInstance())
                .orElse(false);
    }

    @Override
    public void setTapTargetsShownOnEditText(boolean shown) {
        tapTargetsShownOnEditText.set(shown);
    }

    @Override
    public boolean getForceTapTargets() {
        return Optional.of(forceTapTargets)
                .map(ForceTapTargetsGetter.getInstance())
                .orElse(false);
    }

    /**
     * Nothing is held that needs releasing, because SharedPreferences needs no closing.
     */
    @Override
    public void close() {
        // no-op
    }

}
