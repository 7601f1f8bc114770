/*
 * Collects the fields of a new photo, then turns them into a BUILD-mode GG model or an
 * IXLEBEX-mode PG model, depending on the project mode in the defaults. Initial values come from
 * Preferences and PhotoModelDefaults. Callers set the public vars before calling build().
 * createdAt and fileItem are fixed when the builder is constructed.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.sync.UrlsJson
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import java.util.UUID

class PhotoModelBuilder(
    private val preferences: Preferences,
    private val defaults: PhotoModelDefaults
) {
    /**
     * A random UUID string, wrapped as GGPhotoUid or PhotoUid in build().
     */
    var uid: String = UUID.randomUUID().toString()
    var userEmail: String? = preferences.currentUserEmail
    var title = defaults.title
    var userCreatedAt: AbsoluteDateTime = AbsoluteDateTime.now()
    /**
     * Only the PG branch uses createdAt.
     */
    val createdAt = AbsoluteDateTime.now()
    /**
     * Null when preferences hold no oxygenUserId.
     */
    var creatorId = preferences.oxygenUserId?.let { OxygenUid(it) }
    /**
     * Computed from uid and projectUid at construction, so reassigning uid afterwards does not
     * change this file item.
     */
    val fileItem = when (defaults.projectMode) {
        ProjectMode.BUILD -> FileItem.newGGPhotoItem(defaults.projectUid.uidString, uid)
        ProjectMode.IXLEBEX -> FileItem.newPhotoItem(defaults.projectUid.uidString, uid)
    }
    var isHidden = false
    var takenOn: AbsoluteDateTime? = null
    var imageType: PhotoImageType? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var isLocked = false
    var photoPath: String? = null
    var thumbnailPath: String? = null
    var locationId: GGLocationUid? = null
    var urls: UrlsJson? = null

    /**
     * For BUILD, creatorId!! throws a NullPointerException when creatorId is null; PG accepts a
     * null creatorId.
     */
    fun build(): PhotoModel {
        return when (defaults.projectMode) {
            ProjectMode.BUILD -> PhotoModel.GG(
                uid = GGPhotoUid(uid),
                creatorId = creatorId!!,
                title = title,
                userCreatedAt = userCreatedAt,
                takenOn = takenOn,
                latitude = latitude,
                longitude = longitude,
                imageType = imageType,
                photoPath = photoPath,
                thumbnailPath = thumbnailPath,
                isLocked = isLocked,
                locationId = locationId
            )
            // Only IXLEBEX photos carry email, hidden flag, urls and the sheet, annotation and
            // task links; locationId is used only for BUILD.
            ProjectMode.IXLEBEX -> PhotoModel.PG(
                uid = PhotoUid(uid),
                title = title,
                userEmail = userEmail,
                sheetUid = defaults.sheetUid,
                annotationUid = defaults.annotationUid,
                taskUid = defaults.taskUid,
                userCreatedAt = userCreatedAt,
                createdAt = createdAt,
                takenOn = takenOn,
                isHidden = isHidden,
                urls = urls,
                latitude = latitude,
                longitude = longitude,
                imageType = imageType,
                creatorId = creatorId,
                creationSource = defaults.creationSource
            )
        }
    }
}
