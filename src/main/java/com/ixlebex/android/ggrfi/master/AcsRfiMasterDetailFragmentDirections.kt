/*
 * Offers one factory for the acsRfiActionMasterDetails action that passes every parameter
 * unchanged to NavigationAcsRfiDirections; the private constructor leaves the companion as the
 * only entry point.
 */
package com.ixlebex.android.ggrfi.master

import androidx.navigation.NavDirections
import com.ixlebex.android.NavigationAcsRfiDirections

class AcsRfiMasterDetailFragmentDirections private constructor() {
  companion object {
    /**
     * Two filter parameters here have no field in AcsRfiMasterDetailFragmentArgs;
     * initialFilterOverdue defaults to false, not null.
     */
    fun acsRfiActionMasterDetails(
      projectUid: String,
      rfiReferenceUid: String? = null,
      deeplinkUid: String? = null,
      source: String? = null,
      initialFilterType: String? = null,
      initialFilterOverdue: Boolean = false
    ): NavDirections = NavigationAcsRfiDirections.acsRfiActionMasterDetails(
        projectUid = projectUid,
        rfiReferenceUid = rfiReferenceUid,
        deeplinkUid = deeplinkUid,
        source = source,
        initialFilterType = initialFilterType,
        initialFilterOverdue = initialFilterOverdue)
  }
}
