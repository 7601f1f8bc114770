/*
 * Wraps scheduleActivityLogModelMapper of a bound ScheduleActivityRepositoryImpl as a Function16
 * that maps sixteen column values to a ScheduleActivityLogModel. Construction only hands
 * FunctionReferenceImpl the receiver, arity, owner, name and descriptor. Each call to invoke then
 * casts the stored receiver and forwards its arguments unchanged, so correctness rests on the
 * argument order and the descriptor both matching the mapper.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor and the Function16 type arguments describe the same sixteen parameters in the
 * same order. The owner, name and descriptor strings are what Kotlin reflection and reference
 * equality see for this object. If the mapper's signature is edited without editing them, this
 * reference describes a method that no longer exists.
 */
@Suppress("TooManyFunctions")
internal class AllActivitiesSearchByV2Function(receiver: Any?) :
    FunctionReferenceImpl(
        16,
        receiver,
        ScheduleActivityRepositoryImpl::class.java,
        "scheduleActivityLogModelMapper",
        "scheduleActivityLogModelMapper(Lcom/ixlebex/pgfoundation/ScheduleActivityUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;ZFLjava/lang/Long;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/util/List;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;)Lcom/ixlebex/pgfoundation/feature/schedules/models/ScheduleActivityLogModel;",
        0
    ),
    Function16<ScheduleActivityUid, String?, AbsoluteDateTime?, AbsoluteDateTime?, Boolean, Float, Long?, AbsoluteDateTime?, AbsoluteDateTime?, AbsoluteDateTime?, AbsoluteDateTime?, List<String>?, String, AbsoluteDateTime?, AbsoluteDateTime?, DbEnum<ScheduleActivityModelType>, Any?> {
    /**
     * Nothing is checked or converted here. Null handling for the nullable parameters is left to
     * the mapper, and uniqueId and type are non-null by type.
     */
    override fun invoke(
        uid: ScheduleActivityUid,
        name: String?,
        start: AbsoluteDateTime?,
        finish: AbsoluteDateTime?,
        isCriticalPath: Boolean,
        completionPercentage: Float,
        sequentialId: Long?,
        plannedStart: AbsoluteDateTime?,
        plannedFinish: AbsoluteDateTime?,
        actualStart: AbsoluteDateTime?,
        actualFinish: AbsoluteDateTime?,
        wbsIdPath: List<String>?,
        uniqueId: String,
        startDate: AbsoluteDateTime?,
        endDate: AbsoluteDateTime?,
        type: DbEnum<ScheduleActivityModelType>
    ): com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel {
        // A receiver of the wrong type, or a null one, makes this cast throw on the first call
        // rather than at construction.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // isCriticalPath and completionPercentage sit fifth and sixth, between finish and
            // sequentialId, matching the Z and F in the descriptor. Swapping two AbsoluteDateTime
            // arguments here would still compile.
            scheduleActivityLogModelMapper(uid,
                name,
                start,
                finish,
                isCriticalPath,
                completionPercentage,
                sequentialId,
                plannedStart,
                plannedFinish,
                actualStart,
                actualFinish,
                wbsIdPath,
                uniqueId,
                startDate,
                endDate,
                type)
        }
    }
}
