/*
 * Supplies the form detail list with one attachments row. The constructor values are passed
 * unchanged into AttachmentComponentItemModel_, and the row is added to the FormInstanceController
 * under the list position it is given.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.pgfoundation.ProjectUid

class AttachmentComponentFormViewModel(
    private val fragment: Fragment,
    private val navController: NavController,
    private val projectUid: ProjectUid,
    private val domainEntityID: String,
    private val projectMode: ProjectMode,
    private val dependencies: AttachmentsComponentDependencies,
    private val isEditable: Boolean
) : BaseFormDetailViewModel() {

    override fun detailIndex(): Int = 168

    /**
     * The row's id is the list position, so each call needs its own listIndex to keep ids apart.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
            AttachmentComponentItemModel_(
                fragment,
                navController,
                projectUid,
                domainEntityID,
                projectMode,
                dependencies,
                isEditable
            )
                .id(listIndex)
        )
    }
}
