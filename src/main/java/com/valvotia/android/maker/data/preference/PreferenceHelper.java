package com.valvotia.android.maker.data.preference;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.internal.common.util.Optional;

import java.io.Closeable;

import rx.Observable;

/**
 * interacts between the actual shared prefs provider
 */
public interface PreferenceHelper extends Closeable {

    /**
     * sets the active account id or removes the active account
     * @param accountId the active account id
     */
    void setActiveAccountId(@Nullable String accountId);

    /**
     * gets the currently active account id
     * @return the active account id
     */
    @Nullable String getActiveAccountId();

    /**
     * observes the active account id - the current value or an empty optional will be published upon subscription
     * @return observable of the optional account id
     */
    @NonNull Observable<Optional<String>> observeActiveAccountId();

    /**
     * sets the playback speed
     *
     * @param speed the playback speed
     */
    void setPlaybackSpeed(float speed);

    /**
     * gets the currently used playback speed
     *
     * @return the playback speed, or 1.0f if not set
     */
    float getPlaybackSpeed();

    /**
     * sets the index of rewind on line went
     * @param index the index of rewind on went
     */
    void setIndexOfRewindOnLineWent(int index);

    /**
     * gets the index of rewind on line went
     * @return the index of rewind on went
     */
    int getIndexOfRewindOnLineWent();

    /**
     * gets whether the intro has been shown
     * @return true if shown
     */
    boolean getIntroShown();

    /**
     * sets whether the intro has been shown
     * @param shown true if shown
     */
    void setIntroShown(boolean shown);

    /**
     * gets whether the intro should be forced to keep being shown
     * @return true if forced
     */
    boolean getForceIntro();

    /**
     * returns flag indicating whether tap targets have been shown on pick project
     * @return if shown
     */
    boolean getTapTargetsShownOnPickProject();

    /**
     * sets flag indicating whether tap targets have been shown on pick project
     * @param shown if shown
     */
    void setTapTargetsShownOnPickProject(boolean shown);

    /**
     * returns flag indicating whether tap targets have been shown on view project
     * @return if shown
     */
    boolean getTapTargetsShownOnViewProject();

    /**
     * sets flag indicating whether tap targets have been shown on view project
     * @param shown if shown
     */
    void setTapTargetsShownOnViewProject(boolean shown);

    /**
     * returns flag indicating whether tap targets have been shown on edit text
     * @return if shown
     */
    boolean getTapTargetsShownOnEditText();

    /**
     * sets flag indicating whether tap targets have been shown on edit text
     * @param shown if shown
     */
    void setTapTargetsShownOnEditText(boolean shown);

    /**
     * gets whether the tap targets should be forced to keep being shown
     * @return true if forced
     */
    boolean getForceTapTargets();
    
}
