/*
 * Shows the details of one submittal package. The project and package UIDs come from the fragment
 * arguments, and they key a view model whose view data stream is subscribed to while the fragment
 * is started. Each emission rebinds the toolbar title, information fields, roles, reviewers, files
 * and items. Document and sheet clicks from the files adapter open the matching viewer. The view
 * binding exists only between onCreateView and onDestroyView, and every subscription sits in one
 * CompositeDisposable that is cleared in onStop.
 */
package com.ixlebex.android.features.submittals.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentSubmittalDetailBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.toDisplayString
import com.ixlebex.android.features.submittals.toColor
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseBucket
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SubmittalDetailFragment : Fragment() {
    /**
     * Backing field for the view binding: it is set in onCreateView and nulled in onDestroyView,
     * so the fragment keeps no views after they are destroyed.
     */
    private var _binding: FragmentSubmittalDetailBinding? = null

    lateinit var submittalDetailEvents: SubmittalDetailEvents

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    private val projectUid by FragmentStringArgument(ARG_PROJECT_UID)
    private val submittalPackageUid by FragmentStringArgument(ARG_SUBMITTAL_PACKAGE_UID)

    /**
     * Lazy, so the view model is first built when onStart reads it, after the arguments and
     * context are available.
     */
    private val viewModel: SubmittalDetailViewModel by lazy {
        val settings = ViewModelSettings()
        // Using the package UID as the tag gives each package its own view model entry in the
        // provider's store, rather than sharing one per class.
        settings.tag = submittalPackageUid
        val factory = BaseViewModelFactory(SubmittalDetailViewModel(app, projectUid, submittalPackageUid))
        // Scope to the configured fragment or activity, falling back to this fragment
        val provider: ViewModelProvider = when (val scope = settings.scope) {
            is Fragment -> ViewModelProviders.of(scope, factory)
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        // A non-empty tag selects the keyed get; a null or empty tag falls back to the provider's
        // default key for the class.
        val tag = settings.tag
        if (!tag.isNullOrEmpty()) {
            provider.get(tag, SubmittalDetailViewModel::class.java)
        } else {
            provider.get(SubmittalDetailViewModel::class.java)
        }
    }

    /**
     * Lazy because resources need an attached context; the em dash is the placeholder for every
     * missing value below.
     */
    private val emDash by lazy { resources.getString(R.string.em_dash) }
    /**
     * Throws if read outside the view lifecycle, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Cleared rather than disposed in onStop, so the same container can take new subscriptions on
     * the next onStart.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSubmittalDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is created for each view. onStart and bindFiles cast the adapter back to
        // DocumentDetailAdapter, so setting another adapter type here would break those casts.
        val adapter = DocumentDetailAdapter(context)
        binding.fileReferencesRecyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        // Errors are only logged, and an error ends this subscription, so no further data arrives
        // until the next onStart subscribes again.
        viewModel.viewData
            .subscribe(this::onShowViewData) { Timber.e(it) }
            .addTo(disposables)

        disposables += (binding.fileReferencesRecyclerView.adapter as DocumentDetailAdapter)
            .documentClickObservable
            .subscribe(this::onDocumentClick) { Timber.e(it) }

        disposables += (binding.fileReferencesRecyclerView.adapter as DocumentDetailAdapter)
            .sheetClickObservable
            .subscribe(this::onSheetClick) { Timber.e(it) }
    }

    override fun onStop() {
        super.onStop()
        // Drops all three subscriptions, so data and click events are not handled while the
        // fragment is stopped.
        disposables.clear()
    }

    /**
     * Every emission rebinds all sections in full, so each bind method must handle both showing
     * and hiding its section.
     */
    private fun onShowViewData(viewData: SubmittalDetailsData) {
        bindToolbar(viewData)
        bindInformation(viewData)
        bindRoles(viewData)
        bindReviewers(viewData)
        bindFiles(viewData)
        bindItems(viewData)
    }

    private fun bindToolbar(viewData: SubmittalDetailsData) {
        val title = resources.getString(
            R.string.submittal_detail_toolbar_template,
            viewData.packageModel.num,
            viewData.packageModel.name
        )

        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    private fun bindInformation(viewData: SubmittalDetailsData) {
        binding.titleSubsection.body = viewData.packageModel.name
        binding.statusSubsection.body = viewData.packageModel.status.review
        binding.statusSubsection.setBodyColor(
            ContextCompat.getColor(requireContext(), viewData.packageModel.status.bucket.toColor())
        )
        binding.submittalNumberSubsection.body = viewData.packageModel.num
        // A null or empty spec number shows the em dash, while the spec name below falls back only
        // when it is null.
        binding.specNumberSubsection.body = when (viewData.packageModel.specSection.num) {
            null, "" -> emDash
            else -> viewData.packageModel.specSection.num
        }
        binding.specSectionSubsection.body = viewData.packageModel.specSection.name ?: emDash
        binding.versionSubsection.body = viewData.packageModel.version.toString()
        binding.dueDateSubsection.body = viewData.packageModel.dueDate?.let { date ->
            val calendar = DateConstants.getUTCCalendar()
            // The model's month is passed minus one because Calendar months are zero-based, so
            // month 3 becomes Calendar index 2.
            calendar.set(date.year, date.month - 1, date.day)
            DateConstants.getDateFormat().format(calendar.time)
        } ?: emDash
    }

    private fun bindRoles(viewData: SubmittalDetailsData) {
        // An empty ball-in-court list produces an empty body here, whereas reviewers and watchers
        // fall back to the em dash.
        binding.roleBallInCourt.body = viewData.ballInCourt.joinToString(", ") { user ->
            user.toDisplayString(resources, emDash)
        }
        binding.roleSubmmiter.body = viewData.submitter?.run {
            toDisplayString(resources, emDash)
        } ?: emDash
        binding.roleManager.body = viewData.manager?.run {
            toDisplayString(resources, emDash)
        } ?: emDash
        binding.roleReviewers.body = if (viewData.reviewers.isNotEmpty()) {
            // The default joinToString separator is ", ", which matches the other role lists. Only
            // the user half of each reviewer pair is shown.
            val reviewerNames = viewData.reviewers.joinToString { pair ->
                pair.first.toDisplayString(resources, emDash)
            }

            reviewerNames
        }
        else {
            emDash
        }
        binding.roleWatchers.body = if (viewData.watchers.isNotEmpty()) {
            viewData.watchers.joinToString(", ") { user ->
                user.toDisplayString(resources, emDash)
            }
        }
        else {
            emDash
        }
    }

    private fun bindReviewers(viewData: SubmittalDetailsData) {
        if (viewData.shouldDisplayReviewers) {
            binding.reviewersSection.visibility = View.VISIBLE

            // Pairs whose response is in the VOID bucket are excluded from the header count only.
            // With 3 reviewers and one VOID, the header gets 2 and 3, but the list below still
            // shows all 3.
            val morphedReviewers = viewData.reviewers
                .filter { pair -> pair.second.bucket != SubmittalReviewResponseBucket.VOID }

            binding.reviewersSectionHeader.text = getString(
                R.string.submittal_detail_multiple_reviewers_header,
                morphedReviewers.size,
                viewData.reviewers.size
            )
            binding.reviewersRecyclerView.withModels {
                viewData.reviewers.forEach { pair ->
                    val item = ReviewerListItem_(pair)
                    // The model id comes from the pair's hashCode, so two equal pairs would get
                    // the same id.
                    item.id(pair.hashCode().toString())
                    add(item)
                }
            }
        }
        else {
            binding.reviewersSection.visibility = View.GONE
        }
    }

    private fun bindFiles(viewData: SubmittalDetailsData) {
        if (viewData.files.isNotEmpty()) {
            binding.filesSection.visibility = View.VISIBLE
            binding.filesHeader.text = getString(
                R.string.submittal_detail_files_header,
                viewData.files.size
            )

            (binding.fileReferencesRecyclerView.adapter as DocumentDetailAdapter).apply {
                // The adapter is cleared before the files are staged, so a later emission replaces
                // the previous file list instead of adding to it.
                clear()
                // The section is staged with a null header, and confirmStagedSections is called
                // after staging on each bind.
                addSectionToStaging(
                    null,
                    viewData.files.map { it.toDocumentDetailItem() }
                )
                confirmStagedSections()
            }
        }
        else {
            // Hiding the section leaves the adapter's previous contents in place; they are
            // replaced the next time files are present.
            binding.filesSection.visibility = View.GONE
        }
    }

    private fun bindItems(viewData: SubmittalDetailsData) {
        if (viewData.packageModel.items.isNotEmpty()) {
            binding.itemsSection.visibility = View.VISIBLE
            binding.itemsHeader.text = getString(
                R.string.submittal_detail_items_header,
                viewData.packageModel.items.size
            )
            binding.itemsRecyclerView.withModels {
                viewData.packageModel.items.forEach { model ->
                    val item = SubmittalItem_(model)
                    // The item model's own id keys each row, so rows follow their item across
                    // rebinds.
                    item.id(model.id)
                    add(item)
                }
            }
        }
        else {
            binding.itemsSection.visibility = View.GONE
        }
    }

    /**
     * Called for document clicks from the files adapter; the document is opened within the
     * fragment's project.
     */
    private fun onDocumentClick(document: DocumentDetailItem) {
        requireContext().let { context ->
            DocumentOpener.openActivity(
                context,
                projectUid,
                document
            )
        }
    }

    /**
     * Called for sheet clicks from the files adapter; the app-level sheet intent builder starts
     * the sheet screen for that UID.
     */
    private fun onSheetClick(sheetUid: String) {
        requireContext().let { context ->
            context.ixleBexApp.sheetIntentBuilder
                .sheetUid(sheetUid)
                .start(context)
        }
    }

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_SUBMITTAL_PACKAGE_UID = "ARG_SUBMITTAL_PACKAGE_UID"

        /**
         * Stores both UIDs under the argument keys that the delegated projectUid and
         * submittalPackageUid properties read.
         */
        fun newInstance(projectUid: String, submittalPackageUid: String): SubmittalDetailFragment {
            return SubmittalDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PROJECT_UID, projectUid)
                    putString(ARG_SUBMITTAL_PACKAGE_UID, submittalPackageUid)
                }
            }
        }
    }
}
