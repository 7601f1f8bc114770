/*
 * Turns a bound PlacementRepositoryImpl into a Function15 whose invoke calls that instance's
 * calibrationToSurfaceCalibration with the same fifteen arguments. The base constructor records
 * the arity, the receiver, the owner class, the method name and the JVM signature. If the
 * repository method's parameter list changes, that signature string, the Function15 type arguments
 * and the invoke parameters all have to change with it. Nothing else is stored, so each instance
 * stays tied to the one repository it was built with.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.utility.Optional
import kotlin.jvm.functions.Function15
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PlacementRepositoryImpl.calibrationToSurfaceCalibration.
internal class CurrentCalibrationForSurfaceUidReference(receiver: Any?) :
    FunctionReferenceImpl(
        15,
        receiver,
        PlacementRepositoryImpl::class.java,
        "calibrationToSurfaceCalibration",
        "calibrationToSurfaceCalibration(Lcom/ixlebex/pgfoundation/CalibrationUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/SurfaceUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/utility/Optional;",
        0
    ),
    Function15<
        CalibrationUid,
        AbsoluteDateTime,
        String,
        AbsoluteDateTime?,
        String?,
        String,
        String?,
        String?,
        String,
        Boolean,
        String?,
        String?,
        SurfaceUid,
        AbsoluteDateTime,
        String,
        Optional<SurfaceCalibration>>
{
    /**
     * Returns the repository's result as is. The nullable parameters are the fourth, fifth,
     * seventh, eighth, eleventh and twelfth, and they show up in the descriptor as reference
     * types. The non-null p10 appears as Z, and p1, p13 and p14 must never be null.
     */
    override fun invoke(
        p1: CalibrationUid,
        p2: AbsoluteDateTime,
        p3: String,
        p4: AbsoluteDateTime?,
        p5: String?,
        p6: String,
        p7: String?,
        p8: String?,
        p9: String,
        p10: Boolean,
        p11: String?,
        p12: String?,
        p13: SurfaceUid,
        p14: AbsoluteDateTime,
        p15: String
    ): Optional<SurfaceCalibration> {
        // The cast of receiver fails if the constructor was given an object that is not a
        // PlacementRepositoryImpl.
        return (this.receiver as PlacementRepositoryImpl).calibrationToSurfaceCalibration(
            p1, p2, p3, p4, p5, p6,
            p7, p8, p9, p10, p11, p12,
            p13, p14, p15
        )
    }
}
