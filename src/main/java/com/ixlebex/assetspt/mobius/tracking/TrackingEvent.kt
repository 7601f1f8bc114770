/*
 * Defines the closed set of tracking events, each made Parcelable through @Parcelize; only
 * DuplicateAssetAnnotation carries data, an asset uid.
 */
package com.ixlebex.assetspt.mobius.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TrackingEvent : Parcelable {
    @Parcelize
    data class DuplicateAssetAnnotation(val assetUid: String) : TrackingEvent()
    @Parcelize
    object AskForDeleteAnnotation : TrackingEvent()

    @Parcelize
    object AnnotationDeleted : TrackingEvent()

    @Parcelize
    object AnnotationEntityUpdated : TrackingEvent()

    @Parcelize
    object NO_OP : TrackingEvent()
}
