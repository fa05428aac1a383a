package com.valvotia.android.maker.ui.project.open;

/**
 * Lets the presenter's showOpenError be passed wherever a Runnable is expected, such as a
 * completion callback.
 */
final class PresenterRunnable implements Runnable {
    private final DefaultOpenProjectPresenter presenter;

    private PresenterRunnable(DefaultOpenProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(DefaultOpenProjectPresenter presenter) {
        return new PresenterRunnable(presenter);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.presenter.showOpenError();
    }
}
