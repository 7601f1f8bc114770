/*
 * Startup step that asks the deprecation check to refresh its list of supported app versions.
 */
package com.ixlebex.android.init

import com.ixlebex.android.domain.helpers.IDeprecationCheck
import javax.inject.Inject

class DeprecationCheckInitializer @Inject constructor(
    private val deprecationCheck: IDeprecationCheck
) : Initializer {
    override fun execute() = deprecationCheck.updateSupportedVersions()
}
