/*
 * Shows the details of one submittal reviewer as a Compose screen: a header with the assignee and
 * an optional responder line, the received, due and returned dates, the response, the response
 * attachments and the reviewer comment. The caller first stores the item, step, task, state and
 * role values in the fragment's arguments through attachArguments. The argument delegates then
 * read them when the ViewModel factory first runs, so that call must come before the view is
 * created. The screen subscribes to the ViewModel's render stream and rebuilds from each emitted
 * State. Attachment taps either ask the ViewModel to prioritise the download or report the open
 * and launch the document.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.acc.submittals.details.GGSubmittalDetailsAttachment
import com.ixlebex.android.acc.submittals.details.GGSubmittalsDetailsTextItem
import com.ixlebex.android.acc.submittals.details.GGSubmittalsSectionHeader
import com.ixlebex.android.acc.submittals.details.composeResponseColor
import com.ixlebex.android.acc.submittals.details.formatDate
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import javax.inject.Inject

/**
 * Injected fragment: projectUid is used only to build the referenced document for an opened
 * attachment, the factory factory builds the reviewer ViewModel from the fragment arguments, and
 * documentOpener2 launches an attachment once its download has succeeded.
 */
@Suppress("TooManyFunctions")
class GGSubmittalReviewerFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val mobiusFactoryFactory: GGSubmittalReviewerMobius.FactoryFactory,
    private val documentOpener2: DocumentOpener2,
) : Fragment() {

    /**
     * The delegates use the same keys that attachArguments writes; itemUid uses the
     * required-string delegate, while the step and task uids use the optional one and may be
     * absent.
     */
    private val itemUid by FragmentStringArgument(ARG_ITEM_UID)
    private val stepUid by FragmentOptionalStringArgument(ARG_STEP_UID)
    private val taskUid by FragmentOptionalStringArgument(ARG_TASK_UID)
    private val state by FragmentSerializableArgument<AcsSubmittalState>(ARG_STATE)
    private val currentUserRole: SubmittalsUserRole by FragmentSerializableArgument(ARG_CURRENT_USER_ROLE)

    /**
     * The factory lambda runs only when the ViewModel is first created, so the argument values it
     * captures are the ones present at first access; a fragment recreated with the same ViewModel
     * store gets the existing instance back and does not call the factory again.
     */
    internal val viewModel: GGSubmittalReviewerMobius by viewModels {
        mobiusFactoryFactory.create(itemUid, stepUid, taskUid, state, currentUserRole)
    }
    private val disposables = CompositeDisposable()

    /**
     * Merges the five values into the fragment's argument bundle and returns the same fragment so
     * the call can be chained after construction; calling it again overwrites the same keys, and
     * null step, task or role values are stored as null entries.
     */
    fun attachArguments(
        itemUid: String,
        stepUid: String?,
        taskUid: String?,
        state: AcsSubmittalState,
        currentUserRole: SubmittalsUserRole?,
    ): GGSubmittalReviewerFragment {
        // An empty bundle is created when none exists so requireArguments below does not throw.
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments().apply {
            // putAll copies the values into the existing bundle instead of replacing it, so other
            // entries already stored there are kept.
            putAll(
                Bundle().apply {
                    putString(ARG_ITEM_UID, itemUid)
                    putString(ARG_STEP_UID, stepUid)
                    putString(ARG_TASK_UID, taskUid)
                    putSerializable(ARG_STATE, state)
                    putSerializable(ARG_CURRENT_USER_ROLE, currentUserRole)
                }
            )
        }
        return this
    }

    /**
     * Builds the header block: the assignee line, the responder line when it applies, the three
     * dates and the response row, laid out top to bottom in one column.
     */
    @Composable
    fun ReviewerInfo(reviewerData: GGSubmittalReviewerMobius.ReviewerData) {
        val context = LocalContext.current
        val res = context.resources
        val unassignedText = stringResource(id = R.string.unassigned)
        val unspecified = stringResource(id = R.string.unspecified)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val dateFormat = DateConstants.getDateFormat()
            // A null assignee falls back to the localized unassigned text.
            val assignedTo = reviewerData.assignedTo?.toDisplayString(res, "") ?: unassignedText
            // Required reviewers are marked with a colored asterisk
            val assignedToString = if (reviewerData.task?.isRequired == true) {
                // The span runs from index 0 to 1, so in "* Reviewer" only the asterisk gets the
                // tertiary colour and the name keeps the default style.
                AnnotatedString(
                    "* $assignedTo",
                    listOf(
                        AnnotatedString.Range(SpanStyle(color = AlloyTheme.colors.tertiary_08_500), start = 0, end = 1)
                    )
                )
            } else {
                AnnotatedString(assignedTo)
            }
            AlloyText.AlloyTextView(
                text = assignedToString,
                style = AlloyTextStyle.headLineBold,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AlloyTheme.colors.tertiary_07_050)
                    .padding(
                        start = Dimens.spacingM,
                        top = Dimens.spacingM,
                        end = Dimens.spacingM,
                        bottom = Dimens.none,
                    )
            )
            // The responder line appears only when someone other than the assignee responded and
            // the state is SBC1, MGR1 or REV; any other state maps to null and the line is
            // skipped.
            reviewerData.respondedBy?.let { responder ->
                if (responder != reviewerData.assignedTo) {
                    val respondedByText: String? = when (reviewerData.state) {
                        AcsSubmittalState.SBC1 -> R.string.acs_submittals_v2_details_responded_by_text_submitted
                        AcsSubmittalState.MGR1 -> R.string.acs_submittals_v2_details_responded_by_text_sent_for_review
                        AcsSubmittalState.REV -> R.string.acs_submittals_v2_details_responded_by_text_reviewed
                        else -> null
                    }?.let { resId ->
                        stringResource(id = resId, responder.toDisplayStringWithUserStatus(res, ""))
                    }
                    respondedByText?.let {
                        AlloyText.AlloyTextView(
                            text = it,
                            style = AlloyTextStyle.caption,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AlloyTheme.colors.tertiary_07_050)
                                .padding(
                                    start = Dimens.spacingM,
                                    top = Dimens.none,
                                    end = Dimens.spacingM,
                                    bottom = Dimens.spacingXS,
                                )
                        )
                    }
                }
            }
            // Received and returned dates go through the shared DateConstants format using epoch
            // milliseconds, while the due date uses the formatDate helper; any missing date shows
            // the unspecified text.
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_v2_details_reviewer_received,
                text = reviewerData.sent?.let {
                    dateFormat.format(Date(it.unixMillis()))
                } ?: unspecified
            )

            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_v2_details_reviewer_due,
                text = reviewerData.due?.let { formatDate(it) } ?: unspecified
            )

            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_v2_details_reviewer_returned,
                text = reviewerData.returned?.let {
                    dateFormat.format(Date(it.unixMillis()))
                } ?: unspecified
            )

            // The recorded response value takes priority; without one, SBC1 and MGR1 fall back to
            // their header strings, and every other state leaves the response null.
            val response = reviewerData.response?.value
                ?: when (reviewerData.state) {
                    AcsSubmittalState.SBC1 -> R.string.acs_submittals_v2_details_header_submitted
                    AcsSubmittalState.MGR1 -> R.string.acs_submittals_v2_details_header_sent_for_review
                    else -> null
                }?.let {
                    stringResource(id = it)
                }
            val textColor = composeResponseColor(model = reviewerData.response, default = AlloyTextColor.primary)
            // Bold is used whenever some response text exists, including the state fallback; only
            // the unspecified placeholder is drawn in the regular headline style.
            val textStyle = if (response != null) AlloyTextStyle.headLineBold else AlloyTextStyle.headline
            GGSubmittalsDetailsTextItem(
                title = R.string.acs_submittals_v2_details_reviewer_response,
                text = response ?: unspecified,
                textStyle = textStyle,
                textColor = textColor
            )
        }
    }

    /**
     * Returns an empty title while no reviewer data exists, for example during the initial loading
     * state; REV titles include the step number and use 0 when the step is missing.
     */
    @Composable
    fun titleFromReviewerData(state: GGSubmittalReviewerMobius.State): String {
        val reviewerData = state.reviewerData ?: return ""
        return when (reviewerData.state) {
            AcsSubmittalState.SBC1 ->
                stringResource(id = R.string.acs_submittals_v2_details_header_submitted)
            AcsSubmittalState.MGR1 ->
                stringResource(id = R.string.acs_submittals_v2_details_header_sent_for_review)
            AcsSubmittalState.REV ->
                stringResource(
                    id = R.string.acs_submittals_v2_details_header_step,
                    reviewerData.step?.stepNumber ?: 0
                )
            else -> ""
        }
    }

    /**
     * Adds the attachments section to the enclosing LazyColumn: a header, an empty-state hint when
     * there are no attachments, and one keyed item per attachment.
     */
    fun LazyListScope.showAttachments(reviewerData: GGSubmittalReviewerMobius.ReviewerData) {
        item(key = COLUMN_ITEM_KEY_ATTACHMENTS) {
            GGSubmittalsSectionHeader(
                text = R.string.acs_submittals_v2_details_contributor_response_attachments,
                isExpanded = null
            )
        }
        if (reviewerData.responseAttachments.isEmpty()) {
            item(key = COLUMN_ITEM_KEY_ATTACHMENTS_EMPTY) {
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.acs_submittals_v2_details_contributor_add_attachments_hint_content),
                    style = AlloyTextStyle.caption,
                    modifier = Modifier.padding(Dimens.spacingM)
                )
            }
        }
        reviewerData.responseAttachments.forEach { attachment ->
            item(key = COLUMN_ITEM_KEY_ATTACHMENT + attachment.attachment.uid) {
                GGSubmittalDetailsAttachment(
                    attachment = attachment.attachment,
                    creator = attachment.creator,
                    onClick = { item ->
                        val referencedDocument = GGSubmittalReferencedDocument(
                            uid = item.uid.uidString,
                            projectUid = projectUid.uidString,
                            name = item.name,
                            createdAt = item.createdAt?.instant,
                            relativeFilePath = item.filePath!!
                        )
                        when (item.downloadStatus) {
                            // Statuses that mean the file is not available locally only ask the
                            // ViewModel to move this download forward; nothing is opened.
                            BinaryDownloadStatus.PENDING,
                            BinaryDownloadStatus.FAILED,
                            BinaryDownloadStatus.CANCELED,
                            BinaryDownloadStatus.MISSING,
                            BinaryDownloadStatus.DISABLED -> viewModel.action(GGSubmittalReviewerMobius.Action.PrioritizeAttachmentDownload(item))
                            // For a finished download, the open is reported with the attachment id
                            // and category before the document activity is launched.
                            BinaryDownloadStatus.SUCCESS -> {
                                viewModel.action(
                                    GGSubmittalReviewerMobius.Action.ReportAttachmentOpen(
                                        attachmentId = item.uid.uidString,
                                        categoryId = item.categoryId
                                    )
                                )
                                // requireContext throws if the fragment is detached, so this
                                // relies on the click arriving while the screen is attached.
                                documentOpener2.openActivity(requireContext(), referencedDocument)
                            }
                            else -> Unit
                        }
                    },
                    horizontalPaddingAfterClick = 16.dp
                )
          }
        }
    }

    /**
     * Shows the comment block only for states other than SBC1 and MGR1; a null or blank comment is
     * shown as the unspecified text.
     */
    @Composable
    fun Comment(reviewerData: GGSubmittalReviewerMobius.ReviewerData) {
        if (reviewerData.state != AcsSubmittalState.SBC1 && reviewerData.state != AcsSubmittalState.MGR1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingM,
                        end = Dimens.spacingM,
                        top = Dimens.spacingL
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.acs_submittals_v2_details_reviewer_comment),
                    style = AlloyTextStyle.caption,
                    color = AlloyTextColor.secondary,
                    modifier = Modifier.padding(bottom = Dimens.spacingXXS)
                )
                AlloyText.AlloyTextView(
                    text = reviewerData.responseComment.takeUnless { it.isNullOrBlank() } ?: stringResource(id = R.string.unspecified),
                    style = AlloyTextStyle.headline
                )
            }
        }
    }

    /**
     * Hosts the Compose screen in a ComposeView, and the back arrow forwards to the activity's
     * back handling.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GGSubmittalReviewerScreen {
                activity?.onBackPressed()
            }
        }
    }

    @Composable
    fun GGSubmittalReviewerScreen(onBackPressed: () -> Unit) {
        // The stream is seeded with a loading State, so the first frames show only the top bar
        // until the ViewModel emits.
        val mobiusState by viewModel.renderDataStream.subscribeAsState(GGSubmittalReviewerMobius.State(isLoading = true))
        AlloyTheme(false) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                            AlloyText.AlloyTextView(
                                modifier = Modifier.fillMaxWidth(),
                                text = titleFromReviewerData(mobiusState),
                                style = AlloyTextStyle.h2
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = onBackPressed) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    stringResource(id = R.string.button_back)
                                )
                            }
                        },
                        backgroundColor = AlloyTheme.colors.background
                    )
                },
                content = { scaffoldPaddingValues: PaddingValues ->
                    if (!mobiusState.isLoading) {
                        // The list is drawn only after loading has finished and when reviewer data
                        // is present; otherwise the content area stays empty under the top bar.
                        mobiusState.reviewerData?.let { reviewerData ->
                            LazyColumn(
                                Modifier
                                    .fillMaxSize()
                                    .padding(scaffoldPaddingValues)
                            ) {
                                // Fixed keys keep the header, attachment section and comment in a
                                // stable order and identity across recompositions.
                                item(key = COLUMN_ITEM_KEY_HEADER) {
                                    ReviewerInfo(reviewerData)
                                }
                                showAttachments(
                                    reviewerData = reviewerData
                                )
                                item(key = COLUMN_ITEM_KEY_COMMENT) {
                                    Comment(reviewerData)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Holds the argument bundle keys shared by attachArguments and the delegates, and the lazy
     * list item keys used by the screen.
     */
    companion object {
        private const val ARG_ITEM_UID = "ARG_ITEM_UID"
        private const val ARG_STEP_UID = "ARG_STEP_UID"
        private const val ARG_TASK_UID = "ARG_TASK_UID"
        private const val ARG_STATE = "ARG_STATE"
        private const val ARG_CURRENT_USER_ROLE = "ARG_CURRENT_USER_ROLE"

        private const val COLUMN_ITEM_KEY_HEADER = "header"
        private const val COLUMN_ITEM_KEY_COMMENT = "comment"
        private const val COLUMN_ITEM_KEY_ATTACHMENTS = "attachments"
        /**
         * Prefix joined with an attachment uid, so uid "a1" gives the key "attachment_a1", which
         * cannot clash with the fixed "attachments" or "attachments_empty" keys.
         */
        private const val COLUMN_ITEM_KEY_ATTACHMENT = "attachment_"
        private const val COLUMN_ITEM_KEY_ATTACHMENTS_EMPTY = "attachments_empty"
    }
}
