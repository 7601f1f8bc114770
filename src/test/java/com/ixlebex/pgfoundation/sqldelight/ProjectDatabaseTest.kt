package com.ixlebex.pgfoundation.sqldelight

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.inMemoryProjectDatabase
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProjectDatabaseTest {

    /**
     * The project schema builds on SQLite, and the sync tokens that every download step resumes
     * from go through DownloadSyncStateQueries and back: stored, marked dirty by a sync-status
     * answer, and read again. A key with no row counts as dirty.
     */
    @Test
    fun syncStatesAreStoredMarkedDirtyAndReadBack() {
        val db = inMemoryProjectDatabase()
        val repository = ProjectDownloadSyncStateRepositoryImpl(ProjectUid("p1"), db.downloadSyncStateQueries)

        repository.persistSyncState(AnyDownloadSyncState(DownloadSyncStateKey.ASSETS, """{"syncToken":"t1"}"""))
        assertEquals("t1", repository.fetchSyncToken(DownloadSyncStateKey.ASSETS))
        assertFalse(repository.isDirty(DownloadSyncStateKey.ASSETS))

        repository.updateIsDirty(listOf(Triple(DownloadSyncStateKey.ASSETS, true, "t2")))

        assertEquals("t2", repository.fetchSyncToken(DownloadSyncStateKey.ASSETS))
        assertEquals(listOf(DownloadSyncStateKey.ASSETS), repository.fetchDirtySyncStateKeys().list())
        assertTrue(repository.isDirty(DownloadSyncStateKey.GGISSUES))
    }
}
