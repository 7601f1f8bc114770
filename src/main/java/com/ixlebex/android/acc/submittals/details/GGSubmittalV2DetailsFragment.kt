/*
 * Shows the details of one submittal as a Compose lazy list inside a fragment, drawing everything
 * from the render state stream of a Mobius view model. Each section header sends a
 * ChangeSectionExpandedState action with its section name, and the view model answers with a new
 * State that recomposes the list with that section opened or closed. Attachment taps either ask
 * for a prioritized download or report the open and launch a viewer, while taps on reviewer rows
 * go through the shared navigation view model. The item uid comes from fragment arguments set by
 * attachArguments, and it must be present before the view model is first read, because the view
 * model factory is built from it.
 */
package com.ixlebex.android.acc.submittals.details

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.acc.submittals.AcsSubmittalPriority
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action.ChangeSectionExpandedState
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action.PrioritizeAttachmentDownload
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action.ReportAttachmentOpen
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.State
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetails
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.GGSubmittalStatusDisplay
import com.ixlebex.android.core.extensions.toHighlightedDisplayString
import com.ixlebex.android.core.extensions.toHighlightedTruncatedDisplayString
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import javax.inject.Inject

/**
 * Fragment whose collaborators are all injected through the constructor, so it has to be created
 * by a fragment factory that can supply them rather than by the default no-argument path. The flag
 * holders, the reference dependencies and the project mode are passed on to the references section
 * and used to gate rows. The document opener launches downloaded attachments.
 */
