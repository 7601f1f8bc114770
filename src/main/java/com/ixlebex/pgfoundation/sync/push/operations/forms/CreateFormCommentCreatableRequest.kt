/*
 * Builds the POST request that pushes a locally created comment to the forms backend. The
 * comment's destination uid is parsed once in each of two ways, so the URL path always carries a
 * plain form id and the JSON body always carries an entity URN, whichever of the two the
 * destination holds.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import com.ixlebex.pgfoundation.models.comment.EntityUrnException
import com.ixlebex.pgfoundation.models.comment.EntityUrnPrefix
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads what it needs from the comment, project uid and environment when constructed and keeps no
 * reference to the comment itself.
 */
internal class CreateFormCommentCreatableRequest(
  comment: Comment,
  projectUid: ProjectUid,
  environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateFormCommentCreatableRequest.Body>() {

  private val base = FormConstants.formsBackendBase(environment)
  private val projectUidString = projectUid.uidString
  private val commentDestinationUid = comment.destinationUid

  // The destination may be either an entity URN or a plain form id
  private val maybeEntityUrnToFormId by lazy {
    // A destination that does not parse as a URN is not an error: the null sends the elvis to the
    // raw uid, so destination "abc" gives path segment "abc".
    try {
      EntityUrn.toEntityUrn(commentDestinationUid)
    } catch (ignored: EntityUrnException) {
      null
    }?.formUid ?: commentDestinationUid
  }

  /**
   * The body needs the reverse: a parsed URN is written back with toString, while "abc" becomes
   * the FORM prefix followed by "abc".
   */
  private val maybeFormIdToEntityUrn by lazy {
    try {
      EntityUrn.toEntityUrn(commentDestinationUid)
    } catch (ignored: EntityUrnException) {
      null
    }?.toString() ?: EntityUrnPrefix.FORM.prefix + commentDestinationUid
  }

  override val host = APIHost.FORGE
  override val method = Request.Method.POST
  override val path = base + "projects/$projectUidString/forms/${maybeEntityUrnToFormId}/comments"
  override val queryParameters: Map<String, String>? = null
  /**
   * A comment with no createdAt is stamped with the current time, in Unix milliseconds, when the
   * request is built.
   */
  override val body = SerializableValue(
    Body(
      uid = comment.uid.uidString,
      userCreatedAt = (comment.createdAt ?: AbsoluteDateTime.now()).unixMillis(),
      body = comment.text,
      entityUrn = maybeFormIdToEntityUrn
    ),
    Body.serializer(),
    false
  )

  /**
   * The uid is serialized under the JSON key "id".
   */
  @Serializable
  internal class Body(
    @SerialName("id") val uid: String,
    val userCreatedAt: Long,
    val body: String?,
    val entityUrn: String
  )
}
