package com.valvotia.android.common.app;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base Activity for all Activities.
 */
public class BaseActivity extends RxAppCompatActivity {

}
