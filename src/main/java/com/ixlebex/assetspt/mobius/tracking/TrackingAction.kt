/*
 * Actions fed into the tracking view model: loading and setting asset details, fetch failure, and
 * annotation deletion.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

/**
 * The deletion actions cover the ask, confirm and cancel steps, plus duplication and status
 * updates.
 */
sealed class TrackingAction {
  data class LoadAssetDetails(val assetUid: String) : TrackingAction()
  data class SetAssetDetails(val asset: GGAssetListModel) : TrackingAction()
  object FailedToFetchAsset : TrackingAction()
  object AnnotationDeleted : TrackingAction()
  object AskForDeleteAnnotation : TrackingAction()
  data class ConfirmDeleteAnnotation(val annotationUid: String, val operationDescription: String) : TrackingAction()
  object CancelDeleteAnnotation : TrackingAction()
  object DuplicateAssetAnnotation : TrackingAction()
  /**
   * This is not a data class, so two instances with equal fields are still unequal.
   */
  class UpdateAnnotationStatus(val assetUid: AssetUid, val newStatus: String) : TrackingAction()
}
