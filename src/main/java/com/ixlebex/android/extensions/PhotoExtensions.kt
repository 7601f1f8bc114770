package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.extensions.fromString
import com.ixlebex.android.domain.extensions.toPhotoCreationSource
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.extensions.legacyStringPhotoTypeToPGFoundationPhotoTypeEnum
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel

/**
 * True only for PHOTOSPHERE, so a photosphere never passes isAnnotatable, which accepts only
 * NORMAL.
 */
fun Photo.isPhotoSphere(): Boolean {
    return imageType == PhotoImageType.PHOTOSPHERE
}

/**
 * Arguments are positional and must stay in the Photo constructor's order. A null imageType stays
 * null instead of being parsed.
 */
fun com.ixlebex.android.domain.model.sync.Photo.toDisk() = Photo(
    this.uid,
    this.title,
    this.projectUid,
    this.userEmail,
    this.sheetUid,
    this.annotationUid,
    this.issueUid,
    this.userCreatedAt,
    this.createdAt,
    this.takenOn,
    this.deleted,
    this.urls,
    this.latitude,
    this.longitude,
    this.type,
    this.imageType?.let { PhotoImageType.fromString(it) },
    this.creatorUid,
    this.isLocked,
    this.locationId,
)

/**
 * Delegates entirely to toDisk, so both names produce identical records.
 */
fun com.ixlebex.android.domain.model.sync.Photo.toPGDB(): Photo {
    return toDisk()
}

/**
 * Reverses toDisk by position: isDeleted fills the deleted slot and the image type enum goes back
 * as its imageType string.
 */
fun Photo.toDomain(): com.ixlebex.android.domain.model.sync.Photo {
    return com.ixlebex.android.domain.model.sync.Photo(
        this.uid,
        this.title,
        this.projectUid,
        this.userEmail,
        this.sheetUid,
        this.annotationUid,
        this.issueUid,
        this.userCreatedAt,
        this.createdAt,
        this.takenOn,
        this.isDeleted,
        this.urls,
        this.latitude,
        this.longitude,
        this.type,
        this.imageType.imageType,
        this.creatorOxygenId,
        this.isLocked,
        this.locationId,
    )
}

/**
 * Optional ids are wrapped only when present. A null urls leaves both thumbUrl and fileUrl
 * null.
 */
fun Photo.toPhotoDetailModel(): PhotoDetailModel {
    // The issue id is exposed as taskUid and isDeleted as isHidden. takenOn becomes a date-time
    // only when present, while both created timestamps are always wrapped.
    return PhotoDetailModel(
        uid = PhotoUid(this.uid),
        title = this.title,
        imageType = this.imageType,
        userEmail = this.userEmail,
        sheetUid = this.sheetUid?.let { uid -> SheetUid(uid) },
        annotationUid = this.annotationUid?.let { uid -> AnnotationUid(uid) },
        taskUid = this.issueUid?.let { uid -> TaskUid(uid) },
        userCreatedAt = AbsoluteDateTime(this.userCreatedAt),
        createdAt = AbsoluteDateTime(this.createdAt),
        takenOn = this.takenOn?.let { AbsoluteDateTime(it) },
        isHidden = this.isDeleted,
        thumbUrl = this.urls?.thumbnailUrl,
        fileUrl = this.urls?.fileUrl,
        latitude = this.latitude,
        longitude = this.longitude,
        type = this.type.legacyStringPhotoTypeToPGFoundationPhotoTypeEnum(),
        creatorId = this.creatorOxygenId,
    )
}

/**
 * The project mode alone picks the model variant: BUILD yields PhotoModel.GG and IXLEBEX yields
 * PhotoModel.PG.
 */
fun Photo.toPhotoModel(projectMode: ProjectMode): PhotoModel {
    return when (projectMode) {
        // The GG variant carries no email, sheet, annotation or task ids. A null creatorOxygenId
        // makes error() throw IllegalStateException, so a BUILD-mode photo without a creator id
        // cannot be converted.
        ProjectMode.BUILD -> PhotoModel.GG(
            uid = GGPhotoUid(this.uid),
            creatorId = this.creatorOxygenId
                ?: error("ACS/GG Photos must have creatorId"),
            title = this.title,
            userCreatedAt = AbsoluteDateTime(this.userCreatedAt),
            takenOn = this.takenOn?.let { AbsoluteDateTime(it) },
            latitude = this.latitude,
            longitude = this.longitude,
            imageType = this.imageType,
            photoPath = this.fileUrl,
            thumbnailPath = this.thumbnailUrl,
            isLocked = this.isLocked,
        )
        // The PG variant keeps the urls object whole. creationSource is null whenever the legacy
        // type string maps to null, because of the safe call before toPhotoCreationSource.
        ProjectMode.IXLEBEX -> PhotoModel.PG(
            uid = PhotoUid(this.uid),
            title = this.title,
            userEmail = this.userEmail,
            sheetUid = this.sheetUid?.let { uid -> SheetUid(uid) },
            annotationUid = this.annotationUid?.let { uid -> AnnotationUid(uid) },
            taskUid = this.issueUid?.let { uid -> TaskUid(uid) },
            userCreatedAt = AbsoluteDateTime(this.userCreatedAt),
            createdAt = AbsoluteDateTime(this.createdAt),
            takenOn = this.takenOn?.let { AbsoluteDateTime(it) },
            isHidden = this.isDeleted,
            urls = this.urls,
            latitude = this.latitude,
            longitude = this.longitude,
            imageType = this.imageType,
            creatorId = this.creatorOxygenId,
            creationSource = this.type.legacyStringPhotoTypeToPGFoundationPhotoTypeEnum()?.toPhotoCreationSource(),
        )
    }
}

/**
 * Only NORMAL images qualify; PHOTOSPHERE, VIDEO and any other type return false.
 */
fun Photo.isAnnotatable(): Boolean {
    return this.imageType == PhotoImageType.NORMAL
}

/**
 * Resolves the source file item for the given mode, maps it to a local file through the
 * FileSystem, and reports whether that file exists.
 */
fun Photo.doesSourceFileExistOnDisk(
    fileSystem: FileSystem,
    projectMode: ProjectMode,
) = fileSystem.getLocalFile(getSourceFileItem(projectMode)).exists()
