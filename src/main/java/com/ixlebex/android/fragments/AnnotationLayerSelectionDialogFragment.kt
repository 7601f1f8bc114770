/*
 * Shows a dialog for adding layer titles to, or removing them from, a set of annotations chosen by
 * uid, and writes the changes through the annotation repository when Save is pressed. On start it
 * subscribes to two streams. One gives the project's distinct layer titles, which fill the list.
 * The other gives the chosen annotations, from which it builds the editable subset and the
 * per-layer counts. Checking or unchecking a row calls addLayer or removeLayer, which update the
 * pending layersToAdd and layersToRemove lists and enable Save only while either is non-empty.
 * Both lists survive recreation through the saved state, and the subscriptions are cleared in
 * onStop.
 */
package com.ixlebex.android.fragments

import android.app.Activity
import android.app.Dialog
import android.content.OperationApplicationException
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.LayerSelectionAdapter
import com.ixlebex.android.analytics.LayersAnalytics
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.dao.AnnotationLayerDao
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.helpers.AnnotationDisplayStringFormatter
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.views.TextCreatorRow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import rx.Observable
import timber.log.Timber

class AnnotationLayerSelectionDialogFragment : SearchDialogFragment(), LayerSelectionAdapter.AddRemoveListener, TextCreatorRow.TextCreationManager {
    private val projectUid: String by FragmentStringArgument("project_uid")
    private val annotationUids: List<String> by FragmentStringListArgument(ARG_ANNOTATION_UIDS)
    /**
     * Taken from the size of the uid list passed to newInstance, not from the annotations later
     * fetched, and used as the count meaning every annotation has a layer.
     */
    private val annotationCount: Int by FragmentIntArgument(ARG_ANNOTATION_COUNT)

    /**
     * onSearchQueryChanged writes this back into the arguments, so the next onStart fetches titles
     * already filtered by the last query.
     */
    private val searchQuery: String?
        get() = requireArguments().getString(SEARCH_QUERY)

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    private val analytics: LayersAnalytics by lazy { app.getProjectComponent(projectUid).analytics.annotationLayers }
    private val annotationRepository: AnnotationRepository by lazy { AnnotationRepository(requireActivity()) }
    private val annotationLayerDao: AnnotationLayerDao by lazy { app.daoFactory.annotationLayerDao }
    private val annotationDao: AnnotationDao by lazy { app.daoFactory.annotationDao }

    private val adapter: LayerSelectionAdapter by lazy { LayerSelectionAdapter(requireActivity(), annotationCount, this) }

    /**
     * Holds only subscriptions made in onStart; they are cleared in onStop.
     */
    private val stopDisposables = CompositeDisposable()

    /**
     * Only fetched annotations the permission manager allows editing; saving acts on these alone.
     */
    private val editableAnnotations: MutableList<Annotation> = ArrayList()
    internal val layersToAdd: MutableList<String> = ArrayList()
    internal val layersToRemove: MutableList<String> = ArrayList()
    /**
     * Per-layer count of fetched annotations that carry the layer, including ones the user cannot
     * edit.
     */
    internal val layerCounts: MutableMap<String, Int> = HashMap()
    /**
     * Titles shown in the list: the fetched titles plus pending additions, kept sorted by
     * updateAdapter.
     */
    private val layers: MutableList<String> = ArrayList()

    private lateinit var emptyText: TextView
    private lateinit var annotationLayerCreationContainer: TextCreatorRow

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val content = View.inflate(requireActivity(), R.layout.fragment_dialog_text_creator, null)
        title.setText(R.string.layers_header)

        emptyText = content.findViewById(R.id.empty)

