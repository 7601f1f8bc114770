/*
 * Gives the header preview its sample heading strings.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

internal class FormUserRoleCompanyHeaderPreviewParameterProvider :
    PreviewParameterProvider<String> {
    /**
     * The tooling makes one preview per value, so these four strings give four header previews.
     */
    override val values: Sequence<String> =
        sequenceOf(
            "Assigned to",
            "Companies",
            "Roles",
            "Members"
        )
}
