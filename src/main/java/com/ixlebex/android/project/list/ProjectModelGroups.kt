/*
 * Bundles project lists split into on-device, in-cloud and filtered-out groups with a guest
 * license filter.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.helpers.UserAccountRepository

data class ProjectModelGroups(val onDevice: List<ProjectData>, val inCloud: List<ProjectData>, val filteredOut: List<ProjectData>, val guestLicenseFilter: UserAccountRepository.GuestLicenseFilter)
