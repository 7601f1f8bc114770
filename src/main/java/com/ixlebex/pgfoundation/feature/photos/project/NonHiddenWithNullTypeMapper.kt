/*
 * Maps the sixteen row values to a Photo in the same way as FetchGalleryPhotosMapper, forwarding
 * each argument unchanged and in order to the constructor. Its signature also matches the mapper
 * type that NonHiddenCursorMapper accepts.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson
import kotlin.jvm.functions.Function16

private object NonHiddenWithNullTypeMapper : Function16<PhotoUid, String?, String?, SheetUid?, AnnotationUid?, TaskUid?, AbsoluteDateTime, AbsoluteDateTime?, AbsoluteDateTime?, Boolean, UrlsJson?, Double?, Double?, DbEnum<PhotoType>?, DbEnum<PhotoImageType>?, OxygenUid?, Photo> {
    /**
     * Values of the same type that sit side by side, such as server_created_at and taken_on,
     * depend only on position, so reordering these parameters without reordering the constructor
     * call would swap them unnoticed.
     */
    override fun invoke(
        uid: PhotoUid,
        external_id: String?,
        name: String?,
        sheet_uid: SheetUid?,
        annotation_uid: AnnotationUid?,
        task_uid: TaskUid?,
        userCreatedAt: AbsoluteDateTime,
        server_created_at: AbsoluteDateTime?,
        taken_on: AbsoluteDateTime?,
        oxygen_hidden: Boolean,
        urls: UrlsJson?,
        longitude: Double?,
        latitude: Double?,
        type: DbEnum<PhotoType>?,
        image_type: DbEnum<PhotoImageType>?,
        creator_id: OxygenUid?,
    ): Photo {
        // type is forwarded as received, null or not; this method neither clears nor replaces it.
        val c = Photo(
            uid,
            external_id,
            name,
            sheet_uid,
            annotation_uid,
            task_uid,
            userCreatedAt,
            server_created_at,
            taken_on,
            oxygen_hidden,
            urls,
            longitude,
            latitude,
            type,
            image_type,
            creator_id,
        )
        return c
    }
}
