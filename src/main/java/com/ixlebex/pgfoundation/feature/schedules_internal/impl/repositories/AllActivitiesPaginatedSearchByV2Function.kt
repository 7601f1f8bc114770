/*
 * Exposes scheduleActivityLogModelMapper of one ScheduleActivityRepositoryImpl instance as a
 * sixteen-argument function value that yields a ScheduleActivityLogModel. FunctionReferenceImpl
 * keeps the receiver along with the owner class, method name and descriptor it is given. invoke
 * reads that receiver back, casts it and passes every argument through in the order received. The
 * object holds no state of its own, so one instance can be reused for any number of rows as long
 * as its receiver is a repository.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Built with the same arity, owner, name and descriptor as AllActivitiesPaginatedSearchByFunction,
 * so both wrap the identical mapper. The descriptor's return type is ScheduleActivityLogModel,
 * matching what invoke declares, while the Function16 type still ends in Any?.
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
   * All checks are left to the mapper. Only uid, isCriticalPath, completionPercentage, uniqueId and type are non-null by type.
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
        type:DbEnum<ScheduleActivityModelType>
    ): com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel {
        // The cast to ScheduleActivityRepositoryImpl is repeated on every call and throws when the
        // stored receiver is null or of another type. Nothing is caught, so that failure, and any
        // exception from the mapper, reaches the caller.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // The sixteen values are forwarded in declared order. isCriticalPath and completionPercentage match the descriptor's
            // primitive "ZF".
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
