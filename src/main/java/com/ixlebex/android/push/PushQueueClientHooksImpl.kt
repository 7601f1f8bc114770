/*
 * Implements the push queue's hook for raising a project's version. It writes the same user
 * preference sequence, under the same rule, as PushItemSuccessHandler.
 */
package com.ixlebex.android.push

import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks

class PushQueueClientHooksImpl(val projectUid: ProjectUid, val preferences: Preferences) :
    PushQueueClientHooks {

    /**
     * The amount is added only when the stored sequence is positive: 3 plus 1 gives 4, while 0 or
     * a negative value is left as it is.
     */
    override fun incrementProjectVersion(amount: Int) {
        val projectVersionPreference =
            SyncSequencePreferences(projectUid.uidString, preferences.userPreferences, Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION)
        val oldVersion = projectVersionPreference.currentSyncSequence
        if (oldVersion > 0) {
            projectVersionPreference.updateSyncSequence(oldVersion + amount)
        }
    }
}
