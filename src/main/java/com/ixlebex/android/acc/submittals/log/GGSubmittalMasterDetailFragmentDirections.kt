/*
 * Exposes this screen's master-detail navigation action by passing its four arguments to the
 * shared NavigationAcsSubmittalsDirections, with the same defaults as
 * GGSubmittalMasterDetailFragmentArgs; the private constructor leaves only the companion function.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.navigation.NavDirections

import com.ixlebex.android.submittals.NavigationAcsSubmittalsDirections

class GGSubmittalMasterDetailFragmentDirections private constructor() {
  companion object {
    fun acsSubmittalsActionMasterDetails(
      submittalUid: String? = null,
      deeplinkUid: String? = null,
      initialFilterType: String? = null,
      initialFilterOverdue: Boolean = false
    ): NavDirections =
        NavigationAcsSubmittalsDirections.acsSubmittalsActionMasterDetails(submittalUid, deeplinkUid,
        initialFilterType, initialFilterOverdue)
  }
}
