/*
 * Runnable that calls refresh on the NextPageScrollListener it was created with, so that call can
 * be posted or scheduled as a task.
 */
package com.valvotia.android.music.fragments;

final class FragmentRefreshRunnable implements Runnable {

    private final NextPageScrollListener owner;

    private FragmentRefreshRunnable(NextPageScrollListener owner) {
        this.owner = owner;
    }

    public static Runnable create(NextPageScrollListener owner) {
        return new FragmentRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