class GGSubmittalV2DetailsFragment @Inject constructor(
    private val viewModelFactoryFactory: GGSubmittalV2DetailsMobius.FactoryFactory,
    private val projectUid: ProjectUid,
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    private val userFlags: UserFlags,
    private val dependencies: ReferenceSectionsDependencies,
    private val projectMode: ProjectMode,
    private val documentOpener2: DocumentOpener2
) : Fragment() {

    /**
     * Read from the arguments bundle under ARG_ITEM_UID. attachArguments has to store it before
     * the view model, the references section or the step navigation first ask for it.
     */
    internal val itemUid by FragmentStringArgument(ARG_ITEM_UID)

    /**
     * Scoped to the parent fragment when there is one, so fragments nested under the same parent
     * share one details view model instance. The factory, keyed by itemUid, is only used when that
     * owner has no instance yet.
     */
    internal val viewModel by viewModels<GGSubmittalV2DetailsMobius>(
        ownerProducer = { parentFragment ?: this },
        factoryProducer = { viewModelFactoryFactory.create(itemUid) }
    )
    /**
     * Scoped to the ancestor returned by BaseLogDetailsFragment.getAsAncestorFrom, so reviewer
     * navigation requests reach the view model held by that host and not one private to this
     * fragment.
     */
    internal val navigationViewModel: GGSubmittalNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Looked up again on each access, so it only resolves while the fragment is attached inside a
     * navigation host.
     */
    private val navController: NavController
        get() = findNavController()

    private val disposables = CompositeDisposable()

    /**
     * No XML layout is used. The whole view is a ComposeView built on the current context, and its
     * content is set here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                GGSubmittalsDetailsScreen()
            }
        }

    @Composable
    private fun GGSubmittalsDetailsScreen() {
        // State(true) is shown until renderDataStream emits. The subscription stays active only
        // while this composable is in composition, and each emission recomposes the tab.
        val mobiusState = viewModel.renderDataStream.subscribeAsState(State(true))
        // Everything under this theme can read AlloyTheme.colors, which the sections use for text,
        // link, highlight and due-date colors.
        AlloyTheme(false) {
            DetailsTab(mobiusState.value)
        }
    }

    @Composable
    internal fun DetailsTab(mobiusState: State) {
        // Nothing at all is drawn while submittalDetails is null. The list appears once the first
        // state carrying details arrives.
        mobiusState.submittalDetails?.let { submittal ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                content = {
                    item("general_info") {
                        // The fixed sections come first in this order, and the step and task items
                        // added by showStepSections follow them. Stable string keys let the list
                        // keep each item's identity when sections expand or collapse.
                        GeneralInfoSection(mobiusState, submittal)
                    }
                    item("references") {
                        ReferencesSection(mobiusState)
                    }
                    item("workflow_bar") {
                        WorkflowBar(submittal)
                    }
                    item("final_response") {
                        FinalResponseBar(submittal)
                    }
                    item("submitted") {
                        SubmittedSection(mobiusState, submittal)
                    }
                    item("sent_for_review") {
                        SentForReviewSection(mobiusState, submittal)
                    }
                    showStepSections(this, mobiusState, submittal)
                }
            )
        }
    }

    @Composable
    internal fun WorkflowBar(submittal: SubmittalDetails) {
        // When the project flag is off, the function returns before composing anything, so the
        // list item stays empty.
        if (!projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS_SHOW_WORKFLOW_BAR)) {
            return
        }
        val state = submittal.state
        // A null state draws no card, and SBC2 draws the final response bar instead. That means,
        // for a given state, at most one of the workflow card and the final response bar is shown.
        if (state != null && state != AcsSubmittalState.SBC2) {
            // Resolved here during composition and handed to the factory, because the factory is a
            // plain function of the view context and cannot call stringResource itself.
            val unassignedText = stringResource(R.string.unassigned)
            // The factory runs once per view instance, so the card shows the submittal values
            // current at creation. No update block is given.
            AndroidView(
                factory = WorkflowBarCardFactory(state, submittal, unassignedText, this@GGSubmittalV2DetailsFragment),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingM,
                        end = Dimens.spacingM,
                        bottom = Dimens.spacingM
                    )
            )
        }
    }

    @Composable
    internal fun FinalResponseBar(submittal: SubmittalDetails) {
        // Only the SBC2 state shows the final response. The response text, the comment, the
        // responder, the response time and the response attachments all come from the current
        // details.
        if (submittal.state == AcsSubmittalState.SBC2) {
            GGSubmittalDetailsFinalResponse(
                response = submittal.response,
                responseComment = submittal.detailsItem.responseComment,
                attachments = submittal.responseAttachments,
                respondedBy = submittal.respondedBy,
                respondedAt = submittal.detailsItem.respondedAt,
                viewAllClosedSubmittals = submittal.viewAllClosedSubmittals,
                onClick = {
                    it.apply {
                        // The document is built lazily, only when a downloaded attachment is
                        // opened, so filePath!! is not read for attachments not downloaded yet.
                        val acsSubmittalAttachment by lazy { GGSubmittalReferencedDocument(
                            uid = uid.uidString,
                            projectUid = this@GGSubmittalV2DetailsFragment.projectUid.uidString,
                            name = name,
                            createdAt = createdAt?.instant,
                            relativeFilePath = filePath!!
                        ) }
                        // An attachment that is not yet on the device (pending, failed, canceled,
                        // missing or disabled) is only pushed ahead in the download queue, and a
                        // later tap opens it once the state shows SUCCESS. Any other status makes
                        // the tap do nothing.
                        when (it.downloadStatus) {
                            BinaryDownloadStatus.PENDING,
                            BinaryDownloadStatus.FAILED,
                            BinaryDownloadStatus.CANCELED,
                            BinaryDownloadStatus.MISSING,
                            BinaryDownloadStatus.DISABLED -> {
                                viewModel.action(
                                    PrioritizeAttachmentDownload(
                                        attachment = it
                                    )
                                )
                            }
                            BinaryDownloadStatus.SUCCESS -> {
                                // The open is reported to the view model with the attachment uid
                                // and its category before the viewer is launched.
                                viewModel.action(
                                    ReportAttachmentOpen(
                                        attachmentId = uid.uidString,
                                        categoryId = categoryId
                                    )
                                )
                                // The first read of the lazy document happens here, so filePath is
                                // only read for an attachment whose download has succeeded.
                                // requireContext throws if the fragment has been detached by the
                                // time the tap is handled.
                                documentOpener2.openActivity(
                                    activityContext = requireContext(),
                                    refDocument = acsSubmittalAttachment
                                )
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    @Composable
    internal fun ReferencesSection(mobiusState: State) {
        // The same "references" name is used both to read the expanded flag and in the toggle
        // action, so the two strings must stay equal for the header to work.
        val referencesSectionExpanded =
            mobiusState.isSectionExpanded("references")

        GGSubmittalsSectionHeader(
            text = R.string.acs_submittals_details_references_header,
            isExpanded = referencesSectionExpanded,
        ) { viewModel.action(ChangeSectionExpandedState("references")) }

        // A collapsed section draws only its header. When it is expanded, it shows either the
        // reference sections or a single placeholder text.
        if (referencesSectionExpanded) {
            if (mobiusState.hasReferences) {
                // This asserts that a current back stack entry exists, so the section expects the
                // fragment to be shown through the NavController with an active destination.
                val backStackEntry = navController.currentBackStackEntry!!
                val context = LocalContext.current
                // References are loaded for this submittal as an ACS_SUBMITTAL referrer, limited
                // to the types the details view model supports. Photos are linked through a
                // submittal referencer built on the same uid.
                ReferenceSections(
                    backStackEntry = backStackEntry,
                    dependencies = dependencies,
                    arguments = ReferenceSectionsArguments(
                        projectUid = projectUid,
                        referrerUid = itemUid,
                        referrerType = ReferrerType.ACS_SUBMITTAL,
                        referenceTypes = GGSubmittalV2DetailsMobius.supportedReferenceTypes,
                        photoReferencer = Referencer.Submittal(itemUid)
                    ),
                    permissions = RestrictivePermissions,
                    navigation = ReferenceSectionsNavigation(
                        context = context,
                        fragment = this,
                        projectUid = projectUid,
                        navController = navController,
                        navigationHelper = dependencies.navigationHelper
                    ),
                    userFlags = userFlags,
                    projectFlags = projectFlags,
                    projectMode = projectMode
                )
            } else {
                // Shown only when the section is expanded and the state reports no references.
                AlloyText.AlloyTextView(
                    text = stringResource(R.string.acs_submittals_details_references_no_references),
                    modifier = Modifier.padding(
                        start = Dimens.spacingM,
                        top = Dimens.spacingS,
                        end = Dimens.spacingM,
                        bottom = 20.dp,
                    ),
                    style = AlloyTextStyle.h2
                )
            }
        }
    }

    @Composable
    internal fun GeneralInfoSection(mobiusState: State, details: SubmittalDetails) {
        // Used as the fallback text for the type and due date rows when those values are missing.
        val unspecifiedString = stringResource(R.string.unspecified)
        val context = LocalContext.current
        val resources = context.resources

        // Section names used for expand state are separate from the LazyColumn item keys. This one
        // is "general_information", while its list item key is "general_info".
        val generalInformationSectionExpanded =
            mobiusState.isSectionExpanded("general_information")
        GGSubmittalsSectionHeader(
            text = R.string.acs_submittals_v2_details_header_general_information,
            isExpanded = generalInformationSectionExpanded,
        ) {
            viewModel.action(ChangeSectionExpandedState("general_information"))
        }
        if (generalInformationSectionExpanded) {
            // description
            val description = details.detailsItem.description
            // A null or empty description leaves out the whole description row, so no link
            // detection runs for it.
            if (!description.isNullOrEmpty()) {
                val uriHandler = LocalUriHandler.current
                val annotatedString = buildAnnotatedString {
                    append(description)
                    // The base color and font style cover the whole description first. The link
                    // color added in the loop below is applied on top of it over each link's
                    // range.
                    addStyle(
                        SpanStyle(
                            color = AlloyTheme.colors.textPrimary,
                            fontStyle = AlloyTextStyle.headline.fontStyle
                        ),
                        0,
                        description.length
                    )
                    val matcher = Patterns.WEB_URL.matcher(description)
                    while (matcher.find()) {
                        // Takes a fixed copy of the current match, so its group, start and end can
                        // be read while the matcher moves on.
                        val urls = matcher.toMatchResult()
                        addStringAnnotation(
                            tag = "URL",
                            annotation = urls.group().let { if (it.contains("://")) it else "https://$it" },
                            start = urls.start(),
                            end = urls.end()
                        )
                        addStyle(
                            SpanStyle(color = AlloyTheme.colors.tertiary_12_500),
                            urls.start(),
                            urls.end()
                        )
                    }
                }

                // The plain text is null because the row draws the annotated description. Its
                // click handler looks up a URL annotation at the tapped character offset and opens
                // it.
                GGSubmittalsDetailsTextItem(
                    title = R.string.description,
                    text = null,
                    annotatedText = annotatedString,
                    annotationOnClick = { offset ->
                        // open the link under the tapped position, if any
                        annotatedString.getStringAnnotations("URL", offset, offset)
                            .firstOrNull()
                            ?.let { uriHandler.openUri(it.item) }
                    }
                )
            }

            // status
            val status = GGSubmittalStatusDisplay.fromSubmittalsData(
                resources,
                details.status,
                details.state,
                null
            )
            // The status row is left out when fromSubmittalsData gives null for this status and
            // state.
            status?.let {
                GGSubmittalsDetailsStatusItem(R.string.status, it)
            }

            // spec section
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_details_spec_section_title,
                text = details.detailsItem.specTitle?.let {
                    // When a spec title exists, the identifier and the title are formatted
                    // together through the template. Without a title, the row shows the spec
                    // identifier alone.
                    stringResource(
                        R.string.acs_submittals_details_spec_section_text,
                        details.detailsItem.specIdentifier,
                        it
                    )
                } ?: details.detailsItem.specIdentifier
            )

            // type
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_type,
                text = details.type?.value ?: unspecifiedString
            )

            // ball in court
            val ballInCourtTitle = stringResource(R.string.acs_submittals_details_ball_in_court)
            // Copied to a local value so the null check and the size check below apply to one
            // stable value.
            val assignedTo = details.assignedTo
            // The expand action exists only when more than one assignee is present. With zero or
            // one assignee the row has no expand handler, so it cannot open the full list.
            val expandBallInCourtOnClick: (() -> Unit)? = if (assignedTo != null && assignedTo.size > 1) {
                ExpandBallInCourtOnClick(assignedTo, this@GGSubmittalV2DetailsFragment, ballInCourtTitle)
            } else {
                null
            }
            // The plain text is empty and the truncated annotated list is drawn instead. In that
            // list the current user is highlighted, and further entries are grouped under the
            // members label.
            GGSubmittalsDetailsTextItem(
                title = ballInCourtTitle,
                text = "",
                annotatedText = assignedTo.toHighlightedTruncatedDisplayString(
                    resources = resources,
                    groupName = stringResource(R.string.acs_submittals_details_members),
                    currentUserString = mobiusState.currentAutodeskUserId,
                    highlightColor = AlloyTheme.colors.tertiary_12_100
                ),
                expandOnClick = expandBallInCourtOnClick
            )

            // due date
            val secondaryDueDateText = details.detailsItem.dueDate?.let { dueDate ->
                val remaining = (
                    ChronoUnit.DAYS.between(
                        LocalDate.now(),
                        dueDate.date
                    )
                    ).toInt()
                // The day count passed to the plural resources is always non-negative. For
                // example, a due date two days in the past gives remaining = -2 and shows the
                // overdue plural with 2.
                val remainingDaysCount = abs(remaining)
                // formatDate turns the due date into the main text of the row, while the
                // remaining-days text goes beneath it as subtext.
                val dueDateText = formatDate(dueDate)

                // The day difference is taken from today in the device's default zone. Positive
                // values count days left, zero means due today, and negative values count days
                // overdue. For example, a due date three days ahead gives remaining = 3 and picks
                // the remaining-days plural with 3.
                val remainingDaysTextString = when {
                    remaining > 0 -> {
                        resources.getQuantityString(
                            R.plurals.acs_submittals_details_remaining_days,
                            remainingDaysCount,
                            remainingDaysCount
                        )
                    }
                    remaining == 0 -> {
                        stringResource(R.string.acs_submittals_details_due_today)
                    }
                    else -> {
                        resources.getQuantityString(
                            R.plurals.acs_submittals_details_overdue_days,
                            remainingDaysCount,
                            remainingDaysCount
                        )
                    }
                }

                // Zero or more days left uses one color, and overdue dates use another. So "due
                // today" is colored like a future date, not like an overdue one.
                val alloyStateColors = when {
                    remaining >= 0 -> {
                        AlloyStateColorsDefault.colors(
                            enabledColor = AlloyTheme.colors.tertiary_01_500,
                            disabledColor = AlloyTheme.colors.tertiary_01_500
                        )
                    }
                    else -> AlloyStateColorsDefault.colors(
                        enabledColor = AlloyTheme.colors.tertiary_08_700,
                        disabledColor = AlloyTheme.colors.tertiary_08_700
                    )
                }

                // The formatted date, the subtext and the color are packed together. The result is
                // null when there is no due date, and the check below picks the plain
                // "unspecified" row for that case.
                Triple(dueDateText, remainingDaysTextString, alloyStateColors)
            }
            if (secondaryDueDateText == null) {
                GGSubmittalsDetailsTextItem(
                    title = R.string.acs_submittals_due_date,
                    text = unspecifiedString
                )
            } else {
                GGSubmittalsDetailsTextItem(
                    title = R.string.acs_submittals_due_date,
                    text = secondaryDueDateText.first,
                    subtext = secondaryDueDateText.second,
                    subtextColor = secondaryDueDateText.third
                )
            }

            // show spec's package identifier, if exists
            details.detailsItem.packageSpecIdentifier?.let {
                // The package row appears only when the package spec identifier is non-null and
                // non-empty and the package identifier is non-null. A missing package title is
                // filled in as an empty string in the template.
                details.detailsItem.packageIdentifier?.let { packageIdentifier ->
                    if (it.isNotEmpty()) {
                        GGSubmittalsDetailsTextItem(
                            title = R.string.acs_submittals_details_package,
                            text =
                            stringResource(
                                R.string.acs_submittals_details_package_text_template,
                                it,
                                packageIdentifier,
                                details.detailsItem.packageTitle.orEmpty()
                            )
                        )
                    }
                }
            }

            // revision
            if (details.detailsItem.revision != 0) {
                // A revision of 0 shows no row. Any other value is shown as its plain number.
                GGSubmittalsDetailsTextItem(
                    title = R.string.acs_submittals_details_revision,
                    text = details.detailsItem.revision.toString()
                )
            }

            // priority
            AcsSubmittalPriority.findByValue(details.detailsItem.priority)?.let { priority ->
                GGSubmittalsDetailsTextItem(
                    title = R.string.acs_submittals_details_priority,
                    text = stringResource(priority.displayString)
                )
            } ?: GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_details_priority,
                text = stringResource(AcsSubmittalPriority.Unspecified.displayString)
            )

            // manager
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_details_manager,
                text = null,
                annotatedText = details.manager.toHighlightedDisplayString(
                    resources,
                    "",
                    mobiusState.currentAutodeskUserId,
                    AlloyTheme.colors.tertiary_12_100
                )
            )

            // responsible contractor
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_details_responsible_contractor,
                text = null,
                annotatedText = details.subcontractor.toHighlightedDisplayString(
                    resources,
                    "",
                    mobiusState.currentAutodeskUserId,
                    AlloyTheme.colors.tertiary_12_100
                )
            )

            // watchers
            val watcherTitle = stringResource(R.string.acs_submittals_details_watchers)
            // As with ball in court, the watcher list only gets an expand handler when it has more
            // than one entry.
            val expandWatchersOnClick: (() -> Unit)? = if (details.watchers.size > 1) {
                ExpandWatchersOnClick(details, this@GGSubmittalV2DetailsFragment, watcherTitle)
            } else {
                null
            }
            // The plain text is empty. The truncated, highlighted watcher list is what the row
            // draws.
            GGSubmittalsDetailsTextItem(
                title = watcherTitle,
                text = "",
                annotatedText = details.watchers.toHighlightedTruncatedDisplayString(
                    resources = resources,
                    groupName = stringResource(R.string.acs_submittals_details_members),
                    currentUserString = mobiusState.currentAutodeskUserId,
                    highlightColor = AlloyTheme.colors.tertiary_12_100
                ),
                expandOnClick = expandWatchersOnClick
            )

            // id
            if (projectFlags.isEnabled(
                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                )
            ) {
                // The identifier row is shown only when the project has custom submittal numbering
                // enabled.
                GGSubmittalsDetailsTextItem(
                    title = stringResource(R.string.acs_submittals_details_id),
                    text = details.detailsItem.identifier.toString()
                )
            }
        }
    }

    @Composable
    internal fun SubmittedSection(mobiusState: State, details: SubmittalDetails) {
        // The submitted section toggles under the name "submitted". While the state is DRAFT or
        // SBC1, the header reads as an action still to be taken, and in any other state it reads
        // as completed.
        val submittedSectionExpanded =
            mobiusState.isSectionExpanded("submitted")
        GGSubmittalsSectionHeader(
            text = when (details.state) {
                // DRAFT and SBC1 are the only states treated as not yet submitted. The same two
                // states decide the completed and pending flags and the response text below.
                AcsSubmittalState.DRAFT, AcsSubmittalState.SBC1 -> {
                    R.string.acs_submittals_v2_details_header_submit
                }
                else -> {
                    R.string.acs_submittals_v2_details_header_submitted
                }
            },
            isExpanded = submittedSectionExpanded
        ) {
            viewModel.action(ChangeSectionExpandedState("submitted"))
        }
        if (submittedSectionExpanded) {
            // The completed and pending flags are always opposites. The response label is null
            // while the step is pending, and the row shows the subcontractor as assignee along
            // with the submitter due date and the received time.
            GGSubmittalsDetailsAssigneeInfo(
                assignee = details.subcontractor,
                respondedBy = details.submittedBy,
                currentAutodeskUserId = mobiusState.currentAutodeskUserId,
                isRequired = false,
                isCompleted = details.state != AcsSubmittalState.DRAFT && details.state != AcsSubmittalState.SBC1,
                isPending = details.state == AcsSubmittalState.DRAFT || details.state == AcsSubmittalState.SBC1,
                dueDate = details.detailsItem.submitterDueDate,
                completedAt = details.detailsItem.receivedFromSubmitter,
                textForRespondedBy = R.string.acs_submittals_v2_details_responded_by_text_submitted,
                response = if (details.state == AcsSubmittalState.DRAFT || details.state == AcsSubmittalState.SBC1) {
                    null
                } else {
                    stringResource(R.string.acs_submittals_v2_details_action_submitted)
                },
                numAttachments = details.submitterNumAttachments,
            ) {
                // Tapping opens reviewer details for this submittal in the SBC1 state, with no
                // step or task uid and the current user's role from the state.
                navigationViewModel.navigateToReviewerDetails(
                    itemUid = itemUid,
                    stepUid = null,
                    taskUid = null,
                    state = AcsSubmittalState.SBC1,
                    currentUserRole = mobiusState.currentUserRole
                )
            }
        }
    }

    @Composable
    internal fun SentForReviewSection(mobiusState: State, details: SubmittalDetails) {
        // The review section toggles under the name "sent_for_review", independently of the
        // submitted section.
        val sentForReviewSectionExpanded =
            mobiusState.isSectionExpanded("sent_for_review")

        GGSubmittalsSectionHeader(
            text = when (details.state) {
                // Here MGR1 also counts as not yet sent, so this header keeps the action wording
                // one state longer than the submitted header does.
                AcsSubmittalState.DRAFT, AcsSubmittalState.SBC1, AcsSubmittalState.MGR1 -> {
                    R.string.acs_submittals_v2_details_header_send_for_review
                }
                else -> {
                    R.string.acs_submittals_v2_details_header_sent_for_review
                }
            },
            isExpanded = sentForReviewSectionExpanded
        ) {
            viewModel.action(ChangeSectionExpandedState("sent_for_review"))
        }
        if (sentForReviewSectionExpanded) {
            // The pending states are DRAFT, SBC1 and MGR1, and the completed flag and the null
            // response are derived from the same three. The assignee is the manager, shown with
            // the manager due date and the sent-to-review time.
            GGSubmittalsDetailsAssigneeInfo(
                assignee = details.manager,
                respondedBy = details.sentToReviewBy,
                currentAutodeskUserId = mobiusState.currentAutodeskUserId,
                isRequired = false,
                isCompleted = details.state != AcsSubmittalState.DRAFT && details.state != AcsSubmittalState.SBC1 && details.state != AcsSubmittalState.MGR1,
                isPending = details.state == AcsSubmittalState.DRAFT || details.state == AcsSubmittalState.SBC1 || details.state == AcsSubmittalState.MGR1,
                dueDate = details.detailsItem.managerDueDate,
                completedAt = details.detailsItem.sentToReview,
                textForRespondedBy = R.string.acs_submittals_v2_details_responded_by_text_sent_for_review,
                response = if (details.state == AcsSubmittalState.DRAFT || details.state == AcsSubmittalState.SBC1 || details.state == AcsSubmittalState.MGR1) {
                    null
                } else {
                    stringResource(R.string.acs_submittals_v2_details_action_sent_for_review)
                },
                numAttachments = details.managerNumAttachments
            ) {
                // Opens reviewer details for the MGR1 state, again without a step or task uid.
                navigationViewModel.navigateToReviewerDetails(
                    itemUid = itemUid,
                    stepUid = null,
                    taskUid = null,
                    state = AcsSubmittalState.MGR1,
                    currentUserRole = mobiusState.currentUserRole
                )
            }
        }
    }

    /**
     * This is not a composable. It adds items to the lazy list while the list content is being
     * built, so the expanded flags are read at build time, and a toggle takes effect only when the
     * list content runs again for a new State.
     */
    internal fun showStepSections(
        lazyListScope: LazyListScope,
        mobiusState: State,
        submittalDetails: SubmittalDetails
    ) {
        // Null steps add no step items. Steps are added in the order the list holds them.
        submittalDetails.steps?.forEach { step ->
            val stepNumber = step.stepNumber.toString()
            val stepSectionName =
                GGSubmittalV2DetailsMobius.stepSectionName(step)
            // The section name comes from the view model's stepSectionName, so the expand state
            // read here and the toggle action sent from the header use the same name.
            val stepExpanded = mobiusState.isSectionExpanded(stepSectionName)
            // The list key is built from the step number. For example, step 2 gets the key
            // "step_2", so step numbers have to be unique within one submittal for the keys to
            // stay distinct.
            val stepKey = COLUMN_ITEM_KEY_STEP_HEADER + stepNumber
            val stepSectionContent: @Composable LazyItemScope.() -> Unit = {
                GGSubmittalsSectionHeader(
                    text = stringResource(R.string.acs_submittals_v2_details_header_step, step.stepNumber),
                    isExpanded = stepExpanded
                ) {
                    viewModel.action(ChangeSectionExpandedState(stepSectionName))
                }
            }
            // The step header is always added, and its tasks are added only while the step is
            // expanded.
            lazyListScope.item(key = stepKey, content = stepSectionContent)
            if (stepExpanded) {
                // Tasks are looked up by the step uid. A step with no entry in the map shows no
                // tasks even when it is expanded.
                val tasks = submittalDetails.tasks[step.uid].orEmpty()
                tasks.forEach { task ->
                    val taskContent: @Composable LazyItemScope.() -> Unit = {
                        SubmittalTaskItem(task, tasks, submittalDetails, mobiusState, step, this@GGSubmittalV2DetailsFragment)
                    }
                    // Task keys extend the step key. For example, task uid X under step 2 gets the
                    // key "step_2_task_X", which keeps tasks unique across steps as long as their
                    // uids are unique.
                    val taskKey = stepKey + COLUMN_ITEM_KEY_STEP_TASK + task.task.uid.uidString
                    lazyListScope.item(key = taskKey, content = taskContent)
                }
            }
        }
    }

    companion object {
        /**
         * Argument key holding the submittal uid that itemUid reads.
         */
        const val ARG_ITEM_UID = "ARG_ITEM_UID"
        /**
         * Argument key under which attachArguments stores the show-back boolean resource id.
         */
        const val ARG_SHOW_BACK_BOOLEAN_RES = "ARG_SHOW_BACK_BOOLEAN_RES"

        private const val COLUMN_ITEM_KEY_GENERAL_INFO = "general_info"
        private const val COLUMN_ITEM_KEY_REFERENCES = "references"
        private const val COLUMN_ITEM_KEY_WORKFLOW_BAR = "workflow_bar"
        private const val COLUMN_ITEM_KEY_TITLE = "title"
        private const val COLUMN_ITEM_KEY_FINAL_RESPONSE = "final_response"
        private const val COLUMN_ITEM_KEY_SUBMITTED = "submitted"
        private const val COLUMN_ITEM_KEY_SENT_FOR_REVIEW = "sent_for_review"
        /**
         * Prefix for step header keys. It is followed by the step number, and the task suffix
         * below is added for each task row.
         */
        private const val COLUMN_ITEM_KEY_STEP_HEADER = "step_"
        private const val COLUMN_ITEM_KEY_STEP_TASK = "_task_"
    }

    /**
     * Creates an empty arguments bundle if none exists, then merges the two values into it. Other
     * arguments already present are kept, and earlier values under the same keys are replaced.
     */
    fun attachArguments(
        itemUid: String,
        showBackBooleanRes: Int
    ) = apply {
        if (arguments == null) {
            arguments = Bundle()
        }
        // Returns the same fragment so it can be chained after construction. This has to run
        // before itemUid or the view model is first read.
        requireArguments().putAll(
            bundleOf(
                ARG_ITEM_UID to itemUid,
                ARG_SHOW_BACK_BOOLEAN_RES to showBackBooleanRes
            )
        )
    }
}
