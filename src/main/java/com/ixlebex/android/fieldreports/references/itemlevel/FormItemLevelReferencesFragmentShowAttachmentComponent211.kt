package com.ixlebex.android.fieldreports.references.itemlevel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * The attachment component of a form item (a plain composable: a class with a composable function
 * type as supertype is not supported by the Compose compiler).
 */
@Composable
internal fun FormItemLevelReferencesFragmentShowAttachmentComponent211(
    fragment: FormItemLevelReferencesFragment,
    view: ComposeView,
) {
    run {
        // Throws if the nav controller has no current destination. The entry is handed to the
        // component as its back stack entry.
        val navBackStackEntry = fragment.findNavController().currentBackStackEntry!!
        // The owner UID is built from the form instance entity UID and this layout element's
        // schema.
        val attachmentsArgs = AttachmentsComponentArguments(
            projectUid = ProjectUid(fragment.itemLevelData.projectUid),
            domainEntityId = AttachmentModel.getFormItemLevelDomainEntityUid(
                fragment.itemLevelData.fieldReportInstanceEntityUid,
                fragment.layoutElementJson.schema
            ),
            entityName = fragment.getString(R.string.forms),
            attachmentType = AttachmentType.FORM_FIELD,
            attachmentDomain = AttachmentDomain.FORM,
        )

        // When the item is not editable, both adding and removing are turned off. Creation mode
        // stays persistent in either case.
        AttachmentsComponent(
            dependencies = fragment.attachmentComponentDependencies,
            arguments = attachmentsArgs,
            properties =
            AttachmentsComponentProperties(
                isAddEnabled = fragment.itemLevelData.isEditable,
                isRemoveEnabled = fragment.itemLevelData.isEditable,
                creationMode = AttachmentsCreationMode.PERSISTENT,
            ),
            navController = fragment.findNavController(),
            backStackEntry = navBackStackEntry,
            onAttachmentsCreated = FormItemLevelReferencesFragmentShowAttachmentComponent2111(view)
        )
    }
}
