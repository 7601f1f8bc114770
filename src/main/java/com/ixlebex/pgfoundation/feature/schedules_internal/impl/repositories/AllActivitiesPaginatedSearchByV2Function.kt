package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Sixteen-argument view of scheduleActivityLogModelMapper on the bound receiver. The arity, name
 * and JVM descriptor passed up must agree with that method and with the Function16 type arguments.
 * A mismatch only shows up when the reference is inspected or compared.
 */
@Suppress("TooManyFunctions")
internal class AllActivitiesPaginatedSearchByV2Function(receiver: Any?) :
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
   * All checks are left to the mapper. Only p1, p5, p6, p13 and p16 are non-null by type.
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
    ): com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel {
        // A receiver that is not a ScheduleActivityRepositoryImpl, null included, makes this cast
        // throw each time.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // The sixteen values are forwarded in declared order. p5 and p6 match the descriptor's
            // primitive "ZF".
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
