/*
 * Describes the JSON shape of a task root cause for kotlinx.serialization: its id, name, category
 * id and status.
 */
package com.ixlebex.pgfoundation.wire_internal.models.task

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The category id is read and written under the JSON key "category", so renaming the Kotlin
 * property leaves the wire format unchanged.
 */
@Serializable
data class TaskRootCauseModelJson(
    val uid: TaskRootCauseUid,
    val name: String,
    @SerialName("category")
    val categoryUid: TaskRootCauseCategoryUid,
    val status: TaskRootCauseStatus,
)
