/*
 * Stateless RxJava function that maps an Editable to a String of its current contents through
 * toString. A single shared instance, made when the class loads, is returned by getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class PronunciationEditableToString implements Func1<Editable, String> {

    private static final PronunciationEditableToString instance = new PronunciationEditableToString();

    private PronunciationEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
