package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps scheduleActivityLogModelMapper of a bound ScheduleActivityRepositoryImpl as a Function16.
 * The descriptor must match the mapper exactly: 16 parameters, p7 a boxed Long, p12 a List, and
 * p16 a DbEnum.
 */
@Suppress("TooManyFunctions")
internal class AllActivitiesSearchByFunction(receiver: Any?) :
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
     * Forwards the sixteen row values unchanged and returns the mapper's result as is.
     */
    override fun invoke(
        p1: ScheduleActivityUid,
        p2: String?,
        p3: AbsoluteDateTime?,
        p4: AbsoluteDateTime?,
        p5: Boolean,
        p6: Float,
        p7: Long?,
        p8: AbsoluteDateTime?,
        p9: AbsoluteDateTime?,
        p10: AbsoluteDateTime?,
        p11: AbsoluteDateTime?,
        p12: List<String>?,
        p13: String,
        p14: AbsoluteDateTime?,
        p15: AbsoluteDateTime?,
        p16:DbEnum<ScheduleActivityModelType>
    ): ScheduleActivityLogModel {
        // The receiver is cast on every call. A receiver of another type, or null, throws instead
        // of reaching the mapper.
        return (receiver as ScheduleActivityRepositoryImpl).scheduleActivityLogModelMapper(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
            p16
        )
    }
}
