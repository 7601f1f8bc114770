/*
 * Keeps one project's full-text-search table integrity flag and indexing start time, reading and
 * writing them only through the getter, setter and remove functions passed in. Each key is a
 * shared prefix with the project uid appended, so projects never share stored values.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.util

import com.ixlebex.pgfoundation.ProjectUid

/**
 * Implementation for [AssetsPreferences]
 */
class AssetsPreferencesImpl(
    projectUid: ProjectUid,
    private val booleanSetter: (String, Boolean) -> Unit,
    private val booleanGetter: (String, Boolean) -> Boolean,
    private val removeKey: (String) -> Unit,
    private val longSetter: (String, Long) -> Unit,
    private val longGetter: (String) -> Long
) : AssetsPreferences {

    /**
     * For a uid of "abc" this key is "assets_fts_table_integrity_abc".
     */
    private val ftsIntegrityKey = "${AssetsPreferences.FTS_INTEGRITY_KEY_PREFIX}${projectUid.uidString}"
    /**
     * This constant has no trailing underscore, so the uid is appended directly after "time".
     */
    private val ftsIndexingStartTimeKey = "${AssetsPreferences.FTS_INDEXING_START_TIME_KEY}${projectUid.uidString}"

    override fun setFTSTableCorrupted() {
        booleanSetter(ftsIntegrityKey, false)
    }

    override fun isFTSTableIntegrityOk(): Boolean {
        // A missing key reads as false, so a deleted or never-set flag is treated the same as a
        // corrupted table.
        return booleanGetter(ftsIntegrityKey, false)
    }

    override fun setFTSTableIntegrityOk() {
        booleanSetter(ftsIntegrityKey, true)
    }

    override fun deleteFTSTableIntegrityKey() {
        removeKey(ftsIntegrityKey)
    }

    /**
     * The value returned for an absent key is whatever the supplied longGetter yields.
     */
    override fun getIndexingStartTime(): Long = longGetter(ftsIndexingStartTimeKey)

    override fun setIndexingStartTime(time: Long) {
        longSetter(ftsIndexingStartTimeKey, time)
    }

    override fun deleteIndexingStartTimeKey() {
        removeKey(ftsIndexingStartTimeKey)
    }
}
