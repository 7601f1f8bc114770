/*
 * String keys for the companies, roles and presets value providers.
 */
package com.ixlebex.pgfoundation.feature.forms.wirevalues

object PgfValuesProvider {
    const val COMPANIES = "companies"
    const val ROLES = "roles"
    const val PRESETS = "presets"
}
