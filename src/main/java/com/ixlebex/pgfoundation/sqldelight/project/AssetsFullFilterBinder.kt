/*
 * Fills every placeholder of one prepared statement from a single
 * AssetsFullFilterOrderByCreatedDescQuery, using 0-based indexes in one fixed order. The invoke
 * method walks front to back. Each fixed-position value gets a constant plus the sizes of the
 * lists bound before it, so statusUids, categoryUids and locationIds each shift every later slot.
 * statusUids and categoryUids are bound twice, once near the start and once near the end.
 * AssetWithSystemsListsQueries is consulted only for its status and category id adapters, and the
 * binder keeps no state between calls.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the parameters of AssetWithSystemsListsQueries.AssetsFullFilterOrderByCreatedDescQuery to a
// SqlPreparedStatement. The list parameters (status, category and location ids) shift the indexes of
// every parameter that follows them.
internal class AssetsFullFilterBinder(
    private val outerQuery: AssetWithSystemsListsQueries.AssetsFullFilterOrderByCreatedDescQuery<*>,
    private val outerQueries: AssetWithSystemsListsQueries
) : (SqlPreparedStatement) -> Unit {

    /**
     * Writes 2S + 2C + L + 358 parameters, where S, C and L are the sizes of statusUids,
     * categoryUids and locationIds. The last index used is B + S + C + 357, with B = S + C + L
     * throughout these comments. Example: S = 2, C = 1 and L = 3 give B = 6, so offset lands on
     * 366 and 367 slots are filled. The sizes are read from outerQuery while binding, so the
     * statement must hold exactly that many placeholders for the same list contents, or later
     * values land on the wrong slots.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Slots 0 through 10 never depend on any list, so these eleven positions stay the same
        // whatever the filter lists hold. Every later index is built by adding list sizes to a
        // constant that assumes these eleven slots come first.
        statement.bindLong(0, outerQuery.includeAssets)
        // onlySubcomponents and systemId are bound here at 1 and 2 and again as a pair at B + 352
        // and B + 353. Renaming or retyping either field therefore needs both places changed.
        statement.bindLong(1, outerQuery.onlySubcomponents)
        statement.bindString(2, outerQuery.systemId)
        // searchQueryEnabled at 3 heads a run of six searchQuery copies at 4 through 9. The same
        // flag and five more copies return at B + 346 to B + 351, so the search text fills eleven
        // slots in total.
        statement.bindLong(3, outerQuery.searchQueryEnabled)
        // Each copy of searchQuery takes its own index because every index is filled exactly once.
        // Dropping or adding a copy here shifts every later slot. Every constant after 9,
        // including the ones added to list sizes, would then need the same change.
        statement.bindString(4, outerQuery.searchQuery)
        statement.bindString(5, outerQuery.searchQuery)
        statement.bindString(6, outerQuery.searchQuery)
        statement.bindString(7, outerQuery.searchQuery)
        statement.bindString(8, outerQuery.searchQuery)
        statement.bindString(9, outerQuery.searchQuery)
        // statusFilterEnabled at 10 is the last fixed slot before the first list. The status ids
        // follow at 11. With an empty statusUids the next bind, categoryFilterEnabled, falls on 11
        // itself.
        statement.bindLong(10, outerQuery.statusFilterEnabled)
        // Each status id goes to 11 plus its position in the list, so a three-element list fills
        // 11, 12 and 13. A non-null id is converted by statusIdAdapter.encode from the outer
        // queries' AssetAdapter before binding. A null element skips the adapter and passes null
        // to bindString. List order decides slot order, and a duplicate id simply takes another
        // slot.
        outerQuery.statusUids.withIndex().forEach { (index, statusId) ->
            statement.bindString(
                index + 11,
                statusId?.let(outerQueries.AssetAdapter.statusIdAdapter::encode)
            )
        }
        // categoryFilterEnabled sits right after the last status slot, at S + 11. With S = 0 it is
        // 11; with S = 2 it is 13, because the status ids took 11 and 12.
        statement.bindLong(outerQuery.statusUids.size + 11, outerQuery.categoryFilterEnabled)
        // Category ids start one past their flag, at S + 12 + index. Non-null ids go through
        // categoryIdAdapter.encode, and null elements reach bindString as null, mirroring the
        // status loop. Example: S = 2 and C = 2 fill 14 and 15.
        outerQuery.categoryUids.withIndex().forEach { (index, categoryId) ->
            statement.bindString(
                index + outerQuery.statusUids.size + 12,
                categoryId?.let(outerQueries.AssetAdapter.categoryIdAdapter::encode)
            )
        }
        // locationFilterEnabled follows the category run at S + C + 12. With both earlier lists
        // empty it takes slot 12; with S = 2 and C = 1 it takes 15.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + 12,
            outerQuery.locationFilterEnabled
        )
        // Location ids start at S + C + 13 + index and go to bindString unchanged, with no
        // adapter. From here on every fixed slot is written as B plus a constant, since all three
        // list runs are now behind it. Example: S = 2, C = 1 and L = 3 put the ids on 16, 17 and
        // 18.
        outerQuery.locationIds.withIndex().forEach { (index, locationId) ->
            statement.bindString(
                index + outerQuery.statusUids.size + outerQuery.categoryUids.size + 13,
                locationId
            )
        }
        // onlyWithOpenIssues takes B + 13, the first slot after all three list runs. With every
        // list empty that is 13, and each list element moves it one further. The earlier example
        // with B = 6 puts it on 19.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 13,
            outerQuery.onlyWithOpenIssues
        )
        // customAttrsEnabled is first bound here at B + 14. It is bound again at B + 25, at B + 36
        // and every 31 slots after that up to B + 315, twelve times in all. Each of these binds
        // reads the same field.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 14,
            outerQuery.customAttrsEnabled
        )
        // can1 through can10 fill ten consecutive slots, B + 15 to B + 24, in suffix order, so
        // cank sits at B + 14 + k. With B = 6, can1 is on 21 and can10 on 30.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 15,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 16,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 17,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 18,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 19,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 20,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 21,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 22,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 23,
            outerQuery.can9
        )
        // can10 closes the run at B + 24. The next slot repeats customAttrsEnabled rather than
        // starting the cav values directly.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 24,
            outerQuery.can10
        )
        // The second customAttrsEnabled, at B + 25, heads cav1 through cav10 at B + 26 to B + 35.
        // The layout matches the can run above, so cavk sits at B + 25 + k.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 25,
            outerQuery.customAttrsEnabled
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 26,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 27,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 28,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 29,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 30,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 31,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 32,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 33,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 34,
            outerQuery.cav9
        )
        // cav10 ends this run at B + 35. Everything from B + 36 to B + 345 is ten blocks of 31
        // slots, one block per numeric suffix.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 35,
            outerQuery.cav10
        )
        // This third customAttrsEnabled, at B + 36, heads block 1. Block k (k = 1 to 10) starts
        // with customAttrsEnabled at B + 36 + 31(k - 1). The next 30 slots hold only catk, cank
        // and cavk. Block 10 therefore starts at B + 36 + 279 = B + 315 and ends at B + 345.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 36,
            outerQuery.customAttrsEnabled
        )
        // Every block lays out its 30 values in the same order: cat, cat, can, cav, cat, can, five
        // cav, cat, can, two cav, cat, can, cav, cat, can, cav, cat, can, five cav, can, cav. That
        // makes seven cat, seven can and sixteen cav. The order is positional, so swapping two
        // entries changes which value each slot receives.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 37,
            outerQuery.cat1
        )
        // Relative to its flag, a block's two leading cat copies sit at +1 and +2. In block 1 that
        // is B + 37 and B + 38; in block 2 it is B + 68 and B + 69.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 38,
            outerQuery.cat1
        )
        // can1 at B + 39 and cav1 at B + 40 are the first can and cav of block 1, at offsets +3
        // and +4 from the block's flag.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 39,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 40,
            outerQuery.cav1
        )
        // The third cat1 copy, at B + 41, starts a cat, can pair that sits directly before the
        // first run of five cav copies.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 41,
            outerQuery.cat1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 42,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 43,
            outerQuery.cav1
        )
        // cav1 fills five slots in a row, B + 43 to B + 47, which are offsets +7 through +11 from
        // the block flag. Each later block keeps the same five-in-a-row at those offsets.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 44,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 45,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 46,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 47,
            outerQuery.cav1
        )
        // cat1 at B + 48 and can1 at B + 49 follow the five cav copies, and two cav copies at B +
        // 50 and B + 51 come after them.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 48,
            outerQuery.cat1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 49,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 50,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 51,
            outerQuery.cav1
        )
        // From B + 52 to B + 60 the block cycles three times through cat, can, cav. The sequence
        // is cat1, can1, cav1 at 52 to 54, then 55 to 57, then 58 to 60.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 52,
            outerQuery.cat1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 53,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 54,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 55,
            outerQuery.cat1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 56,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 57,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 58,
            outerQuery.cat1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 59,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 60,
            outerQuery.cav1
        )
        // The second run of five cav1 copies spans B + 60 to B + 64, counting the cav that closes
        // the last cat, can, cav group.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 61,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 62,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 63,
            outerQuery.cav1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 64,
            outerQuery.cav1
        )
        // can1 at B + 65 is the only can in the block that does not follow a cat. cav1 at B + 66
        // is the block's last value, at offset +30 from the flag.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 65,
            outerQuery.can1
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 66,
            outerQuery.cav1
        )
        // The block 2 flag is at B + 67 = B + 36 + 31. Example with B = 6: slot 73, with the
        // block's values on 74 through 103.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 67,
            outerQuery.customAttrsEnabled
        )
        // cat2, can2 and cav2 fill block 2 in the same 30-slot order as block 1. Each position is
        // its block 1 counterpart plus 31, so the first cat2 is at B + 68 and the last cav2 at B +
        // 97.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 68,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 69,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 70,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 71,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 72,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 73,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 74,
            outerQuery.cav2
        )
        // These cav2 copies, B + 74 to B + 78, are block 2's first five-in-a-row run, offsets +7
        // to +11 from its flag at B + 67.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 75,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 76,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 77,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 78,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 79,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 80,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 81,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 82,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 83,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 84,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 85,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 86,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 87,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 88,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 89,
            outerQuery.cat2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 90,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 91,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 92,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 93,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 94,
            outerQuery.cav2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 95,
            outerQuery.cav2
        )
        // can2 at B + 96 and cav2 at B + 97 close block 2, matching offsets +29 and +30.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 96,
            outerQuery.can2
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 97,
            outerQuery.cav2
        )
        // The block 3 flag is at B + 98 = B + 36 + 62. With every list empty that is slot 98, and
        // block 3's values run from 99 to 128.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 98,
            outerQuery.customAttrsEnabled
        )
        // Block 3 uses cat3, can3 and cav3 in the shared block order. Its first cat3 is at B + 99
        // and its last cav3 at B + 128.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 99,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 100,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 101,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 102,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 103,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 104,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 105,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 106,
            outerQuery.cav3
        )
        // The cav3 copies from B + 105 to B + 109 sit at offsets +7 to +11 from the block 3 flag.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 107,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 108,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 109,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 110,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 111,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 112,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 113,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 114,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 115,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 116,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 117,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 118,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 119,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 120,
            outerQuery.cat3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 121,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 122,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 123,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 124,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 125,
            outerQuery.cav3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 126,
            outerQuery.cav3
        )
        // can3 at B + 127 and cav3 at B + 128 end block 3. The next index, B + 129, is block 4's
        // flag.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 127,
            outerQuery.can3
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 128,
            outerQuery.cav3
        )
        // The block 4 flag is at B + 129 = B + 36 + 93. With B = 6 that is slot 135, and its 30
        // values span 136 to 165.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 129,
            outerQuery.customAttrsEnabled
        )
        // cat4, can4 and cav4 take B + 130 to B + 159 in the shared order. Each slot is its block
        // 3 counterpart plus 31.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 130,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 131,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 132,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 133,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 134,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 135,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 136,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 137,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 138,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 139,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 140,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 141,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 142,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 143,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 144,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 145,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 146,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 147,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 148,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 149,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 150,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 151,
            outerQuery.cat4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 152,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 153,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 154,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 155,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 156,
            outerQuery.cav4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 157,
            outerQuery.cav4
        )
        // can4 at B + 158 and cav4 at B + 159 close block 4.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 158,
            outerQuery.can4
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 159,
            outerQuery.cav4
        )
        // The block 5 flag is at B + 160 = B + 36 + 124, the middle flag of the ten blocks. Its
        // values cover B + 161 to B + 190.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 160,
            outerQuery.customAttrsEnabled
        )
        // Block 5 binds cat5, can5 and cav5. Its first five-cav run is at B + 167 to B + 171 and
        // its second at B + 184 to B + 188.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 161,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 162,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 163,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 164,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 165,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 166,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 167,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 168,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 169,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 170,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 171,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 172,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 173,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 174,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 175,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 176,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 177,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 178,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 179,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 180,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 181,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 182,
            outerQuery.cat5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 183,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 184,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 185,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 186,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 187,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 188,
            outerQuery.cav5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 189,
            outerQuery.can5
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 190,
            outerQuery.cav5
        )
        // The block 6 flag is at B + 191 = B + 36 + 155. With every list empty that is 191.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 191,
            outerQuery.customAttrsEnabled
        )
        // cat6, can6 and cav6 fill B + 192 to B + 221 in the shared order. can6 at B + 220 and
        // cav6 at B + 221 end the block.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 192,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 193,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 194,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 195,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 196,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 197,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 198,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 199,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 200,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 201,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 202,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 203,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 204,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 205,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 206,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 207,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 208,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 209,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 210,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 211,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 212,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 213,
            outerQuery.cat6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 214,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 215,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 216,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 217,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 218,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 219,
            outerQuery.cav6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 220,
            outerQuery.can6
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 221,
            outerQuery.cav6
        )
        // The block 7 flag is at B + 222 = B + 36 + 186. The example with B = 6 puts it on 228 and
        // its values on 229 through 258.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 222,
            outerQuery.customAttrsEnabled
        )
        // Block 7 binds cat7, can7 and cav7 at B + 223 to B + 252, each slot 31 past its block 6
        // counterpart.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 223,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 224,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 225,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 226,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 227,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 228,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 229,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 230,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 231,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 232,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 233,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 234,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 235,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 236,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 237,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 238,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 239,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 240,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 241,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 242,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 243,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 244,
            outerQuery.cat7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 245,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 246,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 247,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 248,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 249,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 250,
            outerQuery.cav7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 251,
            outerQuery.can7
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 252,
            outerQuery.cav7
        )
        // The block 8 flag is at B + 253 = B + 36 + 217. Its 30 values run from B + 254 to B +
        // 283.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 253,
            outerQuery.customAttrsEnabled
        )
        // cat8, can8 and cav8 follow the shared order, with the two five-cav runs at B + 260 to B
        // + 264 and B + 277 to B + 281.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 254,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 255,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 256,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 257,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 258,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 259,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 260,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 261,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 262,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 263,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 264,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 265,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 266,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 267,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 268,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 269,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 270,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 271,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 272,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 273,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 274,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 275,
            outerQuery.cat8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 276,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 277,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 278,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 279,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 280,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 281,
            outerQuery.cav8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 282,
            outerQuery.can8
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 283,
            outerQuery.cav8
        )
        // The block 9 flag is at B + 284 = B + 36 + 248. With every list empty the block spans 284
        // to 314.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 284,
            outerQuery.customAttrsEnabled
        )
        // Block 9 binds cat9, can9 and cav9 at B + 285 to B + 314, ending with can9 at B + 313 and
        // cav9 at B + 314.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 285,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 286,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 287,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 288,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 289,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 290,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 291,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 292,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 293,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 294,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 295,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 296,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 297,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 298,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 299,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 300,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 301,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 302,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 303,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 304,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 305,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 306,
            outerQuery.cat9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 307,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 308,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 309,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 310,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 311,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 312,
            outerQuery.cav9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 313,
            outerQuery.can9
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 314,
            outerQuery.cav9
        )
        // This twelfth and last customAttrsEnabled heads block 10 at B + 315 = B + 36 + 279.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 315,
            outerQuery.customAttrsEnabled
        )
        // cat10, can10 and cav10 fill B + 316 to B + 345. cav10 at B + 345 is the last slot of all
        // the blocks. With B = 6 it lands on 351.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 316,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 317,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 318,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 319,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 320,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 321,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 322,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 323,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 324,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 325,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 326,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 327,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 328,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 329,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 330,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 331,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 332,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 333,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 334,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 335,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 336,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 337,
            outerQuery.cat10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 338,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 339,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 340,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 341,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 342,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 343,
            outerQuery.cav10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 344,
            outerQuery.can10
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 345,
            outerQuery.cav10
        )
        // searchQueryEnabled is bound a second time at B + 346, directly after block 10.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 346,
            outerQuery.searchQueryEnabled
        )
        // Five more searchQuery copies take B + 347 to B + 351, one fewer than the six copies at 4
        // through 9.
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 347,
            outerQuery.searchQuery
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 348,
            outerQuery.searchQuery
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 349,
            outerQuery.searchQuery
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 350,
            outerQuery.searchQuery
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 351,
            outerQuery.searchQuery
        )
        // onlySubcomponents and systemId repeat at B + 352 and B + 353, in the same order as slots
        // 1 and 2.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 352,
            outerQuery.onlySubcomponents
        )
        statement.bindString(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 353,
            outerQuery.systemId
        )
        // statusFilterEnabled repeats at B + 354, just before the second status run, as slot 10
        // does before the first.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 354,
            outerQuery.statusFilterEnabled
        )
        // The second pass over statusUids binds at B + 355 + index, with the same adapter
        // conversion and null handling as the first pass. Because B already contains S, these ids
        // start at S + C + L + 355. S = 2, C = 1 and L = 3 put them on 361 and 362.
        outerQuery.statusUids.withIndex().forEach { (index, statusId) ->
            statement.bindString(
                index + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + 355,
                statusId?.let(outerQueries.AssetAdapter.statusIdAdapter::encode)
            )
        }
        // categoryFilterEnabled is bound a second time at B + S + 355, the base plus the S slots
        // just used. S appears twice in the sum because statusUids has now filled two runs.
        // Example: B = 6 and S = 2 give 363; with S = 0 it equals B + 355.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + 355,
            outerQuery.categoryFilterEnabled
        )
        // The second category run binds at B + S + 356 + index, using categoryIdAdapter as in the
        // first run. With the example sizes the single category id lands on 364. An empty
        // categoryUids binds nothing, and limit moves up to B + S + 356.
        outerQuery.categoryUids.withIndex().forEach { (index, categoryId) ->
            statement.bindString(
                index + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + 356,
                categoryId?.let(outerQueries.AssetAdapter.categoryIdAdapter::encode)
            )
        }
        // limit takes B + S + C + 356, the slot after the second category run. This counts S and C
        // twice and L once. Example: 6 + 2 + 1 + 356 = 365; with every list empty it is 356.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size + 356,
            outerQuery.limit
        )
        // offset is the final slot, one past limit, so the highest index written is 2S + 2C + L +
        // 357. With every list empty that is 357, and 358 parameters are bound in total.
        statement.bindLong(
            outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size + 357,
            outerQuery.offset
        )
    }
}
