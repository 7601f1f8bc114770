/*
 * Builds a TaskLogViewModel from the values passed to this factory, plus two taken from the
 * application: its DAO factory and the project repository from the component for projectUid.
 * create ignores modelClass and always returns this one type.
 */
package com.ixlebex.android.features.issues.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.pgfoundation.ProjectUid

class TaskLogViewModelFactory(
    private val application: IxleBexApp,
    private val searchViewModel: SearchViewModel,
    private val filterViewModel: TaskListFilterViewModel,
    private val issuePermissionsViewModel: IssuePermissionsViewModel,
    private val projectUid: String,
    private val currentUserId: String,
    private val sheetUid: String?,
    private val source: IssueAnalytics.CreationSource

) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so asking this factory for a different ViewModel class
        // raises no error here; a ClassCastException shows up later, where the caller uses the
        // result as its own type.
        return TaskLogViewModel(
            application = application,
            searchViewModel = searchViewModel,
            filterViewModel = filterViewModel,
            issuePermissionsViewModel = issuePermissionsViewModel,
            projectUid = projectUid,
            currentUserId = currentUserId,
            sheetUid = sheetUid,
            daoFactory = application.daoFactory,
            projectRepository = application.getProjectComponent(ProjectUid(projectUid)).projectRepository,
            creationSource = source
        ) as T
    }
}
