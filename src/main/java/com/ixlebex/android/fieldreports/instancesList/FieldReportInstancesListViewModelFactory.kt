/*
 * Builds the instances list view model from the context and project uid held by this factory, for
 * use with a ViewModelProvider.
 */
package com.ixlebex.android.fieldreports.instancesList

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.pgfoundation.ProjectUid

class FieldReportInstancesListViewModelFactory(
    private val context: Context,
    private val projectUid: ProjectUid
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a FieldReportInstancesListViewModel cast to T, so only
     * request that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FieldReportInstancesListViewModel(
            context = context,
            projectUid = projectUid
        ) as T
    }
}
