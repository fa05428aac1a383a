package com.valvotia.android.music;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part for tests: a process starts its application once, but Robolectric starts one for
 * every test, and each registers its music providers. The registry lives as long as the process, so
 * each test begins with an empty one.
 */
public class FreshProviderRegistry implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = MusicProviderHelper.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
