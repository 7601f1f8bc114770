/*
 * Turns 27 positional values into a ScheduleActivity. Callers such as UniqueIdCursorMapper pass
 * the values through the untyped vararg invoke. That method checks the count, casts each slot by
 * its index and forwards them to the typed invoke, which calls the constructor. Slot order is the
 * contract: index 0 is uid, index 26 is the activity code uid list. Any caller must supply values
 * in exactly that order.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

/**
 * The object is private to this file. Callers reach it only as a FunctionN<ScheduleActivity>, so
 * the vararg invoke is their entry point.
 */
private object ScheduleActivityFactory : FunctionN<ScheduleActivity> {
    /**
     * This must stay equal to the size checked below and to the parameter count of the typed
     * invoke. Adding a field means changing all three together.
     */
    override val arity: Int = 27

    /**
     * Each cast fails with an exception if a slot holds the wrong type, or holds null for a
     * non-null parameter. Slot 10 accepts any Number, so a Double of 0.5 becomes 0.5f. The two
     * list casts check only that the value is a List, because generic element types are erased at
     * runtime.
     */
    override fun invoke(vararg arguments: Any?): ScheduleActivity {
        // A wrong count, such as 26 or 28 values, is rejected here before any slot is cast.
        if (arguments.size != 27) {
            throw IllegalArgumentException("Expected 27 arguments")
        }
        // The named arguments make this call resolve to the typed overload rather than recursing
        // into the vararg one.
        return invoke(
            uid = arguments[0] as ScheduleActivityUid,
            scheduleId = arguments[1] as String,
            orderIndex = arguments[2] as Long?,
            uniqueId = arguments[3] as String,
            title = arguments[4] as String?,
            isCritical = arguments[5] as Boolean,
            note = arguments[6] as String?,
            type = arguments[7] as DbEnum<ScheduleActivityModelType>,
            description = arguments[8] as String?,
            isHidden = arguments[9] as Boolean,
            percentComplete = (arguments[10] as Number).toFloat(),
            plannedStart = arguments[11] as AbsoluteDateTime?,
            plannedFinish = arguments[12] as AbsoluteDateTime?,
            actualStart = arguments[13] as AbsoluteDateTime?,
            actualFinish = arguments[14] as AbsoluteDateTime?,
            durationDays = arguments[15] as Float?,
            actualDurationDays = arguments[16] as Float?,
            remainingDurationDays = arguments[17] as Float?,
            freeSlackDays = arguments[18] as Float?,
            totalSlackDays = arguments[19] as Float?,
            start = arguments[20] as AbsoluteDateTime?,
            finish = arguments[21] as AbsoluteDateTime?,
            wbsPath = arguments[22]?.let { it as List<String> },
            sortKey = arguments[23] as String?,
            startDate = arguments[24] as AbsoluteDateTime?,
            endDate = arguments[25] as AbsoluteDateTime?,
            scheduleActivityCodeUids = arguments[26]?.let { it as List<ScheduleActivityCodeUid> }
        )
    }

    /**
     * Copies every argument unchanged into the constructor. No defaults, validation or conversion
     * happen at this step.
     */
    fun invoke(
        uid: ScheduleActivityUid,
        scheduleId: String,
        orderIndex: Long?,
        uniqueId: String,
        title: String?,
        isCritical: Boolean,
        note: String?,
        type: DbEnum<ScheduleActivityModelType>,
        description: String?,
        isHidden: Boolean,
        percentComplete: Float,
        plannedStart: AbsoluteDateTime?,
        plannedFinish: AbsoluteDateTime?,
        actualStart: AbsoluteDateTime?,
        actualFinish: AbsoluteDateTime?,
        durationDays: Float?,
        actualDurationDays: Float?,
        remainingDurationDays: Float?,
        freeSlackDays: Float?,
        totalSlackDays: Float?,
        start: AbsoluteDateTime?,
        finish: AbsoluteDateTime?,
        wbsPath: List<String>?,
        sortKey: String?,
        startDate: AbsoluteDateTime?,
        endDate: AbsoluteDateTime?,
        scheduleActivityCodeUids: List<ScheduleActivityCodeUid>?
    ) = ScheduleActivity(
        uid = uid,
        scheduleId = scheduleId,
        orderIndex = orderIndex,
        uniqueId = uniqueId,
        title = title,
        isCritical = isCritical,
        note = note,
        type = type,
        description = description,
        isHidden = isHidden,
        percentComplete = percentComplete,
        plannedStart = plannedStart,
        plannedFinish = plannedFinish,
        actualStart = actualStart,
        actualFinish = actualFinish,
        durationDays = durationDays,
        actualDurationDays = actualDurationDays,
        remainingDurationDays = remainingDurationDays,
        freeSlackDays = freeSlackDays,
        totalSlackDays = totalSlackDays,
        start = start,
        finish = finish,
        wbsPath = wbsPath,
        sortKey = sortKey,
        startDate = startDate,
        endDate = endDate,
        scheduleActivityCodeUids = scheduleActivityCodeUids,
    )
}
