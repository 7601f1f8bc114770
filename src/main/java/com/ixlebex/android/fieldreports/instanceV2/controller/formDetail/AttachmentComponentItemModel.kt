/*
 * An Epoxy model whose view is a ComposeView that hosts the attachments component for one form
 * entity in a project. buildView creates the ComposeView, disposes its composition when the view
 * tree's lifecycle is destroyed, and gives it the parent's view-model store owner. The content is
 * drawn inside AlloyTheme. It builds form attachment arguments from the constructor fields and
 * takes the nav controller's current back stack entry. When attachments are added, a short
 * snackbar reports how many. The constructor fields are mutable, and the content reads them when
 * it composes.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import com.airbnb.epoxy.EpoxyModelWithView
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType

/**
 * A base EpoxyModel for when an AttachmentsComponent is needed
 */
abstract class AttachmentComponentItemModel(
    var fragment: Fragment,
    var navController: NavController,
    var projectUid: ProjectUid,
    var domainEntityID: String,
    var projectMode: ProjectMode,
    var dependencies: AttachmentsComponentDependencies,
    var editable: Boolean
) : EpoxyModelWithView<ComposeView>() {

    override fun buildView(parent: ViewGroup): ComposeView {
        val view = ComposeView(parent.context)
        // The composition is disposed only when the view tree's lifecycle is destroyed. It is not
        // disposed when the view detaches, so a list that detaches and reattaches the view keeps
        // its composed state.
        view.setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
        // The view-model store owner is copied from the parent before the view is attached.
        // View-model lookups inside the composition then resolve against the same store as the
        // hosting list.
        view.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
        view.setContent {
            AlloyTheme {
                // Precondition: the nav controller must have a current back stack entry when the
                // content composes. If it does not, the !! throws a NullPointerException.
                val backStackEntry = navController.currentBackStackEntry!!
                // The arguments always describe a form attachment. Type and domain are both FORM,
                // and the entity name is the localized forms string taken from the parent's
                // context.
                val arguments = AttachmentsComponentArguments(
                    projectUid = projectUid,
                    domainEntityId = domainEntityID,
                    entityName = parent.context.getString(R.string.forms),
                    attachmentType = AttachmentType.FORM,
                    attachmentDomain = AttachmentDomain.FORM
                )

                // One flag, editable, controls both adding and removing, and attachments are
                // created as PERSISTENT. The component always draws its header (this version has no
                // switch to hide it).
                AttachmentsComponent(
                    dependencies = dependencies,
                    arguments = arguments,
                    properties = AttachmentsComponentProperties(
                        isAddEnabled = editable,
                        isRemoveEnabled = editable,
                        creationMode = AttachmentsCreationMode.PERSISTENT
                    ),
                    navController = navController,
                    backStackEntry = backStackEntry,
                    onAttachmentsCreated = { newAttachments ->
                        if (newAttachments.isNotEmpty()) {
                            // The count both picks the plural form and fills in the number. For
                            // example, 3 new attachments selects the plural for 3 and shows 3. An
                            // empty list shows no snackbar at all.
                            val count = newAttachments.size
                            Snackbar.make(
                                view,
                                view.resources.getQuantityString(
                                    R.plurals.attachments_added_snackbar,
                                    count,
                                    count
                                ),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            }
        }
        // The content lambda runs later, during composition, so the fields and the back stack are
        // read then and not here.
        return view
    }

    companion object {
        const val TAG_ATTACHMENT_FRAGMENT = "attachmentComponentFragment"
    }
}
