/*
 * Rx action that pushes each emitted list into a BehaviorSubject, which replays the latest list to
 * every new subscriber.
 */
package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class SubjectNextAction implements Action1 {
  private final BehaviorSubject subject;

  private SubjectNextAction(BehaviorSubject subject) {
    this.subject = subject;
  }

  public static Action1 create(BehaviorSubject subject) {
    return new SubjectNextAction(subject);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void call(Object accounts) {
    // A non-List item fails this cast; the unchecked warning comes from the raw subject type.
    subject.onNext((List) accounts);
  }
}
