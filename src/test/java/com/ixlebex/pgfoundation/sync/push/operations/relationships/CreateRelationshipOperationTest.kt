/*
 * Tests the create-relationship push operation end to end against an in-memory project database
 * and a RecordingNetwork, and checks how its server answer is decoded. The first test builds
 * RelationshipRepositoryImpl with a push consumer that only collects operations. It then drives
 * one operation through commit and then performOperation, checking the local rows after each step.
 * The second test decodes a relationship list with PG_JSON directly.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RecordingNetwork
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.featureflags.ProjectFeatureFlagsStoreImpl
import com.ixlebex.pgfoundation.inMemoryProjectDatabase
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CreateRelationshipOperationTest {

    /**
     * Equals the $date milliseconds in both server answers, so the decoded creation dates compare
     * equal to it.
     */
    private val createdOn = AbsoluteDateTime(1_700_000_000_000L)

    /**
     * The ${'$'} template writes a literal dollar sign, which gives the Mongo-style $date key.
     */
    private val serverAnswer = """
        [{"id": "rel-9", "created_on": {"${'$'}date": 1700000000000}, "entities": [
            {"id": "photo-1", "domain": "autodesk-construction-photo", "type": "photo"},
            {"id": "issue-1", "domain": "autodesk-bim360-issue", "type": "issue"}
        ]}]
    """

    /**
     * Linking a photo to an issue queues one create operation; committed, it writes the link
     * locally; pushed, it posts the pair to the photo's references endpoint and replaces the local
     * link with the one the server answers.
     */
    @Test
    fun photoLinkIsPushedAndReplacedByTheServersRelationship() {
        val projectUid = ProjectUid("p1")
        val db = inMemoryProjectDatabase()
        val queued = mutableListOf<PushOperation>()
        // Collects queued operations instead of running them, so the test decides when each one is
        // committed and pushed; the other two hooks do nothing.
        val consumer = object : PushOperationConsumer {
            override fun add(operation: PushOperation) { queued += operation }
            override fun updateDownstreamOperation(deleteToUpdate: (PushOperation) -> Boolean) {}
            override fun removeRedundantOperations(predicate: (PushOperation) -> Boolean) {}
        }
        // The flags store reads the same fresh database, in which no flags have been stored.
        val flags = ProjectFeatureFlagsStoreImpl(ProjectFeatureFlagsRepositoryImpl(db.featureFlagsQueries, projectUid))
        // The consumer and the flags store are passed as lambdas, and the sync-state repository
        // works on the same database as the relationship queries.
        val repository = RelationshipRepositoryImpl(
            projectUid,
            { consumer },
            db.relationshipEntityQueries,
            ProjectDownloadSyncStateRepositoryImpl(projectUid, db.downloadSyncStateQueries),
            { flags },
        )
        val photo = RelationshipEntityUid("photo-1")

        repository.createPhotoRelationship(
            description = "Link photo",
            fromUid = "photo-1",
            createdOn = createdOn,
            toEntities = listOf(
                RelationshipEntityModel(RelationshipEntityUid("issue-1"), createdOn, RelationshipEntityType.ISSUE, RelationshipDomain.ISSUES)
            ),
            forge = null,
        )
        // single() fails unless createPhotoRelationship queued exactly one operation.
        val operation = queued.single()
        // Commit writes the link locally before anything is sent; the photo's one relationship row
        // is then marked as created locally.
        operation.commit()
        assertEquals(listOf(true), repository.getRelationships(photo).list().map { it.isCreatedLocal })

        // One body for one request; a second request from the operation would throw.
        val network = RecordingNetwork(serverAnswer)
        val response = runBlocking {
            // The hooks ignore project version increments, and PushQueueNetwork passes the
            // operation's request on to the recording network.
            operation.performOperation(
                object : PushQueueClientHooks {
                    override fun incrementProjectVersion(amount: Int) {}
                },
                PushQueueNetwork(network),
            )
        }

        assertTrue(response is OperationResponse.Success)
        val (host, request) = network.requests.single()
        assertEquals(APIHost.CAPI, host)
        assertEquals(Request.Method.POST, request.method)
        assertEquals("photos-backend/v0/project/p1/photos/photo-1/references", request.path)
        // Both sides are parsed into JSON elements, so key order and whitespace do not affect the
        // comparison.
        assertEquals(
            Json.parseToJsonElement(
                """{"references": [{"entities": [
                    {"id": "photo-1", "domain": "autodesk-construction-photo", "type": "photo"},
                    {"id": "issue-1", "domain": "autodesk-bim360-issue", "type": "issue"}
                ]}]}"""
            ),
            Json.parseToJsonElement(request.body!!),
        )
        // After the push the local link has been replaced: the one remaining entry is the issue,
        // no longer marked as created locally.
        val linked = repository.getRelationships(photo).list().single()
        assertEquals(RelationshipEntityUid("issue-1") to false, linked.uid to linked.isCreatedLocal)
        // Both entities of the server's rel-9 are stored under its uid.
        assertEquals(2, repository.forRelationshipUid(RelationshipUid("rel-9")).list().size)
    }

    /**
     * Server JSON is decoded with PG_JSON: Mongo-style dates, keys the model does not declare, and
     * domains this build does not know, which are kept as WireEnum.Unknown rather than failing the
     * whole answer.
     */
    @Test
    fun relationshipAnswerDecodesDatesAndKeepsUnknownDomains() {
        // The answer carries a revision key that the model does not declare and a domain outside
        // RelationshipDomain.
        val json = """
            [{"id": "rel-1", "created_on": {"${'$'}date": 1700000000000}, "revision": 3, "entities": [
                {"id": "a", "domain": "autodesk-bim360-issue", "type": "issue"},
                {"id": "b", "domain": "autodesk-future-thing", "type": "thing"}
            ]}]
        """

        // ListSerializer wraps the element serializer because the answer is a JSON array; single()
        // requires exactly one element.
        val decoded = PG_JSON.decodeFromString(ListSerializer(DefaultCreateRelationshipResponseJson.serializer()), json).single()

        assertEquals(RelationshipUid("rel-1"), decoded.uid)
        assertEquals(createdOn, decoded.createdOn)
        // The known domain string becomes WireEnum.Value, and the unknown one is kept verbatim in
        // WireEnum.Unknown.
        assertEquals(
            listOf(WireEnum.Value(RelationshipDomain.ISSUES), WireEnum.Unknown<RelationshipDomain>("autodesk-future-thing")),
            decoded.entities.map { it.domain },
        )
    }
}
