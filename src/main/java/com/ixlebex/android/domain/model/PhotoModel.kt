/*
 * Models a photo as one of two variants, PG and GG, and converts each to and from the
 * foundation-layer photo models. PG is built from a PhotoDetailModel, with its file and thumbnail
 * URLs packed into a UrlsJson and its type mapped to a creation source. GG is built from either a
 * GGPhotoModel or a PhotoDetailModel. The extension functions at the end convert back. The shared
 * abstract properties let callers read title, dates, coordinates and image type without matching
 * on the variant.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.extensions.toPhotoCreationSource
import com.ixlebex.android.domain.model.sync.UrlsJson
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoCreationSource
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import com.ixlebex.android.domain.extensions.toPhotoType

/**
 * Being sealed, a when over PhotoModel is exhaustive once it covers PG and GG.
 */
sealed class PhotoModel {
    /**
     * Title, takenOn, coordinates and imageType may be null in both variants, while userCreatedAt
     * is always present.
     */
    abstract val title: String?
    abstract val userCreatedAt: AbsoluteDateTime
    abstract val takenOn: AbsoluteDateTime?
    abstract val latitude: Double?
    abstract val longitude: Double?
    abstract val imageType: PhotoImageType?

    data class PG(
        val uid: PhotoUid,
        override val title: String?,
        val userEmail: String?,
        val sheetUid: SheetUid?,
        val annotationUid: AnnotationUid?,
        val taskUid: TaskUid?,
        override val userCreatedAt: AbsoluteDateTime,
        val createdAt: AbsoluteDateTime?,
        override val takenOn: AbsoluteDateTime?,
        val isHidden: Boolean,
        val urls: UrlsJson?,
        override val latitude: Double?,
        override val longitude: Double?,
        override val imageType: PhotoImageType?,
        val creatorId: OxygenUid?,
        val creationSource: PhotoCreationSource?
    ) : PhotoModel() {
        // fileUrl and thumbUrl are always wrapped into a new UrlsJson, even when both are null, so
        // a PG made here never has null urls. The detail model's type goes through
        // toPhotoCreationSource, and a null type stays a null creationSource.
        constructor(model: PhotoDetailModel) :
            this(
                uid = model.uid,
                title = model.title,
                userEmail = model.userEmail,
                sheetUid = model.sheetUid,
                annotationUid = model.annotationUid,
                taskUid = model.taskUid,
                userCreatedAt = model.userCreatedAt,
                createdAt = model.createdAt,
                takenOn = model.takenOn,
                isHidden = model.isHidden,
                urls = UrlsJson(model.fileUrl, model.thumbUrl),
                latitude = model.latitude,
                longitude = model.longitude,
                imageType = model.imageType,
                creatorId = model.creatorId,
                creationSource = model.type?.toPhotoCreationSource()
            )
    }

    /**
     * Unlike PG, GG keeps the file locations as two plain path strings and has a non-null
     * creatorId. locationId defaults to null when omitted.
     */
    data class GG(
        val uid: GGPhotoUid,
        val creatorId: OxygenUid,
        override val title: String?,
        override val userCreatedAt: AbsoluteDateTime,
        override val takenOn: AbsoluteDateTime?,
        override val latitude: Double?,
        override val longitude: Double?,
        override val imageType: PhotoImageType?,
        val photoPath: String?,
        val thumbnailPath: String?,
        val isLocked: Boolean,
        val locationId: GGLocationUid? = null
    ) : PhotoModel() {
        /**
         * Copies the GGPhotoModel field for field, matching what toPgfGGPhotoModel passes back.
         */
        constructor(model: GGPhotoModel) :
            this(
                uid = model.uid,
                creatorId = model.creatorId,
                title = model.title,
                userCreatedAt = model.userCreatedAt,
                takenOn = model.takenOn,
                latitude = model.latitude,
                longitude = model.longitude,
                imageType = model.imageType,
                photoPath = model.photoPath,
                thumbnailPath = model.thumbnailPath,
                isLocked = model.isLocked,
                locationId = model.locationId
            )

        /**
         * The PhotoDetailModel's uid string is rewrapped as a GGPhotoUid, and fileUrl and thumbUrl
         * become photoPath and thumbnailPath. The !! throws a NullPointerException when the detail
         * model has no creatorId. isLocked is always false here. userEmail, sheetUid,
         * annotationUid, taskUid, createdAt and isHidden are not carried over.
         */
        constructor(model: PhotoDetailModel) :
            this(
                uid = GGPhotoUid(model.uid.uidString),
                creatorId = model.creatorId!!,
                title = model.title,
                userCreatedAt = model.userCreatedAt,
                takenOn = model.takenOn,
                latitude = model.latitude,
                longitude = model.longitude,
                imageType = model.imageType,
                photoPath = model.fileUrl,
                thumbnailPath = model.thumbUrl,
                isLocked = false,
                locationId = model.locationId
            )
    }
}

/**
 * Passes each of GG's twelve properties straight into GGPhotoModel, the reverse of the
 * GGPhotoModel constructor, so neither direction changes a value.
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
            imageType = this.imageType,
            photoPath = this.photoPath,
            thumbnailPath = this.thumbnailPath,
            isLocked = this.isLocked,
            locationId = this.locationId
    )
}

/**
 * A null urls leaves both fileUrl and thumbUrl null, and a null creationSource gives a null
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
                isHidden = this.isHidden,
                fileUrl = urls?.fileUrl,
                thumbUrl = urls?.thumbnailUrl,
                latitude = this.latitude,
                longitude = this.longitude,
                type = this.creationSource?.toPhotoType(),
                imageType = this.imageType,
                creatorId = this.creatorId
        )
