/*
 * Shows a searchable picker dialog that lists root cause categories and reports the user's choice
 * through rootCauseClickRelay. The injected repository only feeds the lazily created
 * RootCauseMobius view model. Search text goes into that model, and its render states come back
 * into the list controller. A row tap emits the chosen root cause and closes the dialog, while the
 * negative button emits an empty selection.
 */
package com.ixlebex.android.features.issues.rootcause

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.databinding.FragmentDialogSearchPickerBinding
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ProjectScope::class)
@FragmentKey(SearchableRootCauseDialogFragment::class)
public class SearchableRootCauseDialogFragment @Inject constructor(
    private val rootCauseCategoryRepository: TaskRootCauseCategoryRepository
) : SearchDialogFragment() {

    // Emits the selected root cause, or an empty Optional when the selection is cleared.
    val rootCauseClickRelay = PublishRelay.create<Optional<TaskRootCauseModel>>()

    /**
     * Holds the render subscription made in buildDialog; it is cleared, not disposed, on dismiss,
     * so it stays usable if a later buildDialog adds to it again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Passed to the controller as the row click callback; it emits before dismiss(), so listeners
     * get the value before the dismiss listener clears the render subscription.
     */
    private val onRootCauseSelected = { rootCause: TaskRootCauseModel ->
        rootCauseClickRelay.accept(Optional.of(rootCause))
        dismiss()
    }

    /**
     * Scoped to this fragment's ViewModelStore through ViewModelProvider, so the same instance and
     * its state are returned when the dialog is rebuilt; the Factory is only used the first time.
     */
    private val rootCauseMobius: RootCauseMobius by lazy {
        ViewModelProvider(
            this,
            RootCauseMobius.Factory(rootCauseCategoryRepository)
        ).get(RootCauseMobius::class.java)
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val binding = FragmentDialogSearchPickerBinding.inflate(requireActivity().layoutInflater)
        val view: LinearLayout = binding.root
        title.setText(R.string.root_cause)

        // Unlike a row tap, which sends Optional.of(rootCause), the clear button sends an empty
        // Optional, so subscribers can tell a cleared choice from a selection.
        builder.setView(view)
            .setNegativeButton(R.string.clear_selected) { _, _ ->
                rootCauseClickRelay.accept(Optional.empty())
            }
            .setOnDismissListener {
                compositeDisposable.clear()
            }

        val controller = RootCauseController(onRootCauseSelected)
        binding.emptyStateView.descriptionText = getString(R.string.root_causes_empty_text)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = controller.adapter

        // Only Empty and Data change the UI; any other state leaves the empty view and list
        // exactly as they were last set.
        rootCauseMobius
            .renderDataStream
            .subscribe {
                if (it == RootCauseMobius.State.Empty) {
                    binding.emptyStateView.setVisibility(View.VISIBLE)
                    // Resetting to an empty list removes rows left from an earlier Data state.
                    controller.setData(emptyList<TaskRootCauseCategoryModel>())
                } else if (it is RootCauseMobius.State.Data) {
                    binding.emptyStateView.setVisibility(View.GONE)
                    controller.setData(it.rootCauseData)
                }
            }.addTo(compositeDisposable)

        return builder.create()
    }

    /**
     * Forwards each query text unchanged; this first access also creates the view model if
     * buildDialog has not run yet.
     */
    override fun onSearchQueryChanged(query: String) {
        rootCauseMobius.setSearchQuery(query)
    }
}
