/*
 * Shows a project's documents and folders for one folder path as a sectioned list, with search, a
 * filter drawer and a long-press debug dialog. The fragment passes the navigation path to the view
 * model and then renders its LiveData. Section lists fill the adapter, and flags show or hide the
 * empty state, the filter card and the search action mode. Typed search text flows back to the
 * view model after a debounce, and the view model's search term is written into the field only
 * when it differs. The actionMode and keepSearchOpen fields are shared by the lifecycle and
 * action-mode callbacks, so an open search survives a pause.
 */
package com.ixlebex.android.documents.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.util.uidArgumentKey
import com.ixlebex.android.databinding.AppbarSearchBinding
import com.ixlebex.android.databinding.FragmentDocumentBinding
import com.ixlebex.android.documents.adapters.DocumentAdapter
import com.ixlebex.android.documents.viewmodels.DocumentFragmentViewModel
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.files.BIMModelDebugDialogFragment
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dependencies arrive through the constructor, so Android cannot recreate this fragment with a
 * no-argument constructor; a fragment factory that supplies these values must create it.
 */
@SuppressLint("CheckResult")
class DocumentFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val userFlags: UserFlags,
    private val localFlags: LocalFlags,
    private val viewModelFactory: DocumentFragmentViewModel.Factory,
    private val documentOpener: DocumentOpener2
) : Fragment(), ActionMode.Callback {

    private val navArgs: DocumentFragmentArgs by navArgs()

    /**
     * Lazily created on first use in onViewCreated and scoped to this fragment, so its state
     * outlives a destroyed and recreated view.
     */
    private val documentFragmentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DocumentFragmentViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    /**
     * Assigned in onViewCreated; the observers and action-mode callbacks that read it must not run
     * before then.
     */
    private lateinit var searchView: SearchView
    /**
     * Non-null only while the search action mode is shown: onCreateActionMode sets it and
     * onDestroyActionMode clears it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Set on pause and cleared on resume. It tells onDestroyActionMode whether the mode ended
     * because the screen left the foreground, in which case search stays visible, or because the
     * user closed it.
     */
    private var keepSearchOpen: Boolean = false

    private var _binding: FragmentDocumentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)

        // The folder shown comes from the navigation arguments; opening a subfolder navigates here
        // again with a deeper path.
        documentFragmentViewModel.showFolderPath(navArgs.path)

        // Inflated with no parent because it is not part of the fragment layout;
        // onCreateActionMode sets it as the action mode's custom view.
        searchView =
            AppbarSearchBinding.inflate(this.requireActivity().layoutInflater, null, false).searchView
        searchView.queryHint = getString(R.string.search_documents)

        // Only the last change after 400 ms of quiet passes. For example, typing "pl", "pla" and
        // "plan" within 400 ms runs a single search for "plan". The debounce emits off the main
        // thread, hence the observeOn that follows.
        searchView.queryTextChangeEvents()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A submit may replace the last text change, so it runs the query too, then
                // hides the keyboard.
                documentFragmentViewModel.search(it.queryText.toString())
                if (it.isSubmitted) searchView.clearFocus()
            }.addTo(disposables)

        // A null LiveData value and an empty Optional both map to an empty query.
        documentFragmentViewModel.searchTerm.observe(viewLifecycleOwner) { optionalSearchTerm ->
            val updatedSearchTerm = optionalSearchTerm?.let {
                if (optionalSearchTerm.isPresent) {
                    optionalSearchTerm.get()
                } else {
                    ""
                }
            } ?: ""

            // Skips setQuery when the field already holds the term, such as when the user's own
            // typing comes back from the view model, so the text is not reset under the cursor.
            if (searchView.query.toString() != updatedSearchTerm) {
                searchView.setQuery(updatedSearchTerm, false)
            }
        }

        val requireContext = requireContext()
        val documentAdapter =
            DocumentAdapter(
                requireContext,
                documentOpener,
                projectUid,
                documentFragmentViewModel::saveRecentViewDocument,
                onClickFolder = {
                    findNavController().navigateSafe(
                        DocumentFragmentDirections.openSubFolder(path = it.fullPath),
                        true
                    )
                },
                onLongClickDocument = {
                    // The debug dialog is only offered when the BIM debug flags allow it
                    if (shouldShowBIMModelDebugUi() &&
                        childFragmentManager.findFragmentByTag("BIMModelDebugDialogFragment") == null
                    ) {
                        // Created through the fragment factory rather than a constructor call, so
                        // the factory can supply the dialog's own dependencies.
                        val dialog = childFragmentManager.fragmentFactory.instantiate(
                            BIMModelDebugDialogFragment::class.java.classLoader!!,
                            BIMModelDebugDialogFragment::class.java.name
                        ) as BIMModelDebugDialogFragment
                        // requireArguments throws when arguments are null, so an empty bundle is
                        // ensured first.
                        dialog.arguments = dialog.arguments ?: Bundle()
                        dialog.requireArguments().putAll(
                            bundleOf(
                                ProjectUid::class.uidArgumentKey to projectUid.uidString,
                                DocumentUid::class.uidArgumentKey to DocumentUid(it.uid).uidString
                            )
                        )
                        // This tag matches the lookup above, so a second long press while the
                        // dialog is showing does nothing.
                        dialog.show(
                            childFragmentManager,
                            "BIMModelDebugDialogFragment"
                        )
                    }
                }
            )
        binding.documentRecyclerView.adapter = documentAdapter

        binding.filteringCard.root.setOnClickListener {
            documentFragmentViewModel.clearFilters()
        }

        // Each emission rebuilds the list: it is cleared, then all sections are staged and
        // confirmed together. A null value leaves the list empty.
        documentFragmentViewModel.documentSections.observe(this.viewLifecycleOwner) {
            documentAdapter.clear()
            if (it != null) {
                it.forEach { section ->
                    documentAdapter.addSectionToStaging(section.header, section.typedDocuments)
                }
                documentAdapter.confirmStagedSections()
            }
        }

        documentFragmentViewModel.emptyVisible.observe(this.viewLifecycleOwner) { value ->
            binding.noDocuments.visibility = if (value!!) View.VISIBLE else View.GONE
        }

        documentFragmentViewModel.showFilteringCard.observe(this.viewLifecycleOwner) {
            binding.filteringCard.root.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        // True starts the action mode only if none is active, which avoids a second mode on
        // repeated emissions. False finishes it, which triggers onDestroyActionMode.
        documentFragmentViewModel.searchVisible
            .observe(this.viewLifecycleOwner) { visible: Boolean? ->
                if (visible == true) {
                    if (actionMode == null) {
                        actionMode = requireActivity().startActionMode(this)
                    }
                } else {
                    actionMode?.finish()
                }
            }

        // Build-mode projects show file-specific empty-state text instead of the layout's default.
        if (documentFragmentViewModel.projectMode == ProjectMode.BUILD) {
            binding.noDocuments.titleText = resources.getString(R.string.no_files_to_display)
            binding.noDocuments.descriptionText = resources.getString(R.string.files_can_be_uploaded)
        }
    }

    /**
     * Finishing the mode here runs onDestroyActionMode, which stores keepSearchOpen in the view
     * model. clear, not dispose, lets the next view reuse this container.
     */
    override fun onDestroyView() {
        actionMode?.finish()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        keepSearchOpen = false
    }

    /**
     * For example, when a subfolder is opened while searching, the pause sets this to true.
     * onDestroyView then finishes the mode, searchVisible(true) is stored, and the observer
     * reopens search when a view is created again.
     */
    override fun onPause() {
        super.onPause()
        keepSearchOpen = actionMode != null
    }

    public override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.document_fragment_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only marks search as visible; the searchVisible observer opens the action mode.
            R.id.searchView -> {
                documentFragmentViewModel.searchVisible(true)
                true
            }
            R.id.filter -> {
                toggleFilterDrawer()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * drawerLayout is nullable in the binding; when it is null, the toggle does nothing.
     */
    private fun toggleFilterDrawer() {
        with(binding) {
            if (drawerLayout?.isDrawerOpen(Gravity.END) == true) {
                drawerLayout?.closeDrawer(Gravity.END)
            } else {
                drawerLayout?.openDrawer(Gravity.END)
            }
        }
    }

    /**
     * The search mode has no menu items of its own, so no click is handled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        // The search view replaces the action bar content while the mode is active.
        mode.customView = searchView
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Expands the field so it is ready for typing instead of showing only an icon.
        searchView.isIconified = false
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        // Passes false when the user closed the mode, which hides search. During a pause it passes
        // true, which keeps search marked as visible.
        documentFragmentViewModel.searchVisible(keepSearchOpen)
    }

    /**
     * Requires build mode plus either the local debug flag or the user feature flag.
     */
    private fun shouldShowBIMModelDebugUi(): Boolean {
        return projectMode == ProjectMode.BUILD &&
                (localFlags.isEnabled(LocalFlag.ENABLE_BIM_MODEL_SYNC_DEBUG_UI) ||
                        userFlags.isEnabled(IxleBexUserFeatureFlag.BIM_MODEL_SYNC_DEBUG_UI))
    }

}
