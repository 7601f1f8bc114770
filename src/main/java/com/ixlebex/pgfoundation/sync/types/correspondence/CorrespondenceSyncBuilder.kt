/*
 * Factory functions that build a CorrSync for each of six correspondence entity types of a
 * project. Each one pairs a project-scoped endpoint suffix with the matching repository, wire
 * serializer, uid serializer, a new mapper instance, blob identifier and sync-state serialization
 * object. The request and result managers take one of these configs and derive the URL, decoding
 * and storage targets from it.
 */
package com.ixlebex.pgfoundation.sync.types.correspondence

import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrNonMemberUid
import com.ixlebex.pgfoundation.CorrSettingsUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrAttachmentToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrMessageToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrNonMembersToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrSettingsToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrTypesToDbMapper
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceAttachmentsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceMessageRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceNonMembersRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceThreadRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceTypesRepositoryImpl
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceAttachmentsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceMessagesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceNonMembersSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceSettingsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceThreadsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.CorrespondenceTypesSyncStateSerialization
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrAttachmentJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrMessageJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrNonMembersJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrSettingsJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrThreadJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrTypesJson

/**
 * Every function passes its arguments by position in CorrSync constructor order: path, repository,
 * model serializer, key serializer, mapper, blob identifier, sync serialization. The generic
 * parameters tie the repository, serializers and mapper to a single model type.
 */
object CorrespondenceSyncBuilder {

    /**
     * Threads config. If P is the project uid's string form, the path is projects/P/sync/threads,
     * which the request manager appends after /v1/.
     */
    fun threadsSync(projectUid: ProjectUid, repo: CorrespondenceThreadRepositoryImpl): CorrSync<CorrThread, CorrThreadUid, CorrThreadJson> =
        CorrSync(
            "projects/${projectUid}/sync/threads",
            repo,
            CorrThreadJson.serializer(),
            CorrThreadUid.serializer(),
            CorrThreadToDbMapper(),
            BlobIdentifier.CorrespondenceThreads,
            CorrespondenceThreadsSyncStateSerialization
        )

    /**
     * Internal, unlike threads, settings, types and non-members. Messages come from the
     * sync/messages segment and are stored under BlobIdentifier.CorrespondenceMessages.
     */
    internal fun messagesSync(projectUid: ProjectUid, repo: CorrespondenceMessageRepositoryImpl): CorrSync<CorrMessage, CorrMessageUid, CorrMessageJson> =
        CorrSync(
            "projects/${projectUid}/sync/messages",
            repo,
            CorrMessageJson.serializer(),
            CorrMessageUid.serializer(),
            CorrMessageToDbMapper(),
            BlobIdentifier.CorrespondenceMessages,
            CorrespondenceMessagesSyncStateSerialization
        )

    /**
     * Attachments config, also internal. The function name is singular, but the endpoint segment
     * is the plural attachments.
     */
    internal fun attachmentSync(
        projectUid: ProjectUid,
        repo: CorrespondenceAttachmentsRepositoryImpl
    ): CorrSync<CorrAttachment, CorrAttachmentUid, CorrAttachmentJson> =
        CorrSync(
            "projects/${projectUid}/sync/attachments",
            repo,
            CorrAttachmentJson.serializer(),
            CorrAttachmentUid.serializer(),
            CorrAttachmentToDbMapper(),
            BlobIdentifier.CorrespondenceAttachments,
            CorrespondenceAttachmentsSyncStateSerialization
        )

    /**
     * Settings is the only config whose path ends at projects/P/sync with no trailing entity
     * segment, so its request targets the project's bare sync endpoint.
     */
    fun settingsSync(projectUid: ProjectUid, repo: CorrespondenceSettingsRepositoryImpl): CorrSync<CorrSettings, CorrSettingsUid, CorrSettingsJson> =
        CorrSync(
            "projects/${projectUid}/sync",
            repo,
            CorrSettingsJson.serializer(),
            CorrSettingsUid.serializer(),
            CorrSettingsToDbMapper(),
            BlobIdentifier.CorrespondenceSettings,
            CorrespondenceSettingsSyncStateSerialization
        )

    /**
     * Types config: the CorrTypesJson wire model maps to CorrType rows keyed by CorrTypeUid.
     */
    fun typesSync(projectUid: ProjectUid, repo: CorrespondenceTypesRepositoryImpl): CorrSync<CorrType, CorrTypeUid, CorrTypesJson> =
        CorrSync(
            "projects/${projectUid}/sync/types",
            repo,
            CorrTypesJson.serializer(),
            CorrTypeUid.serializer(),
            CorrTypesToDbMapper(),
            BlobIdentifier.CorrespondenceTypes,
            CorrespondenceTypesSyncStateSerialization
        )

    /**
     * Non-members use the hyphenated segment non-members in the path. The mapper, uid serializer
     * and blob identifier follow the same per-type pairing as the other configs.
     */
    fun nonMembersSync(
        projectUid: ProjectUid,
        repo: CorrespondenceNonMembersRepositoryImpl
    ): CorrSync<CorrNonMember, CorrNonMemberUid, CorrNonMembersJson> =
        CorrSync(
            "projects/${projectUid}/sync/non-members",
            repo,
            CorrNonMembersJson.serializer(),
            CorrNonMemberUid.serializer(),
            CorrNonMembersToDbMapper(),
            BlobIdentifier.CorrespondenceNonMembers,
            CorrespondenceNonMembersSyncStateSerialization
        )
}
