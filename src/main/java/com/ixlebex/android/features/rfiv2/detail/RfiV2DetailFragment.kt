/*
 * Renders the detail screen for one RFI. In onStart it subscribes to three view model streams
 * (question, answer and sheet data) and draws each emission into the view binding, and in onStop
 * it drops those subscriptions. The question and the answer each get a references list built from
 * photo, snapshot and document sections, and the list is hidden when all three are empty. Tapping
 * a reference opens the matching detail screen. The adapter click subscriptions go into the same
 * CompositeDisposable as the stream subscriptions, so both are released together on stop.
 */
package com.ixlebex.android.features.rfiv2.detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloySectionHeader
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.PhotosAdapter
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.adapters.ThumbnailModel
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.extensions.formattedNumberWithLeadingSpaces
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentRfiV2DetailBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.toTruncatedDisplayString
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailViewModel.AnswerData
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailViewModel.QuestionData
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailViewModel.References
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailViewModel.SheetData
import com.ixlebex.android.features.rfiv2.photo.RfiV2PhotoDetailActivity
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.features.snapshots.SnapshotDetailActivity
import com.ixlebex.android.features.snapshots.toThumbnailModel
import com.ixlebex.android.fragments.ReferencesAdapter
import com.ixlebex.android.fragments.TextDialogFragment
import com.ixlebex.android.fragments.TextListDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RfiV2DetailFragment : Fragment() {

    companion object {
        private const val ARG_RFIV2_UID = "ARG_RFIV2_UID"
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

        /**
         * Stores both uids in the arguments bundle under the same keys the FragmentStringArgument
         * delegates below read back, so the fragment can be recreated from its arguments alone.
         */
        fun newInstance(rfiV2Uid: String, projectUid: String) = RfiV2DetailFragment().apply {
            arguments = bundleOf(
                ARG_RFIV2_UID to rfiV2Uid,
                ARG_PROJECT_UID to projectUid
            )
        }
    }

    /**
     * Assigned in onCreateView; the bind methods read it, so they only work once the view has been
     * inflated.
     */
    private lateinit var viewBinding: FragmentRfiV2DetailBinding

    private val rfiV2Uid: String by FragmentStringArgument(ARG_RFIV2_UID)
    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    /**
     * Holds the stream subscriptions made in onStart and the click subscriptions added while
     * building reference adapters. It is cleared rather than disposed in onStop, so it can be
     * reused on the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy because resources are only reachable once the fragment is attached.
     */
    private val emDash: String by lazy { resources.getString(R.string.em_dash) }

    /**
     * The rfiV2Uid is the provider key, so each RFI gets its own view model in this fragment's
     * store. It is lazy because requireActivity fails before attachment.
     */
    private val viewModel: RfiV2DetailViewModel by lazy {
        val app = IxleBexApp.getApp(requireActivity())
        val factory = RfiV2DetailViewModel.Factory(app, projectUid, rfiV2Uid)
        ViewModelProviders.of(this, factory).get(rfiV2Uid, RfiV2DetailViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here means every restart resubscribes and rebinds the screen. Stream errors
        // are only logged.
        disposables += viewModel.questionData()
            .subscribe(::bindQuestion, Timber::e)
        disposables += viewModel.answerData()
            .subscribe(::bindAnswer, Timber::e)
        disposables += viewModel.sheetData()
            .subscribe(::bindSheet, Timber::e)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentRfiV2DetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view, so each list gets exactly one divider decoration.
        viewBinding.questionReferencesRecyclerView.configureReferencesRecyclerView()
        viewBinding.answerReferencesRecyclerView.configureReferencesRecyclerView()
    }

    /**
     * Clearing here drops both the data streams and any adapter click subscriptions made while the
     * fragment was started.
     */
    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * Turns off the list's own nested scrolling and adds a vertical divider between items.
     */
    private fun RecyclerView.configureReferencesRecyclerView() {
        isNestedScrollingEnabled = false
        addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    @VisibleForTesting
    internal fun bindQuestion(data: QuestionData) {
        // Update toolbar
        val numberString = data.model.rfi.number.formattedNumberWithLeadingSpaces(resources, emDash).let {
            // A non-zero revision is appended after a dot; for example, a formatted number "12"
            // with revision 3 becomes "12.3", while revision 0 leaves "12".
            if (data.model.rfi.revision != 0) "$it.${data.model.rfi.revision}" else it
        }
        // The template is chosen by whether the raw number is null, not by the formatted string,
        // which falls back to the em dash.
        val title = if (data.model.rfi.number == null) {
            getString(R.string.rfiv2_detail_toolbar_title_numberless_template, data.model.rfi.title)
        } else {
            getString(R.string.rfiv2_detail_toolbar_title_numbered_template, numberString, data.model.rfi.title)
        }
        (activity as AppCompatActivity).supportActionBar?.title = title

        // Top summary
        viewBinding.titleSubsection.body = data.model.rfi.title ?: emDash
        viewBinding.numberSubsection.body = numberString
        viewBinding.ballInCourtSubsection.body = data.ballInCourt.toDisplayString(resources, emDash)
        viewBinding.dueDateSubsection.body = LocalDateUtils.toDisplayString(data.model.rfi.answerDueDate, emDash)
        // Uses only the first status entry's bucket label; an empty status list shows the em dash.
        viewBinding.statusSubsection.body = (getString(data.model.status.firstOrNull()?.bucket?.displayStringResource
            ?: R.string.em_dash))
        viewBinding.submitterSubsection.body = data.model.submitterUser.toDisplayString(resources, emDash)
        viewBinding.managerSubsection.body = data.managers.toDisplayString(resources, emDash)
        viewBinding.reviewerSubsection.body = data.reviewers.toDisplayString(resources, emDash)
        // The body shows a truncated watcher list, and tapping it opens a dialog listing every
        // watcher in full.
        viewBinding.watcherSubsection.run {
            body = data.watchers.toTruncatedDisplayString(resources, emDash)
            this.setOnClickListener {
                TextListDialogFragment.newInstance(
                    R.string.rfiv2_detail_watcher_header,
                    data.watchers.map { it.toDisplayString(resources, emDash) }
                ).show(requireFragmentManager(), TextDialogFragment.TAG)
            }
        }

        // Question and references
        viewBinding.questionTextView.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.questionTextView.text = data.model.rfi.question
        bindReferences(
            header = viewBinding.questionReferencesHeader,
            recyclerView = viewBinding.questionReferencesRecyclerView,
            references = data.references
        )

        // Distribution directions; the distributor is only shown together with them
        val hasDirections = !data.model.rfi.directions.isNullOrEmpty()
        viewBinding.distributionDirectionsSectionHeader.visibility = if (hasDirections) VISIBLE else GONE
        viewBinding.distributionDirectionsTextView.run {
            visibility = if (hasDirections) VISIBLE else GONE
            text = data.model.rfi.directions
        }
        val isDistributed = data.model.distributedByUser.isNotEmpty()
        viewBinding.distributorUserView.run {
            // The distributor row appears only when there are directions and at least one
            // distributing user; otherwise it is hidden even though its fields are still filled
            // in.
            visibility = if (hasDirections && isDistributed) VISIBLE else GONE
            val distributor = data.model.distributedByUser.firstOrNull()
            imagePath = distributor?.photoThumbUrl
            titleText = data.model.distributedByUser.toDisplayString(resources, emDash)
            val millis = data.model.rfi.distributedAt?.toEpochMilli() ?: 0L
            val format = DateConstants.getDateTimeFormat(requireActivity()).format(millis)
            subtitleText = format
        }
    }

    @VisibleForTesting
    internal fun bindAnswer(data: AnswerData) {
        // Answer and answerer
        viewBinding.answerTextView.movementMethod = LinkMovementMethod.getInstance()
        // With no answer, a placeholder string is shown and the answerer row below is hidden.
        viewBinding.answerTextView.text = when {
            data.answer == null -> getString(R.string.rfiv2_detail_answer_none)
            else -> data.answer.answer.text
        }
        viewBinding.answererUserView.run {
            visibility = if (data.answer == null) GONE else VISIBLE
            val answerer = data.answer?.createdByUser?.firstOrNull()
            imagePath = answerer?.photoThumbUrl
            titleText = data.answer?.createdByUser?.toDisplayString(resources, emDash)
            val millis = data.answer?.answer?.createdAt?.toEpochMilli() ?: 0L
            val format = DateConstants.getDateTimeFormat(requireActivity()).format(millis)
            subtitleText = format
        }

        // Answer references
        bindReferences(
            header = viewBinding.answerReferencesHeader,
            recyclerView = viewBinding.answerReferencesRecyclerView,
            references = data.references
        )
    }

    @VisibleForTesting
    internal fun bindSheet(data: SheetData) {
        // An empty location list hides the whole sheets container. Each emission replaces the
        // adapter with a new one holding the new locations.
        viewBinding.sheetsContainer.visibility = if (data.sheetLocations.isEmpty()) GONE else VISIBLE
        viewBinding.sheetLocationsRecyclerView.adapter =
            RfiV2SheetLocationAdapter(requireContext()).apply { addAll(data.sheetLocations) }
    }

    private fun bindReferences(
        header: AlloySectionHeader,
        recyclerView: RecyclerView,
        references: References
    ) {
        // listOfNotNull drops the sections that came back null for empty lists, and keeps the
        // order photos, snapshots, documents.
        val sections = listOfNotNull(
            createPhotosSection(references.photos),
            createSnapshotSection(references.snapshots),
            createDocumentSection(references.documents)
        )
        // The header and the list are shown or hidden together; for example, a question with no
        // photos, snapshots or documents shows neither.
        listOf(header, recyclerView).forEach { it.visibility = if (sections.isEmpty()) GONE else VISIBLE }
        recyclerView.adapter = ReferencesAdapter(sections, ProjectMode.IXLEBEX)
    }

    /**
     * Returns null for an empty list so that bindReferences leaves the section out.
     */
    private fun createPhotosSection(photos: List<Photo>): ReferenceSectionType.Photo? = when {
        photos.isEmpty() -> null
        else -> {
            // Photo taps are routed to onPhotoClick, which needs the view model's question data.
            val adapter = PhotosAdapter.newNonAddableInstance(ProjectMode.IXLEBEX, requireContext()).apply {
                setCanAddPhotos(false)
                setClickListener(object : PhotosAdapter.PhotoClickListener {
                    override fun onPhotoClicked(photo: Photo) = this@RfiV2DetailFragment.onPhotoClick(photo)
                })
                setData(photos)
            }
            ReferenceSectionType.Photo(adapter)
        }
    }

    private fun createSnapshotSection(snapshots: List<Snapshot>): ReferenceSectionType.Snapshot? = when {
        snapshots.isEmpty() -> null
        else -> ReferenceSectionType.Snapshot(createSnapshotAdapter(snapshots), null)
    }

    /**
     * Stages one unnamed section of thumbnails and confirms it so the adapter shows it. The click
     * subscription joins the fragment's disposables, so it lives until the next onStop, and every
     * rebind adds another one.
     */
    private fun createSnapshotAdapter(snapshots: List<Snapshot>) =
        ThumbnailAdapter.forRectangularItemLayout(context).apply {
            addSectionToStaging(null, snapshots.map { it.toThumbnailModel(requireContext()) })
            confirmStagedSections()
            // Each tapped thumbnail is forwarded to onSnapshotClick.
            disposables += clickObservable
                .subscribe({ onSnapshotClick(it!!) }, Timber::e)
        }

    private fun createDocumentSection(documents: List<Document>): ReferenceSectionType.Document? = when {
        documents.isEmpty() -> null
        else -> ReferenceSectionType.Document(createDocumentAdapter(documents))
    }

    /**
     * Built the same way as the snapshot adapter, but it exposes two click streams: one for
     * opening a document and one for opening a sheet from a document item.
     */
    private fun createDocumentAdapter(documents: List<Document>) =
        DocumentDetailAdapter(context).apply {
            addSectionToStaging(null, documents.map { it.toDocumentDetailItem() })
            confirmStagedSections()
            disposables += documentClickObservable
                .subscribe(::onDocumentClick, Timber::e)
            disposables += sheetClickObservable
                .subscribe(::onSheetClick, Timber::e)
        }

    // region Click handlers

    private fun onPhotoClick(photo: Photo) {
        // Takes only the first question-data emission, collects the uids of every photo referenced
        // by the question, and opens the photo viewer with that list and the tapped photo's uid.
        viewModel.questionData()
            .firstOrError()
            .map { qd -> qd.references.photos.map { p -> p.uid } }
            .subscribe { photos ->
                startActivity(RfiV2PhotoDetailActivity.newInstance(requireActivity(), projectUid, photos, photo.uid, false))
            }
            .addTo(disposables)
    }

    private fun onSnapshotClick(snapshot: ThumbnailModel) {
        // Opens the snapshot detail screen for the tapped thumbnail's uid within this project,
        // passing false for the final flag as the photo viewer call does.
        SnapshotDetailActivity.startActivity(requireActivity(), projectUid, snapshot.uid, false)
    }

    @VisibleForTesting
    internal fun onDocumentClick(document: DocumentDetailItem) {
        // Leaves to DocumentOpener how the tapped document is opened for this project.
        DocumentOpener.openActivity(requireContext(), projectUid, document)
    }

    @VisibleForTesting
    internal fun onSheetClick(sheetUid: String) {
        // Builds the sheet screen intent from the app-wide sheet intent builder and starts it for
        // the tapped sheet uid.
        requireContext().ixleBexApp.sheetIntentBuilder.sheetUid(sheetUid).start(requireContext())
    }

    // endregion
}
