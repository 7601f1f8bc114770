/*
 * Accepts a remote project-list result and does nothing with it, whatever its state.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.utils.RemoteData

private object SheetsFragmentRefreshProjectUpdateStateEmpty :
  Function1<RemoteData<List<ProjectModel.IxleBex>>, Unit> by {}
