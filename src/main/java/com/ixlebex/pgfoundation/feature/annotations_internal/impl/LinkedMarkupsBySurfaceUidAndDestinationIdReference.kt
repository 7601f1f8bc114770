/*
 * Exposes PlacementRepositoryImpl.annotationRenderModelMapper as a seventeen-argument function
 * value bound to one repository instance. invoke forwards all seventeen arguments to that method
 * and returns its Optional<AnnotationRenderModel>. The FunctionReferenceImpl constructor receives
 * the arity, the receiver, the owner class, the method name and a JVM descriptor, and Kotlin
 * reflection on this reference reads those values. The descriptor, the Function17 type arguments
 * and the invoke parameter list must therefore all match the mapper's real signature. Nullable
 * Double and Boolean parameters appear there as java/lang/Double and java/lang/Boolean, not as
 * primitives.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.utility.Optional
import kotlin.jvm.functions.Function17
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PlacementRepositoryImpl.annotationRenderModelMapper.
internal class LinkedMarkupsBySurfaceUidAndDestinationIdReference(receiver: Any?) :
    FunctionReferenceImpl(
        17,
        receiver,
        PlacementRepositoryImpl::class.java,
        "annotationRenderModelMapper",
        "annotationRenderModelMapper(Lcom/ixlebex/pgfoundation/PlacementUid;Lcom/ixlebex/pgfoundation/SurfaceUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Double;Ljava/lang/Boolean;Ljava/lang/String;Lcom/ixlebex/av2foundation/geometry/Matrix;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/AnnotationUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/av2foundation/geometry/Matrix4;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;)Lcom/ixlebex/pgfoundation/utility/Optional;",
        0
    ),
    Function17<
        PlacementUid,
        SurfaceUid?,
        AbsoluteDateTime,
        String,
        String?,
        Double?,
        Boolean?,
        String,
        Matrix?,
        String?,
        String?,
        AnnotationUid,
        String?,
        String?,
        Matrix4?,
        String?,
        DbEnum<PlacementType>?,
        Optional<AnnotationRenderModel>>
{
    /**
     * Passes every argument on in the same order with no checks or changes. p1, p3, p4, p8 and p12
     * are the only non-null parameters; the other twelve may each be null, including the surface
     * uid, both matrices and the placement type.
     */
    override fun invoke(
        p1: PlacementUid,
        p2: SurfaceUid?,
        p3: AbsoluteDateTime,
        p4: String,
        p5: String?,
        p6: Double?,
        p7: Boolean?,
        p8: String,
        p9: Matrix?,
        p10: String?,
        p11: String?,
        p12: AnnotationUid,
        p13: String?,
        p14: String?,
        p15: Matrix4?,
        p16: String?,
        p17: DbEnum<PlacementType>?
    ): Optional<AnnotationRenderModel> {
        // The receiver is typed Any?, so this cast fails when the instance was built with anything
        // other than a PlacementRepositoryImpl.
        return (this.receiver as PlacementRepositoryImpl).annotationRenderModelMapper(
            p1, p2, p3, p4, p5,
            p6, p7, p8, p9,
            p10, p11, p12, p13,
            p14, p15, p16, p17
        )
    }
}
