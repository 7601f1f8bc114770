/*
 * Hides the tags view when a gesture starts outside it, unless the view is already hidden,
 * searching or expanding for search. The two search flags mirror observables while the lifecycle
 * is started, and a per-gesture flag remembers whether ACTION_DOWN landed inside the view.
 */
package com.ixlebex.android.photos.tags

import android.graphics.Point
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixlebex.android.core.util.TouchEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

internal class PhotoTagsPresenterTouchHandler(
  lifecycle: Lifecycle,
  private val view: PhotoTagsPresenter.View,
  private val isSearchingObservable: Observable<Boolean>,
  private val isExpandingForSearchObservable: Observable<Boolean>
) : TouchEventHandler, LifecycleObserver {

  init {
    lifecycle.addObserver(this)
  }

  private var initialTouchInside: Boolean = false
  private var isExpandingForSearch: Boolean = false
  private var isSearching: Boolean = false

  private val disposables = CompositeDisposable()

  private fun MotionEvent.withInitialTouchLocationTracking(
    fn: MotionEvent.(Boolean) -> Boolean
  ): Boolean {
    if (action == MotionEvent.ACTION_DOWN) {
      // Only the down event samples the position, so later move events in the same gesture reuse
      // that answer even after they leave the view.
      initialTouchInside = view.isPointInside(Point(x.toInt(), y.toInt()))
    }
    val retVal = fn(initialTouchInside)
    // The flag is reset after fn runs, so the up event itself still sees the gesture's starting
    // state.
    if (action == MotionEvent.ACTION_UP) {
      initialTouchInside = false
    }
    return retVal
  }

  override fun handle(event: MotionEvent) = event.withInitialTouchLocationTracking { hasDownEventStartedInside ->
    if (hasDownEventStartedInside.not()) {
      val shouldPallHide = !view.isHidden && !isSearching && !isExpandingForSearch
      if (shouldPallHide) {
        view.hide()
      }
    }

    // Returns false for every event, including the ones that hide the view.
    false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private fun onStart() {
    isExpandingForSearchObservable
      .subscribe { isExpandingForSearch = it }
      .addTo(disposables)

    isSearchingObservable
      .subscribe { isSearching = it }
      .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private fun onStop() {
    // clear disposes both subscriptions but leaves the container reusable, so the next ON_START
    // can subscribe again; the flags keep their last values while stopped.
    disposables.clear()
  }
}
