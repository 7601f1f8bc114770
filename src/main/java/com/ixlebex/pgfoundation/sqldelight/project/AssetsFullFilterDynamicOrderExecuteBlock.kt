/*
 * Fills in every bind parameter of one prepared statement for a filtered, sorted and paged asset
 * query. All values are read from the wrapped AssetsFullFilterDynamicOrderQuery, and status and
 * category ids are encoded through the adapters held by AssetWithSystemsListsQueries. The class is
 * a (SqlPreparedStatement) -> Unit, so an instance can be passed to any parameter of that function
 * type. invoke is its only method and keeps no state between calls, since the class holds just two
 * read-only references. Most scalar values are bound at several positions, and the status and
 * category lists are each expanded twice.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds every parameter of the full-filter asset query; each IN list is expanded in place,
// so all later indices shift by the sizes of the lists bound before them.
internal class AssetsFullFilterDynamicOrderExecuteBlock<out T : Any>(
    private val outerQuery: AssetWithSystemsListsQueries.AssetsFullFilterDynamicOrderQuery<T>,
    private val assetQueries: AssetWithSystemsListsQueries
) : (SqlPreparedStatement) -> Unit {
    /**
     * Binds each value at an absolute index. Every position is a constant plus the sizes of the
     * lists already expanded before it, not a running counter, so adding or moving one placeholder
     * means editing every constant after it. Indices start at 0. The worked example used below has
     * S = 2 status ids, C = 1 category id and L = 3 location ids. That gives S + C + L = 6 for the
     * middle section and 2S + 2C + L = 9 for the tail.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // includeAssets is bound only here, at index 0. No later position reuses it, unlike
        // onlySubcomponents and systemId, which come next and reappear near the end.
        statement.bindLong(0, outerQuery.includeAssets)
        // onlySubcomponents goes to index 1 and is bound a second time at 352 + S + C + L, which
        // is 358 in the worked example. Both copies read the same field, so within one call they
        // carry the same value.
        statement.bindLong(1, outerQuery.onlySubcomponents)
        // systemId sits at index 2 and again at 353 + S + C + L. It is passed to bindString as the
        // query holds it, with no adapter, unlike the status and category ids.
        statement.bindString(2, outerQuery.systemId)
        // searchQueryEnabled is a Long at index 3, just ahead of six copies of the search text.
        // The same flag is bound again at 346 + S + C + L, ahead of five more copies.
        statement.bindLong(3, outerQuery.searchQueryEnabled)
        // The search text fills indices 4 to 9, one identical value per placeholder. Counting the
        // five copies near the tail, searchQuery is bound eleven times in each call, so changing
        // how the search text is passed means changing all eleven calls.
        statement.bindString(4, outerQuery.searchQuery)
        statement.bindString(5, outerQuery.searchQuery)
        statement.bindString(6, outerQuery.searchQuery)
        statement.bindString(7, outerQuery.searchQuery)
        statement.bindString(8, outerQuery.searchQuery)
        statement.bindString(9, outerQuery.searchQuery)
        // statusFilterEnabled lands at index 10. This is the last fixed position before the first
        // expanded list; every index after it depends on the list sizes.
        statement.bindLong(10, outerQuery.statusFilterEnabled)
        // Status ids take indices 11 through 10 + S, one per element, in list order. A non-null id
        // is turned into a String by AssetAdapter.statusIdAdapter.encode. A null element skips the
        // adapter, because item?.let yields null, and null goes straight to bindString. An empty
        // list binds nothing, so the next value falls back to index 11. With S = 2 the ids go to
        // 11 and 12.
        outerQuery.statusUids.forEachIndexed { index, item ->
            statement.bindString(11 + index, item?.let { assetQueries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // categoryFilterEnabled follows the status ids directly, at 11 + S. That is index 11 for
        // an empty status list and 13 in the worked example.
        statement.bindLong(11 + outerQuery.statusUids.size, outerQuery.categoryFilterEnabled)
        // Category ids start one past their flag, at 12 + S + index, and are encoded with
        // categoryIdAdapter. As in the status loop, a null element is bound as null without
        // calling the adapter. With S = 2 and C = 1 the single id lands on 14.
        outerQuery.categoryUids.forEachIndexed { index, item ->
            statement.bindString(12 + outerQuery.statusUids.size + index, item?.let { assetQueries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // locationFilterEnabled is at 12 + S + C, index 15 in the worked example. It is the only
        // list flag that is bound once; the status and category flags each appear twice.
        statement.bindLong(12 + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.locationFilterEnabled)
        // Location ids occupy 13 + S + C onward and are handed to bindString as they are, with no
        // adapter. In the worked example they fill 16, 17 and 18. This is the only list not
        // repeated in the tail, which is why the tail offsets add L once but S and C twice.
        outerQuery.locationIds.forEachIndexed { index, item ->
            statement.bindString(13 + outerQuery.statusUids.size + outerQuery.categoryUids.size + index, item)
        }
        // From here to the end of the custom-attribute section, each index is a fixed number plus
        // S + C + L. onlyWithOpenIssues takes 13 + 6 = 19 in the worked example, or 13 when all
        // three lists are empty.
        statement.bindLong(13 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.onlyWithOpenIssues)
        // customAttrsEnabled is bound twelve times in all: at 14 here, at 25 and 36, and again
        // before blocks 2 through 10. Every copy reads the same field, so the copies cannot differ
        // within one call. With the worked shift of 6, this first copy lands on 20.
        statement.bindLong(14 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        // can1 to can10 fill the ten consecutive constants 15 to 24, in numeric order. In the
        // worked example they land on 21 to 30. The matching cav values take the next run, after
        // another copy of customAttrsEnabled.
        statement.bindString(15 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(16 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(17 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(18 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(19 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(20 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(21 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(22 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(23 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(24 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        // The second customAttrsEnabled is at 25, followed by cav1 to cav10 at 26 to 35. With S +
        // C + L = 6 these become 31, and 32 to 41.
        statement.bindLong(25 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(26 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(27 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(28 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(29 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(30 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(31 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(32 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(33 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(34 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(35 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        // The third customAttrsEnabled, at 36, opens the first of ten blocks, one per attribute
        // number. Each block is one flag followed by thirty strings, so the blocks repeat with a
        // stride of 31. Block k has its flag at 36 + 31 × (k − 1) and its strings at the next
        // thirty indices. So block 10 has its flag at 315 and ends at 345, before the S + C + L
        // shift.
        statement.bindLong(36 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        // Every block's thirty strings follow the same layout, counted from 0 just after the flag.
        // cat is at 0, 1, 4, 11, 15, 18 and 21; can is at 2, 5, 12, 16, 19, 22 and 28; cav fills
        // the other sixteen slots. Block 1 starts at 37, so its cat1 copies land on 37, 38, 41,
        // 48, 52, 55 and 58.
        statement.bindString(37 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(38 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(39 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(40 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(41 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(42 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        // Relative slots 6 to 10, here 43 to 47, are five consecutive cav1 values. A second run of
        // five, at 60 to 64, is relative 23 to 27. Every later block repeats both runs at the same
        // relative places.
        statement.bindString(43 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(44 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(45 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(46 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(47 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(48 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(49 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(50 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(51 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(52 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(53 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(54 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(55 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(56 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(57 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(58 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat1)
        statement.bindString(59 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(60 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(61 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(62 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(63 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        statement.bindString(64 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        // can1 at 65 is relative slot 28, the last can of the block. The single cav1 at 66 closes
        // block 1, and the next index, 67, belongs to the flag of block 2.
        statement.bindString(65 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can1)
        statement.bindString(66 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav1)
        // Block 2's flag is at 67 = 36 + 31. cat2, can2 and cav2 then fill 68 to 97 with block 1's
        // layout shifted by 31. In the worked example, with S + C + L = 6, this flag is bound at
        // 73.
        statement.bindLong(67 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(68 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(69 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(70 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(71 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(72 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(73 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(74 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(75 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(76 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(77 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(78 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(79 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(80 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(81 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(82 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(83 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(84 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(85 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(86 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(87 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(88 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(89 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat2)
        statement.bindString(90 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(91 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(92 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(93 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(94 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(95 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        statement.bindString(96 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can2)
        statement.bindString(97 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav2)
        // Block 3's flag is at 98, which is 36 + 2 × 31, and cat3, can3 and cav3 fill 99 to 128.
        // Its cat3 copies land on 99, 100, 103, 110, 114, 117 and 120, which are block 1's
        // positions plus 62.
        statement.bindLong(98 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(99 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(100 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(101 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(102 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(103 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(104 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(105 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(106 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(107 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(108 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(109 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(110 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(111 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(112 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(113 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(114 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(115 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(116 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(117 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(118 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(119 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(120 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat3)
        statement.bindString(121 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(122 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(123 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(124 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(125 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(126 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        statement.bindString(127 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can3)
        statement.bindString(128 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav3)
        // Block 4's flag is at 129, and cat4, can4 and cav4 occupy 130 to 159. Like every block,
        // it binds cat and can seven times each and cav sixteen times, each read from the field
        // with its own number.
        statement.bindLong(129 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(130 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(131 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(132 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(133 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(134 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(135 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(136 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(137 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(138 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(139 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(140 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(141 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(142 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(143 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(144 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(145 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(146 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(147 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(148 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(149 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(150 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(151 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat4)
        statement.bindString(152 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(153 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(154 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(155 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(156 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(157 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        statement.bindString(158 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can4)
        statement.bindString(159 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav4)
        // Block 5's flag is at 160, with its strings at 161 to 190. With the worked S + C + L of
        // 6, the flag is bound at 166 and the block ends at 196.
        statement.bindLong(160 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(161 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(162 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(163 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(164 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(165 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(166 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(167 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(168 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(169 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(170 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(171 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(172 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(173 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(174 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(175 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(176 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(177 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(178 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(179 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(180 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(181 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(182 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat5)
        statement.bindString(183 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(184 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(185 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(186 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(187 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(188 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        statement.bindString(189 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can5)
        statement.bindString(190 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav5)
        // Block 6's flag is at 191, with its strings at 192 to 221. Like every block flag, it
        // reads customAttrsEnabled, not a value tied to the attribute number.
        statement.bindLong(191 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(192 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(193 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(194 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(195 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(196 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(197 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(198 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(199 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(200 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(201 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(202 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(203 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(204 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(205 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(206 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(207 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(208 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(209 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(210 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(211 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(212 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(213 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat6)
        statement.bindString(214 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(215 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(216 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(217 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(218 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(219 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        statement.bindString(220 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can6)
        statement.bindString(221 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav6)
        // Block 7's flag is at 222, with its strings at 223 to 252. Its last can7 is at 251,
        // relative slot 28, one before the closing cav7.
        statement.bindLong(222 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(223 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(224 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(225 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(226 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(227 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(228 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(229 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(230 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(231 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(232 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(233 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(234 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(235 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(236 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(237 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(238 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(239 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(240 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(241 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(242 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(243 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(244 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat7)
        statement.bindString(245 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(246 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(247 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(248 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(249 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(250 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        statement.bindString(251 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can7)
        statement.bindString(252 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav7)
        // Block 8's flag is at 253, with its strings at 254 to 283. Inserting a slot into any one
        // block would push every later constant up by one, including every tail index after the
        // repeated lists.
        statement.bindLong(253 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(254 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(255 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(256 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(257 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(258 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(259 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(260 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(261 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(262 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(263 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(264 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(265 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(266 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(267 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(268 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(269 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(270 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(271 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(272 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(273 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(274 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(275 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat8)
        statement.bindString(276 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(277 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(278 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(279 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(280 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(281 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        statement.bindString(282 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can8)
        statement.bindString(283 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav8)
        // Block 9's flag is at 284, with its strings at 285 to 314. Its two five-slot runs of cav9
        // fall on 291 to 295 and 308 to 312.
        statement.bindLong(284 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(285 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(286 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(287 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(288 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(289 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(290 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(291 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(292 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(293 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(294 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(295 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(296 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(297 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(298 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(299 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(300 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(301 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(302 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(303 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(304 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(305 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(306 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat9)
        statement.bindString(307 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(308 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(309 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(310 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(311 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(312 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        statement.bindString(313 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can9)
        statement.bindString(314 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav9)
        // Block 10, the last, has its flag at 315 = 36 + 9 × 31 and its strings at 316 to 345.
        statement.bindLong(315 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.customAttrsEnabled)
        statement.bindString(316 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(317 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(318 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(319 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(320 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(321 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(322 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(323 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(324 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(325 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(326 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(327 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(328 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(329 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(330 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(331 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(332 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(333 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(334 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(335 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(336 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(337 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cat10)
        statement.bindString(338 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        statement.bindString(339 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(340 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(341 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(342 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(343 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        statement.bindString(344 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.can10)
        // cav10 at 345 closes the last block. The custom-attribute region spans 14 to 345, which
        // is 332 slots. The list sizes affect it only through the shared S + C + L shift.
        statement.bindString(345 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.cav10)
        // searchQueryEnabled is bound again at 346, followed by five copies of searchQuery at 347
        // to 351, one fewer than at the start. In the worked example these are 352, then 353 to
        // 357.
        statement.bindLong(346 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQueryEnabled)
        statement.bindString(347 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQuery)
        statement.bindString(348 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQuery)
        statement.bindString(349 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQuery)
        statement.bindString(350 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQuery)
        statement.bindString(351 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.searchQuery)
        // The second onlySubcomponents is at 352 + S + C + L, which is 358 in the worked example.
        // Its first copy is at index 1.
        statement.bindLong(352 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.onlySubcomponents)
        // The second systemId is at 353 + S + C + L, which is 359 in the worked example. Like the
        // first, it is bound without an adapter.
        statement.bindString(353 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.systemId)
        // The second statusFilterEnabled is at 354 + S + C + L, which is 360 in the worked
        // example. The repeated status ids follow it.
        statement.bindLong(354 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size, outerQuery.statusFilterEnabled)
        // This is the second pass over the status ids. Its base is 355 + S + C + L, because the
        // first copies of all three lists sit earlier. With S = 2, C = 1 and L = 3, the ids go to
        // 361 and 362. Encoding and null handling are the same as in the first loop.
        outerQuery.statusUids.forEachIndexed { index, item ->
            statement.bindString(355 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + index, item?.let { assetQueries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // The second categoryFilterEnabled comes right after the repeated status ids, at 355 + 2S
        // + C + L. S now appears twice in the offset, giving 363 in the worked example.
        statement.bindLong(355 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size, outerQuery.categoryFilterEnabled)
        // The repeated category ids begin at 356 + 2S + C + L, one past that flag, and use
        // categoryIdAdapter the same way as the first loop. The single worked-example id lands on
        // 364.
        outerQuery.categoryUids.forEachIndexed { index, item ->
            statement.bindString(356 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + index, item?.let { assetQueries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // From here on, tail values are offset by 2S + 2C + L, because the status and category
        // lists have each been expanded twice and the location list once. sortOrder takes 356 + 9
        // = 365 in the worked example.
        statement.bindString(356 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.sortOrder)
        // sortBy follows at 357 plus the tail offset, which is 366 in the worked example.
        statement.bindString(357 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.sortBy)
        // sortOrder and sortBy are bound a second time, as a pair in the same order, at 358 and
        // 359 plus the offset. Both copies come from the same two fields, so each pair matches the
        // first.
        statement.bindString(358 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.sortOrder)
        statement.bindString(359 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.sortBy)
        // limit is a Long at 360 + 2S + 2C + L, which is index 369 in the worked example.
        statement.bindLong(360 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.limit)
        // offset is the last value, at 361 + 2S + 2C + L. One call therefore binds 362 + 2S + 2C +
        // L values: 371 in the worked example, and 362 when every list is empty.
        statement.bindLong(361 + outerQuery.statusUids.size + outerQuery.categoryUids.size + outerQuery.locationIds.size + outerQuery.statusUids.size + outerQuery.categoryUids.size, outerQuery.offset)
    }

}
