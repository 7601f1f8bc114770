package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to ScheduleActivityRepositoryImpl.scheduleActivityLogModelMapper. The
 * owner class, name, descriptor and arity 16 together identify that one method. Keep them in step
 * with the mapper's signature and with the Function16 type arguments below.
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
     * the mapper, and p13 and p16 are non-null by type.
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
        // The cast fails on each call when the bound receiver is not a
        // ScheduleActivityRepositoryImpl.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // Order is positional: swapping any two arguments of the same type, such as the
            // AbsoluteDateTime values, still compiles but maps the wrong fields.
            scheduleActivityLogModelMapper(p1,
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
                p16)
        }
    }
}
