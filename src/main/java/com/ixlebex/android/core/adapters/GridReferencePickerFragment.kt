/*
 * Shows a modal grid picker whose adapter and title come from a subclass, and reports which
 * reference UIDs the user newly selected. Arguments supply the previously selected UIDs, the
 * project UID and where to send the result. Saved state restores the adapter's newly selected UIDs
 * when the dialog is rebuilt. Rows the adapter flags as headers span the full grid width, and the
 * positive button stays disabled until the adapter holds a new selection. Confirming sends the
 * selection through savedUidsObservable or as a navigation result and then dismisses, while
 * cancelling emits on canceledObservable.
 */
package com.ixlebex.android.core.adapters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.core.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Base fragment class used to show a grid type reference picker in a modal view.
 * This provides the base layout for the adapter as well as some common
 * interactions between the UI and the adapter.
 */
abstract class GridReferencePickerFragment : AppCompatDialogFragment() {

    /**
     * Filled once from the arguments in onCreate; nothing here removes entries.
     */
    protected val previouslySelectedUids = HashSet<String>()
    protected val projectUid by FragmentStringArgument(PROJECT_UID)

    /**
     * Cleared on both dismiss and destroy; clear disposes current subscriptions but leaves the
     * container usable for later adds.
     */
    protected val disposables = CompositeDisposable()
    val itemClickedPublisher = PublishSubject.create<Pair<*, *>>()

    private val savedUidsPublisher = PublishSubject.create<Collection<String>>()
    private val cancelPublisher = PublishSubject.create<Boolean>()

    private var alertDialog: AlertDialog? = null

    enum class ResultSource {
        Event,
        Navigation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required: a missing value fails the cast to a non-null set.
        previouslySelectedUids.addAll(requireArguments().getSerializable(PREVIOUSLY_SELECTED_UIDS) as Set<String>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fragment View
        val view: View = requireActivity().layoutInflater
            .inflate(R.layout.fragment_dialog_grid_reference_picker, null)

        // Pushes the selection stored by onSaveInstanceState back into the adapter, so the adapter
        // must already be non-null when the dialog is created.
        savedInstanceState
            ?.takeIf { it.getSerializable(NEWLY_SELECTED_UIDS) != null }
            ?.apply { adapter!!.setNewlySelectedUids(getSerializable(NEWLY_SELECTED_UIDS) as Set<String>) }

        // Recycler View
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        recyclerView.setHasFixedSize(true)

        val spanSize = resources.getInteger(R.integer.reference_picker_column_count)
        val layoutManager = GridLayoutManager(activity, spanSize).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Header positions fill a whole row; with 3 columns a header returns 3 and an item
                // returns 1, so items sit three to a row beneath it.
                override fun getSpanSize(position: Int): Int =
                    adapter!!.isPositionHeader(position).let { if (it) spanSize else 1 }
            }
            this.isMeasurementCacheEnabled = true
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Alert Dialog
        val alertDialog: AlertDialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .setTitle(getDialogTitleResId())
            .setOnCancelListener { cancelPublisher.onNext(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> cancelPublisher.onNext(true) }
            .setPositiveButton(R.string.add) { _, _ -> saveSelected() }
            .create()

        // Buttons exist only once the dialog is shown, so enabling the positive button waits for
        // this listener.
        alertDialog.setOnShowListener { onShow(view) }
        this.alertDialog = alertDialog
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        setDialogWidth()
    }

    /**
     * Set the width of the dialog.  On larger screens (tablets) we want the dialog to be
     * smaller than the full screen width.  When the screen is narrower than that width,
     * we just set the dialog width to match_parent.
     */
    private fun setDialogWidth() {
        val maxDialogWidth = 820.px
        var width = maxDialogWidth

        // Screens narrower than the cap get a full-width dialog instead.
        if (requireContext().resources.displayMetrics.widthPixels < maxDialogWidth) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Height follows content, and nothing is set if the dialog or its window is null.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    protected open fun onShow(view: View) {
        checkEnableAddButton()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelPublisher.onNext(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        disposables.clear()
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when the subclass has no adapter, so nothing is restored later.
        if (adapter != null) {
            outState.putSerializable(NEWLY_SELECTED_UIDS, adapter!!.newlySelectedUids)
        }
    }

    val itemClickedObservable: Observable<Pair<*, *>>
        get() = itemClickedPublisher

    /**
     * Read-only views of PublishSubjects, which deliver only events emitted after a caller
     * subscribes.
     */
    val savedUidsObservable: Observable<Collection<String>>
        get() = savedUidsPublisher

    val canceledObservable: Observable<Boolean>
        get() = cancelPublisher

    protected abstract fun getDialogTitleResId(): Int

    protected abstract val adapter: ReferencePickerAdapter<*, *, *, *>?

    fun checkEnableAddButton() {
        // Runs here only from onShow, so callers must invoke it again after each selection change.
        val enableAddButton = adapter != null && adapter!!.newlySelectedUids.size > 0
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = enableAddButton
    }

    /**
     * A missing or non-ResultSource argument falls back to the navigation result; either branch is
     * followed by dismiss.
     */
    private fun saveSelected() = when (
        requireArguments().getSerializable(RESULT_SOURCE) as? ResultSource
    ) {
        ResultSource.Event -> savedUidsPublisher.onNext(adapter!!.newlySelectedUids)
        ResultSource.Navigation,
        null -> setNavigationResult(
            adapter!!.newlySelectedUids,
            "PhotoReferencePickerResult"
        )
    }.let { dismiss() }

    companion object {
        @JvmField
        val TAG: String = GridReferencePickerFragment::class.java.simpleName

        /**
         * Bundle keys; NEWLY_SELECTED_UIDS is used for saved state, the others for fragment
         * arguments.
         */
        const val PREVIOUSLY_SELECTED_UIDS = "previouslySelectedUids"
        const val NEWLY_SELECTED_UIDS = "newlySelectedUids"
        const val PROJECT_UID = "projectUid"
        const val RESULT_SOURCE = "resultSource"
    }
}
