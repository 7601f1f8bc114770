/*
 * Holds one entitlement: its name, owning project and enabled flag.
 */
package com.ixlebex.android.domain.entitlements

import com.ixlebex.pgfoundation.ProjectUid

data class Entitlement(val name: String, val projectUid: ProjectUid, val enabled: Boolean)
