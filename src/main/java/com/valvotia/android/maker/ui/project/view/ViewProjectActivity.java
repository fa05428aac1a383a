/*
 * Screen for one project. onCreate injects dependencies, binds views, and wires the toolbar, a
 * bottom sheet whose background alpha follows its slide, and a playback-offset seek bar, then
 * attaches and loads the presenter. The presenter calls back into showProject, showError,
 * showTapTargets and the open methods, while clicks flow the other way into the presenter. The
 * offset lives in the lyrics preview in milliseconds and is mirrored on a 21-step bar of 100 ms
 * steps and a text label. onNewIntent reloads only when the intent's data changes, and onDestroy
 * detaches the presenter attached in onCreate.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.widget.ProjectLyricsView;
import com.valvotia.android.maker.widget.ProjectProgressView;
import com.valvotia.android.maker.widget.ProjectStatusView;
import com.valvotia.android.music.widgets.MusicPositionSeekBar;
import com.valvotia.internal.common.util.Optional;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ViewProjectActivity extends MakerActivity implements ViewProjectView {

    /**
     * Filled by component().inject in onCreate, and every method below relies on it.
     */
    @Inject ViewProjectPresenter<ViewProjectView> presenter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.lyrics) ProjectLyricsView preview;
    @BindView(R.id.project_status) ProjectStatusView status;
    @BindView(R.id.project_progress) ProjectProgressView progress;
    @BindView(R.id.seek) MusicPositionSeekBar seek;
    @BindView(R.id.controller) View controller;
    @BindView(R.id.bottom_sheet) View bottomSheet;
    @BindView(R.id.playback_position_offset_bar) SeekBar playbackPositionOffsetBar;
    @BindView(R.id.playback_position_offset_value) TextView playbackPositionOffsetValue;

    @Override
    protected void onNewIntent(Intent intent) {
        Timber.d("onNewIntent: %s", intent);
        super.onNewIntent(intent);

        // Both intents are reduced to the value each mapping function extracts. Only a different
        // value replaces the stored intent and reloads, so delivering the same project again keeps
        // the current screen as it is.
        Optional<Object> current = Optional.ofNullable(getIntent()).map(IntentDataSupplier.getInstance());
        Optional<Object> newOne = Optional.ofNullable(intent).map(IntentDataMapper.getInstance());
        if (!current.equals(newOne)) {
            setIntent(intent);
            presenter.load();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate: %s", getIntent());
        super.onCreate(savedInstanceState);

        // Injection must happen before attach and load at the end of onCreate, or presenter is
        // still null.
        getMakerApplication()
                .component()
                .inject(this);

        setContentView(R.layout.activity_view_project);
        // bind must follow setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(ActivityClickAdapter.create(this));
        toolbar.inflateMenu(R.menu.view_project);
        toolbar.setOnMenuItemClickListener(ActivityMenuItemAdapter.create(this));

        // type is the navigation-bar color with its alpha removed. min and max are the alphas of
        // the navigation-bar and system-bar colors, and the sheet fades between them.
        int type = Color.rgb(
                Color.red(getResources().getColor(R.color.app_navigation_bar)),
                Color.green(getResources().getColor(R.color.app_navigation_bar)),
                Color.blue(getResources().getColor(R.color.app_navigation_bar))
        );
        int min = Color.alpha(getResources().getColor(R.color.app_navigation_bar));
        int max = Color.alpha(getResources().getColor(R.color.app_system_bar));
        BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Linear interpolation between the two alphas. For example, with min 64 and max
                // 192, a slideOffset of 0 gives 64, 0.5 gives 128 and 1 gives 192. The sheet and
                // the controller get the same color so they read as one surface.
                float alpha = min + ((max - min) * slideOffset);
                int color = ColorUtils.setAlphaComponent(type, (int) alpha);
                bottomSheet.setBackgroundColor(color);
                controller.setBackgroundColor(color);
            }
        });

        // The bar runs from 0 to 20. The middle value, 10, means zero offset, because
        // progressToOffset(10) is 0.
        playbackPositionOffsetBar.setMax(PlaybackOffsetUtils.CONTROL_LENGTH);
        playbackPositionOffsetBar.setProgress(PlaybackOffsetUtils.CONTROL_LENGTH / 2);

        // userChanges emits the bar's current value on subscribe, and skip(1) drops it so only
        // real moves count. Programmatic setProgress calls, as in showProject, are not user
        // changes. share keeps a single listener on the bar for both subscribers below.
        Observable<Integer> offsetBarChanges = RxSeekBar.userChanges(playbackPositionOffsetBar)
                .skip(1)
                .map(ActivityOffsetMapper.getInstance())
                .share();

        // throttleLast passes at most one offset per 500 ms to the preview, the last value in each
        // window. The label below updates on every change.
        offsetBarChanges
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LyricsOffsetConsumer.create(preview));

        offsetBarChanges
                .map(ActivityIntegerMapper.getInstance())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TextViewSetter.create(playbackPositionOffsetValue));

        // attach must precede load, since load uses the helper that attach sets.
        presenter.attach(this);
        presenter.load();
    }

    /* package */ void onNavigationClick(View view) {
        presenter.onClickHome(this);
    }

    /* package */ boolean onMenuItemClick(MenuItem item) {
        // Only the post item is handled. Other ids return false so the framework can handle them.
        switch (item.getItemId()) {
            case R.id.post:
                presenter.onClickPostProject();
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The seek bar's start and stop are paired with onResume and onPause, so it runs only
        // while the screen is in the foreground.
        seek.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        seek.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The offset is saved only when the activity is really finishing. A stop caused by
        // switching apps or a configuration change does not save it.
        if (isFinishing()) {
            presenter.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public int getPlaybackPositionOffset() {
        // The preview holds the current offset, and the presenter reads it here when applying or
        // saving.
        return preview.getPlaybackPositionOffset();
    }

    @Override
    public void showProject(@NonNull Project project) {
        toolbar.setTitle(project.getName());
        // The music image becomes the window background: center-cropped, blurred with radius 10
        // and sampling 20, and darkened by a black overlay at alpha 128. The album icon is used on
        // error.
        Glide.with(this)
                .load(project.getMusic().getImage())
                .error(VectorDrawableCompat.create(getResources(), R.drawable.ic_album_white_24dp, getTheme()))
                .centerCrop()
                .bitmapTransform(
                        new BlurTransformation(getApplicationContext(), 10, 20),
                        new ColorFilterTransformation(this, Color.argb(128, 0, 0, 0))
                )
                .into(new ViewTarget<View, GlideDrawable>(getWindow().getDecorView()) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        setDrawable(resource, glideAnimation);
                    }

                    public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // ViewCompat.setBackground sets the drawable on the decor view across API
                        // levels.
                        ViewCompat.setBackground(getView(), drawable);
                    }
                });

        // One offset feeds the preview, the bar and the label together. For example, -350 gives
        // progress -3 + 10 = 7, because integer division truncates toward zero, and the label
        // shows "-0.4 S". A value past ±1000 ms falls outside 0..20 and the bar clamps it.
        int timeOffset = project.getTimeOffset();
        preview.setPlaybackPositionOffset(timeOffset);
        playbackPositionOffsetBar.setProgress(PlaybackOffsetUtils.offsetToProgress(timeOffset));
        playbackPositionOffsetValue.setText(PlaybackOffsetUtils.formatOffset(timeOffset));

        status.setPostedAt(project.getPostedAt());
        progress.setProgress(project.getProgress());
        preview.setProject(project);
    }

    @Override
    public void openEditProject(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openEditText(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openSyncText(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openPostProject(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showError(@NonNull Throwable error) {
        // Errors are only logged, and nothing is shown to the user.
        Timber.w(error, error.getMessage());
    }

    @Override
    public void showTapTargets() {
        // The three targets share one style and are not cancelable, so the user has to tap through
        // each one. Only onSequenceFinish reports completion to the presenter.
        TapTarget editTarget = TapTarget.forView(
                findViewById(R.id.edit_text),
                getString(R.string.tap_target_title_view_project_edit_text),
                getString(R.string.tap_target_description_view_project_edit_text)
        )
                .outerCircleColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .targetCircleColor(R.color.app_accent)
                .transparentTarget(true)
                .cancelable(false);
        TapTarget syncTarget = TapTarget.forView(
                findViewById(R.id.sync_text),
                getString(R.string.tap_target_title_view_project_sync_text),
                getString(R.string.tap_target_description_view_project_sync_text)
        )
                .outerCircleColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .targetCircleColor(R.color.app_accent)
                .transparentTarget(true)
                .cancelable(false);
        TapTarget postTarget = TapTarget.forToolbarMenuItem(
                toolbar,
                R.id.post,
                getString(R.string.tap_target_title_view_project_post),
                getString(R.string.tap_target_description_view_project_post)
        )
                .outerCircleColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .targetCircleColor(R.color.app_accent)
                .transparentTarget(true)
                .cancelable(false);

        new TapTargetSequence(this)
                .targets(
                        editTarget,
                        syncTarget,
                        postTarget
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        presenter.onCompleteTapTargets();
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        // Do nothing.
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                        // Do nothing.
                    }
                })
                .start();
    }

    @OnClick(R.id.edit_project)
    /* package */ void onClickEditProject() {
        presenter.onClickEditProject();
    }

    @OnClick(R.id.edit_text)
    /* package */ void onClickEditText() {
        presenter.onClickEditText();
    }

    @OnClick(R.id.sync_text)
    /* package */ void onClickSyncText() {
        presenter.onClickSyncText();
    }

    @OnClick(R.id.more)
    /* package */ void onClickMore() {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Any state other than expanded, including collapsed, dragging or settling, leads to
        // expanding, so a tap during a drag opens the sheet.
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @OnClick(R.id.playback_position_offset_apply)
    /* package */ void onClickApplyPlaybackPositionOffset() {
        presenter.onClickApplyPlaybackPositionOffset();
    }

    /* package */ static class PlaybackOffsetUtils {

        /**
         * 21 bar positions at 100 ms each give offsets from -1000 to +1000 ms.
         */
        private static final int CONTROL_LENGTH = 20; // The bar has CONTROL_LENGTH + 1 values

        static int progressToOffset(int progress) {
            // Centres the progress and scales it by 100 ms. For example, progress 13 gives (13 -
            // 10) * 100 = 300, and progress 0 gives -1000.
            return (progress - (PlaybackOffsetUtils.CONTROL_LENGTH / 2)) * 100;
        }

        private static int offsetToProgress(int offset) {
            // Inverse of progressToOffset, with sub-100 ms parts truncated toward zero. For
            // example, 1234 gives 12 + 10 = 22.
            return (offset / 100) + (PlaybackOffsetUtils.CONTROL_LENGTH / 2);
        }

        static String formatOffset(int offset) {
            // Formats milliseconds as seconds with one decimal place. 0 gives "±0.0 S", 300 gives
            // "+0.3 S" and -1500 gives "-1.5 S". The default locale sets the decimal separator.
            return String.format(Locale.getDefault(), offset == 0 ? "±%.1f S" : "%+.1f S", (float) offset / 1000);
        }
    }
}
