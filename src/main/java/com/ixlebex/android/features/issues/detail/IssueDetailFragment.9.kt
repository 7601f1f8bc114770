package com.ixlebex.android.features.issues.detail

import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.ProjectExtensions
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.views.IssueStatusDropDown
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.popups.PunchPickerPopup
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class IssueDetailFragment : Fragment(),
    PunchPickerCallbacks,
    IssueListPickerCallbacks,
    LocationPickerCallbacks {

    private var punchPickerWindow: PopupWindow? = null
    private var statusPickerWindow: PopupWindow? = null

    /**
     * An absent description maps to an empty string, so the field is cleared instead of keeping
     * old text.
     */
    private val descriptionTransform: (Optional<String>) -> String =
        { optional: Optional<String> ->
            if (optional.isPresent) optional.get() else ""
        }

    private fun bindDescriptionView(): Disposable {
        val permissionDisposable = permissionsViewModel.canWeEditIssue.subscribe(
            { binding.descriptionLayout.isEnabled = it },
            { onAcceptableModelError(it) }
        )

        val dataDisposable = dataModel.description.map(descriptionTransform).subscribe(
            { text -> binding.description.setTextIfNotSame(text) },
            { onAcceptableModelError(it) }
        )

        // Both subscriptions are combined so the caller can dispose of them with a single call.
        return CompositeDisposable(permissionDisposable, dataDisposable)
    }

    /**
     * Bind to [permissionsViewModel.canWeEditIssue].
     */
    private fun bindLocationView(): Disposable {
        // Starting with false keeps the location field disabled until the permission stream emits
        // its first value.
        val permissionDisposable = permissionsViewModel.canWeEditIssue.startWith(false).subscribe(
            { canWeEdit -> binding.location.isEnabled = canWeEdit },
            this::onAcceptableModelError
        )
        val locationDisposable = dataModel.location
            .map { maybeLocation: Optional<String> ->
                if (maybeLocation.isPresent && !maybeLocation.get().isBlank()) {
                    maybeLocation.get()
                } else {
                    getString(R.string.em_dash)
                }
            }
            .distinctUntilChanged()
            .subscribe(
                binding.location::setText,
                this::onAcceptableModelError
            )

        return CompositeDisposable(
            permissionDisposable,
            locationDisposable
        )
    }

    /**
     * This calls get() with no presence check, so layersFilter must run before it in the chain.
     */
    private val layersMapper: (Optional<List<String>>) -> List<String> = { it.get() }

    private val layersFilter: (Optional<List<String>>) -> Boolean = { it.isPresent }

    private fun bindLayersView(): Disposable {
        val layersDisposable = stampDataModel.annotationLayers
            .filter(layersFilter)
            .map(layersMapper)
            .map { names ->
                if (names.isNotEmpty()) {
                    // For example, names ["A", "B"] become "A" + layer_list_separator + "B".
                    TextUtils.join(
                        getString(R.string.layer_list_separator),
                        names
                    )
                } else {
                    getString(R.string.layers_none)
                }
            }
            .distinctUntilChanged()
            .subscribe(
                {
                    binding.layerListLayout.layers.text = it
                },
                { onAcceptableModelError(it) }
            )

        return CompositeDisposable(
            layersDisposable,
            permissionsViewModel.canWeEditIssue.subscribe(
                {
                    binding.layerListLayout.editLayers.isEnabled = it
                },
                { onAcceptableModelError(it) }
            )
        )
    }

    /**
     * Only models that need an update or are fresh enough for quick search pass through. For any
     * other model the badge keeps its last visibility.
     */
    private val notCurrentFilter = { o: ProjectModel ->
        val useThrottling = ProjectExtensions.needsUpdate(o, preferences)
        useThrottling || ProjectExtensions.isFreshEnoughForQuickSearch(o, preferences)
    }

    /**
     * bind notCurrent badge to property in [projectViewModel.projectModel]
     */
    private fun bindNotCurrentBadge(): Disposable {
        return projectViewModel.projectModel
            .filter(notCurrentFilter)
            .subscribe { model ->
                binding.notCurrentContainer.notCurrent.visibility =
                    if (ProjectExtensions.needsUpdate(model, preferences)) View.VISIBLE else View.GONE
            }
    }
    private val stampClickHandler = Consumer<Unit> { }

    private fun getAssigneesDisplayName(assignees: List<ProjectUserOrGroup>): String {
        // An empty list shows an em dash rather than an empty string.
        if (assignees.isEmpty()) return getString(R.string.em_dash)
        val visitor = ShortNameVisitor(resources)

        val names = ArrayList<String>()

        for (p in assignees) {
            names.add(
                p.toDomain().accept(visitor)
            )
        }
        // For example, two assignees with short names "Al" and "Bo" give "Al, Bo".
        return TextUtils.join(", ", names)
    }

    private fun onClickStamp() {
        // combineLatest waits until both the project and the stamp flag have a value. firstOrError
        // then opens the popup once for that first pair, and later emissions never reopen it.
        Observable.combineLatest(projectViewModel.project.toObservable(),
            dataModel.isStampBased,
            BiFunction<Project, Boolean, Unit>
                { project, isStampBased ->
                    val activity: AppCompatActivity = this@IssueDetailFragment.activity as AppCompatActivity

                    punchPickerWindow = PunchPickerPopup(activity, project, this, isStampBased)
                    punchPickerWindow!!.showAsDropDown(
                        binding.statusIndicator,
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                            resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
                })
            .firstOrError()
            .subscribe(
                stampClickHandler,
                {
                    Timber.v("DEBUGGING: onClickStamp")
                    onCriticalModelError(it)
                })
            .addTo(stopDisposables)
    }

    /**
     * One-shot click subscriptions are added here so they can all be disposed together.
     */
    val stopDisposables = CompositeDisposable()

    private fun onClickStatus(statusView: View, canCloseIssue: Boolean) {
        // Reads the current issue once, so the drop-down is built from its categoryAcronym at
        // click time.
        dataModel.issue.firstOrError().subscribe { issue: Issue ->
            statusPickerWindow = IssueStatusDropDown(
                requireContext(), issue.categoryAcronym,
                canCloseIssue,
                this@IssueDetailFragment::onStatusSelected
            )
            statusPickerWindow!!.showAsDropDown(
                statusView,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }.addTo(stopDisposables)
    }

    internal fun onClickType(typeView: View) {
        // zip pairs the first type list with the first issue. firstOrError takes only that pair,
        // so the picker opens once per click.
        Observable.zip(
            dataModel.types,
            dataModel.issue,
            BiFunction<List<IssueTypeEntity>, Issue, Unit>
            { issueTypes: List<IssueTypeEntity>, issue: Issue ->
                instantiateAndShowTypePickerDropdown(typeView, issue, issueTypes)
            })
            .firstOrError()
            .subscribe()
            .addTo(stopDisposables)
    }

}
