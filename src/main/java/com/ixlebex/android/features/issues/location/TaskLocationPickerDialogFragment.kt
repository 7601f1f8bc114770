/*
 * Shows a dialog where the user can pick an existing task location from a searchable list with
 * nearby and all sections, type a new location, or clear the current one. A view model built from
 * the project and sheet uids emits location info. buildDialog subscribes to it, stages both list
 * sections and shows or hides the empty message. Search queries are passed to the view model, and
 * opening search hides the creator row. Every outcome goes through sendResult, which may log
 * analytics, passes the name to the parent fragment and dismisses; all subscriptions share one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.ixlebex.android.features.issues.location

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.databinding.FragmentDialogTextCreatorBinding
import com.ixlebex.android.epoxy.controllers.generic.HeaderedItemController
import com.ixlebex.android.epoxy.models.generic.TextHeaderItemModel
import com.ixlebex.android.epoxy.models.tasks.LocationItemModel
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.extensions.lazyMap
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.DetailSource
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.LocationType
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.Selection
import com.ixlebex.android.features.issues.location.TaskLocationsViewModel.Location
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.android.views.TextCreatorRow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * This dialog offers the user to create a new custom location or select an existing one.
 */
class TaskLocationPickerDialogFragment : SearchDialogFragment(), TextCreatorRow.TextCreationManager, LocationItemModel.Callback {
    private val app by lazy {
        requireActivity().application as IxleBexApp
    }
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Project and issue uids must be set through newInstance; if they are missing, the first
     * access throws.
     */
    private val projectUid by lazy { arguments!!.getString(EXTRA_ARG_PROJECT_UID)!! }
    private val issueUid by lazy { arguments!!.getString(EXTRA_ARG_ISSUE_UID)!! }
    /**
     * Optional; null when newInstance received no sheet uid.
     */
    private val sheetUid by lazy { arguments?.getString(EXTRA_ARG_SHEET_UID) }
    /**
     * The cast throws if the detail source argument is absent.
     */
    private val detailSource by lazy { arguments!!.getSerializable(EXTRA_ARG_DETAIL_SOURCE) as DetailSource }

    private lateinit var textCreator: TextCreatorRow
    private lateinit var emptyMsgView: TextView
    private lateinit var textDialogCreator: View


    private val taskLocationsViewModel by lazy {
        val settings = ViewModelSettings()
        val factory = BaseViewModelFactory(TaskLocationsViewModel(app, projectUid, sheetUid))
        // The provider is scoped to the settings' scope when given, otherwise to this fragment
        val provider = when (val scope = settings.scope) {
            is Fragment -> ViewModelProviders.of(scope, factory)
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        // A non-empty tag gives the view model its own key, so several instances can live in one
        // scope; otherwise the default class key is used.
        val tag = settings.tag
        if (!tag.isNullOrEmpty()) {
            provider.get(tag, TaskLocationsViewModel::class.java)
        } else {
            provider.get(TaskLocationsViewModel::class.java)
        }
    }

    /**
     * The lateinit views are assigned here, so this must run before onResume uses textCreator.
     */
    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val binding = FragmentDialogTextCreatorBinding.inflate(requireActivity().layoutInflater)
        textDialogCreator = binding.root
        textCreator = binding.textCreator
        emptyMsgView = binding.empty
        title.setText(R.string.task_locations_picker_title)

        val controller = HeaderedItemController<TextHeaderItemModel, LocationItemModel>()
        binding.list.adapter = controller.adapter
        textCreator.setManager(this)
        textCreator.setTextLabel(getString(R.string.task_locations_picker_new_location))
        textCreator.setEditTextHint(getString(R.string.task_locations_creation_hit))

        // Each emission restages both sections and rebuilds the list. The empty message depends on
        // the combined count: for example, 0 nearby plus 3 all gives 3, so the message is hidden.
        taskLocationsViewModel.locationInfo.subscribe { info ->
            controller.stageSection(nearbyHeaderModel, info.nearbyHeaderLocations.lazyMap { location -> mapLocationToItemModel(location) })
            controller.stageSection(allHeaderModel, info.allHeaderLocations.lazyMap { location -> mapLocationToItemModel(location) })
            controller.requestModelBuild()
            setEmptyVisibility(info.nearbyHeaderLocations.size + info.allHeaderLocations.size)
        }.addTo(disposables)

        // The clear button sends a null name, so no analytics are logged and the parent receives
        // null.
        return builder.setView(textDialogCreator)
            .setNegativeButton(R.string.clear_selected) { _, _ ->
                sendResult(null)
            }
            .create()
    }

