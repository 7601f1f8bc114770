/*
 * Binds the values held by one query object onto a prepared statement, one position at a time, in
 * the order that statement's placeholders expect. The class is itself a function from
 * SqlPreparedStatement to Unit, so invoke is the only entry point. It reads every value from the
 * wrapped query and uses the queries object only for the status and category id adapters. Scalar
 * values sit at fixed slots, and three lists (status, category, location) are spliced in between
 * them, so every slot after a list moves by that list's size. Each call binds 354 fixed slots plus
 * twice the status size, twice the category size and once the location size.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds no state of its own beyond the two constructor references, so one instance can bind the
 * same query any number of times. Each run re-reads the query's fields and list sizes, which means
 * the positions follow whatever the lists hold at the moment invoke runs. The query supplies every
 * bound value. The queries object is touched only to reach AssetAdapter's statusIdAdapter and
 * categoryIdAdapter, which turn list items into the strings passed to bindString.
 */
internal class CountAssetsFullFilterExecute<T : Any>(
    private val query: AssetWithSystemsCountsQueries.CountAssetsFullFilterQuery<T>,
    private val queries: AssetWithSystemsCountsQueries,
) : (SqlPreparedStatement) -> Unit {

    /**
     * Binds in one straight pass with no branching on the flag values: every enabled/disabled Long
     * is bound as given and every string slot is filled, even when the matching flag is off. The
     * lists are the only source of variable length. Write S, C and L for the sizes of statusUids,
     * categoryUids and locationIds, and X for S+C+L. With all lists empty the positions run 0 to
     * 353. If a bind or an adapter's encode throws, invoke stops there, and the earlier positions
     * stay bound.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Counts only the fixed, non-list slots and starts at 0, so it is 354 once the last scalar
        // has been bound, whatever the list sizes are. Each position passed to the statement is
        // this counter plus the sizes of the lists that come before the slot, plus the item index
        // inside a list. Any new scalar binding anywhere must increment it, or every later slot
        // collapses onto a neighbour.
        var parameterIndex = 0
        // Copied to a local once and bound a single time at position 0. Unlike onlySubcomponents,
        // systemId and statusFilterEnabled, it has no second binding near the end.
        val includeAssets = query.includeAssets
        // Position 0. No list comes before it, so this slot never moves.
        statement.bindLong(parameterIndex++, includeAssets)
        // Position 1. The same value is bound again at 350+X near the end, so both slots always
        // carry an identical value.
        statement.bindLong(parameterIndex++, query.onlySubcomponents)
        // Position 2, passed as a string. The same systemId is bound a second time at 351+X, next
        // to the repeated onlySubcomponents.
        statement.bindString(parameterIndex++, query.systemId)
        // Position 3, bound before the six search strings that follow. It is the only
        // searchQueryEnabled binding in the whole pass, although searchQuery itself is bound ten
        // times.
        statement.bindLong(parameterIndex++, query.searchQueryEnabled)
        // The same searchQuery string fills six consecutive slots, 4 through 9. Each placeholder
        // gets its own slot, so the value is bound once per use rather than shared. Four more
        // copies go in at 346+X to 349+X, giving ten searchQuery bindings in all.
        statement.bindString(parameterIndex++, query.searchQuery)
        statement.bindString(parameterIndex++, query.searchQuery)
        statement.bindString(parameterIndex++, query.searchQuery)
        statement.bindString(parameterIndex++, query.searchQuery)
        statement.bindString(parameterIndex++, query.searchQuery)
        statement.bindString(parameterIndex++, query.searchQuery)
        // Position 10, the last slot before any list. The counter becomes 11, which is exactly
        // where the first status item lands (11 plus its index).
        statement.bindLong(parameterIndex++, query.statusFilterEnabled)
        // List items are placed by their own index; the list sizes are added to later positions instead of advancing parameterIndex.
        query.statusUids.forEachIndexed { index, item ->
            statement.bindString(parameterIndex + index, item?.let(queries.AssetAdapter.statusIdAdapter::encode))
        }
        // Worked example: with two status items, they go to 11 and 12, and this flag goes to 11+2
        // = 13. The counter then reads 12, not 14, so every later slot adds S to recover the gap.
        // With an empty status list the flag sits at 11, directly after statusFilterEnabled.
        statement.bindLong(parameterIndex++ + query.statusUids.size, query.categoryFilterEnabled)
        // Each category item goes to 12+S+index. With S=2 and three categories, that is 14, 15 and
        // 16. Non-null items pass through categoryIdAdapter's encode. A null item skips encode and
        // is bound as null, keeping its slot, so the list size always equals the number of slots
        // used.
        query.categoryUids.forEachIndexed { index, item ->
            statement.bindString(parameterIndex + index + query.statusUids.size, item?.let(queries.AssetAdapter.categoryIdAdapter::encode))
        }
        // Lands at 12+S+C. In the running example (S=2, C=3) that is 17, right after the last
        // category at 16.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size, query.locationFilterEnabled)
        // Location ids are already strings and are bound as they are, with no adapter. Each goes
        // to 13+S+C+index, so a single location in the example lands at 18. A null entry is bound
        // as null. This list is not bound again later, unlike status and category.
        query.locationIds.forEachIndexed { index, item ->
            statement.bindString(parameterIndex + index + query.statusUids.size + query.categoryUids.size, item)
        }
        // From here on every fixed slot is the counter plus X, since all three lists lie before
        // it. With S=2, C=3 and L=1, X is 6 and this flag lands at 13+6 = 19. Growing or shrinking
        // any list shifts all remaining slots by the same amount.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.onlyWithOpenIssues)
        // First of twelve bindings of customAttrsEnabled: one here, one before the cav run, and
        // one at the head of each of the ten blocks below. This one sits at 14+X, which is 20 in
        // the running example.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        // can1 through can10 fill ten consecutive slots, 15+X to 24+X, in numeric order.
        // Reordering them would hand each placeholder a different value without any error, because
        // every slot takes a plain string.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        // can10 closes the can run at 24+X. The counter is 25 afterwards, ready for the next flag.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        // Second customAttrsEnabled, at 25+X, placed between the can run and the cav run.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        // cav1 through cav10 occupy 26+X to 35+X, mirroring the can run one slot after the flag.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        // Last of the cav run, at 35+X. The counter now reads 36, the start of the first of ten
        // blocks.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        // Opens block 1 of ten. Each block is one customAttrsEnabled flag followed by 30 strings
        // drawn only from that block's own numbered cat, can and cav. Each block therefore takes
        // 31 slots, and block k starts at 36+31(k−1)+X. This flag is at 36+X, which is 42 in the
        // running example.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        // All ten blocks use the same 30-slot order: cat, cat, can, cav, cat, can, five cav, cat,
        // can, cav, cav, cat, can, cav, cat, can, cav, cat, can, five cav, can, cav. That is seven
        // cat, seven can and sixteen cav per block, so across the pass can1 is bound eight times
        // and cav1 seventeen times. Block 1 strings sit at 37+X to 66+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        // Start of the first five-in-a-row cav1 run, slots 43+X to 47+X. The same run appears in
        // every block at the same offset from the block's flag.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        // Item 12 of the block, at 48+X. The order after it repeats short cat, can, cav groups
        // before the second five-cav run.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
        // Closes block 1 at 66+X. The counter reaches 67, so block 2's flag follows directly.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
        // Block 2 flag at 67+X, strings at 68+X to 97+X.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        // Same 30-slot order as block 1, with cat2, can2 and cav2 in place of the block-1 values.
        // Only the numeric suffix changes from block to block.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
        // Last slot of block 2, at 97+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
        // Block 3 flag at 98+X, strings at 99+X to 128+X, using cat3, can3 and cav3 in the shared
        // order.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
        // Last slot of block 3, at 128+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
        // Block 4 flag at 129+X, strings at 130+X to 159+X, drawn from cat4, can4 and cav4.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
        // Last slot of block 4, at 159+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
        // Block 5 flag at 160+X, strings at 161+X to 190+X, drawn from cat5, can5 and cav5.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
        // Last slot of block 5, at 190+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
        // Block 6 flag at 191+X, strings at 192+X to 221+X, drawn from cat6, can6 and cav6.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
        // Last slot of block 6, at 221+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
        // Block 7 flag at 222+X, strings at 223+X to 252+X, drawn from cat7, can7 and cav7.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
        // Last slot of block 7, at 252+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
        // Block 8 flag at 253+X, strings at 254+X to 283+X, drawn from cat8, can8 and cav8.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
        // Last slot of block 8, at 283+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
        // Block 9 flag at 284+X, strings at 285+X to 314+X, drawn from cat9, can9 and cav9.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
        // Last slot of block 9, at 314+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
        // Block 10 flag at 315+X, the twelfth and final customAttrsEnabled binding. Its strings,
        // drawn from cat10, can10 and cav10, fill 316+X to 345+X.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
        // Closes block 10 at 345+X. The counter is now 346, so the trailing search strings start
        // at 346+X.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
        // Four more copies of searchQuery at 346+X to 349+X. In the running example (X=6) they
        // land at 352 to 355.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.searchQuery)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.searchQuery)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.searchQuery)
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.searchQuery)
        // Second binding of onlySubcomponents, at 350+X. It repeats the value already bound at
        // position 1.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.onlySubcomponents)
        // Second systemId at 351+X, matching the one at position 2.
        statement.bindString(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.systemId)
        // Second statusFilterEnabled at 352+X. The counter then reads 353, the base for the
        // repeated status list.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.statusFilterEnabled)
        // Status items are bound a second time, through the same statusIdAdapter and with the same
        // null handling. The offset includes X because all three earlier lists precede them, so
        // item i lands at 353+X+i. With S=2, C=3 and L=1 that gives 359 and 360.
        query.statusUids.forEachIndexed { index, item ->
            statement.bindString(parameterIndex + index + query.statusUids.size + query.categoryUids.size + query.locationIds.size, item?.let(queries.AssetAdapter.statusIdAdapter::encode))
        }
        // The offset adds S a second time to step over the repeated status items. That places this
        // flag at 353+X+S, which is 361 in the running example, after which the counter reaches
        // its final value of 354.
        statement.bindLong(parameterIndex++ + query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size, query.categoryFilterEnabled)
        // The category list repeats at 354+X+S+index, which is 362, 363 and 364 in the running
        // example. The last slot is 353+2S+2C+L, so the statement receives 354+2S+2C+L values in
        // all: 365 for the example and 354 when every list is empty.
        query.categoryUids.forEachIndexed { index, item ->
            statement.bindString(parameterIndex + index + query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size, item?.let(queries.AssetAdapter.categoryIdAdapter::encode))
        }
    }
}
