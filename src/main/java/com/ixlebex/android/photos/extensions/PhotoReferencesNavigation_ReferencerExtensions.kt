/*
 * Collapses the app's Referencer variants into the coarser PhotoReferencerType used by the photo
 * repository.
 */
package com.ixlebex.android.photos.extensions

import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType

fun Referencer.toPgfPhotoReferencerType(): PhotoReferencerType {
    // Several variants share a type: Asset and AssetSystem give ASSET; Form, FormItem and PGForm
    // give FORM; ScheduleActivity and PlanTask give SCHEDULES. Project maps to GALLERY, and no
    // variant produces MEETING.
    return when (this) {
        is Referencer.Asset -> PhotoReferencerType.ASSET
        is Referencer.AssetSystem -> PhotoReferencerType.ASSET
        is Referencer.Form -> PhotoReferencerType.FORM
        is Referencer.FormItem -> PhotoReferencerType.FORM
        is Referencer.Issue -> PhotoReferencerType.ISSUE
        is Referencer.Rfi -> PhotoReferencerType.RFI
        is Referencer.Stamp -> PhotoReferencerType.MARKUP
        is Referencer.MeetingItem -> PhotoReferencerType.MEETING_ITEM
        is Referencer.ScheduleActivity -> PhotoReferencerType.SCHEDULES
        is Referencer.PlanTask -> PhotoReferencerType.SCHEDULES
        is Referencer.Submittal -> PhotoReferencerType.SUBMITTAL
        is Referencer.PGForm -> PhotoReferencerType.FORM
        is Referencer.Project -> PhotoReferencerType.GALLERY
    }
}
