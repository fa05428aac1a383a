package com.valvotia.android.maker.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.valvotia.android.maker.BuildConfig;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.util.IntentUtils;

/**
 * Help and feedback: how a lyrics project is made, and a mail to send feedback.
 */
public class HelpActivity extends MakerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.send_feedback).setOnClickListener(this::onClickSendFeedback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*package*/ void onClickSendFeedback(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.feedback_subject, getString(R.string.app_name), BuildConfig.VERSION_NAME));
        if (IntentUtils.resolve.apply(this).apply(intent)) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
