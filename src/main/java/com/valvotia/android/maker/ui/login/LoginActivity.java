/*
 * Login screen that gathers an id and password, validates them with Saripaar, and hands login work
 * to an injected LoginPresenter. A login click builds a Validator and wraps its asynchronous run
 * in an Observable. When fields fail, that Observable emits one ValidationError per failing field
 * and then completes. When the form passes, the stream ends with an error instead, which
 * LoginErrorHandler routes to onLoginError and so to presenter.onClickLogin. The presenter is
 * attached once views are bound in onCreate and detached in onDestroy, and it reports back through
 * the LoginView methods.
 */
package com.valvotia.android.maker.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LoginActivity extends MakerActivity implements LoginView {
    @Inject
    LoginPresenter<LoginView> presenter;
    /**
     * trim is set, so an id made only of spaces also fails, with the error_id_required message.
     */
    @NotEmpty(messageResId = R.string.error_id_required, trim = true)
    @BindView(R.id.login_id)
    TextView id;
    /**
     * min = 0 lowers this Password rule's length bound to zero, and its failures carry the
     * error_password_required message.
     */
    @Password(messageResId = R.string.error_password_required, min = 0)
    @BindView(R.id.login_password)
    TextView password;
    @BindString(R.string.message_sign_up)
    String messageSignUp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_sign_up)
    TextView signUp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MakerApplication) getApplication()).component().inject(this);
        setContentView(R.layout.activity_login);
        // Binding fills the view fields and messageSignUp, so it must come before any use of
        // toolbar or signUp below.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(CloseClickListener.create(this));

        // The sign-up string is parsed as HTML, and LinkMovementMethod makes its links respond to
        // taps.
        signUp.setText(Html.fromHtml(messageSignUp));
        signUp.setMovementMethod(LinkMovementMethod.getInstance());

        // Attaching last means the presenter can call back into a fully bound view.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @NonNull
    @Override
    public String getId() {
        // Returns the raw text without trimming, because trim only affects the NotEmpty check and
        // not the value passed to login.
        return id.getText().toString();
    }

    @NonNull
    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(@NonNull Throwable e) {
        // Every error is logged, but only a Post.Api.StatusException produces a toast with its
        // user message, so other errors show nothing to the user.
        Timber.w(e, e.getMessage());
        if (e instanceof Post.Api.StatusException) {
            Toast.makeText(this, ((Post.Api.StatusException) e).getUserMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openBrowser(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishOnSuccess() {
        // RESULT_OK tells the calling activity that login finished, while finishOnCancel reports
        // RESULT_CANCELED instead.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishOnCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.login_action)
    void onClickLogin() {
        // The activity is mapped to a new Validator, flatMapped to the validation Observable,
        // bound to the lifecycle and observed on the main thread. Each ValidationError goes to
        // showValidationError, and the error that ends a passed form reaches onLoginError.
        Observable.just(this)
                .map(ValidatorFactory.getInstance())
                .flatMap(ValidateFunc.create(this))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ValidationErrorAction.create(this), LoginErrorHandler.create(this));
    }

    Observable validateForm(Validator validator) {
        // Observable.create defers the work, so validation starts only when this Observable is
        // subscribed, once per subscriber.
        return Observable.create(ValidationOnSubscribe.create(this, validator));
    }

    void validate(Validator validator, Subscriber subscriber) {
        // The listener turns Saripaar callbacks into stream events, and it checks isUnsubscribed
        // so nothing is emitted after the lifecycle binding has cut the stream.
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                if (!subscriber.isUnsubscribed()) {
                    // A passed form is signalled by an error rather than by completion, so that
                    // the subscriber's error handler carries the login on.
                    subscriber.onError(new NullPointerException("This is actually not an error"));
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                if (!subscriber.isUnsubscribed()) {
                    // For example, two failing fields give two onNext calls, each shown by
                    // showValidationError, then onCompleted, with no login attempt.
                    Streams.of(errors).forEach(SubscriberNextConsumer.create(subscriber));
                    subscriber.onCompleted();
                }

            }
        });
        // validate(true) runs the checks asynchronously, which is why the listener above is set
        // first.
        validator.validate(true);
        // Registering the cancel action ties the asynchronous run to the subscription, so
        // unsubscribing calls cancelAsync.
        subscriber.add(Subscriptions.create(CancelValidatorAction.create(validator)));
    }

    void showValidationError(@NonNull ValidationError error) {
        final View view = error.getView();
        // The collated message joins the messages of every failed rule on this view into one
        // string.
        final String message = error.getCollatedErrorMessage(this);

        // Display error messages ;)
        if (view instanceof EditText) {
            final ViewParent parent = view.getParent();
            // Inside a TextInputLayout the message shows under the field, while a bare EditText
            // gets its own error indicator.
            if (parent instanceof TextInputLayout) {
                ((TextInputLayout) parent).setErrorEnabled(true);
                ((TextInputLayout) parent).setError(message);
            } else {
                ((EditText) view).setError(message);
            }
        } else {
            // Views that are not EditText have no inline error, so the message becomes a long
            // toast.
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    void onLoginError(Throwable e) {
        // A successful validation ends the stream with an error, so the login goes on here
        presenter.onClickLogin();
    }

    void onCloseClick(View view) {
        presenter.onClickClose();
    }

    @OnClick(R.id.login_with_spotify)
    void onClickLoginWithSpotify() {
        presenter.onClickLoginWithSpotify();
    }
}
