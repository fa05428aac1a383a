/*
 * Hosts a two-step lyrics search: the results list opens first, built from the launching intent's
 * extras, and picking a row swaps in the detail view with a back-stack entry. When the detail view
 * confirms a choice, the activity returns RESULT_OK with the chosen lyrics id under the "id" extra
 * and finishes. Both fragments cast their host to their listener interface, and this activity
 * implements both.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerActivity;

public class SearchValvotiaActivity extends MakerActivity implements SearchValvotiaItemFragment.PostSelectedListener, SearchValvotiaResultFragment.PostShowListener {
    public SearchValvotiaActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_valvotia);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already shown, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            replace(SearchValvotiaResultFragment.newInstance(getIntent().getExtras()), false);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back: from the detail view it returns to the results, and from
        // the results it leaves the activity.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void replace(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Without a back-stack entry the new fragment becomes the root: every existing entry is
        // popped first, so a count of 2 runs the loop twice.
        if (!addToBackStack) {
            int count = fm.getBackStackEntryCount();
            while (count-- > 0) {
                fm.popBackStack();
            }
        } else {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public void showPost(@NonNull Project post) {
        replace(SearchValvotiaItemFragment.newInstance(post), true);
    }

    @Override
    public void onPostSelected(@NonNull String id) {
        setResult(RESULT_OK, new Intent().putExtra("id", id));
        finish();
    }
}
