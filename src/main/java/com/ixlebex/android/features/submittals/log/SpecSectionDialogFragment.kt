/*
 * A search dialog for picking spec sections in the submittal log filter. The factory stores the
 * project uid and the starting filter in the fragment arguments, and the view model is built from
 * those arguments. buildDialog subscribes to the view model's render stream. Each state either
 * redraws the loading indicator and the row list, or, once done, sends the selected sections to
 * results and closes the dialog. Search text and row taps are passed back to the view model, and
 * the subscription is cleared in onDestroy.
 */
package com.ixlebex.android.features.submittals.log

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentDialogSearchPickerSpecBinding
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.projectContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * results is kept as a constructor parameter, not in the arguments bundle, and it receives the
 * final list of chosen sections.
 */
class SpecSectionDialogFragment(private val results: SpecSectionDialogResults) : SearchDialogFragment() {
    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_INITIAL_FILTER = "ARG_INITIAL_FILTER"
        @JvmStatic
        fun newParametrizedInstance(results: SpecSectionDialogResults, projectUid: String, initialFilter: ArrayList<Pair<String, String>> = ArrayList()): SpecSectionDialogFragment {
            val fragment = SpecSectionDialogFragment(results)
            val bundle = Bundle()
            bundle.putString(ARG_PROJECT_UID, projectUid)
            bundle.putSerializable(ARG_INITIAL_FILTER, initialFilter)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    private val initialFilter: List<Pair<String, String>> by FragmentSerializableArgument(ARG_INITIAL_FILTER)

    /**
     * The view model reads projectUid and initialFilter, so it depends on the arguments set by
     * newParametrizedInstance and on an attached context.
     */
    private val viewModel by viewModel<SubmittalSpecSectionsFilterMobius> {
        SubmittalSpecSectionsFilterMobius(
                projectContext = IxleBexApp.getApp(this@SpecSectionDialogFragment.requireContext()).pgFoundationContext.projectContext(ProjectUid(projectUid)),
                initialFilter = initialFilter.map { SpecModel(it.first, it.second) },
                dbScheduler = this@SpecSectionDialogFragment.requireContext().getIxleBexApp().appComponent.dbScheduler()
        )
    }

    private val disposables = CompositeDisposable()

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val binding = FragmentDialogSearchPickerSpecBinding.inflate(requireActivity().layoutInflater)
        builder.setView(binding.root)

        title.setText(R.string.spec_sections)

        // Save does not deliver results directly. It asks the view model to save, and the render
        // stream's isDone state then emits the selection and dismisses the dialog.
        builder.setPositiveButton(R.string.submittal_log_filter_save) { _, _ ->
            viewModel.save()
        }
        // Cancel has no listener, so the dialog closes without calling results.
        builder.setNegativeButton(R.string.submittal_log_filter_cancel, null)

        val dialog = builder.create()

        viewModel.renderDataStream.subscribe {
            if (it.isDone) {
                results.onEvent(it.selectedItems.toList())
                dialog.dismiss()
            } else {
                binding.loading.isVisible = it.isLoading
                // All rows are rebuilt on each emission. The id built from number and name lets
                // Epoxy match rows between rebuilds.
                binding.recyclerView.withModels {
                    it.filteredSpecSections.forEach { specSection ->
                        add(SpecSectionDialogItem_(specSection, it.isItemSelected(specSection), ::onSpecSectionSelected).apply {
                            id(specSection.specSectionNum, specSection.specSectionName)
                        })
                    }
                }
            }
        }.addTo(disposables)

        return dialog
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    class SpecSectionDialogResults : Events<List<SpecModel>>()

    fun onSpecSectionSelected(specModel: SpecModel) {
        viewModel.selectSpecSection(specModel)
    }

    /**
     * Clearing the disposables stops render updates after destroy. clear, unlike dispose, leaves
     * the container usable.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
