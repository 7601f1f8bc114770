/*
 * Turns a stream of place-me effects into actions by sending one shared effect stream through two
 * transformers and merging what they emit. Viewport-loading effects read viewports from the
 * repository and become SetViewports actions. Tracking effects send an analytics event and emit no
 * action. The object is itself the function that is applied to the effect stream.
 */
package com.ixlebex.android.components.placeMe

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FileViewerType
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import io.reactivex.Observable
import javax.inject.Inject

class PlaceMeProcessor @Inject constructor(
  private val viewableRepository: ViewableRepository,
  private val analytics: RemoteAnalyticsDatasource) :
  (Observable<Effect>) -> Observable<out Action> {

  /**
   * publish shares one upstream subscription among all transformers, so each effect is seen once
   * by every transformer and is not re-subscribed per transformer.
   */
  override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
    effectsOnBgThread.publish {
      effects ->
      Observable.merge(transformers.map { transformer ->
        effects.compose(transformer)
      })
    }

  private val loadViewports = {
    effects: Observable<Effect> ->
    effects.ofType(Effect.LoadViewports::class.java)
      .switchMap { loadViewportsEffect ->
        Observable.fromCallable {
          viewableRepository.getViewportsForView(
            loadViewportsEffect.id.fileVersionUrn,
            loadViewportsEffect.id.viewableGuid) }
          .map<Action> { viewports -> Action.SetViewports(viewports.list()) }
      }
  }

  private val trackPlaceMe = {
    effects: Observable<Effect> ->
    effects.ofType(Effect.TrackPlaceMe::class.java)
      .switchMap { trackPlaceMeEffect ->
        analytics.logAnalyticsEvent(
          AnalyticsEvents.ViewerPlaceMe(
            trackPlaceMeEffect.extension2D ?: "",
            trackPlaceMeEffect.extension3D ?: "",
            FileViewerType.LMV))
        // Tracking produces no action, so the merged stream gets nothing from this branch.
        Observable.empty<Action>()
      }
  }

  /**
   * This must stay below both lambdas: property initializers run in declaration order, so placing
   * it earlier would capture null entries.
   */
  private val transformers =
    listOf<(Observable<Effect>) -> Observable<Action>>(loadViewports, trackPlaceMe)
}
