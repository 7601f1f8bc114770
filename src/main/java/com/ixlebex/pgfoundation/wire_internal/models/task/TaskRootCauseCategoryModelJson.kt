/*
 * Serializable wire model of a root-cause category: uid plus name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.task

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import kotlinx.serialization.Serializable

/**
 * Without SerialName, JSON keys are literally uid and name.
 */
@Serializable
data class TaskRootCauseCategoryModelJson(
    val uid: TaskRootCauseCategoryUid,
    val name: String
)
