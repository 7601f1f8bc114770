/*
 * Holds one app-wide sync status in a BaseGlobalState relay, which starts at
 * GlobalSyncStatus.Ready until setState replaces it.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.sync.global.GlobalSyncStatus
import javax.inject.Inject

@EnvironmentScope
class GlobalSyncStatusState @Inject constructor() : BaseGlobalState<GlobalSyncStatus>() {

  override val defaultValue: GlobalSyncStatus
    get() = GlobalSyncStatus.Ready
}
