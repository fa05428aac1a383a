package com.valvotia.android.music.fragments;

/**
 * Calls refresh on its owner each time it runs, and keeps a reference to that owner.
 */
final class FragmentRefreshRunnable implements Runnable {

    private final MusicItemFragment$1 owner;

    private FragmentRefreshRunnable(MusicItemFragment$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(MusicItemFragment$1 owner) {
        return new FragmentRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
