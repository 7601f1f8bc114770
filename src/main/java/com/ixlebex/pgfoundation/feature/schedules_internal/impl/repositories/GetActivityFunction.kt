/*
 * Presents scheduleActivityLogModelMapper of a given ScheduleActivityRepositoryImpl as a
 * Function16, so a single activity's sixteen column values can be turned into a
 * ScheduleActivityLogModel through a plain function value. FunctionReferenceImpl stores the
 * receiver together with the owner class, method name and descriptor. invoke reads the receiver
 * back, casts it and delegates with the arguments in order. The wrapper holds nothing else and
 * adds no checks or conversions.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Only the receiver varies between instances, while arity, owner, name and descriptor are fixed.
 * The descriptor's parameter list must keep the same sixteen types in the same order as the
 * Function16 type arguments.
 */
@Suppress("TooManyFunctions")
internal class GetActivityFunction(receiver: Any?) :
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
     * uid, uniqueId, type and the two primitives are non-null by type. The other eleven parameters
     * may be null and are passed on as null.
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
        // The cast is checked on each call, so a null receiver, or one of another class, throws
        // here and the mapper is never reached.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // Positional call: start, finish, plannedStart to actualFinish, startDate and endDate share the type AbsoluteDateTime, so
            // a reorder would compile silently.
            scheduleActivityLogModelMapper(
                uid,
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
                type
            )
        }
    }
}
