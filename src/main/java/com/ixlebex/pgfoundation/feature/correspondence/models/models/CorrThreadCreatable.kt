/*
 * Describes a correspondence thread to be created through push sync as a serializable payload, and
 * exposes it to that layer as a CreatableModel. Only the constructor fields are encoded;
 * modelIdentifier and the CorrThread model are derived from them on construction and again after
 * decoding. content, to, cc, attachment, messageId, from and preview travel only in the payload
 * and do not feed the CorrThread.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only constructor properties are encoded. Because attachment has a default, input that lacks it
 * decodes to an empty list.
 */
@Serializable
public class CorrThreadCreatable(
    val uid: CorrThreadUid,
    val subject: String,
    val content: String,
    val to: List<Recipient>,
    val cc: List<Recipient>,
    val status: String?,
    val dueDate: String?,
    val restricted: Boolean,
    val typeId: String,
    val attachment: List<String> = emptyList(),
    val messageId: CorrMessageUid,
    val from: String,
    val preview: String?,
    val createdBy: String,
    val updatedBy: String,
) : CreatableModel<CorrThread, CorrThreadUid> {

    /**
     * Marked transient, so it is not encoded; after decoding it is re-initialised from uid, which
     * keeps it equal to the model's uid.
     */
    @Transient
    public override val modelIdentifier: CorrThreadUid = uid

    /**
     * Rebuilt on every construction, so both timestamps are the current time. A null status
     * becomes "", and permittedActions starts empty.
     */
    @Transient
    public override val model: CorrThread =
        CorrThread(
            uid = uid,
            subject = subject,
            origin = null,
            dueDate = dueDate?.let { AbsoluteDateTime(it) },
            restricted = restricted,
            permittedActions = listOf(),
            attachmentsFolder = null,
            identifier = null,
            createdBy = OxygenUid(createdBy),
            updatedBy = OxygenUid(updatedBy),
            createdAt = AbsoluteDateTime.now(),
            updatedAt = AbsoluteDateTime.now(),
            status = status ?: "",
            isArchived = false,
            typeId = typeId,
            serialIdentifier = null,
        )

}
