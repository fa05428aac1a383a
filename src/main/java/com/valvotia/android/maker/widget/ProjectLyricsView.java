package com.valvotia.android.maker.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.music.MusicController;
import com.valvotia.android.sdk.Internal;
import com.valvotia.android.sdk.LyricsInfo;
import com.valvotia.android.sdk.LyricsView;
import com.valvotia.android.sdk.PlaybackHelper;
import com.valvotia.android.sdk.Valvotia;

/**
 * Shows a project's lyrics, one LyricsView row per line, and keeps the line being played in view.
 * Scrolling by hand stops that following until a line is tapped; a double tap seeks the music to
 * the start of the tapped line.
 */
public class ProjectLyricsView extends FrameLayout {

    @BindView(R.id.list) RecyclerView list;

    private final LinearLayoutManager layoutManager;
    private final LyricsAdapter adapter = new LyricsAdapter();
    /**
     * PlaybackHelper holds its callbacks weakly, so this view keeps the one it registers.
     */
    private final PlaybackHelper.Callback lineChangeCallback = LyricsLineChangeCallback.create(this);

    private int playbackPositionOffset;
    private int line = PlaybackHelper.NO_LINE;
    private boolean following = true;

    public ProjectLyricsView(Context context) {
        this(context, null);
    }

    public ProjectLyricsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectLyricsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_project_lyrics, this);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        RecyclerTouchDetector<RecyclerView.ViewHolder> detector = new RecyclerTouchDetector<>(context, list);
        detector.setOnScroll(LyricsScrollListener.create(this));
        detector.setOnItemSingTap(LyricsSingleTapListener.create(this));
        detector.setOnItemDoubleTap(LyricsDoubleTapListener.create(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // The rows and the line tracking follow the shared controller of the music widgets.
            Valvotia.helper().player(MusicController.instance()).registerCallback(lineChangeCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            Valvotia.helper().unregisterCallback(lineChangeCallback);
        }
    }

    /**
     * Hands the project's lyrics to the SDK, from which each row reads its line, and shows one row
     * per line.
     */
    public void setProject(@NonNull Project project) {
        LyricsInfo info = (LyricsInfo) LyricsInfoFunction.instance().apply(project);
        Internal.setData(info);
        adapter.lineCount = info.lines;
        adapter.notifyDataSetChanged();
    }

    public void setPlaybackPositionOffset(int offset) {
        playbackPositionOffset = offset;
        Valvotia.helper().setPlaybackPositionOffset(offset);
        // Rebinding passes the new offset to every row.
        adapter.notifyDataSetChanged();
    }

    public int getPlaybackPositionOffset() {
        return playbackPositionOffset;
    }

    /**
     * Puts the played line a third down the list while following.
     */
    void handleLineChange(int line) {
        this.line = line;
        if (following && line != PlaybackHelper.NO_LINE) {
            layoutManager.scrollToPositionWithOffset(line, list.getHeight() / 3);
        }
    }

    /**
     * A scroll by hand stops following; the scroll itself is left to the list.
     */
    boolean handleScroll(@NonNull RecyclerView recyclerView) {
        following = false;
        return false;
    }

    /**
     * A tap on a line follows the playback again.
     */
    boolean handleSingleTap(@NonNull RecyclerView.ViewHolder holder, int position) {
        following = true;
        handleLineChange(line);
        return true;
    }

    /**
     * Seeks to where the tapped line starts, less the offset the rows add to the position, and
     * follows the playback again.
     */
    boolean handleDoubleTap(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = ((LyricsView) holder.itemView).getTimeRange().start;
        MusicController.instance().seekTo(Math.max(0, start - playbackPositionOffset));
        following = true;
        return true;
    }

    private class LyricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int lineCount;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LyricsView view = new LyricsView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setTextColor(Color.WHITE);
            view.setPlaybackTextColor(Color.YELLOW);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            view.setMediaPlayerControl(MusicController.instance());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LyricsView view = (LyricsView) holder.itemView;
            view.setLine(position);
            view.setPlaybackPositionOffset(playbackPositionOffset);
        }

        @Override
        public int getItemCount() {
            return lineCount;
        }
    }
}
