/*
 * Binds a GGPhotoRepositoryImpl as a four-argument function that builds a nullable
 * PhotoLinkedAnnotation from a sheet uid, a string, a placement uid and a timestamp. It does this
 * through ggPhotoLinkedAnnotationsUserMapper.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoLinkedAnnotation
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Only the placement uid and the AbsoluteDateTime are non-null. The descriptor keeps the same
 * four-type order that invoke forwards.
 */
internal class PhotoLinkedAnnotationMapperReference (receiver: Any): FunctionReferenceImpl(
    4,
    receiver,
    GGPhotoRepositoryImpl::class.java,
    "ggPhotoLinkedAnnotationsUserMapper",
    "ggPhotoLinkedAnnotationsUserMapper(Lcom/ixlebex/pgfoundation/SheetUid;" +
            "Ljava/lang/String;Lcom/ixlebex/pgfoundation" +
            "/PlacementUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;)Lcom/ixlebex/pgfoundation/feature/photos/model" +
            "s/photo/PhotoLinkedAnnotation;",
    0
), Function4<SheetUid?, String?, PlacementUid, AbsoluteDateTime, PhotoLinkedAnnotation?>
{
    override fun invoke(
        p1: SheetUid?,
        p2: String?,
        p3: PlacementUid,
        p4: AbsoluteDateTime
    ): PhotoLinkedAnnotation? {

        // Argument order is kept exactly, and the receiver cast throws if the bound object is not
        // the repository.
        return (receiver as GGPhotoRepositoryImpl).ggPhotoLinkedAnnotationsUserMapper(p1,p2,p3,p4)

    }

}
