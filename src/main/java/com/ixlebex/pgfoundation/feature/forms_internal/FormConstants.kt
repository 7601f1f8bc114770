/*
 * Builds the relative path to the forms backend for an environment.
 */
package com.ixlebex.pgfoundation.feature.forms_internal

import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

object FormConstants {

    fun formsBackendBase(
        forgeAPIEnvironment: ForgeAPIEnvironment,
        dev: Boolean = true,
        version: Int = 1
    ): String {
        val suffix = forgeAPIEnvironment.serviceSuffix
        val prefix = if (dev) "development/" else ""
        // Defaults give construction/forms<suffix>/development/v1/, and dev false drops the
        // development segment.
        return "construction/forms$suffix/${prefix}v$version/"
    }
}
