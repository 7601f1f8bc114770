/*
 * Fills every placeholder of a prepared statement from the values held by the query object outer,
 * encoding typed ids through the adapters reached via assetQueries. Binding runs front to back: a
 * flag, the status ids and the document id twice, then the category and location filters, then a
 * long custom-attribute section. The three list arguments come first, so every later index is a
 * fixed offset plus their summed sizes, and the statement must have 337 placeholders plus those
 * sizes. As a (SqlPreparedStatement) -> Unit, an instance can be passed wherever a binder lambda
 * is expected, and it keeps no mutable state beyond the two references it was built with.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the query arguments; indexes after each list argument shift by that list's size.
internal class CountAssetsOnlyFilterNoOpenIssuesBinder(
    private val outer: AssetCountsQueries.CountAssetsOnlyFilterNoOpenIssuesQuery<*>,
    private val assetQueries: AssetCountsQueries
) : (SqlPreparedStatement) -> Unit {

  /**
   * Writes every argument of outer into preparedStatement. Let S, C and L be the sizes of
   * statusUids, categoryUids and locationIds. The indexes then run from 0 to S + C + L + 336 with
   * no gaps, so one call makes S + C + L + 337 binds. For example, S = 2, C = 1 and L = 0 gives
   * 340 bound parameters. If an adapter's encode throws, the exception leaves invoke and the binds
   * not yet made stay undone.
   */
  override fun invoke(preparedStatement: SqlPreparedStatement) {
    // The document id is read once into a local and encoded before any bind call. If
    // uidAdapter.encode fails, nothing has been bound yet.
    val documentUid = outer.documentId
    // A null documentId skips the adapter and gives a null encodedId, which both bindString calls
    // below bind as SQL NULL. A non-null id goes through DocumentAdapter.uidAdapter, so the
    // adapter never receives null.
    val encodedId = if (documentUid != null) {
      assetQueries.DocumentAdapter.uidAdapter.encode(documentUid)
    } else {
      null
    }
    // Index 0 takes statusFilterEnabled, so parameters are counted from zero here. The status list
    // therefore starts at 1, and nothing bound before it depends on any list size.
    preparedStatement.bindLong(0, outer.statusFilterEnabled)
    // Each status id goes to index + 1, so a list of three fills 1, 2 and 3. A null element binds
    // NULL without calling statusIdAdapter. An empty list binds nothing, and every later offset
    // that adds statusUids.size moves down to match.
    outer.statusUids.forEachIndexed { index, uid ->
      preparedStatement.bindString(index + 1, uid?.let { assetQueries.AssetAdapter.statusIdAdapter.encode(it) })
    }
    // This is the first slot after the status list: with two status ids, encodedId goes to index
    // 3. The same value is bound again at the next index, so two consecutive placeholders both
    // receive the document id.
    preparedStatement.bindString(outer.statusUids.size + 1, encodedId)
    // Both binds use the single local, so the two placeholders always get identical values,
    // including null. Because every index here is written out explicitly, dropping one of these
    // calls would not move later arguments; it would only leave that index without a value from
    // this binder.
    preparedStatement.bindString(outer.statusUids.size + 2, encodedId)
    // The category flag sits at S + 3, because the status section takes indexes 0 through S + 2.
    // With S = 2 the flag is index 5.
    preparedStatement.bindLong(outer.statusUids.size + 3, outer.categoryFilterEnabled)
    // Category ids start at S + 4. For S = 2 and two categories they fill 6 and 7. They are
    // encoded with categoryIdAdapter rather than the status adapter, and null elements again bind
    // NULL.
    outer.categoryUids.forEachIndexed { index, uid ->
      preparedStatement.bindString(index + outer.statusUids.size + 4,
          uid?.let { assetQueries.AssetAdapter.categoryIdAdapter.encode(it) })
    }
    // The location flag follows the category list at S + C + 4, which is 8 for S = 2 and C = 2.
    // From here on, each index adds C as well as S.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + 4,
        outer.locationFilterEnabled)
    // Location ids are bound as given, with no adapter, starting at S + C + 5. With S = 2, C = 2
    // and one location, that id goes to 9. Every element, including a null one, takes its own
    // slot.
    outer.locationIds.forEachIndexed { index, uid ->
      preparedStatement.bindString(index + outer.statusUids.size + outer.categoryUids.size + 5,
          uid)
    }
    // From here every index is S + C + L plus a constant, with the sum recomputed in each
    // expression. With the sizes 2, 2 and 1 used above, this customAttrsEnabled flag lands at
    // index 10. The same flag is bound twelve times in all: here, before the cav group, and at the
    // head of each of the ten numbered blocks below.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 5,
        outer.customAttrsEnabled)
    // can1 through can10 take the consecutive offsets 6 to 15 in numeric order. Offsets are
    // literals, so inserting one more bind here means renumbering every explicit offset after it
    // by hand.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 6,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 7,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 8,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 9,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 10,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 11,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 12,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 13,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 14,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 15,
        outer.can10)
    // The second copy of the flag sits at offset 16, just before cav1 through cav10. Those fill
    // offsets 17 to 26 in order, the same way the can group does.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 16,
        outer.customAttrsEnabled)
    // cav1 at offset 17 is the first of the ten values. With the example sizes 2, 2 and 1 it is
    // bound at index 22.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 17,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 18,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 19,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 20,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 21,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 22,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 23,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 24,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 25,
        outer.cav9)
    // cav10 ends the second simple group at offset 26. The two groups and their two flags take
    // offsets 5 to 26, 22 slots in all, before the repeated blocks begin.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 26,
        outer.cav10)
    // Offset 27 opens the first of ten blocks, one for each suffix from 1 to 10. Each block has 31
    // slots: the customAttrsEnabled flag, then 30 strings drawn only from that block's catN, canN
    // and cavN. Block k therefore starts at offset 27 + 31 × (k − 1), giving 27, 58, 89 and so on
    // up to 306.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 27,
        outer.customAttrsEnabled)
    // The 30 strings follow one fixed pattern in every block: catN twice, canN, cavN, catN, canN,
    // then cavN five times, and onward. Each block binds catN 7 times, canN 7 times and cavN 16
    // times. Any slot is the block start plus the same position, so the first canN is always start
    // + 3.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 28,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 29,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 30,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 31,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 32,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 33,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 34,
        outer.cav1)
    // Offsets 34 to 38 bind cav1 five times in a row. Each one is a separate placeholder with its
    // own explicit index, so all five binds are needed to give each of those positions a value.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 35,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 36,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 37,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 38,
        outer.cav1)
    // The sequence restarts here with catN at 39, canN at 40 and cavN at 41 and 42. The statement
    // text decides which placeholder each copy fills, so the order within the block has to match
    // it position for position.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 39,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 40,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 41,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 42,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 43,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 44,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 45,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 46,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 47,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 48,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 49,
        outer.cat1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 50,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 51,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 52,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 53,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 54,
        outer.cav1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 55,
        outer.cav1)
    // Block one ends with can1 at 56 and cav1 at 57, right after five more cav1 binds at 51 to 55.
    // The next slot, 58, is block two's flag.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 56,
        outer.can1)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 57,
        outer.cav1)
    // Block two starts at 58 = 27 + 31 and repeats block one's layout using cat2, can2 and cav2.
    // With the example sizes 2, 2 and 1, this flag is bound at index 63.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 58,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 59,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 60,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 61,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 62,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 63,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 64,
        outer.can2)
    // Offsets 65 to 69 are the run of cav2 that matches offsets 34 to 38 in block one, exactly 31
    // higher. Every slot in block two is its block-one partner plus 31.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 65,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 66,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 67,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 68,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 69,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 70,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 71,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 72,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 73,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 74,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 75,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 76,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 77,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 78,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 79,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 80,
        outer.cat2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 81,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 82,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 83,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 84,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 85,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 86,
        outer.cav2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 87,
        outer.can2)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 88,
        outer.cav2)
    // Block three starts at 89 = 27 + 2 × 31. As in every block, the values read here belong only
    // to suffix 3, so no block mixes numbers.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 89,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 90,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 91,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 92,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 93,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 94,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 95,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 96,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 97,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 98,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 99,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 100,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 101,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 102,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 103,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 104,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 105,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 106,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 107,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 108,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 109,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 110,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 111,
        outer.cat3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 112,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 113,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 114,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 115,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 116,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 117,
        outer.cav3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 118,
        outer.can3)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 119,
        outer.cav3)
    // Block four starts at 120. Its cat4 pair sits at 121 and 122, and its last cav4 at 150, the
    // slot just before block five's flag.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 120,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 121,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 122,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 123,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 124,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 125,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 126,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 127,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 128,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 129,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 130,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 131,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 132,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 133,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 134,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 135,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 136,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 137,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 138,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 139,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 140,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 141,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 142,
        outer.cat4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 143,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 144,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 145,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 146,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 147,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 148,
        outer.cav4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 149,
        outer.can4)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 150,
        outer.cav4)
    // Block five starts at 151 = 27 + 4 × 31. Since all ten blocks share one layout, a change to
    // the per-block placeholders has to be made the same way in every block, with the literal
    // offsets of all later blocks renumbered.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 151,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 152,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 153,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 154,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 155,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 156,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 157,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 158,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 159,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 160,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 161,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 162,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 163,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 164,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 165,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 166,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 167,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 168,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 169,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 170,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 171,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 172,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 173,
        outer.cat5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 174,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 175,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 176,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 177,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 178,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 179,
        outer.cav5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 180,
        outer.can5)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 181,
        outer.cav5)
    // Block six starts at 182. When all three lists are empty, this is index 182 exactly, because
    // the list sizes then add nothing.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 182,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 183,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 184,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 185,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 186,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 187,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 188,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 189,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 190,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 191,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 192,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 193,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 194,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 195,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 196,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 197,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 198,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 199,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 200,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 201,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 202,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 203,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 204,
        outer.cat6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 205,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 206,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 207,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 208,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 209,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 210,
        outer.cav6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 211,
        outer.can6)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 212,
        outer.cav6)
    // Block seven starts at 213. Offsets are written as literals rather than computed from the
    // block number, so each one has to equal 27 + 31 × (k − 1) plus the slot's position in the
    // block.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 213,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 214,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 215,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 216,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 217,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 218,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 219,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 220,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 221,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 222,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 223,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 224,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 225,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 226,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 227,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 228,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 229,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 230,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 231,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 232,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 233,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 234,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 235,
        outer.cat7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 236,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 237,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 238,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 239,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 240,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 241,
        outer.cav7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 242,
        outer.can7)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 243,
        outer.cav7)
    // Block eight starts at 244. cat8 is first bound at 245, and its first can8 is at 247, which
    // is start + 3.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 244,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 245,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 246,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 247,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 248,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 249,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 250,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 251,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 252,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 253,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 254,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 255,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 256,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 257,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 258,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 259,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 260,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 261,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 262,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 263,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 264,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 265,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 266,
        outer.cat8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 267,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 268,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 269,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 270,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 271,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 272,
        outer.cav8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 273,
        outer.can8)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 274,
        outer.cav8)
    // Block nine starts at 275. Its last argument, cav9, sits at 305, one below block ten's flag.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 275,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 276,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 277,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 278,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 279,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 280,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 281,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 282,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 283,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 284,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 285,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 286,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 287,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 288,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 289,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 290,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 291,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 292,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 293,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 294,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 295,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 296,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 297,
        outer.cat9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 298,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 299,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 300,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 301,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 302,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 303,
        outer.cav9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 304,
        outer.can9)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 305,
        outer.cav9)
    // Block ten starts at 306 = 27 + 9 × 31 and is the last block. Its 30 strings end at offset
    // 336.
    preparedStatement.bindLong(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 306,
        outer.customAttrsEnabled)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 307,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 308,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 309,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 310,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 311,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 312,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 313,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 314,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 315,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 316,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 317,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 318,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 319,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 320,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 321,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 322,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 323,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 324,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 325,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 326,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 327,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 328,
        outer.cat10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 329,
        outer.can10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 330,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 331,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 332,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 333,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 334,
        outer.cav10)
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 335,
        outer.can10)
    // This is the final bind, at S + C + L + 336, so the highest index is the total number of
    // parameters minus one. With sizes 2, 2 and 1 it is 341, out of 342 parameters. With all lists
    // empty it is 336, out of 337.
    preparedStatement.bindString(outer.statusUids.size + outer.categoryUids.size + outer.locationIds.size + 336,
        outer.cav10)
  }
}
