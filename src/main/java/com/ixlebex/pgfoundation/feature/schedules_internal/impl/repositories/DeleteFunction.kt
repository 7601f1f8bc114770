/*
 * Wraps delete on a bound ScheduleActivityQueries as a Function1 that takes a collection of
 * activity uids and returns Unit.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * JvmSuppressWildcards keeps the parameter a plain Collection of ScheduleActivityUid, matching the
 * descriptor.
 */
internal class DeleteFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ScheduleActivityQueries::class.java,
        "delete",
        "delete(Ljava/util/Collection;)V",
        0
    ),
    Function1<Collection<@kotlin.jvm.JvmSuppressWildcards ScheduleActivityUid>, Any?> {
    override fun invoke(uids: Collection<ScheduleActivityUid>) {
        with(receiver as ScheduleActivityQueries) {
            delete(uids)
        }
    }
}
