/*
 * Wraps a PlacementRepositoryImpl instance as a fifteen-argument function value that passes every
 * call on to its calibrationToSurfaceCalibration method. Code that expects a Function15 producing
 * an Optional<SurfaceCalibration> can therefore take that method. The FunctionReferenceImpl base
 * stores five things: the arity 15, the bound receiver, the owning class, the method name and its
 * JVM descriptor. Kotlin reflection on the reference reads these values, so they must describe the
 * same method that invoke calls.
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
internal class CalibrationsBySurfaceUidReference(receiver: Any?) :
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
     * Passes all fifteen arguments along unchanged and in the same order, and returns whatever
     * Optional the repository method builds. Only p4, p5, p7, p8, p11 and p12 may be null. The
     * non-null Boolean p10 is why the descriptor shows a primitive Z in the tenth slot rather than
     * a boxed type.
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
        // The receiver is held as Any?, so this cast fails at call time if the constructor was
        // given anything other than a PlacementRepositoryImpl.
        return (this.receiver as PlacementRepositoryImpl).calibrationToSurfaceCalibration(
            p1, p2, p3, p4, p5, p6,
            p7, p8, p9, p10, p11, p12,
            p13, p14, p15
        )
    }
}
