/*
 * Bridges the asset tracking screen to a Mobius-style base view model that starts in
 * TrackingState.Loading and is given a TrackingUpdater and a TrackingProcessor, which holds the
 * asset and annotation repositories and analytics. Outside asset update events can be fed in
 * through a subscription that turns status updates into tracking actions. Permission questions are
 * answered by the injected permissions manager.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.android.components.assets.tracking.AssetUpdateEvent
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import io.reactivex.disposables.Disposable

class AssetTrackingViewModel(
        assetRepository: AssetRepository,
        annotationRepository: AnnotationRepository,
        val assetsPermissionsManager: AssetsPermissionsManager,
        analyticsDatasource: ProjectScopedAnalyticsDatasource
) : MobiusViewModel<TrackingAction, TrackingEffect, TrackingState, TrackingState, TrackingEvent>(
        TrackingState.Loading,
        updater = TrackingUpdater(),
        processor = TrackingProcessor(
                assetRepository = assetRepository,
                annotationRepository = annotationRepository,
                analyticsDatasource = analyticsDatasource
        )
) {
  /**
   * The caller owns the returned Disposable and must dispose it to stop forwarding events. Events
   * other than AssetStatusUpdated are dropped.
   */
  fun startObservingTrackingEvents(events: AssetUpdateEvents): Disposable {
    return events.events
            .subscribe { event ->
              if (event is AssetUpdateEvent.AssetStatusUpdated) {
                handleAssetStatusUpdate(event)
              }
            }
  }

  /**
   * Copies assetUid and newStatus unchanged into an UpdateAnnotationStatus action and hands it to
   * the inherited action method.
   */
  private fun handleAssetStatusUpdate(updateEvent: AssetUpdateEvent.AssetStatusUpdated) {
    action(TrackingAction.UpdateAnnotationStatus(
            assetUid = updateEvent.assetUid,
            newStatus = updateEvent.newStatus
    ))
  }

  /**
   * Both checks ask the permissions manager on every call, so the answer can change between calls.
   */
  fun canCreateAssets() = assetsPermissionsManager.canCreateAssetMarkups()
  fun canDeleteAssets() = assetsPermissionsManager.canDeleteAssetMarkups()
}
