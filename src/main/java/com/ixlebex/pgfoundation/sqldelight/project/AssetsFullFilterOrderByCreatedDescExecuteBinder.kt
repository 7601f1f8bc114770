/*
 * Writes every argument of an asset list query into a prepared statement, in the exact slot order
 * the statement's placeholders expect. The class is itself a function from SqlPreparedStatement to
 * Unit, so an instance can be passed wherever a binder callback is expected. All values come from
 * the query object held at construction. Identifier values pass through column adapters reached
 * through the queries object, and everything else is bound as it stands. Fixed slots come first,
 * then three variable-length lists whose sizes shift every later index, then a long run of custom
 * attribute slots, and finally limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds no state beyond the two references: query supplies the argument values and list sizes, and
 * queries supplies the adapters that encode identifiers. The star projection on the query type
 * means binding does not depend on how result rows are mapped. Values are read from query when
 * invoke runs, not when the binder is built, so the binder reflects the query object's fields at
 * the moment of binding.
 */
internal class AssetsFullFilterOrderByCreatedDescExecuteBinder(
    private val query: AssetListsQueries.AssetsFullFilterOrderByCreatedDescQuery<*>,
    private val queries: AssetListsQueries
) : (SqlPreparedStatement) -> Unit {

    /**
     * Binds all slots in one pass and returns nothing, changing the statement in place. With S
     * status, C category and L location entries, the statement receives S + C + L + 347 arguments,
     * from index 0 up to S + C + L + 346. Every index is written by hand, so adding, removing or
     * reordering one binding means renumbering every binding after it and keeping the statement's
     * placeholder order in step. The list sizes are read again on each line, so the lists must not
     * change while invoke runs.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // The identifier is read into a local once, so the null check and the encode call see the
        // same value.
        val documentId = query.documentId
        // A null identifier is passed through as null without touching the adapter, so encode is
        // only called with a value. Otherwise the adapter turns the identifier into its string
        // column form. The result is computed once here and reused for both of its slots below.
        val documentIdEncoded = if (documentId != null) queries.DocumentAdapter.uidAdapter.encode(documentId) else null
        // Slot 0 carries searchQueryEnabled as an integer, ahead of every text value. The search
        // text then fills slots 1 through 6 with the same string each time. Each placeholder needs
        // its own binding even when the value repeats, so these six calls cannot be merged into
        // one.
        statement.bindLong(0, query.searchQueryEnabled)
        statement.bindString(1, query.searchQuery)
        statement.bindString(2, query.searchQuery)
        statement.bindString(3, query.searchQuery)
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        // Slot 6 holds the last search copy. Inserting another search slot would move every
        // binding from slot 7 down by one.
        statement.bindString(6, query.searchQuery)
        // The encoded document identifier goes into slots 7 and 8. When documentId is null, both
        // slots receive a null string, which binds SQL NULL.
        statement.bindString(7, documentIdEncoded)
        statement.bindString(8, documentIdEncoded)
        // Slot 9, statusFilterEnabled, is the last slot whose index is the same on every call.
        // From here on, each index includes the size of one or more of the lists.
        statement.bindLong(9, query.statusFilterEnabled)
        // Each list binds one parameter per element, shifting every later index by its size.
        query.statusUids.forEachIndexed { index, statusId ->
            statement.bindString(index + 10, statusId?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
        }
        // The category flag sits right after the last status entry. For example, with statusUids
        // of size 3 the statuses take slots 10, 11 and 12, and this flag lands at 13. With an
        // empty statusUids no status slot is bound and the flag takes slot 10. Each status element
        // is encoded through the status adapter, and a null element is bound as NULL without
        // calling the adapter.
        statement.bindLong(query.statusUids.size + 10, query.categoryFilterEnabled)
        // Category entries start one past the category flag, at index + S + 11. For example, S = 3
        // with categoryUids of size 2 gives slots 14 and 15. As with statuses, null elements bind
        // NULL and the others go through the category adapter.
        query.categoryUids.forEachIndexed { index, categoryId ->
            statement.bindString(index + query.statusUids.size + 11, categoryId?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) })
        }
        // The location flag follows the categories at S + C + 11. For example, S = 3 and C = 2 put
        // it at 16, and with both lists empty it is at 11.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + 11, query.locationFilterEnabled)
        // Location labels are bound as plain strings with no adapter, starting at S + C + 12. For
        // example, S = 3, C = 2 and three labels fill slots 17, 18 and 19.
        query.locationIds.forEachIndexed { index, label ->
            statement.bindString(index + query.statusUids.size + query.categoryUids.size + 12, label)
        }
        // From here on, every index is S + C + L plus a constant, written below as B + n.
        // onlyWithOpenIssues takes B + 12. For example, S = 3, C = 2 and L = 3 give B = 8, so this
        // flag is at 20. With all three lists empty, B is 0 and it sits at 12, right after the
        // location flag at 11.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 12, query.onlyWithOpenIssues)
        // customAttrsEnabled is bound here at B + 13, again at B + 24, and at the head of each of
        // the ten attribute blocks: twelve bindings of the same value, one per placeholder that
        // takes it.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 13, query.customAttrsEnabled)
        // can1 through can10 fill B + 14 to B + 23 in numeric order, one slot each. For example,
        // with B = 8, can1 is at 22 and can10 at 31.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 14, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 15, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 16, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 17, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 18, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 19, query.can6)
        // can7 is at B + 20; with S = 2, C = 0 and L = 1 that is slot 23.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 20, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 21, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 22, query.can9)
        // can10 at B + 23 closes the run of single name slots. The flag that follows at B + 24
        // separates it from the cav run.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 23, query.can10)
        // The second copy of customAttrsEnabled sits at B + 24, followed by cav1 through cav10 in
        // B + 25 to B + 34. For example, B = 0 puts cav1 at 25 and cav10 at 34.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 24, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 25, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 26, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 27, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 28, query.cav4)
        // cav5 lands at B + 29, since each cav n in this run is at B + 24 + n; with B = 0 that is
        // slot 29.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 29, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 30, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 31, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 32, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 33, query.cav9)
        // cav10 at B + 34 ends the single-copy runs. After it come ten blocks of 31 slots each,
        // one per attribute number.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 34, query.cav10)
        // This is the block for attribute 1. Each block is one customAttrsEnabled flag followed by
        // 30 strings drawn only from that attribute's cat, can and cav values, so block k starts
        // at B + 35 + 31 × (k − 1). For example, block 1 starts at B + 35, block 2 at B + 66 and
        // block 10 at B + 314, whose last string is at B + 344.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 35, query.customAttrsEnabled)
        // The 30 strings follow one fixed pattern, repeated unchanged in all ten blocks: cat, cat,
        // can, cav, cat, can, five cav, cat, can, cav, cav, cat, can, cav, cat, can, cav, cat,
        // can, five cav, can, cav. That gives 7 cat, 7 can and 16 cav slots per block. Changing
        // the number of strings in any block shifts the start of every later block and of limit
        // and offset.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 36, query.cat1)
        // cat1 appears twice in a row, at B + 36 and B + 37, the two slots right after the block
        // flag.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 37, query.cat1)
        // Position 3 of block 1 holds can1 at B + 38. Within block k, the slot for pattern
        // position p is B + 35 + 31 × (k − 1) + p.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 38, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 39, query.cav1)
        // Position 5 returns to cat1 at B + 40 after a single cav1, so cat1 fills three of the
        // first five positions.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 40, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 41, query.can1)
        // Positions 7 to 11 of the block, B + 42 to B + 46, are five consecutive cav1 slots.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 42, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 43, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 44, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 45, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 46, query.cav1)
        // cat1 at B + 47 and can1 at B + 48 start the middle of the pattern, where each cat is
        // directly followed by can, with one or two cav slots between pairs, up to position 23.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 47, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 48, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 49, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 50, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 51, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 52, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 53, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 54, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 55, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 56, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 57, query.cat1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 58, query.can1)
        // B + 59 to B + 63 form the second run of five cav1 slots; can1 at B + 64 and cav1 at B +
        // 65 then close block 1.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 59, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 60, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 61, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 62, query.cav1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 63, query.cav1)
        // can1 at B + 64, position 29, is the last name slot of block 1. can1 appears seven times
        // in the block, at positions 3, 6, 13, 17, 20, 23 and 29.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 64, query.can1)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 65, query.cav1)
        // Block 2 begins at B + 66, exactly 31 past block 1's flag, and binds cat2, can2 and cav2
        // in the same 30-slot pattern. For example, with S = 1, C = 0 and L = 2, B is 3 and this
        // flag is at 69.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 66, query.customAttrsEnabled)
        // cat2 fills B + 67 and B + 68, and the mapping of pattern position p to slot B + 66 + p
        // holds for the whole block.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 67, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 68, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 69, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 70, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 71, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 72, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 73, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 74, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 75, query.cav2)
        // Position 10 of block 2 is B + 66 + 10 = B + 76, still inside the first run of five cav2
        // slots, which spans B + 73 to B + 77.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 76, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 77, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 78, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 79, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 80, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 81, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 82, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 83, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 84, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 85, query.cat2)
        // can2 at B + 86 is position 20, one of the cat-can pairs in the middle of the pattern,
        // with cat2 just before it at B + 85.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 86, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 87, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 88, query.cat2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 89, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 90, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 91, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 92, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 93, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 94, query.cav2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 95, query.can2)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 96, query.cav2)
        // The block 3 flag is at B + 97 (35 + 31 × 2), and its strings use only cat3, can3 and
        // cav3. For example, with all lists empty this is slot 97 and the block's last cav3 is at
        // 127.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 97, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 98, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 99, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 100, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 101, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 102, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 103, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 104, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 105, query.cav3)
        // Slot B + 106 is position 9 of block 3 (97 + 9), a cav3 in the first run of five.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 106, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 107, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 108, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 109, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 110, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 111, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 112, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 113, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 114, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 115, query.cav3)
        // cat3 at B + 116 is position 19; with B = 10 that is slot 126.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 116, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 117, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 118, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 119, query.cat3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 120, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 121, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 122, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 123, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 124, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 125, query.cav3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 126, query.can3)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 127, query.cav3)
        // The block 4 flag is at B + 128. For example, S = 5, C = 5 and L = 5 give B = 15, so the
        // flag is at 143 and the block's strings occupy 144 to 173.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 128, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 129, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 130, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 131, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 132, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 133, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 134, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 135, query.cav4)
        // B + 136 is position 8 of block 4, a cav4; with B = 2 it is slot 138.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 136, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 137, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 138, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 139, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 140, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 141, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 142, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 143, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 144, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 145, query.can4)
        // cav4 at B + 146, position 18, sits alone between the cat-can pairs at B + 144 and B +
        // 145 and at B + 147 and B + 148.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 146, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 147, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 148, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 149, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 150, query.cat4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 151, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 152, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 153, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 154, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 155, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 156, query.cav4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 157, query.can4)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 158, query.cav4)
        // The block 5 flag is at B + 159. Blocks 1 to 5 together take 155 slots, from B + 35 up to
        // B + 189.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 159, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 160, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 161, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 162, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 163, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 164, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 165, query.can5)
        // can5 at B + 165 is position 6. Position 6 holds can in every block, so block n has it at
        // B + 41 + 31 × (n − 1).
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 166, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 167, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 168, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 169, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 170, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 171, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 172, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 173, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 174, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 175, query.cat5)
        // can5 at B + 176, position 17, pairs with cat5 at B + 175.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 176, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 177, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 178, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 179, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 180, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 181, query.cat5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 182, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 183, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 184, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 185, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 186, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 187, query.cav5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 188, query.can5)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 189, query.cav5)
        // The block 6 flag is at B + 190, and cat6 fills the next two slots, B + 191 and B + 192.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 190, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 191, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 192, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 193, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 194, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 195, query.cat6)
        // can6 at B + 196 is position 6; with B = 7 this is slot 203.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 196, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 197, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 198, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 199, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 200, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 201, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 202, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 203, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 204, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 205, query.cav6)
        // cat6 at B + 206 starts the pair at positions 16 and 17, with can6 following at B + 207.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 206, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 207, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 208, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 209, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 210, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 211, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 212, query.cat6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 213, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 214, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 215, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 216, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 217, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 218, query.cav6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 219, query.can6)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 220, query.cav6)
        // The block 7 flag is at B + 221. For example, B = 4 puts it at 225 and its final cav7 at
        // 255.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 221, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 222, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 223, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 224, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 225, query.cav7)
        // cat7 at B + 226 is position 5 of block 7 and comes right after the cav7 at B + 225.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 226, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 227, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 228, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 229, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 230, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 231, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 232, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 233, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 234, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 235, query.cav7)
        // cav7 at B + 236 is position 15, the second of two cav7 slots between the cat-can pairs
        // at B + 233 and B + 234 and at B + 237 and B + 238.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 236, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 237, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 238, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 239, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 240, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 241, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 242, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 243, query.cat7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 244, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 245, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 246, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 247, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 248, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 249, query.cav7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 250, query.can7)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 251, query.cav7)
        // The block 8 flag is at B + 252. Its two runs of five cav8 slots sit at B + 259 to B +
        // 263 and B + 276 to B + 280.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 252, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 253, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 254, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 255, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 256, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 257, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 258, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 259, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 260, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 261, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 262, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 263, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 264, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 265, query.can8)
        // cav8 at B + 266 is position 14, the first of the two back-to-back cav8 slots in the
        // middle of the block.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 266, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 267, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 268, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 269, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 270, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 271, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 272, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 273, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 274, query.cat8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 275, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 276, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 277, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 278, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 279, query.cav8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 280, query.cav8)
        // can8 at B + 281, position 29, is the last name slot of block 8; only cav8 at B + 282
        // follows it.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 281, query.can8)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 282, query.cav8)
        // The block 9 flag is at B + 283. The cat9 slots are B + 284, 285, 288, 295, 299, 302 and
        // 305.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 283, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 284, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 285, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 286, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 287, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 288, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 289, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 290, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 291, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 292, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 293, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 294, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 295, query.cat9)
        // can9 at B + 296 is position 13; with S = 4, C = 1 and L = 0, B is 5 and it is slot 301.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 296, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 297, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 298, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 299, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 300, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 301, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 302, query.cat9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 303, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 304, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 305, query.cat9)
        // can9 at B + 306, position 23, is the last can9 of the cat-can pairs; B + 307 to B + 311
        // then hold five cav9.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 306, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 307, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 308, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 309, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 310, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 311, query.cav9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 312, query.can9)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 313, query.cav9)
        // The block 10 flag at B + 314 is the last customAttrsEnabled binding. Its 30 strings end
        // at B + 344, and no slot after this block takes an attribute value.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 314, query.customAttrsEnabled)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 315, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 316, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 317, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 318, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 319, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 320, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 321, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 322, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 323, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 324, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 325, query.cav10)
        // cat10 at B + 326 is position 12 of the last block (314 + 12).
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 326, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 327, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 328, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 329, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 330, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 331, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 332, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 333, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 334, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 335, query.cav10)
        // cat10 at B + 336 is position 22, the seventh and final cat10 slot.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 336, query.cat10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 337, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 338, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 339, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 340, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 341, query.cav10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 342, query.cav10)
        // can10 at B + 343 and cav10 at B + 344 are the last two attribute slots of the whole
        // statement.
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 343, query.can10)
        statement.bindString(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 344, query.cav10)
        // limit takes B + 345, the second-to-last slot. For example, S = 3, C = 2 and L = 3 give B
        // = 8, so limit is bound at 353 and offset at 354.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 345, query.limit)
        // offset always takes the last slot, B + 346, so the statement holds B + 347 parameters.
        // With all three lists empty that is 347 parameters, with limit at 345 and offset at 346.
        statement.bindLong(query.statusUids.size + query.categoryUids.size + query.locationIds.size + 346, query.offset)
    }
}
