/*
 * Renders the RFI official response section inside the editable details fragment and picks one of
 * two forms of OfficialResponseSection from the orAttachments flag on flagBearer. With the flag
 * on, the section receives the nav controller, the current back stack entry and attachment
 * arguments, and a tapped attachment sends an analytics view event. With the flag off, the section
 * gets only the live data and the attachment dependencies.
 */
package com.ixlebex.android.ggrfi.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evrinex.analyticslib.RfiAttachmentType
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.details.compose.OfficialResponseSection
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole

/**
 * Written as an extension on the fragment so it can read projectUid, rfiUid, officialResponseData
 * and acsRfiAnalytics directly. Both role parameters may be null and are only passed on to the
 * analytics event.
 */
@Composable
fun AcsRfiEditableDetailsFragment.DisplayOrSectionContent(
    navController: NavController,
    rfiWorkflowRoles: List<RfiWorkflowRole>?,
    rfiUserMeRole: RfiUserRole?
) {
    if (flagBearer.orAttachments) {
        // Attachments are scoped to this RFI through entityUid and typed as its official response.
        // Opening one logs an analytics view event with OR_SECTION as the origin screen.
        OfficialResponseSection(
            liveData = officialResponseData,
            attachmentsComponentDependencies = attachmentsComponentDependencies,
            navController = navController,
            arguments = AttachmentsComponentArguments(
                projectUid = ProjectUid(projectUid),
                domainEntityId = rfiUid,
                entityName = this.getString(R.string.attachment_component_rfis_official_response),
                attachmentType = AttachmentType.RFI_OFFICIAL_RESPONSE,
                attachmentDomain = AttachmentDomain.RFI
            ),
            backStackEntry = navController.currentBackStackEntry,
            onAttachmentClicked = {
                acsRfiAnalytics.rfiAttachmentView(
                    type = RfiAttachmentType.OFFICIAL_RESPONSE,
                    rfiUid,
                    rfiWorkflowRoles,
                    rfiUserMeRole,
                    RfiORAttachmentsOriginScreen.OR_SECTION
                )
            }
        )
    } else {
        // Both branches bind the same officialResponseData. Here no navController, arguments or
        // click handler is supplied, so attachment navigation and click tracking are not wired
        // from this call.
        OfficialResponseSection(
            liveData = officialResponseData,
            attachmentsComponentDependencies = attachmentsComponentDependencies
        )
    }
}
