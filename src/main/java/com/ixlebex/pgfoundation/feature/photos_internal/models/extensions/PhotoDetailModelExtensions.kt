/*
 * Builds a Photo from a PhotoDetailModel, wrapping the optional type fields in DbEnum and grouping
 * the two URLs into one UrlsJson.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import com.ixlebex.pgfoundation.feature.photos.project.Photo
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson

internal fun PhotoDetailModel.toPhoto(): Photo {
    // A null type stays null instead of becoming a DbEnum.
    val photoTypeEnv = type?.let { DbEnum.Value(it) }
    val photoImageTypeEnv = imageType?.let { DbEnum.Value(it) }
    // A set fileUrl with a null thumbUrl gives UrlsJson(fileUrl, null); only both null gives no
    // UrlsJson.
    val urlsJson = when (fileUrl == null && thumbUrl == null) {
        true -> null
        false -> UrlsJson(fileUrl, thumbUrl)
    }
    // Arguments are positional, so their order must match Photo's constructor.
    return Photo(
        uid,
        title,
        userEmail,
        sheetUid,
        annotationUid,
        taskUid,
        userCreatedAt,
        createdAt,
        takenOn,
        isHidden,
        urlsJson,
        latitude,
        longitude,
        photoTypeEnv,
        photoImageTypeEnv,
        creatorId
    )
}
