/*
 * Shows a searchable dialog for picking documents to reference, either one at a time or several
 * with a Save button. Previously selected uids are read from the arguments in onCreate, as a
 * joined string for deep links and as a serialized set otherwise, and are handed to the adapter,
 * which tracks newly selected uids separately. Each emission of the view model's map of document
 * groups is staged into the adapter and then confirmed, and search text goes back to the view
 * model. Saving publishes the new uids, raises an event, sets a navigation result and dismisses,
 * while cancelling raises a cancelled event and emits on the cancel stream.
 */
package com.ixlebex.android.components.documents

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.components.R
import com.ixlebex.android.components.documents.DocumentPickerMode.Multiple
import com.ixlebex.android.components.documents.DocumentPickerMode.Single
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment.DocumentReferencesSelectionEvents.OnSelectionCancelled
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment.DocumentReferencesSelectionEvents.OnSelectionFinished
import com.ixlebex.android.components.navigation.results.PlacmentPickerResult
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import javax.inject.Inject

/**
 * The view model factory and the event sink come in through constructor injection rather than
 * through the arguments bundle.
 */
class DocumentReferencePickerFragment @Inject constructor(
    private val viewModelDoubleFactory: DocumentSelectorViewModel.Factory.DoubleFactory,
    private val events: DocumentReferencePickerEvents,
) : SearchDialogFragment(), OnItemClick<LinkableDocument>
{
    internal var adapter: DocumentRefPickerAdapter? = null
    private var alertDialog: AlertDialog? = null

    /**
     * Filled once in onCreate and passed by reference to the adapter built in buildDialog.
     */
    private val previouslySelectedDocumentUids = HashSet<String>()
    private val cancelSubject = PublishSubject.create<Boolean>()

    private val navArgs: DocumentReferencePickerFragmentArgs by navArgs()

    /**
     * Lazy, so the arguments are read on first use. Deep links convert the nav argument, and other
     * callers read the value set by attachArguments, falling back to Multiple when it is absent.
     */
    private val selectMode: Serializable by lazy {
        if (navArgs.isDeepLink)
            navArgs.documentPickerMode.toDocumentPickerMode()
        else
            requireArguments().getSerializable(DOCUMENT_PICKER_MODE) ?: DocumentPickerMode.Multiple
    }

    /**
     * attachArguments stores the formats comma-joined under the same key name, filteredFormats.
     */
    private val documentSelectorViewModel: DocumentSelectorViewModel by viewModels() {
        viewModelDoubleFactory.create(navArgs.filteredFormats)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deep-link uids arrive as one string split on comma plus space, so "a, b" becomes {a, b}
        // and a missing string gives an empty set. Other callers must have used attachArguments,
        // because a missing set makes the cast throw.
        val startingSelectedUids = if (navArgs.isDeepLink) {
            val previouslySelectedUidsConcat =
                requireArguments().getString(PREVIOUSLY_SELECTED_UIDS_CONCAT)

            val list =
                previouslySelectedUidsConcat?.split(", ") ?: emptyList()
            HashSet<String>(list)
        } else {
            requireArguments().getSerializable(PREVIOUSLY_SELECTED_UIDS) as HashSet<String>
        }

        previouslySelectedDocumentUids.addAll(startingSelectedUids)
    }

    /**
     * Emits whether the clicked item is selected after the toggle.
     */
    private val itemClickedPublisher = PublishSubject.create<Boolean>()
    /**
     * Emits the newly selected uids, before the navigation result is set.
     */
    private val savePublisher = PublishSubject.create<Collection<String>>()
    /**
     * Cleared in onDestroy, which ends the view model subscription made in buildDialog.
     */
    private val viewDisposables = CompositeDisposable()

    override fun buildDialog(
        builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?
    ): Dialog {
        val mainView = requireActivity().layoutInflater.inflate(
            R.layout.fragment_dialog_search_picker,
            null
        )

        title.setText(if (documentSelectorViewModel.projectMode == ProjectMode.BUILD) {
            R.string.files
        } else {
            R.string.documents
        })

        val recyclerView: RecyclerView = mainView.findViewById(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = DocumentRefPickerAdapter(activity, this, previouslySelectedDocumentUids)
        recyclerView.adapter = adapter

        // Restores the newly selected uids saved by onSaveInstanceState under the same literal
        // key.
        if (savedInstanceState?.getSerializable("newly_selected_uids") != null) {
            adapter!!.setNewlySelectedUids(
                savedInstanceState.getSerializable("newly_selected_uids") as HashSet<String>
            )
        }

        // Each emission maps a format name to its documents and becomes one adapter section.
        // confirmStagedSections runs on both branches, so an empty emission confirms with nothing
        // staged.
        documentSelectorViewModel.linkableDocumentsMap
            .subscribe { linkables ->
                val emptyStateView: AlloyEmptyState = mainView.findViewById(R.id.emptyStateView)
                when {
                    linkables.isEmpty() -> {
                        emptyStateView.visibility = View.VISIBLE
                        emptyStateView.descriptionText = context?.getString(R.string.no_documents)
                    }
                    else -> {
                        emptyStateView.visibility = View.GONE
                        linkables.forEach { (formatName, linkables) ->
                            adapter!!.addSectionToStaging(formatName, linkables)
                        }
                    }

                }
                adapter!!.confirmStagedSections()

            }
            .addTo(viewDisposables)

        // Cancelling by back press or outside touch and pressing Cancel both raise the cancelled
        // event and emit true on the cancel stream.
        builder.setView(mainView)
            .setOnCancelListener {
                events.onEvent(OnSelectionCancelled)
                cancelSubject.onNext(true)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                events.onEvent(OnSelectionCancelled)
                cancelSubject.onNext(true)
            }

        // Only Multiple mode gets a Save button. Single mode saves straight from onClick.
        if (selectMode == Multiple)
        {
            builder.setPositiveButton(R.string.save) { _, _ ->
                saveSelected(Multiple)
            }
        }


        // The button state is set on show because the positive button can only be looked up once
        // the dialog is showing.
        alertDialog = builder.create()
        alertDialog!!.setOnShowListener {
            checkEnableAddButton()
        }


        return alertDialog!!
    }

    override fun onSearchQueryChanged(query: String) {
        documentSelectorViewModel.setSearchQuery(query)
    }

    /**
     * Saves only the newly selected uids. The previous ones come back from the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (adapter != null) {
            outState.putSerializable("newly_selected_uids", adapter!!.getNewlySelectedUids())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDisposables.clear()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        events.onEvent(OnSelectionCancelled)
        cancelSubject.onNext(true)
    }

    /**
     * Toggles the clicked uid, refreshes Save, then reports the item's new state. In Single mode
     * the click also finishes the pick at once.
     */
    override fun onClick(item: LinkableDocument) {
        adapter!!.toggleItemSelected(item.uid)

        checkEnableAddButton()

        itemClickedPublisher.onNext(adapter!!.isSelected(item.uid))

        if (selectMode == Single) {
            saveSelected(Single)
        }
    }

    fun getItemClickedObservable(): Observable<Boolean> {
        return itemClickedPublisher
    }

    fun getSaveObservable(): Observable<Collection<String>> {
        return savePublisher
    }

    fun getCanceledObservable(): Observable<Boolean> {
        return cancelSubject
    }

    /**
     * Does nothing until the dialog is showing, matching the call from the show listener.
     */
    private fun checkEnableAddButton() {
        if (alertDialog != null && alertDialog!!.isShowing) {
            // Save is enabled only while at least one newly selected uid exists, so previous
            // selections alone never enable it.
            val enableAddButton = adapter != null && adapter!!.getNewlySelectedUids().isNotEmpty()
            alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = enableAddButton
        }
    }

    /**
     * Publishes to the Rx stream, raises the finished event, sets the navigation result for the
     * given mode and then dismisses, in that order.
     */
    private fun saveSelected(pickerMode: DocumentPickerMode) {
        savePublisher.onNext(adapter!!.getNewlySelectedUids())

        val selectedDocumentUids = adapter!!.getNewlySelectedUids()

        events.onEvent(OnSelectionFinished(selectedDocumentUids))

        when (pickerMode) {
            // Single mode takes the first uid of the newly selected collection.
            Single -> sendSingleNavigationResult(selectedDocumentUids.first())
            Multiple -> sendMultiNavigationResult(selectedDocumentUids.toList())
        }

        dismiss()

    }

    /**
     * The single-pick result is stored under its own key, separate from the multi-pick one.
     */
    private fun sendSingleNavigationResult(selectedUid: String){
        setNavigationResult(
            PlacmentPickerResult(ReferenceType.DOCUMENT, selectedUid),
            "PlacmentPickerResultKey"
        )
    }

    /**
     * The multi-pick result carries every newly selected uid as a list.
     */
    private fun sendMultiNavigationResult(selectedUids: List<String>){
        setNavigationResult(
            ReferencePickerResult(ReferenceType.DOCUMENT, selectedUids),
            "referencePickerResultKey"
        )
    }


    /**
     * Events sent to the injected sink: finished carries the newly selected uids, and cancelled
     * carries nothing.
     */
    sealed class DocumentReferencesSelectionEvents
    {
        data class OnSelectionFinished(val documentUids: Collection<String>): DocumentReferencesSelectionEvents()
        object OnSelectionCancelled: DocumentReferencesSelectionEvents()
    }

    companion object {
        val TAG: String = DocumentReferencePickerFragment::class.java.simpleName

        private const val PREVIOUSLY_SELECTED_UIDS = "previously_selected_uids"
        private const val NEWLY_SELECTED_UIDS = "newly_selected_uids"
        private const val DOCUMENT_PICKER_MODE = "document_picker_mode"
        private const val FILTERED_FORMATS = "filteredFormats"

        private const val PREVIOUSLY_SELECTED_UIDS_CONCAT = "previouslySelectedUidsConcat"

        /**
         * Creates the arguments bundle if needed and merges the new entries with putAll, so other
         * arguments are kept and these keys are overwritten. Formats are stored only when the list
         * is non-empty, and the fragment is returned for chaining.
         */
        fun DocumentReferencePickerFragment.attachArguments(
            previouslySelectedUids: HashSet<String>,
            filteredFormats: List<String> = emptyList(),
            pickerMode: DocumentPickerMode = Multiple
        ): DocumentReferencePickerFragment {
            if (arguments == null) { arguments = Bundle() }
            requireArguments().run {
                putAll(
                    Bundle().apply {
                        putSerializable(PREVIOUSLY_SELECTED_UIDS, previouslySelectedUids)
                        if (filteredFormats.isNotEmpty()) {
                            putString(FILTERED_FORMATS, filteredFormats.joinToString(","))
                        }
                        putSerializable(DOCUMENT_PICKER_MODE, pickerMode)
                    }
                )
            }
            return this
        }
    }


}
