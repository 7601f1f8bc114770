/*
 * Shows a dialog of a project's documents grouped into sections and, when one is picked, points
 * the current link at it, saves the link and reports the outcome. onCreate builds the adapter and
 * a fragment-scoped document selector view model for the link's project. buildDialog feeds each
 * emitted section map into the adapter, and search text goes to the same model. A click saves and
 * logs the link, then notifies the activity-scoped creation view model; cancelling reports an
 * abort instead.
 */
package com.ixlebex.android.documents.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.DocumentSelectorViewModel
import com.ixlebex.android.components.documents.LinkableDocument
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.documents.adapters.DocumentLinkPickerAdapter
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.fragments.LinkPickerDialogFragment
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import com.ixlebex.pgfoundation.ProjectUid
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmStatic

class DocumentLinkPickerFragment : LinkPickerDialogFragment(), OnItemClick<Document> {
    /**
     * Lazy, so requireActivity() runs only on first use, after the fragment is attached.
     */
    private val ixleBexApp by lazy {
        requireActivity().application as IxleBexApp
    }
    private val projectComponent by lazy {
        ixleBexApp.getProjectComponent(ProjectUid(link.projectUid))
    }
    private val analytics by lazy {
        projectComponent.analytics.links
    }
    private val documentRepository by lazy {
        projectComponent.documentRepository
    }
    /**
     * Taken from the activity's provider, so observers outside this dialog receive onSuccess and
     * onAbort.
     */
    private val creationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AnnotationCreationViewModel::class.java)
    }
    private val annotationRepository by lazy {
        AnnotationRepository(requireActivity())
    }
    /**
     * Cleared rather than disposed in onDestroyView, so a rebuilt view can add new subscriptions.
     */
    private val disposables = CompositeDisposable()

    private lateinit var adapter: DocumentLinkPickerAdapter
    private lateinit var documentSelectorViewModel: DocumentSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = IxleBexApp.getApp(requireActivity())
        val projectUid = ProjectUid(link.projectUid)

        adapter = DocumentLinkPickerAdapter(application, this)
        val factory = DocumentSelectorViewModel.Factory(
            application, documentRepository, projectUid,
            projectComponent.projectMode, projectComponent.analytics.attachments
        )
        // Scoped to this fragment under the factory's tag, so it survives configuration changes
        // with the fragment.
        documentSelectorViewModel = ViewModelProvider(this, factory)
            .get(factory.tag(), DocumentSelectorViewModel::class.java)
    }

    @SuppressLint("CheckResult")
    override fun buildDialog(
        builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?
    ): Dialog {
        setupViews()
        title.setText(R.string.documents)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // Each emission maps a section key to its documents. An empty map shows the empty state
        // and stages no sections.
        disposables.add(documentSelectorViewModel.documentsMap.subscribe { map ->
            val emptyStateView: AlloyEmptyState = rootView.findViewById(R.id.emptyStateView)
            emptyStateView.visibility = if (map.isEmpty()) View.VISIBLE else View.GONE
            emptyStateView.descriptionText = getString(R.string.no_documents)
            for (entry in map.entries) {
                adapter.addSectionToStaging(entry.key, entry.value)
            }
            // Staged sections reach the list only here, so one emission updates the list in a
            // single step.
            adapter.confirmStagedSections()
        })

        return builder.setView(rootView).create()
    }

    override fun onClick(item: Document) {
        link.setTarget(requireActivity().applicationContext,
            "attachment", LinkableDocument(item))

        // The is_new argument is passed straight through; a bundle without it reads as false.
        annotationRepository.createOrUpdate(link, requireArguments().getBoolean("is_new"))
        analytics.add(link)

        dismiss()
        creationViewModel.onSuccess(link)
    }

    override fun performSearch() {
        // A null or empty query both send "", which clears the search.
        if (!TextUtils.isEmpty(searchView.query)) {
            documentSelectorViewModel.setSearchQuery(searchView.query.toString())
        } else {
            documentSelectorViewModel.setSearchQuery("")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling, by back press or an outside tap, reports an abort instead of success.
        creationViewModel.onAbort()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        @JvmStatic
        val TAG: String = DocumentLinkPickerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(arguments: Bundle): DocumentLinkPickerFragment {
            return DocumentLinkPickerFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
