/*
 * Dagger factory for SyncStateStorage that holds providers for its two dependencies. Each get call
 * resolves both providers and passes them to newInstance, so every call builds a new
 * SyncStateStorage. create only wraps the providers and resolves nothing.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.flags.UserFlags
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SyncStateStorage_Factory(
    private val downloadTaskStatusState: Provider<DownloadTaskStatusState>,
    private val userFlags: Provider<UserFlags>
) : Factory<SyncStateStorage> {
    override fun get(): SyncStateStorage {
        return newInstance(
                downloadTaskStatusState.get(),
                userFlags.get()
            )
    }

    companion object {
        @JvmStatic
        fun newInstance(downloadTaskStatusState: DownloadTaskStatusState, userFlags: UserFlags): SyncStateStorage {
            return SyncStateStorage(downloadTaskStatusState = downloadTaskStatusState, userFlags = userFlags)
        }

        /**
         * Storing the providers here defers their resolution until get is called.
         */
        @JvmStatic
        fun create(downloadTaskStatusState: Provider<DownloadTaskStatusState>, userFlags: Provider<UserFlags>):
                SyncStateStorage_Factory = SyncStateStorage_Factory(downloadTaskStatusState = downloadTaskStatusState, userFlags = userFlags)
    }
}
