package com.valvotia.android.maker.widget;

import android.view.ViewTreeObserver;

final class EditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextEditor editor;

    private EditorLayoutListener(TextEditor editor) {
        this.editor = editor;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(TextEditor editor) {
        return new EditorLayoutListener(editor);
    }

    /**
     * Runs on every global layout pass of the observed tree, so onGlobalLayout may fire many
     * times.
     */
    @Override
    public void onGlobalLayout() {
        editor.onGlobalLayout();
    }
}
