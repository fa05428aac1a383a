/*
 * Stateless consumer that calls release on each provider it receives, shared as a single instance
 * for any code that takes a Consumer.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class ProviderReleaser implements Consumer<MusicProvider> {

    private static final ProviderReleaser INSTANCE = new ProviderReleaser();

    private ProviderReleaser() {
    }

    public static Consumer<MusicProvider> create() {
        return INSTANCE;
    }

    @Override
    public void accept(final MusicProvider provider) {
        provider.release();
    }
}
