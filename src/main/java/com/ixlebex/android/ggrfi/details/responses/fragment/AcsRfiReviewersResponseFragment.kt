/*
 * Shows one reviewer's response in a Compose screen hosted by a fragment built through constructor
 * injection. The response is a parcelable stored under the "data" argument key by attachArguments
 * and read lazily through a delegate, so it must be attached before the view is created.
 * onCreateView hands ResponseDetailsScreen the response, a back-press callback, an empty callback
 * and, only when the attachments flag is on, attachment parameters naming the project, the
 * response id and the RFI response type.
 */
package com.ixlebex.android.ggrfi.details.responses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.facades.ResponseFragmentFacade
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import javax.inject.Inject

class AcsRfiReviewersResponseFragment @Inject constructor(
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    private val flagBearer: AcsRfiFlagBearer,
    @Suppress("UnusedPrivateMember") private val acsRfiAnalytics: AcsRfiAnalytics,
    private val acsRfiRepository: AcsRfiRepository,
) : Fragment(), ResponseFragmentFacade {
    private val responseData by FragmentParcelableArgument<AcsRfiNavigationViewModel.ReviewersResponseData>(
        "data"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Looked up once, outside the composition, so the content lambda reuses this controller
        // rather than looking it up again.
        val controller = findNavController()
        // Read once per view creation, so a later flag change takes effect only after the view is
        // recreated.
        val isAttachmentsEnabled = flagBearer.responsesAttachments

        return ComposeView(requireActivity()).apply {
            setContent {
                AlloyTheme {
                    ResponseDetailsScreen(
                        responseData,
                        { requireActivity().onBackPressed() },
                        attachmentsComponentDependencies.takeIf {
                            isAttachmentsEnabled
                        }?.let { dependencies ->
                            AttachmentComponentParams(
                                dependencies,
                                controller,
                                controller.currentBackStackEntry!!,
                                AttachmentsComponentArguments(
                                    acsRfiRepository.projectUid,
                                    responseData.responseId,
                                    getString(R.string.attachment_component_rfis_response),
                                    AttachmentType.RFI_RESPONSE,
                                    AttachmentDomain.RFI
                                )
                            )
                        },
                        {}
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returns the same fragment, so the call can be chained directly after construction.
         */
        fun AcsRfiReviewersResponseFragment.attachArguments(
            responseData: AcsRfiNavigationViewModel.ReviewersResponseData
        ): AcsRfiReviewersResponseFragment {
            // A new bundle is created only when none exists, so arguments set earlier are kept and
            // the response is merged into them.
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll overwrites any earlier "data" entry, so calling this twice leaves only the
            // second response.
            requireArguments().putAll(Bundle().apply { putParcelable("data", responseData) })

            return this
        }
    }
}
