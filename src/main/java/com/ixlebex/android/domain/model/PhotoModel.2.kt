package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.extensions.toPhotoType
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel

/**
 * Field names differ between the models: imageType becomes type, and photoPath and thumbnailPath
 * become the local path fields.
 */
internal fun PhotoModel.GG.toPgfGGPhotoModel(): GGPhotoModel {
    return GGPhotoModel(
            uid = this.uid,
            creatorId = this.creatorId,
            title = this.title,
            userCreatedAt = this.userCreatedAt,
            takenOn = this.takenOn,
            latitude = this.latitude,
            longitude = this.longitude,
            type = this.imageType,
            localPath = this.photoPath,
            thumbnailLocalPath = this.thumbnailPath,
            isLocked = this.isLocked,
            locationId = this.locationId
    )
}

/**
 * A null urls leaves both fileUrl and thumbnailUrl null, and a null creationSource gives a null
 * type, while imageType passes through unchanged.
 */
internal fun PhotoModel.PG.toPgfPhotoDetailModel(): PhotoDetailModel =
        PhotoDetailModel(
                uid = this.uid,
                title = this.title,
                userEmail = this.userEmail,
                sheetUid = this.sheetUid,
                annotationUid = this.annotationUid,
                taskUid = this.taskUid,
                userCreatedAt = this.userCreatedAt,
                createdAt = this.createdAt,
                takenOn = this.takenOn,
                hidden = this.isHidden,
                fileUrl = urls?.fileUrl,
                thumbnailUrl = urls?.thumbnailUrl,
                latitude = this.latitude,
                longitude = this.longitude,
                type = this.creationSource?.toPhotoType(),
                imageType = this.imageType,
                creatorId = this.creatorId
        )
