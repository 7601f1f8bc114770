/*
 * Fills a prepared statement's arguments for one run of the bySurfaceUidInAssetsMode query. Every
 * value is read from the query object the binder was built with, and the surface, status and
 * category values go through the adapters held by queries before they are bound. The binder is
 * itself a function from SqlPreparedStatement to Unit, so it is handed over as the bind step, and
 * invoke does all its work in one pass in strictly ascending index order. The layout is a fixed
 * head, three variable-length lists, a run of single flags and values, ten same-shaped 31-slot
 * blocks, and the encoded surface uid again at the very end. It keeps no state of its own between
 * calls.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the arguments of the bySurfaceUidInAssetsMode query.
 *
 * The status, category and location lists are bound in place, so every index
 * after them is shifted by the sizes of those lists.
 */
internal class BySurfaceUidInAssetsModeBinder(
  private val query: AnnotationCompositeQueries.BySurfaceUidInAssetsModeQuery<*>,
  private val queries: AnnotationCompositeQueries,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Let S, C and L be the sizes of statusUids, categoryUids and locationIds, and N their sum. The
   * method binds 338 + N arguments, at indexes 0 through 337 + N, and every bind after the
   * location loop sits at a fixed constant plus N. Example: two statuses, one category and three
   * locations give N = 6, so the last bind lands on 343. The sizes are read again on each line, so
   * the lists must not change while invoke runs or the later indexes would drift.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoded once and bound both first and last.
    val encodedSurfaceUid = query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) }
    // A null surfaceUid skips the adapter and passes null to bindString at index 0. The same local
    // value also feeds index 337 + N, so the two slots always carry the same value within one
    // call.
    statement.bindString(
      0,
      encodedSurfaceUid,
    )
    // The status flag always sits at index 1, directly before the first status, whatever the list
    // sizes are.
    statement.bindLong(1, query.statusFilterEnabled)
    // Each status is encoded with statusIdAdapter and bound at 2 plus its position in the list. A
    // null element is passed on as null without calling the adapter. An empty list binds nothing
    // here, so the category flag then falls on index 2.
    query.statusUids.forEachIndexed { index, status ->
      statement.bindString(2 + index, status?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
    }
    // The category flag follows the last status, at 2 + S. With three statuses it lands on 5; with
    // none it lands on 2.
    statement.bindLong(2 + query.statusUids.size, query.categoryFilterEnabled)
    // Categories start one past their flag, at 3 + S. Nulls pass through as null, and non-null ids
    // go through categoryIdAdapter, which is not the adapter used for statuses, so each loop must
    // keep its own adapter. With S = 2, a single category lands on index 5.
    query.categoryUids.forEachIndexed { index, category ->
      statement.bindString(
        3 + query.statusUids.size + index,
        category?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) },
      )
    }
    // The location flag comes after both lists, at 3 + S + C. For example, S = 2 and C = 1 put it
    // on index 6.
    statement.bindLong(3 + query.statusUids.size + query.categoryUids.size, query.locationFilterEnabled)
    // Location ids are bound as given, with no adapter, starting at 4 + S + C. With S = 2, C = 1
    // and three locations they take indexes 7, 8 and 9.
    query.locationIds.forEachIndexed { index, locationId ->
      statement.bindString(4 + query.statusUids.size + query.categoryUids.size + index, locationId)
    }
    // From here on, every index is a constant plus N. onlyWithOpenIssues is at 4 + N: index 10 in
    // the running example of N = 6, and index 4 when all three lists are empty.
    statement.bindLong(4 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.onlyWithOpenIssues)
    // customAttrsEnabled is bound here, again at 16 + N, and at the head of each of the ten later
    // blocks, twelve times in all. Every copy reads the same property, so all twelve carry the
    // same value within one call.
    statement.bindLong(5 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // can1 through can10 fill the ten slots 6 + N to 15 + N in number order, one slot per
    // property. The digit in each name equals its constant minus 5, so can4 sits at 9 + N.
    statement.bindString(6 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(7 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(8 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(9 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(10 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    // can6 is at 11 + N. When the lists are empty, the whole can run covers exactly indexes 6 to
    // 15.
    statement.bindString(11 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(12 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(13 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(14 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    // can10 closes the can run at 15 + N. The flag bound next opens the matching cav run.
    statement.bindString(15 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    // The second copy of customAttrsEnabled, at 16 + N, comes just before cav1 through cav10.
    // These mirror the can run eleven slots later: cavk sits at 16 + k + N, so cav1 is at 17 + N
    // and cav10 at 26 + N.
    statement.bindLong(16 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(17 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(18 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(19 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(20 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    // cav5 is at 21 + N, the middle of the cav run; with N = 6 that is index 27.
    statement.bindString(21 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(22 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(23 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(24 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(25 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    // cav10, at 26 + N, ends the single-value section. The 31-slot blocks begin on the next line.
    statement.bindString(26 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // This is the first of ten blocks, one for each suffix from 1 to 10. Block k opens with
    // customAttrsEnabled at 27 + 31 × (k − 1) + N, then binds 30 strings taken only from catk,
    // cank and cavk. So block 1 spans 27 + N to 57 + N, block 2 starts at 58 + N, and block 10
    // ends at 336 + N.
    statement.bindLong(27 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // Inside every block the 30 strings follow one fixed order: cat, cat, can, cav, cat, can, five
    // cav, cat, can, two cav, cat, can, cav, cat, can, cav, cat, can, five cav, can, cav. That
    // makes seven cat, seven can and sixteen cav values per block.
    statement.bindString(28 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(29 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(30 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(31 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // Position within the block is what places a value, not the property alone. cat1 is bound here
    // at offset 4 from the block's first string, and also at offsets 0, 1, 11, 15, 18 and 21.
    // Moving a single line therefore changes which value lands in which slot, even though the same
    // three properties are reused throughout.
    statement.bindString(32 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(33 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(34 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // Offsets 6 to 10 of the block, here 34 + N to 38 + N, all carry cav1. The same five-in-a-row
    // run comes back at offsets 23 to 27.
    statement.bindString(35 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(36 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(37 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(38 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // cat1 at 39 + N and can1 at 40 + N form one of four cat-then-can pairs, at offsets 11, 15, 18
    // and 21, and each pair is followed by at least one cav1.
    statement.bindString(39 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(40 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(41 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(42 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(43 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(44 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(45 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(46 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(47 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(48 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(49 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat1)
    statement.bindString(50 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(51 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(52 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // This is the middle of block 1's second five-slot cav1 run, which spans 51 + N to 55 + N.
    statement.bindString(53 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(54 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    statement.bindString(55 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // can1 at 56 + N and cav1 at 57 + N close block 1. Its last slot is 27 + 30 + N.
    statement.bindString(56 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can1)
    statement.bindString(57 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav1)
    // Block 2's flag is at 27 + 31 + N = 58 + N. Every index in this block is the block 1 index
    // plus 31, with suffix 2 in place of 1; for N = 6 the flag lands on 64.
    statement.bindLong(58 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    // cat2 is bound twice in a row, at 59 + N and 60 + N, which are offsets 0 and 1 of the shared
    // block order.
    statement.bindString(59 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(60 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(61 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(62 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(63 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(64 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    // cav2 fills 65 + N through 69 + N, block 2's first five-slot cav run. It sits exactly 31 past
    // block 1's run at 34 + N to 38 + N.
    statement.bindString(65 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(66 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(67 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(68 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(69 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(70 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(71 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(72 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(73 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(74 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(75 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(76 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(77 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(78 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(79 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(80 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat2)
    statement.bindString(81 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    statement.bindString(82 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(83 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(84 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(85 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(86 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    statement.bindString(87 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can2)
    // cav2 at 88 + N is the final slot of block 2. One more index gives the next block's flag.
    statement.bindString(88 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav2)
    // Block 3's flag is at 89 + N, which is 27 + 2 × 31 + N. Its strings run from 90 + N to 119 +
    // N and use only cat3, can3 and cav3.
    statement.bindLong(89 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(90 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(91 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(92 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(93 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    // cat3 appears again at offset 4, at 94 + N; with N = 0 that is index 94.
    statement.bindString(94 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(95 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(96 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(97 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(98 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(99 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(100 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    // At offset 11, cat3 sits at 101 + N and is followed by can3 and then two cav3, as in every
    // block.
    statement.bindString(101 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(102 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(103 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(104 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(105 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(106 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(107 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(108 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(109 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(110 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(111 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat3)
    statement.bindString(112 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(113 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(114 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(115 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(116 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(117 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    statement.bindString(118 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can3)
    statement.bindString(119 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav3)
    // Block 4's flag is at 120 + N = 27 + 3 × 31 + N; with all lists empty that is index 120. Its
    // strings occupy 121 + N to 150 + N.
    statement.bindLong(120 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(121 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(122 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(123 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(124 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(125 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(126 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(127 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(128 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(129 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(130 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(131 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    // cat4 at 132 + N opens the offset-11 pair, eleven slots after the first cat4 at 121 + N.
    statement.bindString(132 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(133 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(134 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(135 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(136 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(137 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(138 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(139 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(140 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(141 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(142 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat4)
    statement.bindString(143 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    // Offsets 23 to 27, here 144 + N to 148 + N, repeat cav4 five times before the closing can4
    // and a last cav4.
    statement.bindString(144 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(145 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(146 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(147 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(148 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    statement.bindString(149 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can4)
    statement.bindString(150 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav4)
    // Block 5's flag is at 151 + N = 27 + 4 × 31 + N, halfway through the ten blocks. Its strings
    // fill 152 + N to 181 + N.
    statement.bindLong(151 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(152 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(153 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(154 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(155 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(156 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(157 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(158 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(159 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(160 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(161 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(162 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(163 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(164 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(165 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(166 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(167 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(168 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(169 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    // cat5, can5 and cav5 at 170 + N to 172 + N form the middle of three cat, can, cav triples at
    // offsets 15, 18 and 21.
    statement.bindString(170 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(171 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(172 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(173 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat5)
    statement.bindString(174 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(175 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(176 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(177 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(178 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(179 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    statement.bindString(180 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can5)
    statement.bindString(181 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav5)
    // Block 6's flag is at 182 + N = 27 + 5 × 31 + N. For N = 6 that is 188, and cat6 follows at
    // 189 and 190.
    statement.bindLong(182 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(183 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(184 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(185 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(186 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(187 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(188 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(189 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(190 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(191 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(192 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(193 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    // cat6 at 194 + N is offset 11 of block 6, 31 slots after the matching cat5 at 163 + N.
    statement.bindString(194 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(195 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(196 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(197 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(198 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(199 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(200 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(201 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(202 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(203 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(204 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat6)
    statement.bindString(205 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(206 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(207 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(208 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(209 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(210 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    statement.bindString(211 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can6)
    statement.bindString(212 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav6)
    // Block 7's flag is at 213 + N = 27 + 6 × 31 + N. Its strings run from 214 + N to 243 + N.
    statement.bindLong(213 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(214 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(215 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(216 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(217 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(218 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(219 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(220 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(221 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(222 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(223 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(224 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(225 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(226 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(227 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(228 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(229 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(230 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(231 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(232 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(233 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(234 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(235 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat7)
    statement.bindString(236 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(237 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(238 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(239 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(240 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(241 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    statement.bindString(242 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can7)
    statement.bindString(243 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav7)
    // Block 8's flag is at 244 + N = 27 + 7 × 31 + N. Strings 245 + N to 274 + N draw only on
    // cat8, can8 and cav8.
    statement.bindLong(244 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(245 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(246 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(247 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(248 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(249 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(250 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(251 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(252 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(253 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(254 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(255 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    // cat8 at 256 + N is offset 11 of block 8, and can8 follows at 257 + N.
    statement.bindString(256 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(257 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(258 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(259 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(260 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(261 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(262 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(263 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(264 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(265 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(266 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat8)
    statement.bindString(267 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(268 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(269 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(270 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(271 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(272 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    statement.bindString(273 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can8)
    statement.bindString(274 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav8)
    // Block 9's flag is at 275 + N = 27 + 8 × 31 + N. Its strings fill 276 + N to 305 + N.
    statement.bindLong(275 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(276 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(277 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(278 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(279 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(280 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(281 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(282 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(283 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(284 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(285 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(286 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    // cat9 at 287 + N is offset 11 of block 9; with N = 6 that is index 293.
    statement.bindString(287 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(288 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(289 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(290 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(291 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(292 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(293 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(294 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(295 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(296 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(297 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat9)
    statement.bindString(298 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(299 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(300 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(301 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(302 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(303 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    statement.bindString(304 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can9)
    statement.bindString(305 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav9)
    // Block 10, the last, has its flag at 306 + N = 27 + 9 × 31 + N and strings from 307 + N to
    // 336 + N. Adding or removing any slot before the closing bind shifts that final index by the
    // same amount.
    statement.bindLong(306 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.customAttrsEnabled)
    statement.bindString(307 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(308 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(309 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(310 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(311 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(312 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(313 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(314 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(315 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(316 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(317 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // cat10 at 318 + N is offset 11 of the final block, 31 past cat9's slot at 287 + N.
    statement.bindString(318 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(319 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(320 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(321 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(322 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(323 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(324 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(325 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(326 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(327 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(328 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cat10)
    statement.bindString(329 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(330 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(331 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(332 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(333 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    statement.bindString(334 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // can10 at 335 + N and cav10 at 336 + N end the block layout exactly one slot before the
    // closing bind.
    statement.bindString(335 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.can10)
    statement.bindString(336 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, query.cav10)
    // The closing bind reuses the value encoded for index 0 instead of calling surfaceUidAdapter
    // again, so the adapter runs at most once per invoke. At 337 + N this is the highest index
    // bound: 337 for empty lists and 343 for N = 6, for 338 + N arguments in total.
    statement.bindString(337 + query.statusUids.size + query.categoryUids.size + query.locationIds.size, encodedSurfaceUid)
  }
}
