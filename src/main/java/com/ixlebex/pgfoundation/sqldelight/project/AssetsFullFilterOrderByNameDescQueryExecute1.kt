/*
 * Binds every parameter slot of one prepared statement for a filtered asset listing, reading each
 * value from the query object it was built with. The single invoke method walks the slots in a
 * fixed order: eleven fixed values, the status, category and location id lists, two runs of ten
 * custom-attribute values, ten equal-shaped blocks of custom-attribute values, repeats of the
 * search, system and status/category values, and finally limit and offset. The three lists vary in
 * length, so every later slot is computed from their current sizes. The sequence of bind calls
 * must therefore stay in step, slot for slot, with the placeholders of the statement it is applied
 * to.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds the query whose parameter values are bound and the queries object whose AssetAdapter
 * supplies the encoders for status and category ids; invoke only reads from both. Implementing a
 * one-argument function type over SqlPreparedStatement lets an instance be passed wherever such a
 * binder is expected. The class keeps no state of its own between calls: each invoke reads every
 * value fresh from outerQuery and rebinds all slots.
 */
internal class AssetsFullFilterOrderByNameDescQueryExecute1(private val outerQuery: AssetWithSystemsListsQueries.AssetsFullFilterOrderByNameDescQuery<*>,
    private val queries: AssetWithSystemsListsQueries) : (SqlPreparedStatement) -> Unit {
  /**
   * Binds slots in ascending order from index 0 with no gaps, each index written exactly once. The
   * total count is 2S + 2C + L + 358, where S, C and L are the sizes of statusUids, categoryUids
   * and locationIds, because the status and category lists are bound twice and the location list
   * once. With all three lists empty that is 358 slots, 0 through 357. Adding, removing or moving
   * any single bind shifts every later index, so an edit has to keep the whole sequence consistent
   * with the statement.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Slots 0 to 10 have constant indices because no variable-length list comes before them.
    // includeAssets, bound first, is read nowhere else in this method.
    statement.bindLong(0, outerQuery.includeAssets)
    // onlySubcomponents takes slot 1 here and is bound again at D + 352 near the end, where D is
    // the summed size of the three id lists. Both positions read the same property, so within one
    // call the two slots always receive the same value.
    statement.bindLong(1, outerQuery.onlySubcomponents)
    // systemId at slot 2 has a twin at D + 353, directly after the second onlySubcomponents, so
    // the pair appears in the same relative order in both places.
    statement.bindString(2, outerQuery.systemId)
    // searchQueryEnabled at slot 3 is bound with bindLong and appears once more at D + 346, right
    // before the second run of searchQuery copies.
    statement.bindLong(3, outerQuery.searchQueryEnabled)
    // searchQuery fills slots 4 through 9, six copies of the same string. With positional binding
    // each placeholder owns its own index even when the value repeats, so these binds cannot be
    // folded into one. Counting the five copies at D + 347 to D + 351, the search text is bound
    // eleven times per call.
    statement.bindString(4, outerQuery.searchQuery)
    statement.bindString(5, outerQuery.searchQuery)
    statement.bindString(6, outerQuery.searchQuery)
    statement.bindString(7, outerQuery.searchQuery)
    statement.bindString(8, outerQuery.searchQuery)
    statement.bindString(9, outerQuery.searchQuery)
    // statusFilterEnabled at slot 10 is the last constant index; every slot after it depends on at
    // least the status list size, and the status list itself begins at 11.
    statement.bindLong(10, outerQuery.statusFilterEnabled)
    // Each status uid takes one slot from 11 upward, in list order, so with two uids they land on
    // 11 and 12. A null element skips the encoder through ?.let and is bound as a null string; a
    // non-null element is turned into a string by statusIdAdapter.encode. An empty list binds
    // nothing here, and the next slot then falls at 11.
    outerQuery.statusUids.forEachIndexed { index, _p0 ->
      statement.bindString(index + 11, _p0?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
    }
    // categoryFilterEnabled sits directly after the status list at S + 11: with S = 2 it is slot
    // 13, and with an empty status list it is slot 11.
    statement.bindLong(outerQuery.statusUids.size + 11, outerQuery.categoryFilterEnabled)
    // Category uids start at S + 12, one slot each, in list order, encoded through
    // categoryIdAdapter with null elements passed through unencoded. Example: S = 2 and C = 1 puts
    // the single category at 14. An empty list again binds nothing and pulls every later slot down
    // by one per missing element.
    outerQuery.categoryUids.forEachIndexed { index, _p0 ->
      statement.bindString(index + outerQuery.statusUids.size + 12,
          _p0?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) })
    }
    // locationFilterEnabled follows both lists at S + C + 12; with S = 2 and C = 1 that is slot
    // 15.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size + 12,
        outerQuery.locationFilterEnabled)
    // Location ids are bound as they are, with no adapter, from S + C + 13 onward, and nulls pass
    // straight to bindString. From here until the second status loop every index is a constant
    // plus D = S + C + L, the combined size of the three lists, which is why that three-size sum
    // is written out in each bind below. The running example used in later comments is S = 2, C =
    // 1, L = 0, giving D = 3.
    outerQuery.locationIds.forEachIndexed { index, _p0 ->
      statement.bindString(index + outerQuery.statusUids.size + outerQuery.categoryUids.size + 13,
          _p0)
    }
    // onlyWithOpenIssues is bound once, at D + 13; with D = 3 it lands at 16, and with all lists
    // empty at 13.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 13, outerQuery.onlyWithOpenIssues)
    // customAttrsEnabled is bound here at D + 14, again at D + 25, and at the start of each of the
    // ten attribute blocks further down: twelve positions in all, each reading the same property,
    // so they always carry the same value within one call.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 14, outerQuery.customAttrsEnabled)
    // can1 through can10 fill ten consecutive slots in ascending numeric order, so can k always
    // sits at D + 14 + k: can1 at D + 15, and with D = 3 at 18.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 15, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 16, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 17, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 18, outerQuery.can4)
    // can5 at D + 19 is mid-run; keeping the numeric order means inserting or removing one can
    // value would shift cav1..cav10 and all ten blocks behind it.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 19, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 20, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 21, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 22, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 23, outerQuery.can9)
    // can10 at D + 24 ends the first run of can values; the next slot is the second
    // customAttrsEnabled.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 24, outerQuery.can10)
    // The second customAttrsEnabled at D + 25 separates the can run from the cav run; with D = 3
    // it is slot 28.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 25, outerQuery.customAttrsEnabled)
    // cav k sits at D + 25 + k, mirroring can k at D + 14 + k, so each cav is eleven slots after
    // its matching can: cav1 at D + 26, cav10 at D + 35.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 26, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 27, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 28, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 29, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 30, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 31, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 32, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 33, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 34, outerQuery.cav9)
    // cav10 at D + 35 closes the two standalone runs; the first attribute block begins at the very
    // next index, D + 36.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 35, outerQuery.cav10)
    // The first of ten blocks of equal shape starts here. Block k begins at b = D + 36 + 31 * (k -
    // 1) with customAttrsEnabled and is followed by 30 string slots drawn only from catk, cank and
    // cavk. Block 1 spans D + 36 to D + 66, block 2 starts at D + 67, and block 10 starts at D +
    // 315 and ends at D + 345. With D = 3, block 1 therefore occupies slots 39 through 69.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 36, outerQuery.customAttrsEnabled)
    // Within each block the 30 strings follow one fixed pattern: the cat value appears 7 times,
    // the can value 7 times and the cav value 16 times. The first two string slots, b + 1 and b +
    // 2, both take cat, as here at D + 37 and D + 38.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 37, outerQuery.cat1)
    // Relative to the block start b, cat is at b + 1, 2, 5, 12, 16, 19 and 22; can at b + 3, 6,
    // 13, 17, 20, 23 and 29; cav at every remaining position from b + 4 to b + 30. Any edit to one
    // block's pattern has to be repeated in all ten, because their starting indices are derived
    // from a fixed length of 31.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 38, outerQuery.cat1)
    // The first can and cav of a block, at b + 3 and b + 4, follow the two cat slots; for block 1
    // with D = 3 they are slots 42 and 43.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 39, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 40, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 41, outerQuery.cat1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 42, outerQuery.can1)
    // Slots b + 7 through b + 11 are five consecutive cav values, here D + 43 to D + 47; each is
    // its own placeholder and must be bound separately.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 43, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 44, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 45, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 46, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 47, outerQuery.cav1)
    // Every can slot in a block is immediately followed by a cav slot, and every cat slot after
    // the first is immediately followed by a can slot; here cat1 at b + 12 = D + 48 starts one
    // such cat, can, cav run.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 48, outerQuery.cat1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 49, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 50, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 51, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 52, outerQuery.cat1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 53, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 54, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 55, outerQuery.cat1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 56, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 57, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 58, outerQuery.cat1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 59, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 60, outerQuery.cav1)
    // Slots b + 25 through b + 28 are four more consecutive cav values, D + 61 to D + 64 in block
    // 1, or 64 to 67 with D = 3.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 61, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 62, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 63, outerQuery.cav1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 64, outerQuery.cav1)
    // Each block ends with can at b + 29 and cav at b + 30, so block 1's last slot is D + 66, and
    // the next block's customAttrsEnabled follows at D + 67 with no gap.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 65, outerQuery.can1)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 66, outerQuery.cav1)
    // Block 2 starts at D + 36 + 31 = D + 67 and repeats block 1's pattern with cat2, can2 and
    // cav2 in place of the first attribute values; with D = 3 its customAttrsEnabled is slot 70.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 67, outerQuery.customAttrsEnabled)
    // cat2 is bound at b + 1 and b + 2 of block 2, D + 68 and D + 69, just as cat1 was at D + 37
    // and D + 38.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 68, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 69, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 70, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 71, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 72, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 73, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 74, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 75, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 76, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 77, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 78, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 79, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 80, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 81, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 82, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 83, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 84, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 85, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 86, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 87, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 88, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 89, outerQuery.cat2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 90, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 91, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 92, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 93, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 94, outerQuery.cav2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 95, outerQuery.cav2)
    // can2 at D + 96 is block 2's b + 29; the cav2 after it at D + 97 closes the block, 31 slots
    // after D + 67.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 96, outerQuery.can2)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 97, outerQuery.cav2)
    // Block 3 starts at D + 36 + 31 * 2 = D + 98 and binds only cat3, can3 and cav3 in the shared
    // pattern; with D = 3 it is slot 101.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 98, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 99, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 100, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 101, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 102, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 103, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 104, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 105, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 106, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 107, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 108, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 109, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 110, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 111, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 112, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 113, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 114, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 115, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 116, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 117, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 118, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 119, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 120, outerQuery.cat3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 121, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 122, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 123, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 124, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 125, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 126, outerQuery.cav3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 127, outerQuery.can3)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 128, outerQuery.cav3)
    // Block 4 starts at D + 36 + 31 * 3 = D + 129, slot 132 with D = 3, and uses cat4, can4 and
    // cav4.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 129, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 130, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 131, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 132, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 133, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 134, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 135, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 136, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 137, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 138, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 139, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 140, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 141, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 142, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 143, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 144, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 145, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 146, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 147, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 148, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 149, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 150, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 151, outerQuery.cat4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 152, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 153, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 154, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 155, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 156, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 157, outerQuery.cav4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 158, outerQuery.can4)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 159, outerQuery.cav4)
    // Block 5 starts at D + 160 and uses cat5, can5 and cav5; its two leading cat5 slots are D +
    // 161 and D + 162, or 164 and 165 with D = 3.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 160, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 161, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 162, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 163, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 164, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 165, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 166, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 167, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 168, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 169, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 170, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 171, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 172, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 173, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 174, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 175, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 176, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 177, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 178, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 179, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 180, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 181, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 182, outerQuery.cat5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 183, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 184, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 185, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 186, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 187, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 188, outerQuery.cav5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 189, outerQuery.can5)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 190, outerQuery.cav5)
    // Block 6 starts at D + 191, slot 194 with D = 3, using cat6, can6 and cav6 in the same
    // 31-slot layout.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 191, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 192, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 193, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 194, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 195, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 196, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 197, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 198, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 199, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 200, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 201, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 202, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 203, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 204, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 205, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 206, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 207, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 208, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 209, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 210, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 211, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 212, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 213, outerQuery.cat6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 214, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 215, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 216, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 217, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 218, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 219, outerQuery.cav6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 220, outerQuery.can6)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 221, outerQuery.cav6)
    // Block 7 starts at D + 222, slot 225 with D = 3, using cat7, can7 and cav7.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 222, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 223, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 224, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 225, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 226, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 227, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 228, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 229, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 230, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 231, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 232, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 233, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 234, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 235, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 236, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 237, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 238, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 239, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 240, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 241, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 242, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 243, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 244, outerQuery.cat7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 245, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 246, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 247, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 248, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 249, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 250, outerQuery.cav7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 251, outerQuery.can7)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 252, outerQuery.cav7)
    // Block 8 starts at D + 253, slot 256 with D = 3, using cat8, can8 and cav8.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 253, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 254, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 255, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 256, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 257, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 258, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 259, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 260, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 261, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 262, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 263, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 264, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 265, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 266, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 267, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 268, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 269, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 270, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 271, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 272, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 273, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 274, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 275, outerQuery.cat8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 276, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 277, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 278, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 279, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 280, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 281, outerQuery.cav8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 282, outerQuery.can8)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 283, outerQuery.cav8)
    // Block 9 starts at D + 284, slot 287 with D = 3, using cat9, can9 and cav9.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 284, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 285, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 286, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 287, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 288, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 289, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 290, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 291, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 292, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 293, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 294, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 295, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 296, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 297, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 298, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 299, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 300, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 301, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 302, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 303, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 304, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 305, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 306, outerQuery.cat9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 307, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 308, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 309, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 310, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 311, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 312, outerQuery.cav9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 313, outerQuery.can9)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 314, outerQuery.cav9)
    // Block 10, the last, starts at D + 36 + 31 * 9 = D + 315, slot 318 with D = 3, and uses
    // cat10, can10 and cav10; its 30 strings run from D + 316 to D + 345.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 315, outerQuery.customAttrsEnabled)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 316, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 317, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 318, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 319, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 320, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 321, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 322, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 323, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 324, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 325, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 326, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 327, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 328, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 329, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 330, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 331, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 332, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 333, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 334, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 335, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 336, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 337, outerQuery.cat10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 338, outerQuery.can10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 339, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 340, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 341, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 342, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 343, outerQuery.cav10)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 344, outerQuery.can10)
    // cav10 at D + 345 is the final slot of the tenth block: ten blocks of 31 starting at D + 36
    // end at D + 36 + 310 - 1 = D + 345.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 345, outerQuery.cav10)
    // searchQueryEnabled is bound a second time at D + 346, reading the same property as slot 3,
    // and is followed by its own run of searchQuery copies.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 346, outerQuery.searchQueryEnabled)
    // searchQuery fills five consecutive slots, D + 347 to D + 351, one fewer than the six copies
    // at slots 4 to 9 near the start.
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 347, outerQuery.searchQuery)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 348, outerQuery.searchQuery)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 349, outerQuery.searchQuery)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 350, outerQuery.searchQuery)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 351, outerQuery.searchQuery)
    // onlySubcomponents and systemId repeat at D + 352 and D + 353 in the same relative order as
    // slots 1 and 2; includeAssets has no second copy.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 352, outerQuery.onlySubcomponents)
    statement.bindString(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 353, outerQuery.systemId)
    // statusFilterEnabled repeats at D + 354, mirroring slot 10, and is again followed immediately
    // by the status list.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + 354, outerQuery.statusFilterEnabled)
    // The status list is bound a second time from D + 355, so each element fills two slots in
    // total and its size enters the remaining offsets twice. With S = 2, C = 1, L = 0, D is 3 and
    // the two uids go to 358 and 359. Nulls pass through unencoded and non-nulls go through
    // statusIdAdapter, exactly as in the first loop.
    outerQuery.statusUids.forEachIndexed { index, _p0 ->
      statement.bindString(index + outerQuery.statusUids.size + outerQuery.categoryUids.size +
          outerQuery.locationIds.size + 355,
          _p0?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
    }
    // The second categoryFilterEnabled comes after the repeated status list at D + S + 355; the
    // sum written out is S + C + L + S, which in the running example is 3 + 2 + 355 = 360.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + outerQuery.statusUids.size + 355,
        outerQuery.categoryFilterEnabled)
    // The repeated category uids start at D + S + 356, each encoded with categoryIdAdapter or left
    // null; in the example the single category lands on 361. As in the first category loop, an
    // empty list binds nothing and limit moves down accordingly.
    outerQuery.categoryUids.forEachIndexed { index, _p0 ->
      statement.bindString(index + outerQuery.statusUids.size + outerQuery.categoryUids.size +
          outerQuery.locationIds.size + outerQuery.statusUids.size + 356,
          _p0?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) })
    }
    // limit takes the second-to-last slot at D + S + C + 356, so its index depends on all three
    // list sizes with status and category counted twice: 3 + 2 + 1 + 356 = 362 in the example, and
    // 356 with every list empty.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size +
        356, outerQuery.limit)
    // offset closes the sequence at D + S + C + 357, one past limit: 363 in the example and 357
    // with empty lists, so the number of slots bound is exactly one more than this index.
    statement.bindLong(outerQuery.statusUids.size + outerQuery.categoryUids.size +
        outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size +
        357, outerQuery.offset)
  }
}
