/*
 * Yields every FormTemplatePermissionLevel constant, in declaration order, as preview parameters,
 * so a preview renders once per level.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel

internal class MemberDialogPreviewParameterProvider :
    PreviewParameterProvider<FormTemplatePermissionLevel> {
    override val values = FormTemplatePermissionLevel.values().asSequence()
}
