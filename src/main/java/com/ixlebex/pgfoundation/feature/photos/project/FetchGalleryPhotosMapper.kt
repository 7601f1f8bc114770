/*
 * Builds a Photo from the sixteen values of one photo row by passing each argument, unchanged and
 * in the same order, to the Photo constructor. As a stateless object whose Function16 signature
 * matches the mapper type NonHiddenCursorMapper accepts, it can serve as that reader's
 * row-to-Photo step.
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

private object FetchGalleryPhotosMapper : Function16<PhotoUid, String?, String?, SheetUid?, AnnotationUid?, TaskUid?, AbsoluteDateTime, AbsoluteDateTime?, AbsoluteDateTime?, Boolean, UrlsJson?, Double?, Double?, DbEnum<PhotoType>?, DbEnum<PhotoImageType>?, OxygenUid?, Photo> {
    /**
     * Only uid, userCreatedAt and oxygen_hidden are non-null; every other value, null included,
     * reaches Photo as given, with no default filled in.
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
        // Arguments are positional, so their order must follow the constructor's; swapping two
        // values of the same type, such as longitude and latitude, would still compile and
        // silently exchange them.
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
