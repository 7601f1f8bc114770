/*
 * Fills every positional parameter of the asset filter statement from the fields of one query
 * object, in the exact slot order the statement expects. Ten fixed slots come first: the search
 * flag, the search text, the document uid and the status flag. Three variable-length runs follow,
 * holding status uids, category uids and location ids, each led by its own enable flag. After them
 * come the custom-attribute values, ten per-attribute blocks, the sort values, and limit and
 * offset, each at a constant plus the combined list length. Status, category and document
 * identifiers go through adapters on the queries object before binding, while every other value is
 * bound as given and each call reads the query's fields afresh.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the query arguments; each list parameter shifts the indices of everything bound after it.
internal class AssetsFilterWithIssuesBinder(private val query: AssetListsQueries.AssetsFilterWithIssuesDynamicOrderQuery<*>, private val listQueries: AssetListsQueries) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Binds slots 0 through 353 + s + c + l, where s, c and l are the sizes of statusUids,
   * categoryUids and locationIds, so the statement must have exactly 354 + s + c + l placeholders.
   * With all three lists empty that is 354 slots, indices 0 to 353. Every index after a list is
   * recomputed from the current list sizes, so the lists must keep their size for the whole call.
   * Nothing is returned, and the statement is left fully bound for the caller to execute.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Read once into a local so that the null check and the encoding below see the same value; the
    // encoded result is then reused for two slots.
    val documentId = query.documentId
    // A null document id stays null and reaches slots 7 and 8 as NULL. Only a non-null id goes
    // through the document uid adapter's encode, and its String result is what gets bound.
    val documentUid = documentId?.let { uid ->
      listQueries.DocumentAdapter.uidAdapter.encode(uid)
    }
    // Slot 0. The first ten slots, 0 to 9, come before any list, so their indices are plain
    // constants that never move with the list sizes.
    statement.bindLong(0, query.searchQueryEnabled)
    // The same search text fills slots 1 through 6. A positional parameter cannot be shared, so
    // each use needs its own slot, and adding or dropping one of these lines would shift every
    // later slot by one.
    statement.bindString(1, query.searchQuery)
    statement.bindString(2, query.searchQuery)
    statement.bindString(3, query.searchQuery)
    statement.bindString(4, query.searchQuery)
    statement.bindString(5, query.searchQuery)
    statement.bindString(6, query.searchQuery)
    // The encoded document uid fills both slot 7 and slot 8 from the same local, so a null id
    // makes both of them NULL.
    statement.bindString(7, documentUid)
    statement.bindString(8, documentUid)
    // Slot 9 is the last fixed index, and the status uid run begins right after it at 10.
    statement.bindLong(9, query.statusFilterEnabled)
    // Each status uid goes to index + 10, so element 0 lands in slot 10 and, in a list of two,
    // element 1 lands in slot 11. An empty list binds nothing here, and the category flag below
    // then takes slot 10 itself.
    query.statusUids.forEachIndexed { index, statusUid ->
      val statusUidsIndex = index + 10
      // A null element is bound as NULL without calling the adapter, and a non-null one is first
      // encoded by the status id adapter. The explicit String? type lets both cases share the one
      // bind call.
      val uid: String? = statusUid?.let { uid ->
        listQueries.AssetAdapter.statusIdAdapter.encode(uid)
      }
      // For a status list of one id followed by null, this binds the encoded id at 10 and NULL at
      // 11.
      statement.bindString(statusUidsIndex, uid)
    }
    // The category flag sits right after the last status uid: with two status uids it takes slot
    // 12, and with none it takes slot 10.
    statement.bindLong(10 + query.statusUids.size, query.categoryFilterEnabled)
    // Category uids start at 11 + statusUids.size, one past the category flag, so with two status
    // uids the first category uid lands at 13.
    query.categoryUids.forEachIndexed { index, categoryUid ->
      val categoryUidsIndex = index + 11 + query.statusUids.size
      // Null handling matches the status loop, but the encoding uses the category id adapter.
      val uid: String? = categoryUid?.let { uid ->
        listQueries.AssetAdapter.categoryIdAdapter.encode(uid)
      }
      // With two status uids, category element 0 is bound at 13 and element 1 at 14.
      statement.bindString(categoryUidsIndex, uid)
    }
    // The location flag is 11 plus both preceding list sizes, so with two status uids and one
    // category uid it takes slot 14.
    statement.bindLong(11 + query.statusUids.size + query.categoryUids.size, query.locationFilterEnabled)
    // Location ids are bound exactly as given, with no adapter and no null branch.
    query.locationIds.forEachIndexed { index, id ->
      val locationIdsIndex = index + 12 + query.statusUids.size + query.categoryUids.size
      // Each id goes to 12 + statusUids.size + categoryUids.size + index, so with the sizes above
      // three ids fill slots 15, 16 and 17.
      statement.bindString(locationIdsIndex, id)
    }
    // From here on every index is a constant plus k, the sum of the three list sizes. With sizes
    // 2, 1 and 3, k is 6, so this flag lands at 18. The constants must stay consecutive, because
    // changing the list-dependent part on only some lines would leave gaps or make two values
    // share one slot.
    statement.bindLong(12 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // can1 through can10 take constants 13 to 22 in order, one slot each, after the flag at 12;
    // with k = 6, can1 is slot 19.
    statement.bindString(13 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(14 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(15 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(16 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(17 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(18 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(19 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(20 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(21 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(22 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    // The same flag is bound again at constant 23 to open the cav run, and cav1 through cav10 then
    // take constants 24 to 33.
    statement.bindLong(23 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // With k = 6 this is slot 30, and cav10 at 33 + k ends up in slot 39.
    statement.bindString(24 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(25 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(26 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(27 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(28 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(29 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(30 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(31 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(32 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(33 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // The flag at constant 34 opens the first of ten blocks, one for each attribute number from 1
    // to 10. Each block is 31 slots long: this flag, then thirty strings drawn only from cat, can
    // and cav of that number, seven cat, seven can and sixteen cav. All ten blocks use the same
    // order. Block n starts at 34 + 31 × (n − 1) + k, so block 1 spans 34 to 64.
    statement.bindLong(34 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // cat1 takes the first two string slots of its block, 35 and 36. After them come can, cav,
    // cat, can and then five cav in a row.
    statement.bindString(35 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(36 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(37 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(38 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(39 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(40 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    // Slots 41 to 45 all take cav1, and the same five-slot run sits at the same offsets in every
    // block; in block 2 it covers 72 to 76.
    statement.bindString(41 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(42 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(43 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(44 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(45 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // Between the two five-cav runs the block has short cat, can, cav groups at 46 to 57. The
    // group starting at 46 holds cav twice, at 48 and 49.
    statement.bindString(46 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(47 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(48 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(49 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(50 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(51 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(52 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(53 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(54 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(55 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(56 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(57 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    // This is the second five-slot cav1 run, covering 58 to 62. The block then closes with can1 at
    // 63 and cav1 at 64.
    statement.bindString(58 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(59 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(60 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(61 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(62 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(63 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(64 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // Block 2 begins at 34 + 31 = 65 with the flag again and repeats the thirty-string pattern
    // using cat2, can2 and cav2. Each of its string indices is exactly 31 above the matching index
    // in block 1.
    statement.bindLong(65 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(66 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(67 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(68 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(69 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(70 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(71 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(72 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(73 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(74 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(75 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(76 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(77 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(78 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(79 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(80 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(81 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(82 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(83 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(84 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(85 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(86 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(87 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(88 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(89 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(90 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(91 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(92 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(93 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(94 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(95 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    // Block 3 starts at 96, which is 34 + 31 × 2, and its strings run from 97 to 126 using the
    // cat3, can3 and cav3 values.
    statement.bindLong(96 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(97 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(98 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(99 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(100 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(101 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(102 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(103 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(104 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(105 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(106 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(107 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(108 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(109 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(110 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(111 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(112 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(113 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(114 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(115 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(116 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(117 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(118 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(119 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(120 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(121 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(122 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(123 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(124 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(125 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(126 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    // Block 4 starts at 127 (34 + 31 × 3), and its strings run from 128 to 157.
    statement.bindLong(127 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(128 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(129 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(130 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(131 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(132 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(133 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(134 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(135 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(136 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(137 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(138 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(139 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(140 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(141 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(142 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(143 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(144 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(145 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(146 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(147 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(148 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(149 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(150 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(151 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(152 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(153 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(154 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(155 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(156 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(157 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    // Block 5 opens at 158 (34 + 31 × 4), and its thirty strings occupy 159 to 188.
    statement.bindLong(158 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(159 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(160 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(161 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(162 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(163 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(164 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(165 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(166 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(167 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(168 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(169 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(170 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(171 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(172 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(173 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(174 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(175 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(176 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(177 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(178 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(179 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(180 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(181 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(182 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(183 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(184 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(185 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(186 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(187 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(188 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    // Block 6 opens at 189 (34 + 31 × 5), and its strings occupy 190 to 219.
    statement.bindLong(189 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(190 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(191 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(192 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(193 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(194 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(195 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(196 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(197 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(198 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(199 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(200 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(201 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(202 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(203 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(204 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(205 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(206 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(207 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(208 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(209 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(210 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(211 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(212 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(213 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(214 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(215 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(216 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(217 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(218 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(219 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    // Block 7 starts at 220 (34 + 31 × 6), and its strings run from 221 to 250.
    statement.bindLong(220 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(221 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(222 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(223 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(224 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(225 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(226 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(227 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(228 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(229 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(230 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(231 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(232 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(233 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(234 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(235 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(236 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(237 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(238 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(239 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(240 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(241 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(242 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(243 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(244 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(245 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(246 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(247 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(248 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(249 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(250 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    // Block 8 starts at 251 (34 + 31 × 7), and its strings run from 252 to 281.
    statement.bindLong(251 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(252 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(253 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(254 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(255 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(256 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(257 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(258 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(259 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(260 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(261 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(262 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(263 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(264 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(265 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(266 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(267 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(268 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(269 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(270 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(271 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(272 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(273 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(274 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(275 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(276 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(277 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(278 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(279 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(280 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(281 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    // Block 9 opens at 282 (34 + 31 × 8), and its strings occupy 283 to 312.
    statement.bindLong(282 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(283 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(284 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(285 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(286 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(287 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(288 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(289 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(290 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(291 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(292 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(293 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(294 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(295 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(296 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(297 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(298 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(299 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(300 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(301 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(302 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(303 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(304 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(305 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(306 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(307 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(308 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(309 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(310 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(311 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(312 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    // The tenth and last block opens at 313 (34 + 31 × 9), and its strings occupy 314 to 343.
    // Adding an eleventh block here would move every sort, limit and offset index up by 31.
    statement.bindLong(313 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(314 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(315 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(316 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(317 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(318 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(319 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(320 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(321 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(322 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(323 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(324 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(325 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(326 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(327 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(328 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(329 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(330 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(331 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(332 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(333 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(334 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(335 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(336 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(337 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(338 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(339 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(340 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(341 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(342 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(343 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // The sort values follow the last block at constant 344: sortOrder, then sortBy three times,
    // then sortOrder again, then sortBy three more times, eight slots up to 351. A bound parameter
    // supplies a value, never a column name or keyword, so any ordering these strings select has
    // to be decided by comparisons inside the SQL.
    statement.bindString(344 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortOrder)
    // sortBy fills 345 to 347 here and again 349 to 351; with k = 6 the first of these is slot
    // 351.
    statement.bindString(345 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    statement.bindString(346 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    statement.bindString(347 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    // The second sortOrder slot, 348, separates the two sortBy runs.
    statement.bindString(348 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortOrder)
    statement.bindString(349 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    statement.bindString(350 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    statement.bindString(351 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.sortBy)
    // limit is bound as a long at 352 + k, which is slot 358 in the running example.
    statement.bindLong(352 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.limit)
    // offset takes the final slot, 353 + k. For list sizes 2, 1 and 3 that is slot 359, so the
    // statement needs 360 placeholders in total. Any placeholder count other than 354 + k would no
    // longer line up with these bind indices.
    statement.bindLong(353 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.offset)
  }
}