    /**
     * Type and selection are stored as enum names, and sendResult turns them back into enums with
     * valueOf. A null type or selection means the pick is not logged.
     */
    private fun mapLocationToItemModel(location: Location): LocationItemModel {
        return LocationItemModel(location.name).also {
            it.callback = this
            it.type = location.type?.name
            it.selection = location.selection?.name
        }
    }

    override fun onSearchQueryChanged(query: String) {
        taskLocationsViewModel.setSearchQuery(query)
    }

    internal fun setEmptyVisibility(filteredCount: Int) {
        emptyMsgView.visibility = if (filteredCount == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The same header instances are reused for every emission, so each rebuild restages the same
     * two sections.
     */
    private val nearbyHeaderModel = TextHeaderItemModel(R.string.task_locations_nearby_header)
    private val allHeaderModel = TextHeaderItemModel(R.string.task_locations_all_header)

    /**
     * take(1) reports only the first emission's counts. Because this runs from onCreate, it also
     * creates the view model before buildDialog uses it.
     */
    private fun sendLocationDialogViewedAnalytics() {
        taskLocationsViewModel.locationInfo
            .take(1)
            .subscribe { info ->
                app.getProjectComponent(projectUid)
                    .analytics
                    .issues
                    .viewLocationDialog(
                        projectUid,
                        issueUid,
                        detailSource,
                        info.numBimLocations,
                        info.numNearbyLocations)
            }
            .addTo(disposables)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendLocationDialogViewedAnalytics()
    }

    override fun onResume() {
        super.onResume()
        // Recomputes whether the creator row is enabled from whatever text it holds when the
        // dialog resumes.
        textCreator.enableIfHasText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the list and analytics subscriptions but leaves the container usable.
        disposables.clear()
    }

    override fun onSearchOpened() {
        textCreator.visibility = View.GONE
    }

    override fun onSearchClosed() {
        textCreator.visibility = View.VISIBLE
    }

    override fun onItemClicked(item: String, type: String?, selection: String?) {
        sendResult(item, type, selection)
    }

    private fun sendResult(locationName: String?, locationType: String? = null, locationSelection: String? = null) {
        // Analytics are logged only when name, type and selection are all non-null, so a new
        // location ("USER", "NEW") is logged but the clear button is not. valueOf throws if a name
        // is not a constant of its enum.
        if (listOf(locationName, locationType, locationSelection).all { it != null }) {
            app.getProjectComponent(projectUid).analytics.issues.setLocation(projectUid, issueUid, detailSource, LocationType.valueOf(locationType!!), Selection.valueOf(locationSelection!!))
        }
        // Only a parent fragment implementing LocationPickerCallbacks gets the result; otherwise
        // an error is logged and the dialog is still dismissed.
        when (val target = parentFragment) {
            is LocationPickerCallbacks -> target.onLocationPicked(locationName)
            else -> Timber.e("Picker dialog has invalid target")
        }
        dismiss()
    }

    /**
     * Whitespace-only input such as "   " is rejected.
     */
    override fun isValid(text: CharSequence): Boolean {
        return text.isNotBlank()
    }

    override fun onTextCreated(text: String) {
        // Text is trimmed, so "  Lobby " is sent as "Lobby". "USER" and "NEW" must match constant
        // names in LocationType and Selection.
        sendResult(text.trim(), "USER", "NEW")
    }

    override fun onTextCreationInitiated() {
        // No-Op
    }

    companion object {
        /**
         * The sheet uid may be null; the other arguments are read with non-null assertions later.
         */
        fun newInstance(projectUid: String, issueUid: String, sheetUid: String?, detailSource: DetailSource): TaskLocationPickerDialogFragment {
            return TaskLocationPickerDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString(EXTRA_ARG_PROJECT_UID, projectUid)
                    putString(EXTRA_ARG_ISSUE_UID, issueUid)
                    putString(EXTRA_ARG_SHEET_UID, sheetUid)
                    putSerializable(EXTRA_ARG_DETAIL_SOURCE, detailSource)
                }
            }
        }

        private const val EXTRA_ARG_PROJECT_UID = "project_uid"
        private const val EXTRA_ARG_ISSUE_UID = "issue_uid"
        private const val EXTRA_ARG_SHEET_UID = "sheet_uid"
        private const val EXTRA_ARG_DETAIL_SOURCE = "DETAIL_SOURCE"

        const val TAG: String = "TaskLocationPickerDialogFragment"
    }
}
