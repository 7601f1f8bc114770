/*
 * Guest license filter that never disables a project, since its check returns false for every
 * project model.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.helpers.UserAccountRepository

class AllowAllGuestLicenseFilter internal constructor() : UserAccountRepository.GuestLicenseFilter {
    override fun isDisabledByGuestLicense(project: ProjectModel): Boolean = false
}
