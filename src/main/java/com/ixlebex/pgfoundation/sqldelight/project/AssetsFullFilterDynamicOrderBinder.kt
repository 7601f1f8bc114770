/*
 * Binds every positional parameter of one prepared SQL statement from the fields of a query
 * object, moving a single running index up from 0. Identifier values go through the adapters held
 * by `queries` first: the document uid adapter and the asset status and category adapters. Those
 * values are bound as encoded strings, while location ids, flags, text values and paging numbers
 * are bound as they are. Three lists add one placeholder per element, so the total count depends
 * on their sizes, and the SQL text must have been expanded for the same list lengths. The class is
 * itself a function of SqlPreparedStatement, so an instance can be passed wherever a binder of
 * type `(SqlPreparedStatement) -> Unit` is expected.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of [AssetFTSListsQueries.AssetsFullFilterDynamicOrderQuery] when it is executed.
 */
@Suppress("LongMethod", "ComplexMethod")
internal class AssetsFullFilterDynamicOrderBinder<T : Any>(
    private val query: AssetFTSListsQueries.AssetsFullFilterDynamicOrderQuery<T>,
    private val queries: AssetFTSListsQueries
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The order of calls is the whole contract: each bind fills the next placeholder, so adding,
     * removing or swapping one call moves every later value into the wrong slot, and nothing here
     * reports it. With all three lists empty the method binds 349 values at indices 0 to 348. In
     * general it binds 349 plus the sizes of statusUids, categoryUids and locationIds. For
     * example, 2 status uids, 1 category uid and no location ids give 352 values, the last at
     * index 351. Each call rebinds every slot from the query's current field values.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Zero-based. Each bind uses the current value and then post-increments it, so after any
        // call parameterIndex equals the number of values bound so far.
        var parameterIndex = 0
        // Encoded once and reused for all four document id slots, so the adapter runs a single
        // time per invocation. When documentId is null the let block is skipped, and null goes
        // into all four slots, which binds SQL NULL there.
        val documentIdEncoded =
            query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }

        // Index 0 holds the full text search string, passed through unchanged with no adapter.
        statement.bindString(parameterIndex++, query.ftsSearchQuery)
        // Indices 1 and 2 both take the same encoded document id. The statement has two separate
        // placeholders for it, and each must be filled even though the value is identical.
        statement.bindString(parameterIndex++, documentIdEncoded)
        statement.bindString(parameterIndex++, documentIdEncoded)
        // Index 3 is the status flag, bound as a long. It must come directly before the status
        // list, whose first value then lands at index 4.
        statement.bindLong(parameterIndex++, query.statusFilterEnabled)

        // One placeholder per element, in list order. An empty list binds nothing, and the next
        // value after the loop then lands at index 4. A null entry skips statusIdAdapter and binds
        // NULL.
        for (uid in query.statusUids) {
            statement.bindString(
                index = parameterIndex,
                string = uid?.let { queries.AssetAdapter.statusIdAdapter.encode(it) }
            )

            // Incremented on its own line because the call above uses named arguments instead of
            // the post-increment form. The effect is the same: exactly one step per element.
            parameterIndex++
        }

        // Two more document id slots follow the status list, so their indices shift with its size.
        // They are 4 and 5 for an empty list, or 6 and 7 with 2 status uids.
        statement.bindString(parameterIndex++, documentIdEncoded)
        statement.bindString(parameterIndex++, documentIdEncoded)
        // The category flag is bound as a long right before the category list, mirroring the
        // status section's flag-then-list layout.
        statement.bindLong(parameterIndex++, query.categoryFilterEnabled)

        // Each category uid is encoded through categoryIdAdapter, one placeholder each, in list
        // order. A null entry binds NULL without calling the adapter, and an empty list adds no
        // slots.
        for (value in query.categoryUids) {
            statement.bindString(
                index = parameterIndex,
                string = value?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) }
            )

            parameterIndex++
        }

        // The location flag precedes the location ids. With empty status and category lists it
        // sits at index 7.
        statement.bindLong(parameterIndex++, query.locationFilterEnabled)

        // Location ids are plain strings and are bound with no adapter. A null element binds NULL,
        // and an empty list contributes no placeholders.
        for (value in query.locationIds) {
            statement.bindString(index = parameterIndex, string = value)
            parameterIndex++
        }

        // onlyWithOpenIssues and customAttrsEnabled are bound as longs. customAttrsEnabled is
        // bound 12 times in total: here, again before the cav run, and once at the start of each
        // of the ten numbered blocks below.
        statement.bindLong(parameterIndex++, query.onlyWithOpenIssues)
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        // can1 through can10 fill ten consecutive slots. With empty lists they are indices 10 to
        // 19, and every slot after them shifts by the combined list sizes.
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.can10)
        // The second customAttrsEnabled slot is followed by cav1 through cav10. With empty lists
        // these sit at index 20 and indices 21 to 30.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav10)
        // First of ten blocks of 31 values each: customAttrsEnabled followed by 30 strings drawn
        // from cat1, can1 and cav1. Block k starts 31 × (k − 1) slots after block 1, so with empty
        // lists block 1 starts at 31 and block 10 at 310. Each block holds 7 cat, 7 can and 16 cav
        // values.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        // The order inside every block is cat, cat, can, cav, cat, can, five cav, cat, can, two
        // cav, cat, can, cav, cat, can, cav, cat, can, five cav, can, cav. Each repeated name
        // fills its own placeholder, so the repeats have to be kept one for one.
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cat1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.cav1)
        statement.bindString(parameterIndex++, query.can1)
        statement.bindString(parameterIndex++, query.cav1)
        // Block 2 uses block 1's layout with cat2, can2 and cav2. With empty lists it covers
        // indices 62 to 92.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cat2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.cav2)
        statement.bindString(parameterIndex++, query.can2)
        statement.bindString(parameterIndex++, query.cav2)
        // Block 3 uses the same 31-slot layout with cat3, can3 and cav3, starting at index 93 when
        // the lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cat3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.cav3)
        statement.bindString(parameterIndex++, query.can3)
        statement.bindString(parameterIndex++, query.cav3)
        // Block 4 uses the same layout with the index 4 values, starting at index 124 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cat4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.cav4)
        statement.bindString(parameterIndex++, query.can4)
        statement.bindString(parameterIndex++, query.cav4)
        // Block 5 uses the same layout with cat5, can5 and cav5, starting at index 155 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cat5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.cav5)
        statement.bindString(parameterIndex++, query.can5)
        statement.bindString(parameterIndex++, query.cav5)
        // Block 6 uses the same layout with the index 6 values, starting at index 186 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cat6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.cav6)
        statement.bindString(parameterIndex++, query.can6)
        statement.bindString(parameterIndex++, query.cav6)
        // Block 7 uses the same layout with cat7, can7 and cav7, starting at index 217 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cat7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.cav7)
        statement.bindString(parameterIndex++, query.can7)
        statement.bindString(parameterIndex++, query.cav7)
        // Block 8 uses the same layout with the index 8 values, starting at index 248 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cat8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.cav8)
        statement.bindString(parameterIndex++, query.can8)
        statement.bindString(parameterIndex++, query.cav8)
        // Block 9 uses the same layout with cat9, can9 and cav9, starting at index 279 when the
        // lists are empty.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cat9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.cav9)
        statement.bindString(parameterIndex++, query.can9)
        statement.bindString(parameterIndex++, query.cav9)
        // Block 10 is the last of the numbered blocks. With empty lists it occupies indices 310 to
        // 340, and the sort slots follow straight after it.
        statement.bindLong(parameterIndex++, query.customAttrsEnabled)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cat10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.cav10)
        statement.bindString(parameterIndex++, query.can10)
        statement.bindString(parameterIndex++, query.cav10)
        // Six ordering slots follow: sortOrder, sortBy, sortBy, then the same three again. Both
        // values are bound as strings through parameters, so the statement receives them as data
        // values, not as SQL text. With empty lists they occupy indices 341 to 346.
        statement.bindString(parameterIndex++, query.sortOrder)
        statement.bindString(parameterIndex++, query.sortBy)
        statement.bindString(parameterIndex++, query.sortBy)
        statement.bindString(parameterIndex++, query.sortOrder)
        statement.bindString(parameterIndex++, query.sortBy)
        statement.bindString(parameterIndex++, query.sortBy)
        // limit and offset fill the final two slots as longs, at 347 and 348 when the lists are
        // empty. Any placeholder left unbound or any extra bind would show up here as an index
        // mismatch.
        statement.bindLong(parameterIndex++, query.limit)
        statement.bindLong(parameterIndex++, query.offset)
    }
}
