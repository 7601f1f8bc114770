/*
 * Fills every placeholder of one prepared statement from the fields of a single query object, as a
 * function that takes the statement and returns nothing. Eleven leading values have fixed
 * positions. After them come three variable-length id lists, each after its own flag, so every
 * later value sits at the combined list length plus a fixed constant. The rest of the statement is
 * the same few fields written many times: customAttrsEnabled, then the numbered can, cav and cat
 * values, first as two single runs and then as ten 31-slot groups that share one layout. Adapters
 * reached through the queries object turn typed document, status and category ids into the strings
 * that are bound.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of [AssetListsQueries.AllAssetsBy3DModelQuery] in statement order.
 * The status, category and location lists shift the index of every parameter after them.
 */
internal class AllAssetsBy3DModelQueryExecute1(
            private val query: AssetListsQueries.AllAssetsBy3DModelQuery<*>,
            private val queries: AssetListsQueries,
) : kotlin.Function1<SqlPreparedStatement, kotlin.Unit> {
    /**
     * Binds by position in a single forward pass, so the computed indices must match the
     * placeholder order of the statement text exactly. Let S, C and L be the sizes of statusUids,
     * categoryUids and locationIds. Indices 0 to 10 never move; the three lists and their flags
     * fill 11 through S+C+L+12; everything else sits at S+C+L+13 through S+C+L+345. That gives
     * S+C+L+346 bound values in total. Example: S=2, C=1, L=3 gives 352 values, the last at index
     * 351. Every value is written whatever the flags hold; nothing here is skipped conditionally.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Index 0 always takes colors, bound unchanged as text. Like every other fixed-position
        // value, it does not depend on any list size.
        statement.bindString(index = 0, string = query.colors)
        // defaultColorIndex goes through bindString, so whatever the field holds reaches index 1
        // as text. Nothing here converts it to a number.
        statement.bindString(index = 1, string = query.defaultColorIndex)
        // This is the only fixed-position value that passes through an adapter. A non-null
        // document id is encoded by the document uid adapter into the string bound at index 2. A
        // null id short-circuits the safe call, so the adapter is never invoked and null is bound
        // instead.
        statement.bindString(index = 2,string = query.documentId?.let { documentId -> queries.DocumentAdapter.uidAdapter.encode(documentId) })
        // searchQueryEnabled is bound with bindLong at index 3, so this flag arrives as an
        // integer. It is written independently of searchQuery: the six text copies that follow are
        // bound whatever this flag holds.
        statement.bindLong(index = 3, long = query.searchQueryEnabled)
        // searchQuery fills six separate placeholders, indices 4 through 9. Each positional
        // placeholder needs its own bind call even when the value is the same. Dropping one call
        // would shift every later value down by one and misalign the whole statement.
        statement.bindString(index = 4, string = query.searchQuery)
        statement.bindString(index = 5, string = query.searchQuery)
        statement.bindString(index = 6, string = query.searchQuery)
        // Indices 7, 8 and 9 finish the run of identical copies. Their order among themselves does
        // not matter, but exactly six are needed before the flag at index 10.
        statement.bindString(index = 7, string = query.searchQuery)
        statement.bindString(index = 8, string = query.searchQuery)
        statement.bindString(index = 9, string = query.searchQuery)
        // statusFilterEnabled at index 10 is the last position that is the same for every query.
        // The status ids start right after it at 11.
        statement.bindLong(index = 10, long = query.statusFilterEnabled)
        // Each status id lands at 11 plus its position in the list, so two ids use 11 and 12. A
        // null element is bound as null without touching the status adapter. An empty list binds
        // nothing, which leaves index 11 free for the category flag below.
        query.statusUids.forEachIndexed { index, statusUid ->
            statement.bindString(index = index + 11,
                    string = statusUid?.let { uid ->
                queries.AssetAdapter.statusIdAdapter.encode(uid) })
        }
        // The category flag sits just past the status ids at S+11: index 11 with no status ids, 14
        // with three. statusUids.size is read again here and in every later index, so the list
        // must hold the same number of elements throughout this call.
        statement.bindLong(index = query.statusUids.size + 11, long = query.categoryFilterEnabled)
        // Category ids start one slot after their flag, at S+12 plus each element's position; with
        // S=2 the first category id is at 14. As in the status loop, a null element binds null and
        // the category adapter is not called for it.
        query.categoryUids.forEachIndexed { index, categoryUid ->
            statement.bindString(index = index + query.statusUids.size + 12,
                    string = categoryUid?.let { uid ->
                queries.AssetAdapter.categoryIdAdapter.encode(uid) })
        }
        // The location flag follows both lists at S+C+12. With S=2 and C=1 that is index 15; with
        // both lists empty it is index 12.
        statement.bindLong(index = query.statusUids.size + query.categoryUids.size + 12, long = query.locationFilterEnabled)
        // Location ids are plain strings bound as they are, with no adapter, at S+C+13 plus their
        // position. With S=2, C=1 and three locations they fill 16, 17 and 18. Only the loop
        // position decides the index; the element value is passed straight to bindString.
        query.locationIds.forEachIndexed { index, _id ->
            statement.bindString(index = index + query.statusUids.size + query.categoryUids.size + 13, string = _id)
        }
        // From here on, every index is S+C+L plus a constant. onlyWithOpenIssues takes constant
        // 13: S=2, C=1, L=3 places it at 19. With all lists empty it lands at 13, directly after
        // the location flag at 12.
        statement.bindLong(index = query.statusUids.size + query.categoryUids.size + query.locationIds.size + 13, long = query.onlyWithOpenIssues)
        // customAttrsEnabled first appears at constant 14. It is bound again at 25 and at the head
        // of each of the ten groups further down, twelve times in all. Each copy reads the same
        // field, so all twelve placeholders receive one and the same value.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 14,
                long = query.customAttrsEnabled)
        // can1 through can10 follow in number order at constants 15 to 24, one slot each, so can n
        // sits at 14 plus n. With S=C=L=0, can1 is index 15; with S=2, C=1, L=3 it is index 21.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 15,
                string = query.can1)
        // can2 at constant 16 continues the one-slot-per-value run; there is no gap or repeat
        // between the numbered can values in this stretch.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 16,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 17,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 18,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 19,
                string = query.can5)
        // can6 at constant 20. Inserting or removing a value anywhere in this run would require
        // renumbering every constant after it, up to the final 345.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 20,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 21,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 22,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 23,
                string = query.can9)
        // can10 closes the run at constant 24, which puts the next flag copy at 25.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 24,
                string = query.can10)
        // The second customAttrsEnabled copy, at constant 25, separates the can run from the cav
        // run. Both runs are bound unconditionally, whatever value this flag carries.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 25,
                long = query.customAttrsEnabled)
        // cav1 through cav10 mirror the can run at constants 26 to 35, so cav n sits at 25 plus n.
        // With S=2, C=1, L=3, cav1 is index 32 and cav10 is index 41.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 26,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 27,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 28,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 29,
                string = query.cav4)
        // cav5 at constant 30 is the midpoint of the single cav run; cav6 through cav10 follow
        // without gaps.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 30,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 31,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 32,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 33,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 34,
                string = query.cav9)
        // cav10 at constant 35 ends the single-copy runs. From the next call on, values are
        // written in ten groups of 31 slots, one group for each number 1 to 10.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 35,
                string = query.cav10)
        // Group 1 starts with its flag at constant 36. Each group n begins at 36 + 31×(n−1) with
        // customAttrsEnabled, then fills 30 slots using only catn, cann and cavn. Each group holds
        // 7 cat, 7 can and 16 cav values, always in the same order. In this and later comments,
        // offsets count from the group's flag: the value at offset k sits at constant 36 +
        // 31×(n−1) + k. With S=C=L=0 this flag is index 36.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 36,
                long = query.customAttrsEnabled)
        // cat1 is written twice in a row, at offsets +1 and +2 (constants 37 and 38). They are
        // separate placeholders, so each needs its own call.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 37,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 38,
                string = query.cat1)
        // Offsets +3 and +4 hold can1 and cav1, and offsets +5 and +6 repeat the cat1–can1 pair.
        // The cat, can, cav sequence recurs throughout the group in this fixed arrangement.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 39,
                string = query.can1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 40,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 41,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 42,
                string = query.can1)
        // Offsets +7 to +11 (constants 43 to 47) are five consecutive cav1 values. This is the
        // first of two runs of five cav values in every group.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 43,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 44,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 45,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 46,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 47,
                string = query.cav1)
        // Offset +12 (constant 48) opens the middle stretch. Up to offset +23, cat1, can1 and cav1
        // appear as short cat–can–cav sequences.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 48,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 49,
                string = query.can1)
        // Offsets +14 and +15 (constants 50 and 51) are back-to-back cav1 values. In the later
        // middle sequences at +16 to +18 and +19 to +21, each cat–can pair is followed by a single
        // cav.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 50,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 51,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 52,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 53,
                string = query.can1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 54,
                string = query.cav1)
        // Offset +19 (constant 55) begins another cat1, can1, cav1 sequence. The one at +22 and
        // +23 has no cav of its own; it runs straight into the second five-run.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 55,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 56,
                string = query.can1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 57,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 58,
                string = query.cat1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 59,
                string = query.can1)
        // Offsets +24 to +28 (constants 60 to 64) form the second run of five cav1 values. With
        // S=2, C=1, L=3 these are indices 66 to 70.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 60,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 61,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 62,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 63,
                string = query.cav1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 64,
                string = query.cav1)
        // can1 at offset +29 (constant 65) and cav1 at +30 (constant 66) close group 1. The group
        // therefore spans constants 36 through 66, and the next flag must land at 67.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 65,
                string = query.can1)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 66,
                string = query.cav1)
        // The group 2 flag sits at constant 67, which is 36 plus 31. With S=2, C=1, L=3 this is
        // index 73. The 30 slots after it carry only cat2, can2 and cav2, in the same layout as
        // group 1.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 67,
                long = query.customAttrsEnabled)
        // cat2 occupies constants 68 and 69, matching group 1's doubled cat at offsets +1 and +2.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 68,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 69,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 70,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 71,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 72,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 73,
                string = query.can2)
        // Five cav2 values fill constants 74 to 78 (offsets +7 to +11). With S=2, C=1, L=3 they
        // are indices 80 to 84.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 74,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 75,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 76,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 77,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 78,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 79,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 80,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 81,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 82,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 83,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 84,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 85,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 86,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 87,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 88,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 89,
                string = query.cat2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 90,
                string = query.can2)
        // The second run of five cav2 values sits at constants 91 to 95. It is preceded by the
        // cat2–can2 pair at 89 and 90.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 91,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 92,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 93,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 94,
                string = query.cav2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 95,
                string = query.cav2)
        // can2 at constant 96 and cav2 at 97 end group 2, one slot before the group 3 flag at 98.
        // With S=2, C=1, L=3 the last value of group 2 is index 103.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 96,
                string = query.can2)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 97,
                string = query.cav2)
        // The group 3 flag sits at constant 98, which is 36 + 62. With one status id and both
        // other lists empty, S+C+L is 1, so it lands at index 99. Every slot up to constant 128
        // then reads only the group-3 fields.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 98,
                long = query.customAttrsEnabled)
        // cat3 is written at constants 99 and 100.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 99,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 100,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 101,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 102,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 103,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 104,
                string = query.can3)
        // cav3 repeats at constants 105 to 109. For S+C+L=1 these are indices 106 to 110.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 105,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 106,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 107,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 108,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 109,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 110,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 111,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 112,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 113,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 114,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 115,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 116,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 117,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 118,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 119,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 120,
                string = query.cat3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 121,
                string = query.can3)
        // The second cav3 five-run occupies constants 122 to 126. Any change to the group layout
        // has to be made identically in all ten groups, because each later flag's constant assumes
        // groups of exactly 31 slots.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 122,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 123,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 124,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 125,
                string = query.cav3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 126,
                string = query.cav3)
        // can3 at constant 127 and cav3 at 128 close group 3, so group 3 covers constants 98
        // through 128.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 127,
                string = query.can3)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 128,
                string = query.cav3)
        // The group 4 flag sits at constant 129, which is 36 + 93. If S+C+L is 10, for example
        // four status ids, two categories and four locations, the flag is index 139 and the group
        // runs to index 169.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 129,
                long = query.customAttrsEnabled)
        // cat4 fills constants 130 and 131, the doubled cat at the start of the group.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 130,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 131,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 132,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 133,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 134,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 135,
                string = query.can4)
        // The first cav4 five-run covers constants 136 to 140. With S+C+L=10 these are indices 146
        // to 150.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 136,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 137,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 138,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 139,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 140,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 141,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 142,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 143,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 144,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 145,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 146,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 147,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 148,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 149,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 150,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 151,
                string = query.cat4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 152,
                string = query.can4)
        // The second cav4 five-run sits at constants 153 to 157, offsets +24 to +28 from the flag
        // at 129.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 153,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 154,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 155,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 156,
                string = query.cav4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 157,
                string = query.cav4)
        // can4 at constant 158 and cav4 at 159 end group 4. The last slot is 129 + 30, so the next
        // flag is at 160.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 158,
                string = query.can4)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 159,
                string = query.cav4)
        // The group 5 flag sits at constant 160, which is 36 + 124. With empty lists it is simply
        // index 160, and group 5 occupies indices 160 to 190.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 160,
                long = query.customAttrsEnabled)
        // cat5 takes constants 161 and 162.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 161,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 162,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 163,
                string = query.can5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 164,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 165,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 166,
                string = query.can5)
        // The first run of five cav5 values takes constants 167 to 171.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 167,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 168,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 169,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 170,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 171,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 172,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 173,
                string = query.can5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 174,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 175,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 176,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 177,
                string = query.can5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 178,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 179,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 180,
                string = query.can5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 181,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 182,
                string = query.cat5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 183,
                string = query.can5)
        // The second run of five cav5 values takes constants 184 to 188.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 184,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 185,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 186,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 187,
                string = query.cav5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 188,
                string = query.cav5)
        // can5 at constant 189 and cav5 at 190 close group 5, the midpoint group of the ten.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 189,
                string = query.can5)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 190,
                string = query.cav5)
        // The group 6 flag sits at constant 191, which is 36 + 155. With five status ids, two
        // categories and no locations, S+C+L is 7 and the flag is index 198.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 191,
                long = query.customAttrsEnabled)
        // cat6 is bound at constants 192 and 193; for S+C+L=7 these are indices 199 and 200.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 192,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 193,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 194,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 195,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 196,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 197,
                string = query.can6)
        // The first cav6 five-run covers constants 198 to 202.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 198,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 199,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 200,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 201,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 202,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 203,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 204,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 205,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 206,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 207,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 208,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 209,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 210,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 211,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 212,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 213,
                string = query.cat6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 214,
                string = query.can6)
        // The second cav6 five-run covers constants 215 to 219.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 215,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 216,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 217,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 218,
                string = query.cav6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 219,
                string = query.cav6)
        // can6 at constant 220 and cav6 at 221 finish group 6. With S+C+L=7 the last of these is
        // index 228.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 220,
                string = query.can6)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 221,
                string = query.cav6)
        // The group 7 flag sits at constant 222, which is 36 + 186. With S+C+L=3 it lands at index
        // 225.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 222,
                long = query.customAttrsEnabled)
        // cat7 fills constants 223 and 224.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 223,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 224,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 225,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 226,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 227,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 228,
                string = query.can7)
        // The first cav7 five-run covers constants 229 to 233.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 229,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 230,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 231,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 232,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 233,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 234,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 235,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 236,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 237,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 238,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 239,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 240,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 241,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 242,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 243,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 244,
                string = query.cat7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 245,
                string = query.can7)
        // The second cav7 five-run covers constants 246 to 250.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 246,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 247,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 248,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 249,
                string = query.cav7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 250,
                string = query.cav7)
        // can7 at constant 251 and cav7 at 252 end group 7, leaving 253 for the next flag.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 251,
                string = query.can7)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 252,
                string = query.cav7)
        // The group 8 flag sits at constant 253, which is 36 + 217. With S+C+L=20 it is index 273,
        // and group 8 ends at index 303.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 253,
                long = query.customAttrsEnabled)
        // cat8 occupies constants 254 and 255.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 254,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 255,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 256,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 257,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 258,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 259,
                string = query.can8)
        // The first cav8 five-run covers constants 260 to 264.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 260,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 261,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 262,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 263,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 264,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 265,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 266,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 267,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 268,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 269,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 270,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 271,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 272,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 273,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 274,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 275,
                string = query.cat8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 276,
                string = query.can8)
        // The second cav8 five-run covers constants 277 to 281.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 277,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 278,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 279,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 280,
                string = query.cav8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 281,
                string = query.cav8)
        // can8 at constant 282 and cav8 at 283 close group 8.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 282,
                string = query.can8)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 283,
                string = query.cav8)
        // The group 9 flag sits at constant 284, which is 36 + 248. With a single location id and
        // no other list elements, S+C+L is 1 and it lands at index 285.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 284,
                long = query.customAttrsEnabled)
        // cat9 fills constants 285 and 286.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 285,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 286,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 287,
                string = query.can9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 288,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 289,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 290,
                string = query.can9)
        // The first cav9 five-run covers constants 291 to 295.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 291,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 292,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 293,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 294,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 295,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 296,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 297,
                string = query.can9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 298,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 299,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 300,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 301,
                string = query.can9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 302,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 303,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 304,
                string = query.can9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 305,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 306,
                string = query.cat9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 307,
                string = query.can9)
        // The second cav9 five-run covers constants 308 to 312.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 308,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 309,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 310,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 311,
                string = query.cav9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 312,
                string = query.cav9)
        // can9 at constant 313 and cav9 at 314 end group 9; the next slot, 315, is the final flag.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 313,
                string = query.can9)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 314,
                string = query.cav9)
        // The group 10 flag sits at constant 315, which is 36 + 279, the twelfth and last
        // customAttrsEnabled copy. With S=2, C=1, L=3 it is index 321.
        statement.bindLong(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 315,
                long = query.customAttrsEnabled)
        // cat10 is bound at constants 316 and 317.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 316,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 317,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 318,
                string = query.can10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 319,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 320,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 321,
                string = query.can10)
        // The first cav10 five-run covers constants 322 to 326.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 322,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 323,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 324,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 325,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 326,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 327,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 328,
                string = query.can10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 329,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 330,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 331,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 332,
                string = query.can10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 333,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 334,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 335,
                string = query.can10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 336,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 337,
                string = query.cat10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 338,
                string = query.can10)
        // The second cav10 five-run covers constants 339 to 343. With S=2, C=1, L=3 these are
        // indices 345 to 349.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 339,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 340,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 341,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 342,
                string = query.cav10)
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 343,
                string = query.cav10)
        // can10 at constant 344 is the next-to-last value the statement receives.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 344,
                string = query.can10)
        // cav10 at constant 345 is the final binding. The highest index is S+C+L+345, so the
        // statement must declare S+C+L+346 placeholders: 346 with empty lists, 352 with S=2, C=1,
        // L=3.
        statement.bindString(index =
                query.statusUids.size + query.categoryUids.size + query.locationIds.size + 345,
                string = query.cav10)
    }
}
