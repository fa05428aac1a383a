package com.valvotia.android.maker.ui.intro;

import android.os.Bundle;
import android.view.View;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.util.IntentUtils;

import javax.inject.Inject;

/**
 * First-run introduction. Its start button marks the intro as shown and opens the projects.
 */
public class IntroActivity extends MakerActivity {
    @Inject
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMakerApplication().component().inject(this);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.intro_start).setOnClickListener(this::onClickStart);
    }

    /*package*/ void onClickStart(View view) {
        dataManager.setIntroShown(true);
        startActivity(IntentUtils.pickProject.apply(this).apply(null));
        finish();
    }
}
