/*
 * Shows a dropdown of issue types for the project given in the navigation arguments and reports
 * the type the user picks. The view model is built lazily from `projectUid`, the
 * `issues_recently_used_types` string and `false`. The view model is first touched when
 * `onCreateView` starts collecting its state. Each `TypesData` emission passes through
 * `setUpTypes`, which fills the field. A pick then records the type as last used, sends an
 * `OnSave` event and shows a toast.
 */
package com.ixlebex.android.issues.annotation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.events.IssuesFragmentEvents
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.adapters.IssueTypeAdapter
import com.ixlebex.android.issues.databinding.FragmentIssueAnnotationBinding
import com.ixlebex.android.issues.type.IssueTypesViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.launch
import javax.inject.Inject

@FragmentKey(IssueAnnotationFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class IssueAnnotationFragment @Inject constructor(
    private val viewModelFactory: IssueTypesViewModel.FactoryFactory
): Fragment() {

    @Inject
    lateinit var issuesFragmentEvents: IssuesFragmentEvents

    private val navArgs: IssueAnnotationFragmentArgs by navArgs()

    /**
     * The factory lambda runs on first access and reads the fragment's arguments and resources, so
     * the fragment must already be attached.
     */
    private val viewModel: IssueTypesViewModel by viewModels {
        viewModelFactory.create(
            navArgs.projectUid,
            getString(R.string.issues_recently_used_types),
            false
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIssueAnnotationBinding.inflate(inflater, container, false)
        val type = binding.type
        // No keyboard input: the type can only be picked from the dropdown
        type.inputType = InputType.TYPE_NULL

        // Collection is tied to the view lifecycle and stops when the view is destroyed. States
        // other than `TypesData` are ignored, so the field keeps its last setup.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.typesViewState.collect { state ->
                if (state is IssueTypesViewModel.TypesData) {
                    setUpTypes(state.types, type)
                }
            }
        }

        return binding.root
    }

    private fun setUpTypes(typesList: List<IssueTypeDisplay>, view: AutoCompleteTextView) {
        // An empty list disables the field rather than showing an empty dropdown.
        if (typesList.isNotEmpty()) {
            view.isEnabled = true
            val context = requireContext()
            // The adapter gets a mutable copy of the list. The click handler indexes the original
            // `typesList` by adapter position, so both must keep the same order.
            view.setAdapter(IssueTypeAdapter(context, typesList.toMutableList()))
            view.setOnItemClickListener { _, _, i, _ ->
                view.setText(typesList[i].name, false)
                viewModel.updateTypesLastUsed(typesList[i].uid)
                // The empty string and `null` are passed as given. Only the name, uid and category
                // come from the picked type.
                issuesFragmentEvents.onEvent(
                    IssuesFragmentEvents.IssuesEvent.OnSave(
                        typesList[i].name,
                        typesList[i].uid,
                        "",
                        typesList[i].category,
                        null
                    )
                )
                val config = AlloyToast.Config(isDismissible = false).apply {
                    subtitle = requireContext().getString(R.string.issues_tap_sheet_annotation)
                }
                // The toast is anchored to the field's root view. It cannot be dismissed by the
                // user and lasts `LENGTH_SHORT`.
                AlloyToast.make(view.rootView, config, Toast.LENGTH_SHORT).show()
            }
        } else {
            view.isEnabled = false
        }
    }
}
