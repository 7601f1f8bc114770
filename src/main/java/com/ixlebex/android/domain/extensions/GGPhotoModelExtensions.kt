/*
 * Maps GGPhotoModel to the domain PhotoModel.GG, either on its own, inside an Optional, or across
 * each list emitted by an RxJava Flowable or a coroutine Flow. Every wrapper goes through
 * toPhotoModel, so a field added there reaches all of them.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Copies every field under the same name.
 */
fun GGPhotoModel.toPhotoModel(): PhotoModel.GG = PhotoModel.GG(
    uid = uid,
    creatorId = creatorId,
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

/**
 * Keeps list order and size, and an empty emission maps to an empty list.
 */
fun Flowable<List<GGPhotoModel>>.toPhotoModelFlowableList(): Flowable<List<PhotoModel>> = map { photoList ->
    photoList.map { photo -> photo.toPhotoModel() }
}

fun Optional<GGPhotoModel>.toPhotoModelOptional(): Optional<PhotoModel> =
    when (this) {
        is Optional.Some -> Optional.of(item.toPhotoModel())
        // None passes through unchanged, so only Some is converted.
        Optional.None -> Optional.None
    }

/**
 * This shares its name with the Flowable version, and the receiver type picks which one runs.
 */
fun Flow<List<GGPhotoModel>>.toPhotoModelFlowableList(): Flow<List<PhotoModel>> = map { photoList ->
    photoList.map { photo -> photo.toPhotoModel() }
}
