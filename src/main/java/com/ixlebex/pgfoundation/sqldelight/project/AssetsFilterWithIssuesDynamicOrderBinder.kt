/*
 * Binds all parameter values of an AssetsFilterWithIssuesDynamicOrderQuery onto a
 * SqlPreparedStatement, one positional slot at a time, starting at index 0 and ending with limit
 * and offset. The class is itself a function of the statement, so it can be handed over wherever a
 * statement-binding callback of that shape is accepted. Its only state is the query object that
 * supplies every value and the queries object whose AssetAdapter encodes status and category ids.
 * Scalar slots sit at fixed offsets, but statusUids, categoryUids and locationIds each expand to
 * one slot per element, so each later slot's index grows by the sizes of the lists bound before
 * it. statusUids and categoryUids are bound in two separate passes, so the last slots add both of
 * their sizes twice.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds no mutable state of its own: query supplies every bound value and list, and queries is
 * read only for its AssetAdapter, whose statusIdAdapter and categoryIdAdapter turn status and
 * category ids into the strings that are bound. One instance binds one statement; calling invoke
 * again on another statement repeats the same sequence with the same values.
 */
internal class AssetsFilterWithIssuesDynamicOrderBinder(
    private val query: AssetWithSystemsListsQueries.AssetsFilterWithIssuesDynamicOrderQuery<*>,
    private val queries: AssetWithSystemsListsQueries,
) : (SqlPreparedStatement) -> Unit {
    // Parameter indices after each expanded IN list are shifted by the sizes of the preceding lists.
    override fun invoke(statement: SqlPreparedStatement) {
        // invoke works as a flat sequence of bind calls whose order and indices must match the
        // statement's placeholders one for one; slots 0 through 10 are fixed, and every index
        // after the first list is a constant plus the sizes of the lists already bound. The lists
        // must keep their sizes for the whole call, since each later index reads .size again
        // instead of using a running counter.
        val includeAssets = query.includeAssets
        // includeAssets is bound as a Long at slot 0, the first slot of the fixed prefix (slots 0
        // to 10) whose indices never depend on any list size.
        statement.bindLong(0, includeAssets)
        // onlySubcomponents and systemId fill slots 1 and 2; the same pair is bound a second time
        // near the end, at offsets 351 and 352 plus the list sizes.
        statement.bindLong(1, query.onlySubcomponents)
        statement.bindString(2, query.systemId)
        // searchQueryEnabled at slot 3 is followed by six copies of searchQuery in slots 4 to 9;
        // each placeholder needs its own bound value even when the string is the same, so removing
        // one copy would shift every later slot down by one.
        statement.bindLong(3, query.searchQueryEnabled)
        // First of the six identical searchQuery bindings; all six read the same property, so they
        // always carry equal values.
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        statement.bindString(6, query.searchQuery)
        statement.bindString(7, query.searchQuery)
        statement.bindString(8, query.searchQuery)
        statement.bindString(9, query.searchQuery)
        // statusFilterEnabled takes slot 10, the last fixed slot; the first list starts right
        // after it at slot 11.
        statement.bindLong(10, query.statusFilterEnabled)
        // The local var only holds the list reference for iteration; the indices below still read
        // query.statusUids.size, so both must refer to the same list contents.
        var statusUidsIndex_0 = query.statusUids
        // Element i of statusUids goes to slot 11 + i; for a list of two ids that is slots 11 and
        // 12, and an empty list binds nothing here, leaving slot 11 to the next flag.
        for ((index, value) in statusUidsIndex_0.withIndex()) {
            // Each non-null element is passed through AssetAdapter.statusIdAdapter.encode before
            // binding; a null element skips the adapter via ?.let and is bound as a null string.
            statement.bindString(index + 11, value?.let {
              queries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // categoryFilterEnabled lands at statusUids.size + 11; with two status ids it is slot 13,
        // with none it is slot 11, directly after statusFilterEnabled.
        statement.bindLong(query.statusUids.size + 11, query.categoryFilterEnabled)
        // The category list starts one slot after its flag, at statusUids.size + 12 + i for
        // element i.
        var categoryUidsIndex_1 = query.categoryUids
        for ((index, value) in categoryUidsIndex_1.withIndex()) {
            // Category ids use AssetAdapter.categoryIdAdapter rather than the status adapter;
            // nulls again bypass encoding. With two status ids, the first category id goes to slot
            // 14.
            statement.bindString(index + query.statusUids.size + 12, value?.let {
              queries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // locationFilterEnabled sits at statusUids.size + categoryUids.size + 12; with two status
        // ids and one category id that is 2 + 1 + 12 = 15.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + 12, query.locationFilterEnabled)
        // locationIds are strings already, so unlike the two lists above they are bound without
        // any adapter, at statusUids.size + categoryUids.size + 13 + i.
        var locationIdsIndex_2 = query.locationIds
        for ((index, value) in locationIdsIndex_2.withIndex()) {
            // With sizes 2, 1 and 3 for statusUids, categoryUids and locationIds, the three
            // location ids go to slots 16, 17 and 18.
            statement.bindString(index + query.statusUids.size + query.categoryUids.size + 13, value)
        }
        // From here every index is a constant plus B, the sum of all three list sizes; with sizes
        // 2, 1 and 3, B is 6 and customAttrsEnabled lands at slot 19. customAttrsEnabled is bound
        // twelve times in total: here, again before the cav values, and once at the head of each
        // of the ten per-attribute blocks.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 13, query.customAttrsEnabled)
        // can1 through can10 fill ten consecutive slots B + 14 to B + 23; with B = 6 that is slots
        // 20 to 29.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 14, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 15, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 16, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 17, query.can4)
        // The canN run keeps strict numeric order, so slot B + 13 + n always holds canN for n from
        // 1 to 10.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 18, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 19, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 20, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 21, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 22, query.can9)
        // can10 closes the first run at B + 23; the next slot repeats the customAttrsEnabled flag.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 23, query.can10)
        // customAttrsEnabled is bound again at B + 24 as the head of the cav run; with B = 6 that
        // is slot 30.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 24, query.customAttrsEnabled)
        // cav1 through cav10 occupy B + 25 to B + 34, in the same numeric order as the can run, so
        // cavN is at B + 24 + n.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 25, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 26, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 27, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 28, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 29, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 30, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 31, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 32, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 33, query.cav9)
        // cav10 at B + 34 ends the second run; with B = 6 that is slot 40.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 34, query.cav10)
        // Start of the first of ten per-attribute blocks: each block is 31 slots long, headed by
        // customAttrsEnabled and followed by 30 strings drawn from catN, canN and cavN for one n;
        // the heads sit at B + 35, 66, 97, 128, 159, 190, 221, 252, 283 and 314, exactly 31 apart.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 35, query.customAttrsEnabled)
        // Inside block 1 the pattern is cat, cat, can, cav, cat, can, then five cav, and so on;
        // the order of these repeated values is set by the placeholders, so the sequence cannot be
        // reordered or shortened without moving every later index.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 36, query.cat1)
        // cat1 is bound twice in a row, in slots B + 36 and B + 37; both placeholders get the same
        // value.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 37, query.cat1)
        // can1 appears at B + 38, then cav1 at B + 39; with B = 6 those are slots 44 and 45.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 38, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 39, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 40, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 41, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 42, query.cav1)
        // Slots B + 42 through B + 46 are five back-to-back cav1 bindings; each is a separate
        // placeholder reading the same value.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 43, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 44, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 45, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 46, query.cav1)
        // The cat1, can1, cav1 triple recurs here at B + 47 to B + 49, followed by a second cav1
        // at B + 50.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 47, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 48, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 49, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 50, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 51, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 52, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 53, query.cav1)
        // From B + 54 the cat1, can1, cav1 triple repeats twice more before another run of cav1
        // values.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 54, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 55, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 56, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 57, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 58, query.can1)
        // Slots B + 59 to B + 63 are again five consecutive cav1 bindings.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 59, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 60, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 61, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 62, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 63, query.cav1)
        // Block 1 ends with can1 at B + 64 and cav1 at B + 65; with B = 6 the last slot is 71, and
        // the next block's head follows at 72.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 64, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 65, query.cav1)
        // Block 2 begins at B + 66 with the same 31-slot layout as block 1, reading cat2, can2 and
        // cav2 instead; every index here is exactly 31 higher than its counterpart in block 1.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 66, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 67, query.cat2)
        // cat2 is bound twice, at B + 67 and B + 68, matching the doubled cat1 at the start of
        // block 1.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 68, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 69, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 70, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 71, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 72, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 73, query.cav2)
        // Five cav2 bindings run from B + 73 to B + 77, the same position within the block as the
        // five cav1 bindings.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 74, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 75, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 76, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 77, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 78, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 79, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 80, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 81, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 82, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 83, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 84, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 85, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 86, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 87, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 88, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 89, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 90, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 91, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 92, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 93, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 94, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 95, query.can2)
        // Block 2 ends at B + 96; with B = 6 that is slot 102.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 96, query.cav2)
        // Block 3 covers B + 97 to B + 127 and reads only cat3, can3 and cav3; with B = 6 that is
        // slots 103 to 133.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 97, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 98, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 99, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 100, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 101, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 102, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 103, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 104, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 105, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 106, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 107, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 108, query.cav3)
        // The cat3, can3, cav3 triple at B + 109 to B + 111 sits 31 slots after its block-2
        // counterpart at B + 78 to B + 80.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 109, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 110, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 111, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 112, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 113, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 114, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 115, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 116, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 117, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 118, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 119, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 120, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 121, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 122, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 123, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 124, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 125, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 126, query.can3)
        // cav3 at B + 127 is the last slot of block 3.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 127, query.cav3)
        // Block 4 covers B + 128 to B + 158 with cat4, can4 and cav4; with no list elements at all
        // (B = 0) its head is slot 128.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 128, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 129, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 130, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 131, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 132, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 133, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 134, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 135, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 136, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 137, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 138, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 139, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 140, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 141, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 142, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 143, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 144, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 145, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 146, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 147, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 148, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 149, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 150, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 151, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 152, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 153, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 154, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 155, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 156, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 157, query.can4)
        // cav4 at B + 158 ends block 4.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 158, query.cav4)
        // Block 5 runs from B + 159 to B + 189 and reads cat5, can5 and cav5; its head index, 159,
        // is 35 + 4 × 31.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 159, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 160, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 161, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 162, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 163, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 164, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 165, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 166, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 167, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 168, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 169, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 170, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 171, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 172, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 173, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 174, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 175, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 176, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 177, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 178, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 179, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 180, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 181, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 182, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 183, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 184, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 185, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 186, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 187, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 188, query.can5)
        // cav5 at B + 189 ends block 5.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 189, query.cav5)
        // Block 6 spans B + 190 to B + 220 using cat6, can6 and cav6; with B = 6 that is slots 196
        // to 226.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 190, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 191, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 192, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 193, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 194, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 195, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 196, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 197, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 198, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 199, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 200, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 201, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 202, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 203, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 204, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 205, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 206, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 207, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 208, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 209, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 210, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 211, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 212, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 213, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 214, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 215, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 216, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 217, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 218, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 219, query.can6)
        // cav6 at B + 220 ends block 6.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 220, query.cav6)
        // Block 7 spans B + 221 to B + 251 with cat7, can7 and cav7, again 31 slots after the
        // previous head.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 221, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 222, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 223, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 224, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 225, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 226, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 227, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 228, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 229, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 230, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 231, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 232, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 233, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 234, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 235, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 236, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 237, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 238, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 239, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 240, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 241, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 242, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 243, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 244, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 245, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 246, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 247, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 248, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 249, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 250, query.can7)
        // cav7 at B + 251 ends block 7.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 251, query.cav7)
        // Block 8 spans B + 252 to B + 282 and reads cat8, can8 and cav8.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 252, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 253, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 254, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 255, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 256, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 257, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 258, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 259, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 260, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 261, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 262, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 263, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 264, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 265, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 266, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 267, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 268, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 269, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 270, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 271, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 272, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 273, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 274, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 275, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 276, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 277, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 278, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 279, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 280, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 281, query.can8)
        // cav8 at B + 282 ends block 8.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 282, query.cav8)
        // Block 9 spans B + 283 to B + 313 with cat9, can9 and cav9; its head, 283, is 35 + 8 ×
        // 31.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 283, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 284, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 285, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 286, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 287, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 288, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 289, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 290, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 291, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 292, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 293, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 294, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 295, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 296, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 297, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 298, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 299, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 300, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 301, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 302, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 303, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 304, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 305, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 306, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 307, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 308, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 309, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 310, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 311, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 312, query.can9)
        // cav9 at B + 313 ends block 9.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 313, query.cav9)
        // Block 10, the last per-attribute block, spans B + 314 to B + 344 with cat10, can10 and
        // cav10; with B = 6 it ends at slot 350.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 314, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 315, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 316, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 317, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 318, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 319, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 320, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 321, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 322, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 323, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 324, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 325, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 326, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 327, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 328, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 329, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 330, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 331, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 332, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 333, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 334, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 335, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 336, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 337, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 338, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 339, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 340, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 341, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 342, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 343, query.can10)
        // cav10 at B + 344 is the last attribute slot; the tail of the statement begins at the
        // next index.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 344, query.cav10)
        // searchQueryEnabled is bound a second time at B + 345, followed here by five copies of
        // searchQuery (B + 346 to B + 350) rather than the six used at the start, so searchQuery
        // is bound eleven times in all.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 345, query.searchQueryEnabled)
        // All five bindings read the same searchQuery value; with B = 6 they fill slots 352 to
        // 356.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 346, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 347, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 348, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 349, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 350, query.searchQuery)
        // onlySubcomponents and systemId are repeated at B + 351 and B + 352, the same values that
        // filled slots 1 and 2.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 351, query.onlySubcomponents)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 352, query.systemId)
        // statusFilterEnabled is bound again at B + 353; includeAssets, locationFilterEnabled and
        // locationIds have no slots in this second pass, so only the status and category list
        // sizes are added a second time below.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 353, query.statusFilterEnabled)
        // Second pass over statusUids: element i goes to B + 354 + i, so with B = 6 and two status
        // ids the values land in slots 360 and 361.
        var statusUidsIndex_354 = query.statusUids
        for ((index, value) in statusUidsIndex_354.withIndex()) {
            // Encoding matches the first pass: non-null ids go through statusIdAdapter and nulls
            // are bound as null.
            statement.bindString(index + query.statusUids.size + query.categoryUids.size + query.locationIds.size + 354, value?.let {
              queries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // categoryFilterEnabled now sits after both the first-pass lists and the second status
        // list, at B + statusUids.size + 354; with sizes 2, 1 and 3 that is 6 + 2 + 354 = 362.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + 354, query.categoryFilterEnabled)
        var categoryUidsIndex_355 = query.categoryUids
        // Element i of categoryUids goes to B + statusUids.size + 355 + i; with the same sizes the
        // single category id lands in slot 363.
        for ((index, value) in categoryUidsIndex_355.withIndex()) {
            // Category ids are encoded with categoryIdAdapter here too, keeping both passes' bound
            // values identical for the same list.
            statement.bindString(index + query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + 355, value?.let {
              queries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // From here indices add statusUids.size and categoryUids.size twice and locationIds.size
        // once; sortOrder takes the first tail slot, which with sizes 2, 1 and 3 is 2 + 1 + 3 + 2
        // + 1 + 355 = 364.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 355, query.sortOrder)
        // sortBy is bound three times in a row after sortOrder; with the example sizes they fill
        // slots 365 to 367.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 356, query.sortBy)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 357, query.sortBy)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 358, query.sortBy)
        // A second sortOrder followed by three more sortBy bindings repeats the same four-slot
        // group; with the example sizes sortOrder is slot 368 and sortBy fills 369 to 371.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 359, query.sortOrder)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 360, query.sortBy)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 361, query.sortBy)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 362, query.sortBy)
        // limit and offset are the last two slots; offset's index, 2 × statusUids.size + 2 ×
        // categoryUids.size + locationIds.size + 364, is the highest one bound, so the statement
        // takes that many plus one parameters.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 363, query.limit)
        // With sizes 2, 1 and 3 the offset goes to slot 373, so 374 values are bound in total;
        // with all three lists empty it goes to slot 364 and 365 values are bound.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 364, query.offset)
    }
}
