/*
 * Describes an RFI type and picks its reviewers by workflow type: EU takes the first stage from
 * projectCM and the second from projectArch, while US has only a first stage, from projectArch.
 * List extensions turn wire reviewer entries into RfiReviewerModel and drop any entry whose type
 * resolves to null.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json

data class RfiTypeModel(
  val uid: RfiTypeUid,
  val name: String,
  val wfType: RfiWorkflowType?,
  val isDefault: Boolean,
  val projectArch: List<RfiReviewerModel>?,
  val projectCM: List<RfiReviewerModel>?,
  val status: RfiActiveStatus?,
  val manager: List<RfiReviewerModel>? = null,
  val watchers: List<RfiReviewerModel>? = null,
  val dueDateOffset: Long? = null,
  val locationDescription: String? = null,
  val costImpact: RfiCostImpact? = null,
  val scheduleImpact: RfiScheduleImpact? = null,
  val priority: RfiPriority? = null,
  val discipline: List<RfiDiscipline>? = null,
  val category: List<RfiCategory>? = null,
  val reference: String? = null
) {

  /**
   * Returns the first USER-typed entry of the first-stage list, or null when wfType is neither EU
   * nor US, the list is null or it has no user. For example, EU with projectCM [group, user A]
   * gives A.
   */
  fun getReviewer1(): RfiReviewerModel? =
    when (wfType) {
      RfiWorkflowType.EU -> projectCM?.firstUser()
      RfiWorkflowType.US -> projectArch?.firstUser()
      else -> null
    }

  /**
   * Only EU has a second reviewer.
   */
  fun getReviewer2(): RfiReviewerModel? =
    when (wfType) {
      RfiWorkflowType.EU -> projectArch?.firstUser()
      else -> null
    }

  /**
   * Same role mapping as getReviewer1, but returns the whole list and an empty list instead of
   * null.
   */
  val reviewers1: List<RfiReviewerModel> get() =
    when (wfType) {
      RfiWorkflowType.EU -> projectCM
      RfiWorkflowType.US -> projectArch
      else -> null
    } ?: listOf()

  /**
   * Empty unless wfType is EU.
   */
  val reviewers2: List<RfiReviewerModel> get() =
    when (wfType) {
      RfiWorkflowType.EU -> projectArch
      RfiWorkflowType.US -> null
      else -> null
    } ?: listOf()
}

/**
 * Entries whose type string maps to no enum value are removed after mapping.
 */
fun List<RfiReviewerJson>.toReviewerModel(): List<RfiReviewerModel> =
  map { RfiReviewerModel(it.id, it.type.enumValueOrNull()) }
    .filter { it.type != null }

fun List<RfiReviewerV3Json>.toReviewerV3Model(): List<RfiReviewerModel> =
  map { RfiReviewerModel(it.id, RfiAssigneeType.value(it.type)) }
    .filter { it.type != null }

/**
 * Other assignee types are skipped, so this returns null when no entry is a user.
 */
fun List<RfiReviewerModel>.firstUser(): RfiReviewerModel? =
  filter { it.type == RfiAssigneeType.USER }.firstOrNull()
