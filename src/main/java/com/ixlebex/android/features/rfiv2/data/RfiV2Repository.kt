/*
 * Stores RFI changes in the local database and queues matching pushes for the server.
 * createOrUpdate chooses between a create path and an update path, depending on whether the
 * initial state holds an RFI. Both paths write to the local DAOs, refresh link annotations through
 * AnnotationRepository, and then hand a RfiV2PushJson to pushItemFactory for the project given at
 * construction. Create sends the whole RFI with all of its references. Update sends only the
 * references that were added or removed, plus the title or question text if it changed. Delete
 * queues the push, removes the row and notifies sheet annotation observers.
 */
package com.ixlebex.android.features.rfiv2.data

import android.content.ContentResolver
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.SheetAnnotationView
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.extensions.toUUID
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateViewModel
import com.ixlebex.android.features.rfiv2.json.RfiV2PushJson
import com.ixlebex.android.features.rfiv2.json.RfiV2ReferencePushJson
import com.ixlebex.android.features.rfiv2.json.RfiV2UserPushJson
import com.ixlebex.android.features.rfiv2.json.RfiV2UserRequestType
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

/**
 * All DAOs and helpers come from app, and projectUid scopes every push this class queues.
 */
class RfiV2Repository(
    app: IxleBexApp,
    private val projectUid: String
) {
    private val rfiV2Dao: RfiV2Dao = app.pgDatabase.rfiV2Dao
    private val userDao: UserOrGroupAssociationDao = app.pgDatabase.userOrGroupAssociationDao
    private val referenceDao: ReferenceDao = app.daoFactory.referenceDao
    private val annotationRepository = AnnotationRepository(app)
    private val pushItemFactory: PushItemFactory = app.pushItemFactory
    private val contentResolver: ContentResolver = app.contentResolver

    /**
     * Queues the deletion push first, then removes the local row. It then signals
     * SheetAnnotationView.CONTENT_URI, so anything observing that URI through the ContentResolver
     * reloads.
     */
    fun delete(rfiV2Uid: String) {
        pushItemFactory.deleteRfiV2(projectUid, rfiV2Uid)
        rfiV2Dao.deleteByUid(listOf(rfiV2Uid))
        contentResolver.notifyChange(SheetAnnotationView.CONTENT_URI, null)
    }

    /**
     * If managerUids is null, managers stays null on both paths and the create path writes no
     * association rows. The submitter is built here, but only the create path uses it.
     */
    fun createOrUpdate(
        initialRfi: RfiV2CreateViewModel.InitialRfiState,
        userId: String,
        rfiV2Uid: String,
        title: String?,
        question: String?,
        managerUids: List<String>?,
        statusUid: UUID,
        references: List<AssetReference>
    ) {
        val managers = managerUids?.map { RfiV2UserPushJson(it, RfiV2UserRequestType.ASSIGNEE_TYPE_USER) }
        val submitter = RfiV2UserPushJson(userId, RfiV2UserRequestType.ASSIGNEE_TYPE_USER)
        if (initialRfi.rfi.isPresent) {
            updateRfi(
                initialRfi,
                references,
                title,
                question,
                managers,
                statusUid,
                rfiV2Uid
            )
        } else {
            createRfi(
                references,
                title,
                question,
                managers,
                submitter,
                statusUid,
                userId,
                rfiV2Uid,
                managerUids
            )
        }
    }

    /**
     * Writes everything locally before queuing the push, in this order: the RFI row and manager
     * associations, then every reference, then the annotation marking. userCreatedAt and the
     * timezone id come from the device clock and default zone at the time of the call.
     */
    private fun createRfi(
        references: List<AssetReference>,
        title: String?,
        question: String?,
        managers: List<RfiV2UserPushJson>?,
        submitter: RfiV2UserPushJson,
        statusUid: UUID,
        userId: String,
        rfiV2Uid: String,
        managerUids: List<String>?
    ) {
        val pushReferences = toPushJson(references)
        val json = RfiV2PushJson(
            managers = managers,
            question = question,
            referencesAdded = pushReferences,
            submitter = submitter,
            statusUid = statusUid,
            timezone = ZoneId.systemDefault().id,
            title = title,
            userCreatedAt = ZonedDateTime.now()
        )
        insertLocallyFromJson(json, userId, rfiV2Uid, managerUids)
        referenceDao.insert(references)
        annotationRepository.markRfi2LinkAnnotationsAsMasterIfNecessary(rfiV2Uid)
        pushItemFactory.createOrUpdateRfiV2(json, rfiV2Uid, projectUid)
    }

    /**
     * Diffs the requested references against initialRfi.references using AssetReference equality,
     * so duplicates collapse. For example, initial {A, B} and requested {B, C} give additions [C]
     * and removed [A]. B is neither pushed nor written again.
     */
    private fun updateRfi(
        initialRfi: RfiV2CreateViewModel.InitialRfiState,
        references: List<AssetReference>,
        title: String?,
        question: String?,
        managers: List<RfiV2UserPushJson>?,
        statusUid: UUID,
        rfiV2Uid: String
    ) {
        val rfiV2Entity = initialRfi.rfi.get().rfiV2Entity
        val additions = (references.toSet() - initialRfi.references.toSet()).toList()
        val additionsJson = toPushJson(additions)
        val removed = (initialRfi.references.toSet() - references.toSet()).toList()
        val removedJson = toPushJson(removed)
        // Title and question are only pushed when they changed
        val titleJson = if (rfiV2Entity.title == title) null else title
        val questionJson = if (rfiV2Entity.question == question) null else question
        // Managers and status are always sent, and submitter is left null on update. The local
        // copy below keeps the full title and question, even when the push leaves them out.
        val json = RfiV2PushJson(
            managers = managers,
            question = questionJson,
            referencesAdded = additionsJson,
            referencesRemoved = removedJson,
            statusUid = statusUid,
            submitter = null,
            title = titleJson,
            timezone = ZoneId.systemDefault().id
        )
        rfiV2Dao.insertOrUpdate(rfiV2Entity.copy(question = question, statusUid = statusUid, title = title))
        referenceDao.insert(additions)
        removed.forEach { referenceDao.delete(it) }
        annotationRepository.markRfi2LinkAnnotationsAsMasterIfNecessary(rfiV2Uid)
        pushItemFactory.createOrUpdateRfiV2(json, rfiV2Uid, projectUid)
    }

    /**
     * Maps each reference to its asset uid and a push type: PHOTO becomes photo, SNAPSHOT becomes
     * snapshot, and any other asset type becomes document. An empty list gives an empty list.
     */
    private fun toPushJson(references: List<AssetReference>): List<RfiV2ReferencePushJson> {
        return references.map { reference ->
            val assetUid = reference.assetUid
            val documentType = when (reference.assetType) {
                AssetReference.AssetType.PHOTO -> RfiV2ReferencePushJson.RfiV2ReferenceType.photo
                AssetReference.AssetType.SNAPSHOT -> RfiV2ReferencePushJson.RfiV2ReferenceType.snapshot
                else -> RfiV2ReferencePushJson.RfiV2ReferenceType.document
            }
            RfiV2ReferencePushJson(assetUid, documentType)
        }
    }

    /**
     * Writes the RFI row first, from the same JSON that will be pushed. Each manager uid then
     * yields two association rows for this RFI in this project, one MANAGER and one BALL_IN_COURT.
     * For example, managers [u1, u2] give four rows in a single insertOrUpdate call.
     */
    private fun insertLocallyFromJson(
        rfiV2CreateJson: RfiV2PushJson,
        userId: String,
        rfiV2Uid: String,
        managerUids: List<String>?
    ) {
        rfiV2Dao.insertOrUpdate(rfiV2CreateJson.toEntity(userId, rfiV2Uid, projectUid))
        val manageUserAssociations = managerUids?.map {
            UserOrGroupAssociationEntity(
                projectUid.toUUID(),
                UserOrGroupAssociationEntity.AssociatorType.USER,
                it,
                UserOrGroupAssociationEntity.ReferenceType.RFI_V2,
                rfiV2Uid.toUUID(),
                UserOrGroupAssociationEntity.AssociationType.MANAGER
            )
        } ?: emptyList()
        val ballInCourtUserAssociations = managerUids?.map {
            UserOrGroupAssociationEntity(
                projectUid.toUUID(),
                UserOrGroupAssociationEntity.AssociatorType.USER,
                it,
                UserOrGroupAssociationEntity.ReferenceType.RFI_V2,
                rfiV2Uid.toUUID(),
                UserOrGroupAssociationEntity.AssociationType.BALL_IN_COURT
            )
        } ?: emptyList()
        userDao.insertOrUpdate(manageUserAssociations + ballInCourtUserAssociations)
    }
}
