/*
 * Models the status-related fields a form instance can push, as a sealed hierarchy in which each
 * subtype holds only the fields that belong to one status and defaults its status to match. Every
 * subtype is serializable with kotlinx.serialization, and timestamps go through
 * ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.forms.models.weather

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.serialization.Serializable

/**
 * Pushable status fields of a form instance, with one subtype per [FormInstanceStatus].
 */
@Serializable
sealed class FormInstanceStatusPushable {
  companion object {
    /**
     * The constants match the property names below, so renaming a property also changes its JSON
     * key.
     */
    @Suppress("unused")
    internal object JsonKeys {
      const val status: String = "status"
      const val lastReopenedBy: String = "lastReopenedBy"
      const val lastSubmittedBy: String = "lastSubmittedBy"
      const val lastSubmittedAt: String = "lastSubmittedAt"
      const val lastSubmitterSignature: String = "lastSubmitterSignature"
      const val updatedAt: String = "updatedAt"
      const val updatedBy: String = "updatedBy"
      const val lastFetchedAt: String = "lastFetchedAt"
    }
  }

  /**
   * With default Json settings, a status equal to its default is left out of the output unless
   * encodeDefaults is enabled.
   */
  @Serializable
  data class Closed(
    val lastSubmittedBy: OxygenUid?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val lastSubmittedAt: AbsoluteDateTime,
    val lastSubmitterSignature: String?,
    val status: FormInstanceStatus = FormInstanceStatus.CLOSED
  ) : FormInstanceStatusPushable()

  /**
   * Because lastReopenedBy defaults to null, InProgress() can be built with no arguments.
   */
  @Serializable
  data class InProgress(
    val lastReopenedBy: OxygenUid? = null,
    val status: FormInstanceStatus = FormInstanceStatus.IN_PROGRESS
  ) : FormInstanceStatusPushable()

  @Serializable
  data class InReview(
    val status: FormInstanceStatus = FormInstanceStatus.IN_REVIEW
  ) : FormInstanceStatusPushable()

  @Serializable
  data class Discarded(
    val status: FormInstanceStatus = FormInstanceStatus.DISCARDED
  ) : FormInstanceStatusPushable()

  /**
   * Unlike Closed, both the timestamp and the user are required here.
   */
  @Serializable
  data class Archived(
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid,
    val status: FormInstanceStatus = FormInstanceStatus.ARCHIVED
  ) : FormInstanceStatusPushable()
}
