/*
 * Turns the current cursor row into one mapped object by reading 27 columns by index, in order.
 * Id, enum, date, location, wbs and crew-size columns go through the adapters on
 * `queries.ScheduleWorkplanTaskAdapter`; plain text, number and flag columns are passed through as
 * read. All 27 values then go to `mapper` in column order, so slot N of the mapper must mean
 * column N of the query. `WithTaskUidsRowFactory` reads its 27 arguments in this same order.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/** Decodes one `withTaskUids` row into its 27 columns and hands them to [mapper]. */
internal class WithTaskUidsCursorMapper(
    private val mapper: FunctionN<Any>,
    private val queries: ScheduleWorkplanTaskQueries
) : Function1<SqlCursor, Any> {
    /**
     * Reads every column before calling `mapper`, so a decode failure on any column aborts the
     * whole row.
     */
    override operator fun invoke(cursor: SqlCursor): Any {
        // Columns read with `!!` are required: a SQL NULL there throws a NullPointerException
        // instead of producing a partial row.
        val arg0 = queries.ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!)
        val arg1 = queries.ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!)
        val arg2 = cursor.getString(2)
        val arg3 = cursor.getLong(3)!!
        val arg4 = cursor.getString(4)
        // Nullable adapted columns call `decode` only for non-null text, so NULL stays null and
        // the adapter never sees it.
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
        // Read without `!!`, so a NULL duration reaches the mapper as null.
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
        // The only adapted integer column: the adapter gets the raw `Long` and its result fills
        // slot 23.
        val arg23 = cursor.getLong(23)?.let { queries.ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) }
        val arg24 = cursor.getString(24)?.let {
            queries.ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it)
        }
        val arg25 = cursor.getString(25)
        // Required flag: NULL throws here rather than defaulting to false.
        val arg26 = cursor.getBoolean(26)!!
        return mapper(
            arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14,
            arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25, arg26
        )
    }
}
