package com.ixlebex.pgfoundation.feature.assets_internal.util

import com.ixlebex.pgfoundation.ProjectUid

/**
 * Helper class responsible for storing values specific to assets that need to persist across app launches
 */
interface AssetsPreferences {

    /**
     * Marks the FTS table as corrupted.
     */
    fun setFTSTableCorrupted()

    /**
     * Checks to see the state of the FTS table's integrity
     */
    fun isFTSTableIntegrityOk(): Boolean

    /**
     * Marks the FTS table integrity as "ok".
     */
    fun setFTSTableIntegrityOk()

    /**
     * Removes the FTS table integrity key.
     */
    fun deleteFTSTableIntegrityKey()

    /**
     * Gets the timestamp from when the indexing task started
     */
    fun getIndexingStartTime(): Long

    /**
     * Sets the timestamp from when the indexing task started
     */
    fun setIndexingStartTime(time: Long)

    /**
     * Removes the indexing start time key.
     */
    fun deleteIndexingStartTimeKey()

    companion object {

        // The project uid is appended to this, so each project keeps its own integrity flag.
        const val FTS_INTEGRITY_KEY_PREFIX = "assets_fts_table_integrity_"
        // The project uid is also appended to this, with no separator between them.
        const val FTS_INDEXING_START_TIME_KEY = "assets_fts_indexing_start_time"

        // Builds per-project preferences; the passed callbacks decide where values are stored and
        // how a missing long reads.
        fun create(
            projectUid: ProjectUid,
            booleanSetter: (String, Boolean) -> Unit,
            booleanGetter: (String, Boolean) -> Boolean,
            removeKey: (String) -> Unit,
            longSetter: (String, Long) -> Unit,
            longGetter: (String) -> Long
        ): AssetsPreferences {
            return AssetsPreferencesImpl(
                projectUid = projectUid,
                booleanSetter = booleanSetter,
                booleanGetter = booleanGetter,
                removeKey = removeKey,
                longSetter = longSetter,
                longGetter = longGetter
            )
        }
    }
}
