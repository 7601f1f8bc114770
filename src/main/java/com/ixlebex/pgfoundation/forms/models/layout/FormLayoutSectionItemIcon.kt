/*
 * Lists the icons a layout item may show; WORKLOG serializes as "worklog".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionItemIcon {
    @SerialName("worklog")
    WORKLOG
}
