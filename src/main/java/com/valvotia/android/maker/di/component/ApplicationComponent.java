/*
 * Defines the app's Dagger graph, whose generated implementation builds its bindings from
 * ApplicationModule and keeps singleton-scoped ones for its lifetime. The application, the
 * activities and one fragment each pass themselves to the matching inject method so their @Inject
 * members get filled. The remaining methods let code outside injection pull shared services
 * straight from the graph.
 */
package com.valvotia.android.maker.di.component;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.preference.PreferenceHelper;
import com.valvotia.android.maker.data.project.ProjectHelper;
import com.valvotia.android.maker.di.module.ApplicationModule;
import com.valvotia.android.maker.ui.account.AccountActivity;
import com.valvotia.android.maker.ui.account.browse.BrowsePostFragment;
import com.valvotia.android.maker.ui.intro.IntroActivity;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity;
import com.valvotia.android.maker.ui.project.create2.EditProjectActivity;
import com.valvotia.android.maker.ui.project.edittext.EditTextActivity;
import com.valvotia.android.maker.ui.project.open.OpenProjectActivity;
import com.valvotia.android.maker.ui.project.pick.PickProjectActivity;
import com.valvotia.android.maker.ui.project.post.PostProjectActivity;
import com.valvotia.android.maker.ui.project.synctext.SyncTextActivity;
import com.valvotia.android.maker.ui.project.view.ViewProjectActivity;
import com.valvotia.android.maker.ui.splash.SplashActivity;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountActivity;
import com.valvotia.android.mediastore.MediaStoreProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.android.spotify.SpotifyProvider;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent {
    // Each inject method fills only the @Inject members visible on the declared parameter type, so
    // a subclass needs its own overload, and it must run before those fields are read.
    void inject(MakerApplication application);

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(IntroActivity activity);

    void inject(PickProjectActivity activity);

    void inject(CreateProjectActivity activity);

    void inject(EditTextActivity activity);

    void inject(AccountActivity activity);

    void inject(SyncTextActivity activity);

    void inject(PostProjectActivity activity);

    void inject(BrowsePostFragment fragment);

    void inject(OpenProjectActivity activity);

    void inject(ViewProjectActivity activity);

    void inject(SpotifyAccountActivity activity);

    void inject(EditProjectActivity activity);

    // Provision methods return the graph's binding for the type, giving the same instance on each
    // call when that binding is singleton-scoped.
    DataManager dataManager();
    SpotifyProvider spotify();
    MusicProviderHelper musicProviderHelper();
    MediaStoreProvider mediaStore();

    // Deprecated accessors still resolve from the graph, and calling them adds a compiler
    // deprecation warning.
    @Deprecated
    Realm realm();

    @Deprecated
    PreferenceHelper preferenceHelper();

    @Deprecated
    AccountHelper accountHelper();

    @Deprecated
    ProjectHelper projectHelper();
}
