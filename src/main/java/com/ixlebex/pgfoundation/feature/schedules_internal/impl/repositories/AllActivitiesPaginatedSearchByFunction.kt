/*
 * Adapts the mapper scheduleActivityLogModelMapper of a bound ScheduleActivityRepositoryImpl into
 * a Function16 object, so code that expects a sixteen-argument function can turn a row's column
 * values into a ScheduleActivityLogModel. The constructor hands FunctionReferenceImpl the arity,
 * the bound receiver, the owner class, the method name and its JVM descriptor. invoke later casts
 * that stored receiver back and forwards all sixteen arguments unchanged. The object keeps no
 * state beyond the receiver.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is taken as Any? and not checked here, so a null or non-repository receiver is
 * accepted at construction and fails only when invoke casts it. The descriptor lists the sixteen
 * parameter types in the same order as the Function16 type arguments, with Z and F for the two
 * primitives. Any change to the mapper's parameters must be made in both places.
 */
@Suppress("TooManyFunctions")
internal class AllActivitiesPaginatedSearchByFunction(receiver: Any?) :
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
     * Overrides the Function16 invoke with a narrower return type, ScheduleActivityLogModel in
     * place of Any?, so callers holding this class get the model without a cast.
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
        // receiver is the field FunctionReferenceImpl stored from the constructor argument. with
        // makes it the implicit receiver, so the mapper on ScheduleActivityRepositoryImpl is
        // called unqualified.
        return with(receiver as ScheduleActivityRepositoryImpl) {
            // Arguments pass strictly by position, so isCriticalPath and completionPercentage stay the primitive boolean and
            // float that "ZF" names in the descriptor.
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
