/*
 * A reply to a correspondence thread, sent as a serializable creation payload, that also carries a
 * local CorrMessage built from the same values. Only the constructor fields are serialized.
 * modelIdentifier and model are transient and are derived from those fields when an instance is
 * made.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * threadUid is private but still serialized. The recipient lists reach the message only through
 * Recipients(to, cc), while its _to and cc stay empty.
 */
@Serializable
class ReplyToCorrCreatable(
    private val threadUid: CorrThreadUid,
    val uid: CorrMessageUid,
    val subject: String,
    val content: String,
    val to: List<Recipient>,
    val cc: List<Recipient>,
    val attachments: List<String>?,
    val from: String,
    val preview: String,
) : CreatableModel<CorrMessage, CorrMessageUid> {
    /**
     * Transient properties run their initializers every time an instance is built, deserialization
     * included. So createdAt and sentAt take the current time at that moment, each from its own
     * now() call.
     */
    @Transient
    override val modelIdentifier = uid

    // Local message built from the reply, not part of the serialized form
    @Transient
    override val model =
        CorrMessage(
            uid = uid,
            threadId = threadUid,
            subject = subject,
            _from = from,
            _to = listOf(),
            cc = listOf(),
            content = content,
            preview = preview,
            createdAt = AbsoluteDateTime.now(),
            createdBy = null,
            updatedBy = null,
            updatedAt = null,
            origin = null,
            permittedActions = listOf(),
            identifier = null,
            sentAt = AbsoluteDateTime.now(),
            serialIdentifier = null,
            hasAdditionalContent = false,
            recipients = Recipients(to, cc),
        )
}
