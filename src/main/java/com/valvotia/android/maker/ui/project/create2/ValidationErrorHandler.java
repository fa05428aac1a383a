/*
 * Forwards each Saripaar ValidationError to the edit-project activity's onValidationError, turning
 * that method into an RxJava Action1.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.mobsandgeeks.saripaar.ValidationError;

import rx.functions.Action1;

final class ValidationErrorHandler implements Action1<ValidationError> {

    private final EditProjectActivity activity;

    private ValidationErrorHandler(EditProjectActivity activity) {
        this.activity = activity;
    }

    public static Action1<ValidationError> create(EditProjectActivity activity) {
        return new ValidationErrorHandler(activity);
    }

    @Override
    public void call(ValidationError error) {
        // This runs once per emitted error, and the activity is held strongly for as long as the
        // subscription keeps this action.
        activity.onValidationError(error);
    }
}
