/*
 * Shared constant holding the support email address used by the app.
 */
package com.ixlebex.android.domain.helpers

object EmailConstants {
    const val TECH_IXLEBEX_EMAIL = "support@example.com"
}
