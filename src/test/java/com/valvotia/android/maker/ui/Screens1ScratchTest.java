package com.valvotia.android.maker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.account.AccountActivity;
import com.valvotia.android.maker.ui.help.HelpActivity;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.ui.music.PickMusicActivity;
import com.valvotia.android.maker.ui.music.PickMusicProviderDialog;
import com.valvotia.android.maker.ui.settings.SettingsActivity;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountActivity;
import com.valvotia.android.maker.ui.valvotia.SearchValvotiaActivity;
import com.valvotia.android.maker.util.AccountUtils;
import com.valvotia.android.maker.widget.ProjectLyricsView;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;

import rx.Observable;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Screens1ScratchTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    static void idle(int ms) throws Exception {
        for (int i = 0; i < ms / 10; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i))); }
        return b.toString();
    }

    @Test
    public void screens() throws Exception {
        Activity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        a.findViewById(R.id.send_feedback).performClick();
        System.out.println("HELP " + texts(a.getWindow().getDecorView()));

        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(100);
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Preference lic = f.findPreference("licenses");
        lic.getOnPreferenceClickListener().onPreferenceClick(lic);
        idle(50);
        System.out.println("SETTINGS dialog " + (ShadowDialog.getLatestDialog() != null) + " " + texts(s.getWindow().getDecorView()));
        System.out.println("SETTINGS prefs count " + f.getPreferenceScreen().getPreferenceCount() + " intent " + f.getPreferenceScreen().getPreference(2).getIntent());

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        l.findViewById(R.id.login_action).performClick();
        idle(300);
        System.out.println("LOGIN " + texts(l.getWindow().getDecorView()));
        ((TextView) l.findViewById(R.id.login_id)).setText("demo_user");
        ((TextView) l.findViewById(R.id.login_password)).setText("demo-pass");
        l.findViewById(R.id.login_action).performClick();
        idle(2000);
        System.out.println("LOGIN ok finishing=" + l.isFinishing() + " result=" + shadowOf(l).getResultCode());

        Activity sp = Robolectric.buildActivity(SpotifyAccountActivity.class).setup().get();
        idle(200);
        System.out.println("SPOTIFY " + texts(sp.getWindow().getDecorView()) + " next=" + shadowOf(sp).getNextStartedActivity());

        Bundle extras = new Bundle();
        extras.putString("android.media.metadata.TITLE", "Morning Tram");
        extras.putString("android.media.metadata.ARTIST", "The Lanterns");
        Activity sv = Robolectric.buildActivity(SearchValvotiaActivity.class, new Intent().putExtras(extras)).setup().get();
        idle(1500);
        RecyclerView list = sv.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        System.out.println("SEARCH items=" + list.getAdapter().getItemCount() + " " + texts(sv.getWindow().getDecorView()));

        android.support.v7.app.AppCompatActivity pm = (android.support.v7.app.AppCompatActivity) a;
        new PickMusicProviderDialog().show(pm.getSupportFragmentManager(), "x");
        idle(100);
        System.out.println("PROVIDERS " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        Activity ac = Robolectric.buildActivity(AccountActivity.class, new Intent(Intent.ACTION_VIEW, AccountUtils.getUri("demo_user"))).setup().get();
        idle(300);
        idle(1500);
        RecyclerView al = ac.findViewById(R.id.list);
        if (al != null) { al.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); al.layout(0, 0, 480, 800); }
        System.out.println("ACCOUNT " + texts(ac.getWindow().getDecorView()) + " finishing=" + ac.isFinishing());

        MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
        DataManager dm = app.component().dataManager();
        File file = new File(app.getFilesDir(), "tram.mp3");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning Tram");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Lanterns");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "201000");
        Project p = dm.composeProject(Uri.fromFile(file), null).toObservable().toBlocking().first();
        ProjectLyricsView v = new ProjectLyricsView(a);
        a.setContentView(v);
        v.setProject(p);
        idle(100);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        idle(100);
        RecyclerView rl = v.findViewById(R.id.list);
        System.out.println("LYRICS rows=" + rl.getAdapter().getItemCount() + " children=" + rl.getChildCount());
    }
}
