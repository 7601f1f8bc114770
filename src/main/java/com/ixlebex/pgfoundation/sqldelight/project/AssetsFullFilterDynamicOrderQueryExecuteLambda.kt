/*
 * Binds the arguments of one AssetsFullFilterDynamicOrderQuery onto a prepared statement, in the
 * positional order the statement's placeholders expect. invoke reads every value from the query
 * object and binds each one by index. Before binding, it passes the document id and each status
 * and category list element through the adapters held by the AssetListsQueries instance. Three
 * lists expand into one slot per element, so every index after the first list is a fixed number
 * plus the sizes of the lists bound before it. For list sizes s, c and l the statement receives
 * 351 + s + c + l values, the last at index 350 + s + c + l.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Keeps no state beyond the two references it is built with, and the type parameter T is only
 * carried through to the query type. Each call to invoke rereads the query's current fields and
 * list sizes. The sizes at the moment of the call decide which indices are used, so they must
 * match the sizes the statement was prepared with. The query supplies the values, and queries
 * supplies only the adapters used to encode them.
 */
internal class AssetsFullFilterDynamicOrderQueryExecuteLambda<T : Any>(
  private val query: AssetListsQueries.AssetsFullFilterDynamicOrderQuery<T>,
  private val queries: AssetListsQueries
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Binds in strictly ascending index order, from 0 up to 350 plus the three list sizes. No index
   * is skipped and none is bound twice, which is what lets every later position be computed by
   * plain addition of a constant and the list sizes.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoded once and reused for both document slots. A null documentId stays null because the
    // let block is skipped, and that null is what bindString receives. A non-null id goes through
    // uidAdapter.encode, and its String result is bound.
    val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
    // Copied into a local because the same value fills six consecutive slots, 1 through 6, and
    // reading it once keeps all six identical.
    val searchQuery = query.searchQuery
    // Slot 0 carries the search flag as a Long read straight from the query, with no adapter.
    // Indices in this binder start at 0, not 1.
    statement.bindLong(0, query.searchQueryEnabled)
    // Slots 1 to 6 all receive the same searchQuery string, so the statement must contain six
    // separate placeholders for it. Dropping one of these binds without changing the statement
    // would shift every later index down by one.
    statement.bindString(1, searchQuery)
    statement.bindString(2, searchQuery)
    statement.bindString(3, searchQuery)
    statement.bindString(4, searchQuery)
    statement.bindString(5, searchQuery)
    statement.bindString(6, searchQuery)
    // Slots 7 and 8 both take the encoded documentId, which may be null when the query carries no
    // document.
    statement.bindString(7, documentId)
    statement.bindString(8, documentId)
    // Slot 9 is the last index whose position does not depend on any list size. Everything from 10
    // onward moves with the status list.
    statement.bindLong(9, query.statusFilterEnabled)
    // Parameters after each expanded list are shifted by the sizes of the lists bound before them.
    query.statusUids.forEachIndexed { index, _documentId_1 ->
      statement.bindString(10 + index, _documentId_1?.let {
          queries.AssetAdapter.statusIdAdapter.encode(it) }
      )
    }
    // The category flag sits directly after the last status slot, at 10 + s. With an empty
    // statusUids the loop above binds nothing and the flag takes index 10. With two status ids it
    // takes 12.
    statement.bindLong(10 + query.statusUids.size, query.categoryFilterEnabled)
    // Category element i goes to 11 + s + i, so with s = 2 the first category id is bound at 13.
    // Elements pass through categoryIdAdapter, and null elements stay null.
    query.categoryUids.forEachIndexed { index, _documentId_1 ->
      statement.bindString(11 + query.statusUids.size + index, _documentId_1?.let {
          queries.AssetAdapter.categoryIdAdapter.encode(it) }
      )
    }
    // The location flag follows the category list at 11 + s + c. For s = 2 and c = 1 that is index
    // 14, and for empty lists it is 11.
    statement.bindLong(11 + query.statusUids.size + query.categoryUids.size,
        query.locationFilterEnabled)
    // Location ids are bound exactly as they are, with no adapter, at 12 + s + c + i. With s = 2,
    // c = 1 and three location ids they fill 15, 16 and 17.
    query.locationIds.forEachIndexed { index, _documentId_1 ->
      statement.bindString(12 + query.statusUids.size + query.categoryUids.size + index,
          _documentId_1)
    }
    // From here on every index is a constant plus s + c + l. For example, s = 2, c = 1 and l = 3
    // give a shift of 6, so onlyWithOpenIssues goes to 18 and the final offset value to 356.
    statement.bindLong(12 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.onlyWithOpenIssues)
    // customAttrsEnabled opens a run of ten can values, bound in order can1 to can10 at constants
    // 14 through 23.
    statement.bindLong(13 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.customAttrsEnabled)
    // can1 takes constant 14. With the example shift of 6 that is index 20.
    statement.bindString(14 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can1)
    // Each later can value takes the next constant, so can2 is at 15 and the numbering stays
    // contiguous.
    statement.bindString(15 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can2)
    statement.bindString(16 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can3)
    statement.bindString(17 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can4)
    statement.bindString(18 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can5)
    // can6 at constant 19 is the midpoint of the ten can slots.
    statement.bindString(19 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can6)
    statement.bindString(20 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can7)
    statement.bindString(21 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can8)
    statement.bindString(22 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can9)
    // can10 at constant 23 closes the first run of ten.
    statement.bindString(23 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can10)
    // customAttrsEnabled is bound again, opening the matching run of cav1 to cav10 at constants 25
    // through 34. The same flag value reaches the statement twelve times in total: once before the
    // can run, once here, and once before each of the ten numbered groups that follow.
    statement.bindLong(24 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.customAttrsEnabled)
    // cav1 takes constant 25, directly after the second flag slot.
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
    // cav6 at constant 30 mirrors can6 at 19, eleven positions earlier, because each run is
    // preceded by its own flag slot.
    statement.bindString(30 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav6)
    statement.bindString(31 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav7)
    statement.bindString(32 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav8)
    statement.bindString(33 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav9)
    // cav10 at constant 34 closes the second run, and the ten numbered groups start right after it
    // at 35.
    statement.bindString(34 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav10)
    // First of ten groups of 31 slots each. Group k starts at constant 35 + 31 × (k − 1) with
    // customAttrsEnabled, then binds 30 strings drawn only from catk, cank and cavk. The sequence
    // is the same in every group: 7 cat, 7 can and 16 cav values. For k = 1 the group spans
    // constants 35 to 65.
    statement.bindLong(35 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.customAttrsEnabled)
    // cat1 fills the first two string positions of the group, constants 36 and 37.
    statement.bindString(36 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cat1)
    statement.bindString(37 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cat1)
    // can1 and cav1 follow at 38 and 39, then the cat, can, cav triple repeats at 40 to 42.
    statement.bindString(38 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can1)
    statement.bindString(39 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    statement.bindString(40 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cat1)
    statement.bindString(41 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can1)
    // Constants 42 through 46 are five consecutive cav1 slots.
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
    // Back to cat1 at 47, followed by can1 at 48 and two cav1 values at 49 and 50.
    statement.bindString(47 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cat1)
    statement.bindString(48 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can1)
    statement.bindString(49 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    statement.bindString(50 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    // Constants 51 to 59 are three cat1, can1, cav1 triples in a row.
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
    statement.bindString(59 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    // Constants 60 to 63 add four more cav1 values, making five in a row together with the one at
    // 59.
    statement.bindString(60 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    statement.bindString(61 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    statement.bindString(62 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    statement.bindString(63 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    // The group ends with can1 at 64 and cav1 at 65. The next constant, 66, begins group 2.
    statement.bindString(64 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can1)
    statement.bindString(65 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav1)
    // Group 2 starts at 35 + 31 = 66 and repeats group 1's layout using cat2, can2 and cav2. Its
    // strings run from 67 to 96. Each later group is the same pattern shifted by another 31.
    statement.bindLong(66 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.customAttrsEnabled)
    // cat2 fills constants 67 and 68, matching cat1 at 36 and 37 plus 31.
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
    // cav2 at constant 73 starts the run of five cav2 slots, 73 to 77, matching 42 to 46 in group
    // 1.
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
    // cat2 at constant 82 begins the three cat, can, cav triples, 82 to 90, matching 51 to 59.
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
    // can2 at constant 95 is the second-to-last slot of group 2, matching can1 at 64.
    statement.bindString(95 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can2)
    statement.bindString(96 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav2)
    // Group 3 starts at 35 + 62 = 97 with the flag, and its 30 strings use cat3, can3 and cav3 at
    // constants 98 to 127.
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
    // cav3 at constant 106 is the middle of the five-slot cav3 run, 104 to 108.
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
    // can3 at constant 120 belongs to the last of the three cat3, can3, cav3 triples, 119 to 121.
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
    // Group 4 starts at 35 + 93 = 128. Its strings use cat4, can4 and cav4 at constants 129 to
    // 158.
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
    // cat4 at constant 140 returns to the cat value after the five cav4 slots, 135 to 139.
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
    // can4 at constant 157 and cav4 at 158 close group 4.
    statement.bindString(157 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can4)
    statement.bindString(158 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav4)
    // Group 5 starts at 35 + 124 = 159. Its strings use cat5, can5 and cav5 at constants 160 to
    // 189.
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
    // cat5 at constant 175 sits 16 slots after the group's flag, like cat1 at 51 in group 1.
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
    // Group 6 starts at 35 + 155 = 190. Its strings use cat6, can6 and cav6 at constants 191 to
    // 220.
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
    // cav6 at constant 208 completes the first of the three cat6, can6, cav6 triples, 206 to 214.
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
    statement.bindString(219 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can6)
    statement.bindString(220 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav6)
    // Group 7 starts at 35 + 186 = 221. Its strings use cat7, can7 and cav7 at constants 222 to
    // 251.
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
    // Constants 246 to 249 are four more cav7 values after the one at 245, the same five-slot tail
    // every group has before its closing can and cav pair.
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
    // Group 8 starts at 35 + 217 = 252. Its strings use cat8, can8 and cav8 at constants 253 to
    // 282.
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
    statement.bindString(264 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cat8)
    statement.bindString(265 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.can8)
    statement.bindString(266 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav8)
    statement.bindString(267 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav8)
    // cat8 at constant 268 is the fifth of the group's seven cat8 slots.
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
    // Group 9 starts at 35 + 248 = 283. Its strings use cat9, can9 and cav9 at constants 284 to
    // 313.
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
    // can9 at constant 300 is the middle can of the three triples, 299 to 307.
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
    // Group 10 starts at 35 + 279 = 314, the last numbered group. Its strings use cat10, can10 and
    // cav10 at constants 315 to 344.
    statement.bindLong(314 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.customAttrsEnabled)
    // cat10 fills constants 315 and 316, and with empty lists those are also the final indices.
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
    // can10 at constant 327 follows cat10 at 326, after the five cav10 slots 321 to 325.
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
    // cav10 at constant 344 is the last custom-attribute slot. By this point 345 fixed slots plus
    // s + c + l list slots have been bound.
    statement.bindString(344 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.cav10)
    // sortOrder and sortBy are each bound twice, alternating, at constants 345 to 348. Like every
    // other slot they are passed as plain strings, with no mapping or checking here. What they
    // select depends entirely on how the statement uses these placeholders.
    statement.bindString(345 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.sortOrder)
    statement.bindString(346 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.sortBy)
    // The second sortOrder, at constant 347, receives exactly the same value as the one at 345.
    statement.bindString(347 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.sortOrder)
    statement.bindString(348 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.sortBy)
    // limit and offset are bound as Longs in the last two slots, constants 349 and 350. With empty
    // lists those are the indices themselves; with s = 2, c = 1 and l = 3 they become 355 and 356.
    statement.bindLong(349 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.limit)
    // offset takes the highest index of the call. Nothing is bound after it, and invoke returns
    // Unit once every slot has been filled.
    statement.bindLong(350 + query.statusUids.size + query.categoryUids.size +
        query.locationIds.size, query.offset)
  }
}
