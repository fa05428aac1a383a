/*
 * RxJava 1 action that casts each emitted element to String and sets it as the text of one bound
 * TextView, replacing the previous text.
 */
package com.valvotia.android.maker.ui.project.view;

import android.widget.TextView;

import rx.functions.Action1;

final class TextViewSetter implements Action1 {
  private final TextView textView;

  private TextViewSetter(TextView textView) {
    this.textView = textView;
  }

  public static Action1 create(TextView textView) {
    return new TextViewSetter(textView);
  }

  @Override
  public void call(Object object) {
    this.textView.setText((String) object);
  }
}
