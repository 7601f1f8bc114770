/*
 * Turns the mapper on a ScheduleActivityRepositoryImpl into a Function16 value. The constructor
 * records the bound repository with FunctionReferenceImpl. invoke casts it back and calls
 * scheduleActivityLogModelMapper with the sixteen arguments in the order received, returning the
 * ScheduleActivityLogModel it builds.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps scheduleActivityLogModelMapper of a bound ScheduleActivityRepositoryImpl as a Function16.
 * The descriptor must match the mapper exactly: 16 parameters, sequentialId a boxed Long, wbsIdPath a List, and
 * type a DbEnum.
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
     * Declares ScheduleActivityLogModel by its imported name, narrowing the Any? result of
     * Function16. Callers going through the Function16 type still see Any?, while callers holding
     * this class see the model type.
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
    ): ScheduleActivityLogModel {
        // Unlike the other wrappers, this calls the mapper on the cast receiver directly instead
        // of inside with, which has the same effect. A receiver that is null or not a
        // ScheduleActivityRepositoryImpl fails here, on the first invoke, not when the object is
        // built. Arguments are neither checked nor converted, so a nullable value such as
        // wbsIdPath reaches the mapper as given.
        return (receiver as ScheduleActivityRepositoryImpl).scheduleActivityLogModelMapper(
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