        content.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@AnnotationLayerSelectionDialogFragment.adapter
        }

        annotationLayerCreationContainer = (content.findViewById<TextCreatorRow>(R.id.text_creator)).apply {
            setManager(this@AnnotationLayerSelectionDialogFragment)
            setTextLabel(getString(R.string.create_new_layer))
            setEditTextHint(getString(R.string.layer_creation_hint))
        }

        // Only the pending changes are restored; titles and counts are fetched again in onStart.
        if (savedInstanceState != null) {
            layersToAdd.addAll(savedInstanceState.getStringArrayList(LAYERS_TO_ADD).orEmpty())
            layersToRemove.addAll(savedInstanceState.getStringArrayList(LAYERS_TO_REMOVE).orEmpty())
        }

        // Given a null listener, the neutral button would close the dialog, so
        // checkEnableSaveButton replaces its click handler once the dialog is shown.
        return builder.setView(content)
                .setNeutralButton(R.string.deselect_all, null)    // Override neutral button in onShowListener
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.save) { _, _ ->
                    saveSelected()
                }
                .create().apply {
                    // The buttons can be looked up only after the dialog is shown, so the first
                    // enable check waits for this.
                    setOnShowListener { checkEnableSaveButton() }
                }
    }

    /**
     * Trims spaces and control characters, then rejects an empty title or an exact, case-sensitive
     * match. For example "  Roof " becomes "Roof" and is rejected if "Roof" is listed, while
     * "roof" would pass.
     */
    override fun isValid(text: CharSequence): Boolean {
        val newLayerTitle = text.toString().trim { it <= ' ' }
        return !TextUtils.isEmpty(newLayerTitle) && !layers.contains(newLayerTitle)
    }

    override fun onTextCreationInitiated() { /* Not used */ }

    /**
     * The new title is queued for addition and checked in the adapter before it joins layers and
     * the list is rebuilt.
     */
    override fun onTextCreated(text: String) {
        val layerTitle = text.trim { it <= ' ' }

        addLayer(layerTitle)
        adapter.setLayerChecked(layerTitle)

        layers.add(layerTitle)
        updateAdapter()
    }

    override fun onStart() {
        super.onStart()

        // Each emission replaces the title list, so pending additions are merged back in to keep
        // unsaved new titles visible.
        val layerTitlesFlowable = annotationLayerDao.fetchDistinctTitlesByProjectUidWithSearchQuery(projectUid, searchQuery)
                .observeOn(AndroidSchedulers.mainThread())

        stopDisposables.add(layerTitlesFlowable.subscribe { layerTitles: Set<String> ->
            layers.clear()
            layers.addAll(layerTitles)
            for (layerToAdd in layersToAdd) {
                if (!layers.contains(layerToAdd)) {
                    layers.add(layerToAdd)
                }
            }
            updateAdapter()
        })

        val fetchedAnnotationsFlowable = annotationDao.fetchByUids(annotationUids)
                .observeOn(AndroidSchedulers.mainThread())

        // Each emission recomputes the editable subset and the counts from scratch.
        stopDisposables.add(fetchedAnnotationsFlowable.subscribe { fetchedAnnotations: List<Annotation> ->
            editableAnnotations.clear()

            val permissionManager = PGPermissionManager.getInstance(requireContext())
            for (annotation in fetchedAnnotations) {
                if (permissionManager.canEditAnnotation(annotation)) {
                    editableAnnotations.add(annotation)
                }
            }

            setLayerCount(fetchedAnnotations)

            // Works on a copy so the counts addLayer and removeLayer compare against stay real.
            // With layerCounts {A:2}, annotationCount 3 and layersToAdd [A, B], the adapter shows
            // A:3 and B:3.
            val tempLayerCounts: MutableMap<String, Int> = HashMap(layerCounts)
            for (layerToAdd in layersToAdd) {
                tempLayerCounts[layerToAdd] = annotationCount
            }
            for (layerToRemove in layersToRemove) {
                tempLayerCounts[layerToRemove] = 0
            }
            adapter.setLayerCounts(tempLayerCounts)
        })
    }

    override fun onResume() {
        super.onResume()
        annotationLayerCreationContainer.enableIfHasText()
    }

    override fun onStop() {
        // Cleared before super, so no stream callback touches the views after stop. clear keeps
        // the container usable for the next onStart.
        stopDisposables.clear()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Copies into ArrayList because the bundle accepts only that type.
        outState.putStringArrayList(LAYERS_TO_ADD, ArrayList(layersToAdd))
        outState.putStringArrayList(LAYERS_TO_REMOVE, ArrayList(layersToRemove))
    }

    /**
     * Filters locally with a case-insensitive substring match over the current titles, so "ro"
     * keeps both "Roof" and "Front". With no scheduler, the result replaces the adapter contents
     * synchronously, and the empty text is left unchanged.
     */
    override fun onSearchQueryChanged(query: String) {
        requireArguments().putString(SEARCH_QUERY, query)

        Observable.from(layers)
                .filter { layer -> layer.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }
                .toList()
                .subscribe { list ->
                    Collections.sort(list, String.CASE_INSENSITIVE_ORDER)
                    adapter.clear()
                    adapter.addAll(list)
                }
    }

    override fun onSearchOpened() {
        annotationLayerCreationContainer.visibility = View.GONE
    }

    override fun onSearchClosed() {
        annotationLayerCreationContainer.visibility = View.VISIBLE
    }

    /**
     * Queues the layer only when it is unknown or some annotation lacks it. With annotationCount 3
     * and A already on 3 annotations, A is not queued. Any pending removal is still dropped, so
     * unchecking and rechecking cancels out.
     */
    override fun addLayer(layer: String) {
        if (!layersToAdd.contains(layer)) {
            if (layerCounts.containsKey(layer)) {
                if (layerCounts[layer]!! < annotationCount) {
                    layersToAdd.add(layer)
                }
            } else {
                layersToAdd.add(layer)
            }
        }
        layersToRemove.remove(layer)
        checkEnableSaveButton()
    }

    /**
     * Queues a removal only for a layer at least one annotation carries, so a new unsaved title is
     * simply dropped from layersToAdd.
     */
    override fun removeLayer(layer: String) {
        if (!layersToRemove.contains(layer) && layerCounts.containsKey(layer)) {
            if (layerCounts[layer]!! > 0) {
                layersToRemove.add(layer)
            }
        }
        layersToAdd.remove(layer)
        checkEnableSaveButton()
    }

    /**
     * Counts one per occurrence, so annotations with layers [A, B] and [A] give A:2 and B:1, and a
     * layer repeated within one annotation counts twice.
     */
    internal fun setLayerCount(annotations: List<Annotation>) {
        layerCounts.clear()
        for (annotation in annotations) {
            for (layer in annotation.getLayers()) {
                if (!layerCounts.containsKey(layer)) {
                    layerCounts[layer] = 1
                } else {
                    layerCounts[layer] = layerCounts[layer]!! + 1
                }
            }
        }
    }

    /**
     * Walks every title in layers, including those hidden by the current search filter.
     */
    private fun deselectAll() {
        for (layer in layers) {
            adapter.removeLayer(layer)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * addLayer and removeLayer keep the two lists disjoint, so running additions before removals
     * never touches the same layer twice. If the removal throws after the addition succeeded, the
     * addition stays applied and only the error message is shown.
     */
    private fun saveSelected() {
        try {
            if (layersToAdd.isNotEmpty()) {
                annotationRepository.addLayers(editableAnnotations, layersToAdd)
                analytics.update(projectUid, LayersAnalytics.Action.ADD, editableAnnotations.size, layersToAdd.size)
            }
            if (layersToRemove.isNotEmpty()) {
                annotationRepository.removeLayers(editableAnnotations, layersToRemove)
                analytics.update(projectUid, LayersAnalytics.Action.REMOVE, editableAnnotations.size, layersToRemove.size)
            }
            if (editableAnnotations.isNotEmpty() && (layersToAdd.isNotEmpty() || layersToRemove.isNotEmpty())) {
                // No message when nothing was editable or nothing changed.
                showSnackbarMessage()
            }
        } catch (e: RemoteException) {
            Timber.w(e, "Unable to save annotation layers")
            showSaveErrorMessage()
        } catch (e: OperationApplicationException) {
            Timber.w(e, "Unable to save annotation layers")
            showSaveErrorMessage()
        }
    }

    private fun showSaveErrorMessage() {
        // Posts on the activity's content view because this dialog closes after Save.
        activity?.findViewById<View>(android.R.id.content)?.let { content ->
            Snackbar.make(content, R.string.generic_error_message, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun updateAdapter() {
        Collections.sort(layers, String.CASE_INSENSITIVE_ORDER)
        adapter.clear()
        adapter.addAll(layers)

        // The empty text appears only when no titles are shown.
        emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun showSnackbarMessage() {
        val activity: Activity? = activity
        activity?.run {
            val content = findViewById<View>(android.R.id.content)
            if (content != null) {
                // Additions alone use the "moved" strings, removals alone use the "removed"
                // strings, and both together fall back to a general moved message. For example,
                // three editable annotations with only layersToAdd [A] give
                // x_annotations_moved_one_layer with 3 and "A". A single annotation is named
                // through its display string instead of counted.
                val message = when {
                    layersToRemove.isEmpty() -> {
                        when {
                            editableAnnotations.size == 1 -> {
                                val annotationName = AnnotationDisplayStringFormatter.getDisplayString(getResources(), editableAnnotations[0])
                                if (layersToAdd.size == 1) {
                                    getString(R.string.one_annotation_moved_one_layer, annotationName, layersToAdd[0])
                                } else {
                                    getString(R.string.one_annotation_moved_x_layers, annotationName, layersToAdd.size)
                                }
                            }
                            layersToAdd.size == 1 -> {
                                getString(R.string.x_annotations_moved_one_layer, editableAnnotations.size, layersToAdd[0])
                            }
                            else -> {
                                getString(R.string.x_annotations_moved_x_layers, editableAnnotations.size, layersToAdd.size)
                            }
                        }
                    }
                    layersToAdd.isEmpty() -> {
                        when {
                            editableAnnotations.size == 1 -> {
                                val annotationName = AnnotationDisplayStringFormatter.getDisplayString(getResources(), editableAnnotations[0])
                                if (layersToRemove.size == 1) {
                                    getString(R.string.one_annotation_removed_one_layer, annotationName, layersToRemove[0])
                                } else {
                                    getString(R.string.one_annotation_removed_x_layers, annotationName, layersToRemove.size)
                                }
                            }
                            layersToRemove.size == 1 -> {
                                getString(R.string.x_annotations_removed_one_layer, editableAnnotations.size, layersToRemove[0])
                            }
                            else -> {
                                getString(R.string.x_annotations_removed_x_layers, editableAnnotations.size, layersToRemove.size)
                            }
                        }
                    }
                    editableAnnotations.size == 1 -> {
                        getString(R.string.one_annotation_moved, AnnotationDisplayStringFormatter.getDisplayString(getResources(), editableAnnotations[0]))
                    }
                    else -> {
                        getString(R.string.x_annotations_moved, editableAnnotations.size)
                    }
                }

                Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing until the dialog is showing, because its buttons do not exist before then. The
     * neutral handler is set again on each call.
     */
    private fun checkEnableSaveButton() {
        dialog.let { dialog ->
            if (dialog is AlertDialog && dialog.isShowing) {
                // Save is enabled only while there is at least one pending change.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = layersToAdd.isNotEmpty() || layersToRemove.isNotEmpty()
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                    deselectAll()
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = AnnotationLayerSelectionDialogFragment::class.java.simpleName

        private const val SEARCH_QUERY = "search_query"
        private const val LAYERS_TO_ADD = "layers_to_add"
        private const val LAYERS_TO_REMOVE = "layers_to_remove"
        const val ARG_ANNOTATION_UIDS = "annotation_uids"
        const val ARG_ANNOTATION_COUNT = "annotation_count"

        /**
         * The count argument is the list size, so a duplicated uid is counted twice.
         */
        @JvmStatic
        fun newInstance(projectUid: String, annotationUids: List<String>): AnnotationLayerSelectionDialogFragment {
            return AnnotationLayerSelectionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("project_uid", projectUid)
                    putInt(ARG_ANNOTATION_COUNT, annotationUids.size)
                    putStringArrayList(ARG_ANNOTATION_UIDS, ArrayList(annotationUids))
                }
            }
        }
    }
}
