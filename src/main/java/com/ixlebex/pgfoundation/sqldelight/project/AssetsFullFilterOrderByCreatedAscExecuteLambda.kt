/*
 * Fills every parameter of one prepared statement from the values held by query. invoke runs the
 * document id, status ids and category ids through encode on adapters reached via queries, then
 * binds each value by position on the SqlPreparedStatement it is handed. Positions 0 to 9 are
 * fixed. The three lists follow, each element in its own slot and each list followed by a flag, so
 * every position after them is a fixed number plus their combined sizes. Next come a run of can
 * values, a run of cav values, ten blocks of 31 positions, one per numbered cat, can and cav
 * group, and finally limit and offset. The class keeps no state between calls, since it holds only
 * its two constructor arguments.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds all parameters of the full-filter asset query ordered by creation date (ascending).
 * Positions after the status, category and location lists shift by the sizes of those lists.
 */
internal class AssetsFullFilterOrderByCreatedAscExecuteLambda(
    private val query: AssetListsQueries.AssetsFullFilterOrderByCreatedAscQuery<*>,
    private val queries: AssetListsQueries
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Called with the statement to fill. It returns nothing and only makes bind calls on it.
     * Positions are counted from 0 as written. The highest one used is 346 plus the sizes of
     * statusUids, categoryUids and locationIds, so the statement must take exactly 347 plus those
     * sizes parameters, or the last binds fall outside it. Example: with two status ids, one
     * category id and three location ids, positions run from 0 to 352, which is 353 parameters.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // The document id is encoded once here, and the same result is bound at positions 7 and 8,
        // so encode runs a single time per invoke. When query.documentId is null the let block is
        // skipped, nothing is encoded, and null is what gets bound at both positions.
        val documentId: String? = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        // Position 0 takes searchQueryEnabled as a long, ahead of the six copies of the search
        // text. It is passed as it is, with no adapter.
        statement.bindLong(0, query.searchQueryEnabled)
        // searchQuery is bound six times in a row, at positions 1 through 6, with the same value
        // and no encoding each time. Every index in this method is a literal or a sum built on a
        // literal, so removing one of these lines leaves its position unbound, and adding one
        // without renumbering would collide with the next bind.
        statement.bindString(1, query.searchQuery)
        statement.bindString(2, query.searchQuery)
        statement.bindString(3, query.searchQuery)
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        statement.bindString(6, query.searchQuery)
        // Positions 7 and 8 both receive the encoded documentId computed above, which may be null.
        statement.bindString(7, documentId)
        statement.bindString(8, documentId)
        // Position 9 is the last fixed one. statusFilterEnabled is bound here, and the status list
        // starts right after it at position 10.
        statement.bindLong(9, query.statusFilterEnabled)
        // Each status id goes to position 10 plus its index and is run through
        // statusIdAdapter.encode. A null entry skips encode and binds null. An empty statusUids
        // binds nothing here, so the next value lands at 10. Example: three ids bind at 10, 11 and
        // 12.
        query.statusUids.forEachIndexed { index, item ->
            statement.bindString(10 + index, item?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // categoryFilterEnabled takes the first free slot after the status list, 10 plus its size.
        // Example: with two status ids it lands at 12. With none it lands at 10, the slot the
        // first status id would have used.
        statement.bindLong(10 + query.statusUids.size, query.categoryFilterEnabled)
        // Category ids start one past the category flag, at 11 plus the status count plus their
        // own index. Each goes through categoryIdAdapter.encode, and a null entry is bound as null
        // without calling encode. Example: two status ids and two category ids give positions 13
        // and 14.
        query.categoryUids.forEachIndexed { index, item ->
            statement.bindString(11 + query.statusUids.size + index, item?.let {
                    queries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // locationFilterEnabled follows the category list, at 11 plus both list sizes. Example:
        // two status ids and two category ids put it at 15. With both lists empty it sits at 11.
        statement.bindLong(11 + query.statusUids.size + query.categoryUids.size,
                query.locationFilterEnabled)
        // Location ids go to 12 plus the status and category counts plus their index. Unlike the
        // two lists before, the elements are handed to bindString directly, with no adapter and no
        // let. Example: sizes 2, 2 and 3 put the three location ids at 16, 17 and 18.
        query.locationIds.forEachIndexed { index, item ->
            statement.bindString(12 + query.statusUids.size + query.categoryUids.size + index, item)
        }
        // From here on, every position is a fixed number plus S plus C plus L, the sizes of
        // statusUids, categoryUids and locationIds; only the fixed number changes from line to
        // line. onlyWithOpenIssues takes fixed number 12. Example: sizes 2, 2 and 3 put it at 19.
        statement.bindLong(12 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.onlyWithOpenIssues)
        // This is the first of twelve bindings of customAttrsEnabled. It sits here at fixed number
        // 13, again at 24, and then once at the head of each of the ten blocks below. The same
        // value goes to every one of them.
        statement.bindLong(13 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        // can1 through can10 fill fixed numbers 14 to 23 in order, so canK sits at 13 plus K plus
        // the list sizes. Example: with all three lists empty, can1 is at 14 and can10 at 23.
        statement.bindString(14 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        statement.bindString(15 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(16 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(17 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(18 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        // can6 is at fixed number 19, that is 13 plus 6, halfway through the run.
        statement.bindString(19 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(20 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(21 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(22 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        // can10 closes the run at fixed number 23. From this point to the end, every string value
        // is handed to bindString unchanged, with no adapter.
        statement.bindString(23 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        // The second customAttrsEnabled, at fixed number 24, sits between the can run and the cav
        // run.
        statement.bindLong(24 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        // cav1 through cav10 fill fixed numbers 25 to 34, so cavK sits at 24 plus K. Example: with
        // sizes 1, 0 and 0, cav1 lands at 26 and cav10 at 35.
        statement.bindString(25 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(26 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(27 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(28 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(29 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(30 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(31 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(32 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(33 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        // cav10 at fixed number 34 ends the flat runs. The next position, 35, opens the first of
        // the ten blocks.
        statement.bindString(34 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        // This is block 1 of ten. Each block is 31 positions: customAttrsEnabled, then 30 strings
        // from one numbered group, here cat1, can1 and cav1. The string order is cat, cat, can,
        // cav, cat, can, five cav, cat, can, cav, cav, cat, can, cav, cat, can, cav, cat, can,
        // five cav, can, cav. That binds cat 7 times, can 7 times and cav 16 times. Block K begins
        // at fixed number 35 plus 31 times (K minus 1), plus the list sizes.
        statement.bindLong(35 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        // The block's first two strings are both cat1, at fixed numbers 36 and 37.
        statement.bindString(36 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(37 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        // can1 first appears at offset 3 of the block, right after the cat pair, and is followed
        // by cav1 at 39. The cat, can, cav grouping then recurs through the block.
        statement.bindString(38 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        statement.bindString(39 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(40 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(41 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        // cav1 here starts a run of five identical binds at fixed numbers 42 to 46, offsets 7 to
        // 11 past the block flag. A second run of five follows later at 59 to 63.
        statement.bindString(42 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(43 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(44 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(45 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(46 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(47 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(48 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        // cav1 is bound twice in a row at fixed numbers 49 and 50. This is the only adjacent pair
        // of cav binds outside the two runs of five.
        statement.bindString(49 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(50 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(51 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(52 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        statement.bindString(53 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(54 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(55 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        statement.bindString(56 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(57 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat1)
        statement.bindString(58 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        // The second run of five cav1 binds covers fixed numbers 59 to 63, offsets 24 to 28,
        // mirroring the run at 42 to 46.
        statement.bindString(59 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(60 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(61 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(62 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        statement.bindString(63 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        // Block 1 ends with can1 then cav1 at 64 and 65. The last string of each of the ten blocks
        // is that block's cav value, at offset 30.
        statement.bindString(64 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can1)
        statement.bindString(65 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav1)
        // Block 2 starts at fixed number 66, which is 35 plus 31, and uses cat2, can2 and cav2 in
        // the same 31-slot order as block 1. Example: with list sizes 1, 1 and 1, this flag is
        // bound at 69 and the block ends at 99.
        statement.bindLong(66 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(67 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(68 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(69 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(70 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(71 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(72 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        // The first run of five cav2 binds covers fixed numbers 73 to 77, the same offsets of 7 to
        // 11 past the block flag as in block 1.
        statement.bindString(73 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(74 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(75 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(76 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(77 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(78 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(79 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(80 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(81 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(82 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(83 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(84 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(85 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(86 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(87 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(88 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat2)
        statement.bindString(89 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(90 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(91 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(92 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(93 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(94 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        statement.bindString(95 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can2)
        statement.bindString(96 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav2)
        // Block 3 starts at fixed number 97, which is 35 plus 2 times 31, and ends at 127. It
        // follows the same order with cat3, can3 and cav3. The cat3 binds at 98 and 99 are the
        // block's opening pair.
        statement.bindLong(97 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(98 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(99 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(100 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(101 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(102 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(103 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(104 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(105 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(106 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(107 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(108 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(109 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(110 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(111 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(112 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(113 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(114 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(115 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(116 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(117 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(118 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(119 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat3)
        statement.bindString(120 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(121 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(122 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(123 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(124 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(125 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        statement.bindString(126 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can3)
        statement.bindString(127 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav3)
        // Block 4 begins at 128, which is 35 plus 3 times 31, and runs through 158 with cat4, can4
        // and cav4. Its runs of five cav4 binds sit at 135 to 139 and 152 to 156.
        statement.bindLong(128 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(129 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(130 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(131 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(132 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(133 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(134 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(135 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(136 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(137 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(138 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(139 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(140 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(141 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(142 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(143 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(144 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(145 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(146 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(147 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(148 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(149 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(150 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat4)
        statement.bindString(151 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(152 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(153 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(154 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(155 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(156 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        statement.bindString(157 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can4)
        statement.bindString(158 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav4)
        // Block 5 begins at 159, which is 35 plus 4 times 31, and its strings cat5, can5 and cav5
        // fill 160 to 189. Example: with sizes 0, 2 and 5, the flag lands at 166.
        statement.bindLong(159 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(160 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(161 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(162 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(163 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(164 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(165 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(166 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(167 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(168 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(169 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(170 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(171 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(172 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(173 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(174 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(175 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(176 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(177 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(178 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(179 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(180 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(181 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat5)
        statement.bindString(182 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(183 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(184 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(185 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(186 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(187 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        statement.bindString(188 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can5)
        statement.bindString(189 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav5)
        // Block 6 starts at fixed number 190, which is 35 plus 5 times 31. It ends at 220 with
        // cav6, and cat6 takes offsets 1, 2, 5, 12, 16, 19 and 22 as in the earlier blocks.
        statement.bindLong(190 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(191 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(192 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(193 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(194 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(195 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(196 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(197 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(198 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(199 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(200 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(201 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(202 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(203 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(204 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(205 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(206 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(207 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(208 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(209 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(210 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(211 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(212 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat6)
        statement.bindString(213 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(214 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(215 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(216 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(217 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        statement.bindString(218 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        // can6 at 219 and cav6 at 220 close block 6, at the same offsets 29 and 30 that 64 and 65
        // hold in block 1.
        statement.bindString(219 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can6)
        statement.bindString(220 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav6)
        // Block 7 starts at 221, which is 35 plus 6 times 31. cat7 binds at 222, 223, 226, 233,
        // 237, 240 and 243, which are the block start plus 1, 2, 5, 12, 16, 19 and 22.
        statement.bindLong(221 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(222 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(223 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(224 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(225 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(226 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(227 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(228 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(229 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(230 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(231 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(232 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(233 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(234 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(235 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(236 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(237 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(238 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(239 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(240 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(241 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(242 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(243 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat7)
        statement.bindString(244 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(245 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(246 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(247 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(248 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(249 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        statement.bindString(250 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can7)
        statement.bindString(251 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav7)
        // Block 8 starts at 252, which is 35 plus 7 times 31. can8 binds at 255, 258, 265, 269,
        // 272, 275 and 281, the block start plus 3, 6, 13, 17, 20, 23 and 29.
        statement.bindLong(252 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(253 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(254 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(255 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(256 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(257 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(258 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(259 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(260 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(261 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(262 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(263 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        // From offset 12 to offset 24 of each block, here fixed numbers 264 to 276, the strings
        // come as cat, can, cav, cav, then three rounds of cat, can, cav.
        statement.bindString(264 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(265 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(266 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(267 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(268 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(269 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(270 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(271 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(272 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(273 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(274 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat8)
        statement.bindString(275 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(276 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(277 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(278 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(279 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(280 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        statement.bindString(281 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can8)
        statement.bindString(282 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav8)
        // Block 9 starts at 283, which is 35 plus 8 times 31, and covers 283 to 313 with cat9,
        // can9 and cav9. Its two runs of five cav9 binds sit at 290 to 294 and 307 to 311.
        statement.bindLong(283 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(284 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(285 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(286 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(287 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(288 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(289 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(290 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(291 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(292 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(293 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(294 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(295 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(296 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(297 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(298 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(299 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(300 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(301 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(302 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(303 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(304 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(305 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat9)
        statement.bindString(306 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(307 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(308 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(309 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(310 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(311 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        statement.bindString(312 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can9)
        statement.bindString(313 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav9)
        // Block 10, the last, starts at 314, which is 35 plus 9 times 31, and uses cat10, can10
        // and cav10 through 344. Example: with sizes 2, 1 and 0, the flag is at 317 and the final
        // cav10 at 347.
        statement.bindLong(314 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.customAttrsEnabled)
        statement.bindString(315 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(316 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(317 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(318 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(319 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(320 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(321 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(322 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(323 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(324 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(325 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(326 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(327 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(328 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(329 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(330 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(331 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(332 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(333 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(334 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(335 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(336 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cat10)
        statement.bindString(337 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        statement.bindString(338 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(339 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(340 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(341 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(342 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        statement.bindString(343 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.can10)
        // cav10 at fixed number 344 is the last string of the last block. Only limit and offset
        // come after it.
        statement.bindString(344 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.cav10)
        // limit sits at fixed number 345, right after block 10 ends at 344, which is 314 plus 30.
        // Example: with sizes 2, 1 and 3, it is bound at 351. Adding or removing a block, or a
        // string inside one, means shifting both this index and the offset index by the same
        // amount.
        statement.bindLong(345 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.limit)
        // offset is the highest position, 346 plus the three list sizes. With all lists empty that
        // is 346, so the statement then holds 347 parameters, numbered 0 to 346.
        statement.bindLong(346 + query.statusUids.size + query.categoryUids.size +
                query.locationIds.size, query.offset)
    }
}
