/*
 * Describes one RFI in a project: its number, question, answer, status, assignees and dates.
 */
package com.ixlebex.android.domain.model

import java.util.Calendar

/**
 * assignedToIds is a mutable list, so a copy() shares the same list with the original.
 */
data class Rfi(
  @JvmField val uid: String,
  @JvmField val projectUid: String,
  @JvmField val num: Int,
  @JvmField val title: String?,
  @JvmField val statusId: String?,
  @JvmField val question: String?,
  @JvmField val answer: String?,
  @JvmField val locked: Boolean,
  @JvmField val assignedToIds: MutableList<String> = mutableListOf(),
  @JvmField val createdBy: String,
  @JvmField val createdAt: Calendar,
  @JvmField val dueDate: Calendar?,
  @JvmField val sentDate: Calendar?
)
