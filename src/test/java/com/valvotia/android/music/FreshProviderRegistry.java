package com.valvotia.android.music;

import com.valvotia.android.common.rx.RxBus;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * The host's part for tests: a process starts its application once, but Robolectric starts one for
 * every test, and each registers its music providers and listens for Spotify sign-ins. The registry
 * and the sign-in channel live as long as the process, so each test begins with empty ones, and no
 * application of an earlier test answers a sign-in.
 */
public class FreshProviderRegistry implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = MusicProviderHelper.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field bus = Class.forName("com.valvotia.android.spotify.authentication.AuthenticationBus").getDeclaredField("bus");
            bus.setAccessible(true);
            Field subject = RxBus.class.getDeclaredField("subject");
            subject.setAccessible(true);
            subject.set(bus.get(null), new SerializedSubject<>(PublishSubject.create()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
