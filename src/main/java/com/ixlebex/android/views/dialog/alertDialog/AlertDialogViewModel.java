package com.ixlebex.android.views.dialog.alertDialog;

import io.reactivex.Observable;

/**
 * Dialog events offered as RxJava 1 (the V1 methods) and RxJava 2 streams over the same sources,
 * so both kinds of subscriber see the same emissions.
 */
public interface AlertDialogViewModel {

  /**
   * Notifies when the positive button is pressed, emitting the given context name.
   */
  @SuppressWarnings("deprecation")
  rx.Observable<String> onPositiveV1();

  Observable<String> onPositive();

  /**
   * Notifies when the negative button is pressed, emitting the given context name.
   */
  @SuppressWarnings("deprecation")
  rx.Observable<String> onNegativeV1();

  Observable<String> onNegative();

  /**
   * Notifies when the neutral button is pressed, emitting the given context name.
   */
  @SuppressWarnings("deprecation")
  rx.Observable<String> onNeutralV1();

  Observable<String> onNeutral();

  /**
   * Notifies when the dialog is dismissed (without invoking a button), emitting the given
   * context name.
   */
  @SuppressWarnings("deprecation")
  rx.Observable<String> onCanceledV1();

  Observable<String> onCanceled();

  /**
   * When invoked, notifies the fragment that it should be dismissed (if it's being displayed).
   */
  void dismiss();
}
