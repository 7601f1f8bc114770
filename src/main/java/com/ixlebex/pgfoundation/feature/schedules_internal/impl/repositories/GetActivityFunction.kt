package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Presents ScheduleActivityRepositoryImpl.scheduleActivityLogModelMapper, bound to the receiver,
 * as a Function16. The arity 16, the name and the descriptor must describe that method exactly,
 * and they must change together with its parameter list.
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
     * No argument is inspected or altered here. The result is the mapper's own
     * ScheduleActivityLogModel.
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
        p16: DbEnum<ScheduleActivityModelType>
    ): com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel {
        // This cast throws on every call unless the bound receiver is a
        // ScheduleActivityRepositoryImpl.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // Positional call: p3, p4, p8 to p11, p14 and p15 share the type AbsoluteDateTime, so
            // a reorder would compile silently.
            scheduleActivityLogModelMapper(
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
}
