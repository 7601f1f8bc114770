/*
 * Requests produced alongside state changes for deleting an annotation, loading asset details and
 * updating an annotation's status.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.pgfoundation.AssetUid

sealed class TrackingEffect {
  data class DeleteAssetAnnotation(val annotationUid: String, val operationDescription: String) : TrackingEffect()
  data class LoadAssetDetails(val assetUid: AssetUid) : TrackingEffect()
  /**
   * This is not a data class, so equality is by identity.
   */
  class UpdateAnnotationStatus(val assetUid: AssetUid, val newStatus: String) : TrackingEffect()
}
