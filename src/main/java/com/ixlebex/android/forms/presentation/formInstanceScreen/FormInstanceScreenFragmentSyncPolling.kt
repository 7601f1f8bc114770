/*
 * Starts a partial project sync limited to form comments and tagged with the forms polling origin;
 * it must be called from a coroutine.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.pgfoundation.sync.project.SyncOption

internal suspend fun FormInstanceScreenFragment.syncFormsPolling(){
projectSyncUtil.startPartialSync(requireContext(),true,false,false,SyncOption.FORMS_COMMENTS,ProjectSyncOrigin.FORMS_POLLING)
}
