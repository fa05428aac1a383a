/*
 * Screen for timing lines of text against music playback. onCreate injects the presenter, binds
 * the views, attaches itself as the presenter's view and asks it to load; the presenter then calls
 * back through the show and set methods. One MusicController, fed the presenter's controller,
 * drives every pause, seek and speed change. The up, down and delete buttons move the editor's
 * current line and seek to that line's start minus the chosen rewind delay. The first playback
 * position seen survives recreation, and when the screen finishes, playback is put back there at
 * speed 1.0.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.widget.KaraokeEditLayout;
import com.valvotia.android.maker.widget.MusicSeekBar;
import com.valvotia.android.maker.widget.MusicToggleSpeedButton;
import com.valvotia.android.music.MusicController;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SyncTextActivity extends MakerActivity implements SyncTextView {

    /**
     * Saved-state key for lastPlaybackPosition, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String STATE_LAST_PLAYBACK_POSITION = "STATE_LAST_PLAYBACK_POSITION";

    @Inject
    SyncTextPresenter<SyncTextView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.karaoke_edit)
    KaraokeEditLayout editor;
    @BindView(R.id.up)
    View up;
    @BindView(R.id.down)
    View down;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.seek)
    MusicSeekBar seeker;
    @BindView(R.id.tempo)
    MusicToggleSpeedButton speed;
    @BindView(R.id.line_rewind_group)
    LinearLayout mLineRewindGroup;

    /**
     * Receives its controller in showController; every playback change on this screen goes through
     * it.
     */
    private MusicController musicController = new MusicController();
    /**
     * Amount subtracted from a line's start time before seeking, in the editor's time units. The
     * three rewind buttons set it to 0, 1000 or 3000, and it stays 0 until one of them is clicked.
     */
    private int rewindDelay;
    /**
     * Position when the first controller arrived, or -1 while unknown. onDestroy uses it to return
     * playback to where it was.
     */
    private int lastPlaybackPosition = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: %s", intent);

        // Reloads only when the data Uri changes. Comparing through Optional makes a null intent
        // or null data count as empty instead of throwing, so two intents without data count as
        // equal and nothing reloads.
        if (!Optional.ofNullable(getIntent())
                .map(Intent::getData)
                .equals(Optional.ofNullable(intent).map(Intent::getData))) {
            setIntent(intent);
            // Passes no saved state, because any state restored earlier belongs to the previous
            // data.
            presenter.load(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MakerApplication app = (MakerApplication)getApplicationContext();
        // Injection must come before the presenter is used at the end of onCreate; otherwise the
        // presenter field is still null.
        app.component().inject(this);

        setContentView(R.layout.activity_sync_text);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        assert bar != null;
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayShowTitleEnabled(false);

        // Needs the editor bound by ButterKnife above; the listener applies the rewind delay when
        // the editor advances a line.
        editor.setOnLineChangedListener(lineChangedListener);

        // Attach comes before load so that results delivered during loading find this view.
        presenter.attach(this);
        presenter.load(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        seeker.start();
    }

    @Override
    protected void onPause() {
        // Playback is paused and the seek bar stopped before the superclass pause, mirroring
        // onResume, which starts the seek bar again.
        musicController.pause();
        seeker.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detach();

        // Only a real finish restores playback, so a configuration change keeps the speed and
        // position. With a recorded position of 42000, for example, the music goes back to 42000
        // at speed 1.0; with -1 no seek happens.
        if (isFinishing()) {
            musicController.changeSpeed(1.0f);
            if (lastPlaybackPosition >= 0) {
                musicController.seekTo(lastPlaybackPosition);
            }
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Nullable
    @Override
    public TimedText getText() {
        return editor.getData();
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        musicController.setController(controller);
        musicController.pause();

        // Only the first known position is kept, so a later controller delivery or a value
        // restored from saved state is not overwritten.
        if (lastPlaybackPosition < 0) {
            lastPlaybackPosition = musicController.getCurrentPosition();
        }

        // Each user seek on the bar moves the editor to the line at that position. bindToLifecycle
        // ties the subscription to this screen, and results are delivered on the main thread
        // because they touch views.
        seeker.observeUserSeekPosition()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editor::goToLineAtPosition);

        // Speed picks from the toggle button go to the presenter, which may echo them back through
        // setSpeed.
        speed.observeSpeed()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::onChangeSpeed);
    }

    @Override
    public void showText(@NonNull TimedText text, @Nullable Bundle savedInstanceState) {
        // When recreated from saved state the loaded text is not applied, so the editor's current
        // content stays; an editor that restored no text gets the loaded one.
        if (savedInstanceState == null || editor.getData() == null) {
            editor.setData(text);
        }
    }

    @Override
    public void confirmExit() {
        // Only the positive button has a handler, which exits without saving through the
        // presenter; cancel simply closes the dialog and the screen stays.
        new MaterialDialog.Builder(this)
                .content(R.string.message_content_changed)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_exit_without_saving)
                .onPositive(this::onExitConfirmed)
                .build()
                .show();
    }

    /**
     * The dialog and action arguments are unused; they only give the method the shape the dialog's
     * callback needs.
     */
    void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
        presenter.onClickExit(this);
    }

    @Override
    public void showProject(@NonNull Project project, @Nullable Bundle savedInstanceState) {
        // Loads the music image center-cropped and blurred, and sets it as the background of the
        // whole window's decor view. If loading fails, the album vector drawable is used instead.
        Glide.with(this)
                .load(project.getMusic().getImage())
                .error(VectorDrawableCompat.create(getResources(), R.drawable.ic_album_white_24dp, getTheme()))
                .centerCrop()
                .bitmapTransform(new BlurTransformation(getApplicationContext(), 10, 20))
                .into(new ViewTarget<View, GlideDrawable>(getWindow().getDecorView()) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        showDrawable(resource, animation);
                    }

                    public void showDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                        ViewCompat.setBackground(getView(), drawable);
                    }
                });
    }

    @Override
    public void showError(@NonNull Throwable error) {
        // Errors are only logged; nothing is shown to the user.
        Timber.w(error, error.getMessage());
    }

    @Override
    public void setSpeed(float value) {
        speed.changeSpeed(value);
    }

    @Override
    public void setIndexOfRewindOnLineWent(int which) {
        // The index is the child's position in the rewind group. A position with no child returns
        // null and is ignored, and the cast expects every child to be a CompoundButton.
        CompoundButton button = (CompoundButton) mLineRewindGroup.getChildAt(which);
        if (button != null) {
            button.setChecked(true);
            // Running the click handler sets rewindDelay and reports the index back to the
            // presenter, just as a user tap would.
            button.callOnClick();
        }
    }

    @OnClick(R.id.line_rewind_1)
    void onRewindOnLineWent1() {
        rewindDelay = 0;
        // Rewind buttons map child index to delay: 0 to 0, 1 to 1000, 2 to 3000. Each index must
        // match its button's position in the group for setIndexOfRewindOnLineWent to work.
        presenter.onChangeIndexOfRewindOnLineWent(0);
    }

    @OnClick(R.id.line_rewind_2)
    void onRewindOnLineWent2() {
        rewindDelay = 1000;
        presenter.onChangeIndexOfRewindOnLineWent(1);
    }

    @OnClick(R.id.line_rewind_3)
    void onRewindOnLineWent3() {
        rewindDelay = 3000;
        presenter.onChangeIndexOfRewindOnLineWent(2);
    }

    @OnClick(R.id.up)
    void goToAboveLine() {
        editor.goToPreviousLine();
        // Clamped at zero: a line starting at 2500 with a delay of 3000 seeks to max(0, -500) = 0.
        int position = Math.max(0, editor.getCurrentLineStartTime() - rewindDelay);
        musicController.seekTo(position);
    }

    @OnClick(R.id.down)
    void goToBelowLine() {
        editor.goToNextLine();
        int position = Math.max(0, editor.getCurrentLineStartTime() - rewindDelay);
        musicController.seekTo(position);
    }

    @OnClick(R.id.delete)
    void deleteLastLine() {
        // Seeks from the time deleteLastLine returns, less the delay and clamped at zero, the same
        // way as the line buttons.
        int position = Math.max(0, editor.deleteLastLine() - rewindDelay);
        musicController.seekTo(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and save are reported as handled; any other item falls through to the superclass
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.onClickHome(this);
                break;
            case R.id.save:
                presenter.onClickSave();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_LAST_PLAYBACK_POSITION, lastPlaybackPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // -1 is the default, so an absent key keeps the position marked as unknown.
        lastPlaybackPosition = savedInstanceState.getInt(STATE_LAST_PLAYBACK_POSITION, -1);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides first; false lets the default back behaviour finish the screen.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Rewinds playback by the selected delay when the editor reports LINE_WENT_TO_NEXT
    private KaraokeEditLayout.OnLineChangedListener lineChangedListener = (what, previousIndex, currentIndex) -> {
        // Only LINE_WENT_TO_NEXT is acted on; every other event is ignored.
        switch (what) {
            case KaraokeEditLayout.LINE_WENT_TO_NEXT:
                // A delay of 0 skips the seek. Otherwise the music moves back from the current
                // position: at 10000 with a delay of 1000 it seeks to 9000, and at 500 with a
                // delay of 3000 it seeks to 0.
                if (rewindDelay > 0) {
                    int position = musicController.getCurrentPosition() - rewindDelay;
                    musicController.seekTo(Math.max(position, 0));
                }
                break;
        }
    };
}
