/*
 * Wraps a GGPhotoRepositoryImpl instance as a twelve-argument function value that builds a
 * nullable GGPhotoModel from photo field values. The FunctionReferenceImpl base stores the arity,
 * the bound receiver, the owning class, the target name and its JVM descriptor. invoke does the
 * actual work by passing every argument unchanged to ggPhotoModelMapper on that receiver.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import kotlin.jvm.functions.Function12
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is typed Any but must be a GGPhotoRepositoryImpl: invoke casts it, so a different
 * object fails with ClassCastException on the first call, not at construction. The descriptor
 * lists the twelve parameter types in invoke's order, with Z for the Boolean.
 */
internal class GGPhotoModelMapperReference (receiver: Any): FunctionReferenceImpl(
    12,
    receiver,
    GGPhotoRepositoryImpl::class.java,
    "ggPhotoModelMapper",
    "ggPhotoModelMapper(Lcom/ixlebex/pgfoundation/GGPhotoUid;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;" +
            "Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;" +
            "Ljava/lang/Double;Ljava/lang/Double;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;ZLcom/ixlebex/pgfoundation/GGLocationUid;" +
            "Ljava/lang/String;Ljava/lang/String;)" +
            "Lcom/ixlebex/pgfoundation/feature/photos/models/photo/GGPhotoModel;",
    0
), Function12<GGPhotoUid,
        OxygenUid,
        String?,
        AbsoluteDateTime,
        AbsoluteDateTime?,
        Double?,
        Double?,
        DbEnum<PhotoImageType?>?,
        Boolean,
        GGLocationUid?,
        String?,
        String?,
        GGPhotoModel?>
{
    override fun invoke(p1: GGPhotoUid,
                        p2: OxygenUid,
                        p3: String?,
                        p4: AbsoluteDateTime,
                        p5: AbsoluteDateTime?,
                        p6: Double?,
                        p7: Double?,
                        p8: DbEnum<PhotoImageType?>?,
                        p9: Boolean,
                        p10: GGLocationUid?,
                        p11: String?,
                        p12: String?): GGPhotoModel? {

        // Arguments keep their positions, and a null result from the mapper is returned unchanged.
        return (receiver as GGPhotoRepositoryImpl).ggPhotoModelMapper(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12)

    }
}
