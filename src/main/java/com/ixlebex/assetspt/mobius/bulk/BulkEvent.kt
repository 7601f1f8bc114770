/*
 * Sealed, parcelable bulk events; each subclass is @Parcelize, so parceling is generated, and they
 * carry duplicated uids or counts.
 */
package com.ixlebex.assetspt.mobius.bulk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BulkEvent : Parcelable {
    @Parcelize
    data class DuplicateAssetAnnotation(
        val annotationUids: List<String>,
        val newAssetUids: List<String>
    ) : BulkEvent()

    @Parcelize
    data class AskForDeleteAnnotations(val assetsCount: Int) : BulkEvent()
    @Parcelize
    data class AnnotationsDeleted(val annotationsCount: Int) : BulkEvent()

    /**
     * Single shared instance with no payload.
     */
    @Parcelize
    data object NO_OP : BulkEvent()
}
