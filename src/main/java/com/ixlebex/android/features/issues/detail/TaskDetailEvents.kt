/*
 * A ViewModel that forwards task detail actions as events through one PublishRelay. Each method
 * wraps its arguments in a TaskDetailEvent and pushes it, and subscribers to events receive only
 * events sent after they subscribe.
 */
package com.ixlebex.android.features.issues.detail

import android.view.MenuItem
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay

class TaskDetailEvents : ViewModel() {

    private val eventsSubject = PublishRelay.create<TaskDetailEvent>()

    val events: PublishRelay<TaskDetailEvent> = eventsSubject

    /**
     * With the defaults, calling finish() sends Finished(null, false).
     */
    fun finish(
        taskUid: String? = null,
        isRemoved: Boolean = false
    ) {
        eventsSubject.accept(
            TaskDetailEvent.Finished(
                taskUid,
                isRemoved
            )
        )
    }

    fun onSheetlessIssueCopy(newIssueUid: String) =
        eventsSubject.accept(TaskDetailEvent.SheetlessIssueCopied(newIssueUid))

    fun onCommentClicked(menuItem: MenuItem) {
        eventsSubject.accept(TaskDetailEvent.OnCommentClicked(menuItem))
    }
}
