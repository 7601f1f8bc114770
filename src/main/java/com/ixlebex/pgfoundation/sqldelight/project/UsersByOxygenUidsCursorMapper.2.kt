package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Adapter to allow map from `SqlCursor` row to [user composites][com.ixlebex.pgfoundation.sqldelight.project.userComposite.UsersByOxygenUids]
 *
 */
@Suppress("FunctionName")
internal class UsersByOxygenUidsCursorMapper(
    val rowMapper: FunctionN<Any>,
    private val queries: UserCompositeQueries
) : (SqlCursor) -> Any {

    /**
     * Values go to rowMapper by position, so these column indexes must stay in the same order as
     * the row factory's 36 parameters. A NULL in column 0, 1, 5, 21 to 24 or 33 to 35 throws at
     * the !! before rowMapper is called.
     */
    override fun invoke(wrapped: SqlCursor): Any = rowMapper.invoke(
        queries.UserAdapter.uidAdapter.decode(wrapped.getString(0)!!),
        wrapped.getString(1)!!,
        wrapped.getString(2),
        wrapped.getString(3),
        wrapped.getString(4),
        queries.UserAdapter.autodeskIdAdapter.decode(wrapped.getString(5)!!),
        wrapped.getString(6),
        wrapped.getString(7),
        wrapped.getString(8),
        wrapped.getString(9),
        wrapped.getString(10),
        wrapped.getString(11),
        wrapped.getString(12),
        wrapped.getString(13),
        wrapped.getString(14),
        wrapped.getString(15),
        wrapped.getString(16),
        wrapped.getString(17),
        wrapped.getString(18),
        wrapped.getString(19),
        wrapped.getString(20)?.let {
            // The adapter only sees non-null text, so a NULL column gives a null company id
            // instead of calling decode on null.
            queries.UserAdapter.companyIdAdapter.decode(it)
        },
        queries.UserAdapter.statusAdapter.decode(wrapped.getString(21)!!),
        wrapped.getBoolean(22)!!,
        wrapped.getBoolean(23)!!,
        wrapped.getBoolean(24)!!,
        wrapped.getString(25)?.let { queries.UserAdapter.ixleBexUidAdapter.decode(it) },
        wrapped.getString(26)?.let { queries.CompanyAdapter.uidAdapter.decode(it) },
        wrapped.getString(27),
        wrapped.getString(28)?.let { queries.CompanyAdapter.createdAtAdapter.decode(it) },
        wrapped.getString(29)?.let { queries.CompanyAdapter.updatedAtAdapter.decode(it) },
        wrapped.getString(30)?.let { queries.CompanyAdapter.memberGroupIdAdapter.decode(it) },
        wrapped.getString(31),
        wrapped.getString(32),
        wrapped.getString(33)!!,
        wrapped.getLong(34)!!,
        wrapped.getLong(35)!!
    )
}
