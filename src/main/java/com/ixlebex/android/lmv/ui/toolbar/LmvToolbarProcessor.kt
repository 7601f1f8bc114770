/*
 * Turns the toolbar's effect stream into analytics reports, and no action is ever emitted back.
 * invoke shares the incoming effects once, and five transformers filter that shared stream by
 * effect type. Each transformer calls ViewerAnalytics for its matching effects and then maps to an
 * empty observable. The merged result therefore only completes or errors. The nested Factory lets
 * injection supply ViewerAnalytics while callers create processors on demand.
 */
package com.ixlebex.android.lmv.ui.toolbar

import com.evrinex.analyticslib.FileViewerType
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Action
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Effect.TrackGyroscope
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Effect.TrackHomeButtonClicked
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Effect.TrackJoystick
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Effect.TrackMeasurement
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Effect.TrackSectioning
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class LmvToolbarProcessor(
  private val analytics: ViewerAnalytics
) : (Observable<LmvToolbarMobius.Effect>) -> Observable<out LmvToolbarMobius.Action> {
  class Factory @Inject constructor(private val analytics: ViewerAnalytics) {
    fun create(): LmvToolbarProcessor = LmvToolbarProcessor(analytics)
  }

  /**
   * Reports the viewer type carried by the effect itself. The analytics call runs synchronously
   * inside switchMap, so switching never cancels a report.
   */
  private val trackHomeButtonClicked: (Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action> = {
    it.ofType<TrackHomeButtonClicked>().switchMap { effect ->
      analytics.homeButtonClicked(effect.viewerType)
      // An empty inner observable keeps the analytics call a pure side effect that produces no
      // action.
      Observable.empty<Action>()
    }
  }

  /**
   * Unlike the home-button tracker, this passes a fixed LMV viewer type rather than reading one
   * from the effect.
   */
  private val trackMeasurement: (Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action> = {
    it.ofType<TrackMeasurement>().switchMap { effect ->
      analytics.measurement(effect.action, effect.type, FileViewerType.LMV)
      Observable.empty<Action>()
    }
  }

  private val trackSectioning: (Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action> = {
    it.ofType<TrackSectioning>()
        .switchMap { effect ->
          analytics.sectioning(effect.from, effect.type, effect.action,
              FileViewerType.LMV)
          Observable.empty<Action>()
        }
  }

  private val trackGyroscope: (Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action> = {
    it.ofType<TrackGyroscope>()
        .switchMap { effect ->
          analytics.gyroscope(effect.action, FileViewerType.LMV)
          Observable.empty<Action>()
        }
  }

  /**
   * Uses concatMap where the others use switchMap. With an empty inner observable both report each
   * effect once, in arrival order.
   */
  private val trackJoystick: (Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action> = {
    it.ofType<TrackJoystick>()
        .concatMap { effect ->
          analytics.joystick(effect.action, effect.fileExtension, FileViewerType.LMV)
          Observable.empty<Action>()
        }
  }

  /**
   * A new tracked effect needs a transformer listed here. Otherwise invoke never subscribes to it
   * and the effect is silently ignored.
   */
  private val transformers: List<(Observable<LmvToolbarMobius.Effect>) -> Observable<LmvToolbarMobius.Action>> =
      listOf(trackHomeButtonClicked, trackMeasurement, trackSectioning,
          trackGyroscope, trackJoystick)

  override fun invoke(effectsOnBgThread: Observable<LmvToolbarMobius.Effect>): Observable<out LmvToolbarMobius.Action> {
    // publish gives all transformers one shared subscription to the upstream. Each effect reaches
    // every filter once, and the source is not subscribed five separate times.
    return effectsOnBgThread.publish { effects ->
      Observable.merge(transformers.map { transformer ->
        effects.compose(transformer)
      })
    }
  }
}
