package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/** Decodes one `withUid` row into its 33 columns and hands them to [mapper]. */
internal class WithUidCursorMapper(
    private val mapper: FunctionN<Any>,
    private val queries: ScheduleWorkplanTaskQueries
) : Function1<SqlCursor, Any> {
    /**
     * Same layout as the withTaskUids mapper through column 22. After that, notes, notesRichText
     * and jsonAttributes (23 to 25), createdAt and createdBy (27 and 28) and permittedActions (31)
     * are extra, so indices from 23 on differ between the two mappers.
     */
    override operator fun invoke(cursor: SqlCursor): Any {
        val arg0 = queries.ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!)
        val arg1 = queries.ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!)
        val arg2 = cursor.getString(2)
        val arg3 = cursor.getLong(3)!!
        val arg4 = cursor.getString(4)
        val arg5 = cursor.getString(5)?.let { queries.ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) }
        val arg6 = cursor.getString(6)
        val arg7 = cursor.getString(7)!!
        val arg8 = cursor.getString(8)
        val arg9 = queries.ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!)
        val arg10 = queries.ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!)
        val arg11 = queries.ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!)
        val arg12 = cursor.getString(12)?.let {
            queries.ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it)
        }
        val arg13 = cursor.getDouble(13)
        val arg14 = cursor.getString(14)?.let {
            queries.ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it)
        }
        val arg15 = cursor.getString(15)?.let {
            queries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it)
        }
        val arg16 = cursor.getLong(16)
        val arg17 = cursor.getString(17)?.let {
            queries.ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it)
        }
        val arg18 = cursor.getString(18)?.let { queries.ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) }
        val arg19 = cursor.getString(19)
        val arg20 = cursor.getString(20)
        val arg21 = cursor.getString(21)
        val arg22 = cursor.getString(22)
        val arg23 = cursor.getString(23)
        val arg24 = cursor.getString(24)
        val arg25 = cursor.getString(25)
        // crewSize is read as a Long, and the adapter narrows it to the Int? that the factory
        // casts to.
        val arg26 = cursor.getLong(26)?.let { queries.ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) }
        // createdAt and createdBy are required here, so a null in either throws at the `!!`.
        val arg27 = queries.ScheduleWorkplanTaskAdapter.createdAtAdapter.decode(cursor.getString(27)!!)
        val arg28 = cursor.getString(28)!!
        val arg29 = cursor.getString(29)?.let {
            queries.ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it)
        }
        val arg30 = cursor.getString(30)
        // permittedActions is decoded with the plan table's adapter, not the task one, and becomes
        // a list. A null column stays null.
        val arg31 = cursor.getString(31)?.let {
            queries.ScheduleWorkplanPlanAdapter.permittedActionsAdapter.decode(it)
        }
        val arg32 = cursor.getBoolean(32)!!
        // Exactly 33 values, in column order, to match WithUidRowFactory's arity.
        return mapper(
            arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14,
            arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25, arg26, arg27, arg28,
            arg29, arg30, arg31, arg32
        )
    }
}
