package com.ixlebex.android.photos

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.sync.UrlsJson
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable

/**
 * urls is set only when both photoPath and thumbnailPath are non-null; one missing path drops
 * both. User, sheet, annotation, task, server time and creation source are always null here, and
 * isHidden is always false.
 */
fun PhotoModel.GG.toLegacyPhoto(projectUid: ProjectUid) = Photo(
        uidString = uid.uidString,
        title = title,
        projectUidString = projectUid.uidString,
        userUidString = null,
        sheetUidString = null,
        annotationUidString = null,
        taskUidString = null,
        userCreatedTime = userCreatedAt.instant,
        serverCreatedTime = null,
        takenTime = takenOn?.instant,
        isHidden = false,
        urls = if (photoPath == null || thumbnailPath == null) null else UrlsJson(photoPath, thumbnailPath),
        thumbnailLatitude = latitude,
        thumbnailLongitude = longitude,
        photoCreationSource = null,
        imageType = imageType,
        creatorId = creatorId,
        photoReferenceLocked = isLocked,
        locationId = locationId
)

/**
 * In this mapping the lock flag is always false and locationId always null.
 */
fun PhotoModel.PG.toLegacyPhoto(projectUid: ProjectUid) = Photo(
        uidString = uid.uidString,
        title = title,
        projectUidString = projectUid.uidString,
        userUidString = userEmail,
        sheetUidString = sheetUid?.uidString,
        annotationUidString = annotationUid?.uidString,
        taskUidString = taskUid?.uidString,
        userCreatedTime = userCreatedAt.instant,
        serverCreatedTime = createdAt?.instant,
        takenTime = takenOn?.instant,
        isHidden = isHidden,
        urls = urls,
        thumbnailLatitude = latitude,
        thumbnailLongitude = longitude,
        photoCreationSource = creationSource?.type,
        imageType = imageType,
        creatorId = creatorId,
        photoReferenceLocked = false,
        locationId = null
)

/**
 * A when expression with no else branch, so a new PhotoModel subtype will not compile until it
 * gets a mapping here.
 */
fun PhotoModel.toLegacyPhoto(projectUid: ProjectUid): Photo = when (this) {
    is PhotoModel.PG -> toLegacyPhoto(projectUid)
    is PhotoModel.GG -> toLegacyPhoto(projectUid)
}

/**
 * Converts each emitted list element by element; an empty list stays empty.
 */
fun Flowable<List<PhotoModel>>.toLegacyPhotoFlowableList(projectUid: ProjectUid): Flowable<List<Photo>> =
        map { list -> list.map { it.toLegacyPhoto(projectUid) } }

/**
 * None stays None; Some wraps the converted item.
 */
fun Optional<out PhotoModel>.toLegacyPhotoOptional(projectUid: ProjectUid): Optional<Photo> = when(this) {
    Optional.None -> Optional.None
    is Optional.Some -> Optional.Some(item.toLegacyPhoto(projectUid))
}
