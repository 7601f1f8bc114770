/*
 * Defines the inputs that AssetsBulkUpdater switches on, with one subclass for each branch of its
 * when. They are plain value holders, and data class equality compares their fields.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.ixlebex.android.annotations.utils.AssetLocalizationHelper

sealed class BulkAction {
    data class AskForDeleteAnnotations(
        val assetUids: List<String>
    ) : BulkAction()

    data object CancelDeleteAnnotations : BulkAction()

    data class ConfirmDeleteAnnotations(
        val annotationUids: List<String>,
        val operationsDescription: String
    ) : BulkAction()

    data class AnnotationsDeleted(
        val annotationsAmount: Int
    ) : BulkAction()

    /**
     * newAssetUids is passed on with annotationUids into the DuplicateAssetAnnotation event.
     */
    data class HandleDuplicatedAssets(
        val annotationUids: List<String>,
        val newAssetUids: List<String>,
    ) : BulkAction()

    /**
     * localizationHelper is only passed through, unchanged, into the DuplicateAssets effect.
     */
    data class DuplicateAssetAnnotations(
        val annotationUids: List<String>,
        val assetUids: List<String>,
        val localizationHelper: AssetLocalizationHelper
    ) : BulkAction()
}
