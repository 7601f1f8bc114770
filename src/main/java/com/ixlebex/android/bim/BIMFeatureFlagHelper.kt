package com.ixlebex.android.bim

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Runs callbacks depending on whether BIM is enabled; it currently always is.
 */
public class BIMFeatureFlagHelper(disposables: CompositeDisposable) {

  /**
   * replay with autoConnect subscribes to the source once, on the first subscriber, and later
   * subscribers get the cached value. doOnSubscribe also adds each subscription to the
   * constructor's composite.
   */
  private val hasBIMEnabled = Observable.just(true)
      .observeOn(AndroidSchedulers.mainThread())
      .replay()
      .autoConnect()
      .doOnSubscribe { it.addTo(disposables) }

  /**
   * @param disposable Composite to which the subscription to the flag is added
   */
  @JvmOverloads
  public fun runIfBIMEnabled(
      disposable: CompositeDisposable,
      ifEnabled: Runnable,
      ifNotEnabled: Runnable = Runnable {}
  ) {
    // observeOn schedules delivery on the main thread, so this returns before either callback
    // runs. Disposing the composite before delivery means neither runs.
    hasBIMEnabled
        .subscribe {
          if (it) {
            ifEnabled.run()
          } else {
            ifNotEnabled.run()
          }
        }
        .addTo(disposable)
  }
}
