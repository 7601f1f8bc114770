/*
 * Runs the project feature-flags download once through DownloadSyncOperation, using a
 * RecordingNetwork that holds a single flags answer and a repository on a fresh in-memory
 * database. It checks the request that was sent, the page count and which flags were stored.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RecordingNetwork
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.inMemoryProjectDatabase
import com.ixlebex.pgfoundation.models.flags.FlagType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sqldelight.project.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.project.NumberFlag
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ProjectFeatureFlagsSyncTest {

    /**
     * The PROJECT_FLAGS download step (as projectFeatureFlagsSyncOperation wires it): one GET to
     * the project's flags endpoint, the answer decoded and stored in the project database. Only
     * switched-on boolean flags are kept; number flags are stored as Double.
     */
    @Test
    fun downloadsAndStoresTheProjectFlags() {
        val projectUid = ProjectUid("p1")
        // A fresh database is built here, so any stored flags afterwards come only from this
        // answer.
        val repository = ProjectFeatureFlagsRepositoryImpl(inMemoryProjectDatabase().featureFlagsQueries, projectUid)
        // With one body the operation may send only one request; the answer has one project entry
        // with one boolean flag switched on, one switched off and one number flag.
        val network = RecordingNetwork(
            """
            {"flags": [{
                "project_name": "pg",
                "boolean_flags": [{"name": "on", "value": true}, {"name": "off", "value": false}],
                "number_flags": [{"name": "limit", "value": 5}],
                "string_flags": [],
                "served_by": "edge-1"
            }]}
            """
        )

        val response = runBlocking {
            // The request manager builds the request from the project uid, and the result manager
            // writes the decoded answer through the repository.
            DownloadSyncOperation(
                network = network,
                requestManager = ProjectFeatureFlagsDownloadSyncRequestManager(projectUid),
                resultManager = ProjectFeatureFlagsDownloadSyncResultManager(repository),
            ).sync(null)
        }

        val (host, request) = network.requests.single()
        assertEquals(APIHost.CAPI, host)
        assertEquals("/mobile-flags/project/p1/flags", request.path)
        assertEquals(Request.Method.GET, request.method)
        // The cast throws ClassCastException if the sync did not succeed, so this line also checks
        // success.
        assertEquals(1, (response as SyncOperationResponse.Success).pages)
        assertEquals(listOf(BooleanFlag("on", "pg", FlagType.PROJECT)), repository.selectAllBooleanFlags().list())
        // The integer 5 in the JSON comes back as 5.0.
        assertEquals(listOf(NumberFlag("limit", 5.0, "pg")), repository.selectAllNumberFlags().list())
    }
}
