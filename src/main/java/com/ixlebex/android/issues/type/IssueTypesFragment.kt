/*
 * Lets the user pick an issue type, or a template-based tab screen in Compose, and turns the pick
 * into either a created issue or a request to place an annotation on a sheet. The view model is
 * built from the project uid, a localized "recently used" label and the templates flag. On the
 * view lifecycle the fragment collects three view model flows: list state, one-off events and the
 * created issue uid. A created uid becomes a navigation result under "issueTypesResult" and may
 * pop this screen. A destination listener, active only between onResume and onPause, reports a
 * cancelled creation when the user leaves for the issue log without an issue.
 */
package com.ixlebex.android.issues.type

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.models.IssueTemplateDisplay
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.search.SearchFlowWrapper
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.FragmentIssueTypesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(IssueTypesFragment::class)
class IssueTypesFragment @Inject constructor(
    private val viewModelFactory: IssueTypesViewModel.FactoryFactory,
    private val issuesFragmentEvents: IssueTemplatesFragmentEvents,
    private val featureFlag: IssuesFeatureFlag
) : Fragment(R.layout.fragment_issue_types) {

    /**
     * Set to true by both success paths and read by navAnalytics to suppress the cancel analytics
     * once an issue exists.
     */
    private var wasIssueCreatedSuccessfully: Boolean = false

    /**
     * The factory runs only when the view model is first created, so the project uid, label and
     * flag are read at that moment and later recreations of the fragment reuse the same instance.
     */
    private val viewModel: IssueTypesViewModel by viewModels {
        viewModelFactory.create(
            navArgs.projectUid,
            this.getString(R.string.issues_recently_used_types),
            featureFlag.isTemplatesEnabled
        )
    }

    @Suppress("HasPlatformType")
    private val binding by viewBinding(FragmentIssueTypesBinding::bind)

    private val navController by lazy { findNavController() }

    private val navArgs: IssueTypesFragmentArgs by navArgs()

    /**
     * Tied to the fragment's lifecycleScope rather than the view lifecycle, so it outlives
     * individual view instances.
     */
    private val searchSharedFlow = SearchFlowWrapper.getWrapper(lifecycleScope)

    /**
     * Kept so that each call to setUpNewToolbar can cancel the previous collector before starting
     * a new one. Without this, every resume would add another collector and repeat search updates.
     */
    private var searchTextJob: Job? = null

    /**
     * The outcome of createIssue comes back through issueUidState or the events flow, not through
     * this callback.
     */
    private val typeSelected: (IssueTypeDisplay) -> Unit = { type ->
        viewModel.createIssue(type, navArgs.locationUid)
    }

    /**
     * Lazy so that requireActivity is called only when the recycler view is first set up, after
     * the fragment is attached.
     */
    private val adapter by lazy {
        val inflater = requireActivity().layoutInflater
        IssueTypesAdapter(inflater, typeSelected)
    }

    // Leaving for the issue log without having created an issue counts as a cancelled creation
    private val navAnalytics = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.id) {
            // Only these two destinations count as leaving the flow, and any other destination is
            // ignored.
            R.id.fragment_issue_log,
            R.id.fragment_issues_master_detail -> {
                if (!wasIssueCreatedSuccessfully) {
                    viewModel.sendCancelIssueCreationAnalytics()
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause so the listener fires only while this screen is
        // resumed. The toolbar is set up again on every resume because the activity toolbar is
        // shared with other screens.
        navController.addOnDestinationChangedListener(navAnalytics)
        setUpToolbar()
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(navAnalytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpIssueCreationListener()
        setUpEventsListener()
    }

    /**
     * In templates mode the recycler view and loading indicator stay hidden and the Compose
     * container is shown instead, so only one UI is ever active.
     */
    private fun setUpViews() = binding.apply {
        if (featureFlag.isTemplatesEnabled) {
            recyclerView.isGone = true
            loadingIndicator.isGone = true
            setUpComposeContainerView()
        } else {
            setUpRecyclerView()
        }
    }

    private fun setUpToolbar() {
        if (featureFlag.isTemplatesEnabled) {
            // Outside the sheet view, the activity toolbar is hidden because this fragment's own
            // app bar takes its place.
            if (navArgs.openBy != "sheetView") {
                requireActivity().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.isGone = true
            }
            setUpNewToolbar()
        } else {
            setUpOldToolbar()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setUpOldToolbar() = requireActivity().findViewById<AlloyToolbar>(
        com.ixlebex.android.alloy.R.id.toolbar
    )?.apply {
        // The title and back arrow change only in the "issueCreation" launch flow. In every flow
        // the toolbar is made visible.
        if (navArgs.launchFlow == "issueCreation") {
            title = getString(R.string.issues)
            setNavigationIcon(com.ixlebex.android.issues.R.drawable.ic_arrow_left)
        }
        if (visibility != View.VISIBLE) isVisible = true
    }

    private fun setUpNewToolbar() = binding.appBarLayout.apply {
        visibility = View.VISIBLE
        // The back arrow is added only outside the sheet view, and tapping it goes through the
        // activity's back handling.
        if (navArgs.openBy != "sheetView") {
            val toolbar = findViewById<Toolbar?>(
                com.ixlebex.android.issues.R.id.toolbar
            )
            toolbar?.apply {
                navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_left)
                setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
        // Connects the app bar's search input to the shared flow. Each text emission is then
        // forwarded to updateSearchText.
        queryTextListener = searchSharedFlow.queryTextListener
        searchTextJob?.cancel()
        // Collection pauses whenever the view lifecycle drops below resumed.
        searchTextJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            searchSharedFlow.textChangesFlow.collect {
                viewModel.updateSearchText(it)
            }
        }
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // NotInitialized shows the spinner and TypesData shows the list. Any other state
            // leaves the views as they are.
            viewModel.typesViewState.collect { state ->
                when (state) {
                    is IssueTypesViewModel.NotInitialized -> {
                        binding.loadingIndicator.isVisible = true
                        binding.recyclerView.isGone = true
                    }
                    is IssueTypesViewModel.TypesData -> {
                        binding.loadingIndicator.isGone = true
                        binding.recyclerView.isVisible = true
                        adapter.submitList(state.types)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * ClearSearch and both annotation handlers end with setIdleEvent. CreateIssue does not, and
     * any other event is ignored.
     */
    private fun setUpEventsListener() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.events.collect { event ->
            when (event) {
                is IssueTypesViewModel.Events.ClearSearch -> clearSearch()
                is IssueTypesViewModel.Events.CreateIssue -> onNavigateToIssue(event.issueUid)
                is IssueTypesViewModel.Events.CreateIssueAnnotation -> onCreateIssueAnnotation(event.issueType)
                is IssueTypesViewModel.Events.CreateIssueAnnotationFromTemplate -> onCreateIssueAnnotationFromTemplate(event.issueUid, event.template)
                else -> {}
            }
        }
    }

    /**
     * An empty uid is skipped. For example, "" does nothing, while a non-empty uid sets the
     * success flag, publishes the result and may pop the screen.
     */
    private fun setUpIssueCreationListener() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.issueUidState.collect { issueUid ->
            if (issueUid.isNotEmpty()) {
                wasIssueCreatedSuccessfully = true
                val results = IssueTypesResult(issueUid)
                setNavigationResult(
                    results,
                    "issueTypesResult"
                )
                // When contained in the issue activity the screen stays on the back stack, and
                // only the result is delivered.
                if (!navArgs.isIssueActivityContained) {
                    navController.popBackStack()
                }
            }
        }
    }

    private fun setUpComposeContainerView() = binding.composeViewContainer.apply {
        isVisible = true
        // Disposes the composition when the fragment's view lifecycle is destroyed instead of when
        // the view is detached.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            AlloyTheme {
                // When the nav argument is null, openBy falls back to "issuesLog".
                TabsScreen(
                    viewModel = viewModel,
                    openBy = navArgs.openBy ?: "issuesLog",
                    locationUid = navArgs.locationUid
                )
            }
        }
    }

    private fun clearSearch() = binding.appBarLayout.apply {
        clearSearchInputText()
        clearFocus()
        viewModel.setIdleEvent()
    }

    /**
     * Follows the same steps as setUpIssueCreationListener, so a uid arriving by either route
     * gives the same result and navigation.
     */
    private fun onNavigateToIssue(issueUid: String) {
        if (issueUid.isNotEmpty()) {
            wasIssueCreatedSuccessfully = true
            val results = IssueTypesResult(issueUid)
            setNavigationResult(
                results,
                "issueTypesResult"
            )
            if (!navArgs.isIssueActivityContained) {
                navController.popBackStack()
            }
        }
    }

    /**
     * Sends the selected type with an empty stampId and a null locationUid. A toast then asks the
     * user to tap the sheet to place the issue.
     */
    private fun onCreateIssueAnnotation(issueType: IssueTypeDisplay) {
        issuesFragmentEvents.onEvent(
            IssueTemplatesFragmentEvents.IssuesEvent.OnIssueAnnotation(
                issueTitle = issueType.name,
                issueTypeId = issueType.uid,
                stampId = "",
                category = issueType.category,
                locationUid = null
            )
        )
        showToastToPlaceIssueInSheet()
        viewModel.setIdleEvent()
    }

    /**
     * Passes the issue uid together with the template's type, template uid and name as the title.
     */
    private fun onCreateIssueAnnotationFromTemplate(
        issueUid: String,
        template: IssueTemplateDisplay
    ) {
        issuesFragmentEvents.onEvent(
            IssueTemplatesFragmentEvents.IssuesEvent.OnIssueAnnotationFromTemplate(
                issueUid = issueUid,
                typeUid = template.typeUid,
                templateUid = template.uid,
                issueTitle = template.name
            )
        )
        showToastToPlaceIssueInSheet()
        viewModel.setIdleEvent()
    }

    /**
     * The toast is anchored to this fragment's root view and shows only the sheet-tap subtitle.
     */
    private fun showToastToPlaceIssueInSheet() = AlloyToast.make(
        binding.root,
        AlloyToast.Config(null, false).apply {
            subtitle = requireContext().getString(
                R.string.issues_tap_sheet_annotation
            )
        },
        0
    ).show()

}
