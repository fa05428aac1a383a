/*
 * Launch screen that injects its DataManager and shows the splash layout. On a lifecycle-bound
 * zero-delay timer it then chooses between the intro and the project picker, and closes itself.
 */
package com.valvotia.android.maker.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.ui.intro.IntroActivity;
import com.valvotia.android.maker.util.IntentUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class SplashActivity extends MakerActivity {
    @Inject
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MakerApplication) getApplication()).component().inject(this);
        setContentView(R.layout.activity_splash);

        // A zero-second timer still emits on a scheduler rather than inline, so navigation is not
        // done inside onCreate; bindToLifecycle drops the emission if the activity is destroyed
        // first.
        Observable.timer(0, TimeUnit.SECONDS).compose(bindToLifecycle())
                .subscribe(this::startNextScreen);
    }

    /*package*/ void startNextScreen(Long l) {
        // The timer's Long value is ignored. The intro is chosen when the data manager says so;
        // otherwise the project-picking intent is built with a null argument.
        Intent intent = dataManager.shouldShowIntro() ? new Intent(this, IntroActivity.class)
                : IntentUtils.pickProject.apply(this).apply(null);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
