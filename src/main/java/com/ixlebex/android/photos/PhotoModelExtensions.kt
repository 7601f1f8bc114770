package com.ixlebex.android.photos

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.sync.UrlsJson
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable

/**
 * Photo is a Java class, so its constructor arguments go by position (uid, title, project, user
 * email, sheet, annotation, task, created/server/taken times, hidden, urls, latitude, longitude,
 * creation source, image type, creator, lock flag, location).
 *
 * urls is set only when both photoPath and thumbnailPath are non-null; one missing path drops
 * both. User, sheet, annotation, task, server time and creation source are always null here, and
 * isHidden is always false.
 */
fun PhotoModel.GG.toLegacyPhoto(projectUid: ProjectUid) = Photo(
        uid.uidString,
        title,
        projectUid.uidString,
        null,
        null,
        null,
        null,
        userCreatedAt.instant,
        null,
        takenOn?.instant,
        false,
        if (photoPath == null || thumbnailPath == null) null else UrlsJson(photoPath, thumbnailPath),
        latitude,
        longitude,
        null,
        imageType,
        creatorId,
        isLocked,
        locationId
)

/**
 * In this mapping the lock flag is always false and locationId always null.
 */
fun PhotoModel.PG.toLegacyPhoto(projectUid: ProjectUid) = Photo(
        uid.uidString,
        title,
        projectUid.uidString,
        userEmail,
        sheetUid?.uidString,
        annotationUid?.uidString,
        taskUid?.uidString,
        userCreatedAt.instant,
        createdAt?.instant,
        takenOn?.instant,
        isHidden,
        urls,
        latitude,
        longitude,
        creationSource?.type,
        imageType,
        creatorId,
        false,
        null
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
