/*
 * Kinds of event sent from a task detail screen: finished, optionally with a task uid and removal
 * flag, a comment menu click, or an issue copy.
 */
package com.ixlebex.android.features.issues.detail

import android.view.MenuItem

sealed class TaskDetailEvent {

    data class Finished(val taskUid: String? = null, val isRemoved: Boolean) : TaskDetailEvent()

    data class OnCommentClicked(val menuItem: MenuItem) : TaskDetailEvent()

    data class SheetlessIssueCopied(val copyIssueUid: String) : TaskDetailEvent()
}
