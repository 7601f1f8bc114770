/*
 * Fills every positional parameter of the assetsFullFilterOrderByNameAsc statement from the fields
 * of one AssetsFullFilterOrderByNameAscQuery, all within a single invoke call. Indexes start at 0
 * and run upward. Slots before the first list use constant positions; every later slot adds the
 * sizes of the lists already written, and S below means statusUids.size + categoryUids.size +
 * locationIds.size. Status and category items pass through the value adapters on the
 * AssetWithSystemsListsQueries instance and are written twice, while location ids are written once
 * and unchanged. The layout totals 358 fixed slots plus two per status uid, two per category uid
 * and one per location id, with a ten-block custom attribute section of 31 slots per block in the
 * middle.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the assetsFullFilterOrderByNameAsc parameters by position. Every list parameter
// (statusUids, categoryUids, locationIds) shifts the index of all parameters that follow it.
internal class AssetsFullFilterOrderByNameAscBinder(
    private val query: AssetWithSystemsListsQueries.AssetsFullFilterOrderByNameAscQuery<*>,
    private val queries: AssetWithSystemsListsQueries,
) : (SqlPreparedStatement) -> Unit {

    /**
     * Takes the statement to fill and binds each slot at a position computed from the current list
     * sizes. Each index is one parameter position of the statement, so a gap, an overlap or a
     * swapped pair would put a value into the wrong parameter. Running example used below: 2
     * status uids, 1 category uid and 3 location ids give S = 6, and the binds fill indexes 0
     * through 366 with no gaps.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // includeAssets is read once into a local and bound only at index 0. Every other field is
        // read from query at each use.
        val includeAssets = query.includeAssets
        // Flags go through bindLong and text values through bindString. The method chosen for a
        // slot decides how the driver receives the value, so a slot cannot switch between the two
        // without a matching change in the statement.
        statement.bindLong(0, includeAssets)
        // onlySubcomponents at 1 and systemId at 2 appear again near the end, at S + 352 and S +
        // 353, with the same values.
        statement.bindLong(1, query.onlySubcomponents)
        statement.bindString(2, query.systemId)
        // searchQueryEnabled at 3 heads a run of six searchQuery copies at 4 through 9. A second
        // copy of this flag, followed by five more searchQuery copies, sits at S + 346 through S +
        // 351.
        statement.bindLong(3, query.searchQueryEnabled)
        // Each searchQuery copy has its own index even though the value is the same. Removing one
        // of these lines would shift every following parameter down by one position.
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        statement.bindString(6, query.searchQuery)
        statement.bindString(7, query.searchQuery)
        statement.bindString(8, query.searchQuery)
        statement.bindString(9, query.searchQuery)
        // statusFilterEnabled at 10 is the last slot with a constant index. From the next bind on,
        // every position depends on how many items the lists hold.
        statement.bindLong(10, query.statusFilterEnabled)
        // Status items take indexes 11 up to 10 + statusUids.size, in list order. A null item
        // binds null without calling the adapter. A non-null item is encoded by statusIdAdapter
        // and cast to String?, so that adapter has to produce a String or the cast throws. An
        // empty list binds nothing, and the following flag then lands on 11.
        query.statusUids.forEachIndexed { statusIndex, _item ->
            statement.bindString(statusIndex + 11, _item?.let { queries.AssetAdapter.statusIdAdapter.encode(it)as String? })
        }

        // categoryFilterEnabled takes the first slot after the status items: index 13 with 2
        // status uids, index 11 with none.
        statement.bindLong(query.statusUids.size + 11, query.categoryFilterEnabled)
        // Category items start one past that flag, at statusUids.size + 12 + categoryIndex. They
        // are encoded with categoryIdAdapter under the same null rule and String? cast as status
        // items. In the running example the single category item lands at 14.
        query.categoryUids.forEachIndexed { categoryIndex, _item ->
            statement.bindString(categoryIndex + query.statusUids.size + 12, _item?.let { queries.AssetAdapter.categoryIdAdapter.encode(it)as String? })
        }

        // locationFilterEnabled follows the category items at statusUids.size + categoryUids.size
        // + 12, which is 15 in the running example.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + 12, query.locationFilterEnabled)
        // Location ids go to bindString as they are, with no adapter, starting at statusUids.size
        // + categoryUids.size + 13. With sizes 2, 1 and 3 they fill 16, 17 and 18. Unlike the
        // other two lists, this one is written only once, so its size enters later offsets only
        // through S.
        query.locationIds.forEachIndexed { locationIndex, _item ->
            statement.bindString(locationIndex + query.statusUids.size + query.categoryUids.size + 13, _item)
        }

        // From here until the second status run, every index is S plus a constant.
        // onlyWithOpenIssues is at S + 13, which is 19 when S is 6, right after the last location
        // id.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 13, query.onlyWithOpenIssues)
        // customAttrsEnabled is bound twelve times with the same value. The first two copies are
        // here at S + 14, ahead of the ten can values, and at S + 25, ahead of the ten cav values.
        // The other ten each head one of the per-attribute blocks.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 14, query.customAttrsEnabled)
        // can1 through can10 fill S + 15 through S + 24 in attribute order, one slot each. With S
        // = 6 that is 21 through 30.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 15, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 16, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 17, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 18, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 19, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 20, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 21, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 22, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 23, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 24, query.can10)
        // The second customAttrsEnabled copy sits at S + 25. cav1 through cav10 then fill S + 26
        // through S + 35 in attribute order, mirroring the can run just above.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 25, query.customAttrsEnabled)
        // cav1 is at S + 26 and cav10 at S + 35, so the first attribute block's flag falls at S +
        // 36.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 26, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 27, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 28, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 29, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 30, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 31, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 32, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 33, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 34, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 35, query.cav10)
        // Ten blocks of 31 slots follow, one for each attribute number k from 1 to 10. Block k
        // starts at S + 36 + 31 × (k − 1) with customAttrsEnabled. Its 30 remaining slots use only
        // catk, cank and cavk: 7 cat, 7 can and 16 cav bindings, in the same relative order in
        // every block. Block 1 spans S + 36 to S + 66; with S = 6 that is 42 to 72.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 36, query.customAttrsEnabled)
        // Counting the block's flag as +0, cat is at +1, +2, +5, +12, +16, +19 and +22, and can is
        // at +3, +6, +13, +17, +20, +23 and +29. cav fills all remaining slots up to +30.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 37, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 38, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 39, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 40, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 41, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 42, query.can1)
        // This is the first run of five cav values, +7 to +11 of the block; a second run of five
        // sits at +24 to +28. Inserting or deleting one line inside a block moves every later
        // block by one position, not just that block.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 43, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 44, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 45, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 46, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 47, query.cav1)
        // At +12 the cat, can, cav order resumes, followed by a second cav at +15 before the next
        // cat at +16.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 48, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 49, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 50, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 51, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 52, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 53, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 54, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 55, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 56, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 57, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 58, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 59, query.can1)
        // This begins the second five-cav run, +24 to +28 of block 1, so S + 60 through S + 64.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 60, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 61, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 62, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 63, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 64, query.cav1)
        // +29 is the last can of the block and +30 its last cav. That puts block 1's final slot at
        // S + 66, and block 2's flag immediately after it.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 65, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 66, query.cav1)
        // Block 2 starts at S + 36 + 31 = S + 67 and ends at S + 97. It repeats block 1's slot
        // order with cat2, can2 and cav2. With S = 6 it covers 73 to 103.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 67, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 68, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 69, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 70, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 71, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 72, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 73, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 74, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 75, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 76, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 77, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 78, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 79, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 80, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 81, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 82, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 83, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 84, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 85, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 86, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 87, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 88, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 89, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 90, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 91, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 92, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 93, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 94, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 95, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 96, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 97, query.cav2)
        // Block 3 covers S + 98 to S + 128 using cat3, can3 and cav3; with S = 6 that is 104 to
        // 134.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 98, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 99, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 100, query.cat3)
        // can3 here is at +3 of block 3, so S + 101, and cav3 follows at +4.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 101, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 102, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 103, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 104, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 105, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 106, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 107, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 108, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 109, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 110, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 111, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 112, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 113, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 114, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 115, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 116, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 117, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 118, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 119, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 120, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 121, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 122, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 123, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 124, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 125, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 126, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 127, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 128, query.cav3)
        // Block 4 covers S + 129 to S + 159 using cat4, can4 and cav4. Its flag index is S + 36 +
        // 31 × 3.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 129, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 130, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 131, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 132, query.can4)
        // The first cav4 of block 4 is at +4, S + 133, and precedes the +5 cat4 and +6 can4 pair.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 133, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 134, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 135, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 136, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 137, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 138, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 139, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 140, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 141, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 142, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 143, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 144, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 145, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 146, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 147, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 148, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 149, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 150, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 151, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 152, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 153, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 154, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 155, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 156, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 157, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 158, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 159, query.cav4)
        // Block 5 covers S + 160 to S + 190 using cat5, can5 and cav5; with S = 0 its flag is at
        // 160.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 160, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 161, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 162, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 163, query.can5)
        // cav5 at +4 of block 5 equals S + 164. The five-cav run that follows the next cat and can
        // pair covers S + 167 through S + 171.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 164, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 165, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 166, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 167, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 168, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 169, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 170, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 171, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 172, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 173, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 174, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 175, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 176, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 177, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 178, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 179, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 180, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 181, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 182, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 183, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 184, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 185, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 186, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 187, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 188, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 189, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 190, query.cav5)
        // Block 6 covers S + 191 to S + 221 using cat6, can6 and cav6.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 191, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 192, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 193, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 194, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 195, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 196, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 197, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 198, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 199, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 200, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 201, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 202, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 203, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 204, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 205, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 206, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 207, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 208, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 209, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 210, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 211, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 212, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 213, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 214, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 215, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 216, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 217, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 218, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 219, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 220, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 221, query.cav6)
        // Block 7 covers S + 222 to S + 252 using cat7, can7 and cav7; with S = 6 that is 228 to
        // 258.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 222, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 223, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 224, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 225, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 226, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 227, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 228, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 229, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 230, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 231, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 232, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 233, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 234, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 235, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 236, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 237, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 238, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 239, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 240, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 241, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 242, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 243, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 244, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 245, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 246, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 247, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 248, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 249, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 250, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 251, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 252, query.cav7)
        // Block 8 covers S + 253 to S + 283 using cat8, can8 and cav8.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 253, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 254, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 255, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 256, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 257, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 258, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 259, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 260, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 261, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 262, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 263, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 264, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 265, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 266, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 267, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 268, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 269, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 270, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 271, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 272, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 273, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 274, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 275, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 276, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 277, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 278, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 279, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 280, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 281, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 282, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 283, query.cav8)
        // Block 9 covers S + 284 to S + 314 using cat9, can9 and cav9.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 284, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 285, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 286, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 287, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 288, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 289, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 290, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 291, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 292, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 293, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 294, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 295, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 296, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 297, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 298, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 299, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 300, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 301, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 302, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 303, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 304, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 305, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 306, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 307, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 308, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 309, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 310, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 311, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 312, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 313, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 314, query.cav9)
        // Block 10 is the last and covers S + 315 to S + 345 using cat10, can10 and cav10. Its
        // final cav10 at S + 345 closes the attribute section, 36 + 31 × 10 − 1 positions past S.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 315, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 316, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 317, query.cat10)
        // This can10 is at +29 of block 10 and the cav10 after it at +30, matching the tail of
        // every earlier block.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 318, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 319, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 320, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 321, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 322, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 323, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 324, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 325, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 326, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 327, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 328, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 329, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 330, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 331, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 332, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 333, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 334, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 335, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 336, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 337, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 338, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 339, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 340, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 341, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 342, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 343, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 344, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 345, query.cav10)
        // After the last block, searchQueryEnabled is bound a second time at S + 346. searchQuery
        // follows five times at S + 347 through S + 351, one fewer copy than at indexes 4 through
        // 9.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 346, query.searchQueryEnabled)
        // With S = 6 these five searchQuery copies occupy 353 through 357.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 347, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 348, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 349, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 350, query.searchQuery)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 351, query.searchQuery)
        // onlySubcomponents and systemId repeat at S + 352 and S + 353, with the values already
        // bound at indexes 1 and 2.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 352, query.onlySubcomponents)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 353, query.systemId)
        // statusFilterEnabled repeats at S + 354. This is the last slot whose index depends only
        // on S; the slots after it also add the status and category sizes a second time.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 354, query.statusFilterEnabled)
        // The status list is bound a second time, starting at S + 355, with the same adapter
        // encoding and null handling as the first pass. Because S already holds statusUids.size,
        // this run and everything after it counts the status size twice. With S = 6 and 2 status
        // uids, the items land at 361 and 362.
        query.statusUids.forEachIndexed { statusIndex, _item ->
            statement.bindString(statusIndex + query.statusUids.size + query.categoryUids.size + query.locationIds.size + 355, _item?.let { queries.AssetAdapter.statusIdAdapter.encode(it)as String? })
        }

        // categoryFilterEnabled repeats right after the second status run, at S + statusUids.size
        // + 355. That is 363 in the running example, or 355 when every list is empty.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + 355, query.categoryFilterEnabled)
        // The second category run starts at S + statusUids.size + 356 and uses categoryIdAdapter
        // again. With one category uid in the running example, it takes 364. No second location
        // run follows, so locationIds.size is counted only once in the remaining offsets.
        query.categoryUids.forEachIndexed { categoryIndex, _item ->
            statement.bindString(categoryIndex + query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + 356, _item?.let { queries.AssetAdapter.categoryIdAdapter.encode(it)as String? })
        }

        // limit takes the slot after the second category run, S + statusUids.size +
        // categoryUids.size + 356. That is 365 in the running example and 356 when all lists are
        // empty.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 356, query.limit)
        // offset is the final bind, one past limit: 366 in the running example and 357 when all
        // lists are empty. The statement therefore takes 358 + 2 × statusUids.size + 2 ×
        // categoryUids.size + locationIds.size parameters. In the running example that is 358 + 4
        // + 2 + 3 = 367.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + query.statusUids.size + query.categoryUids.size + 357, query.offset)
    }
}
