/*
 * Holds the streams behind AlertDialogViewModel: one RxJava 1 PublishSubject for each button and
 * for cancel, plus a BehaviorSubject for the dismissed flag. The fragment feeds the subjects
 * through the package-private onNext methods and setDismissed. Callers read them either as the
 * RxJava 1 subjects or as RxJava 2 wrappers around the same subjects.
 */
package com.ixlebex.android.views.dialog.alertDialog;

import androidx.lifecycle.ViewModel;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AlertDialogViewModelImpl extends ViewModel implements AlertDialogViewModel {
  /**
   * PublishSubjects do not replay, so a subscriber sees only clicks made after it subscribes.
   */
  private final PublishSubject<String> onPositive = PublishSubject.create();
  private final PublishSubject<String> onNegative = PublishSubject.create();
  private final PublishSubject<String> onNeutral = PublishSubject.create();
  private final PublishSubject<String> onCanceled = PublishSubject.create();
  /**
   * Starts with no value; the fragment acts only on true, and Builder.show pushes false before
   * each display so a late subscriber does not see an old true.
   */
  private final BehaviorSubject<Boolean> isDismissed = BehaviorSubject.create();

  @Override
  public Observable<String> onPositiveV1() {
    return onPositive;
  }

  @Override
  public io.reactivex.Observable<String> onPositive() {
    // Converts to RxJava 2 around the same subject, so V1 and V2 subscribers receive the same
    // events.
    return RxJavaInterop.toV2Observable(onPositive);
  }

  @Override
  public Observable<String> onNegativeV1() {
    return onNegative;
  }

  @Override
  public io.reactivex.Observable<String> onNegative() {
    return RxJavaInterop.toV2Observable(onNegative);
  }

  @Override
  public Observable<String> onNeutralV1() {
    return onNeutral;
  }

  @Override
  public io.reactivex.Observable<String> onNeutral() {
    return RxJavaInterop.toV2Observable(onNeutral);
  }

  @Override
  public Observable<String> onCanceledV1() {
    return onCanceled;
  }

  @Override
  public io.reactivex.Observable<String> onCanceled() {
    return RxJavaInterop.toV2Observable(onCanceled);
  }

  @Override
  public void dismiss() {
    // Pushes true; a shown fragment subscribed to isDismissed then dismisses itself.
    setDismissed(true);
  }

  /**
   * Sets the dismissed state observed by the fragment.
   *
   * @param isDismissed whether the fragment has been dismissed.
   */
  public void setDismissed(final boolean isDismissed) {
    this.isDismissed.onNext(isDismissed);
  }

  /**
   * Allows observing "dismissed" state from within fragment; it is reset to "false"
   * prior to the dialog being displayed.
   */
  public io.reactivex.Observable<Boolean> isDismissed() {
    return RxJavaInterop.toV2Observable(isDismissed);
  }

  /**
   * Package-private, so only code in this package, such as the fragment's click listeners, can
   * emit button events.
   */
  void onNextPositive(final String context) {
    onPositive.onNext(context);
  }

  void onNextNegative(final String context) {
    onNegative.onNext(context);
  }

  void onNextNeutral(final String context) {
    onNeutral.onNext(context);
  }

  void onNextCancel(final String context) {
    onCanceled.onNext(context);
  }
}
