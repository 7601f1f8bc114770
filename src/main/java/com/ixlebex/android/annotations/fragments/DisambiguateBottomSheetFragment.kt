/*
 * Shows a bottom sheet that lists the annotations whose uids were passed in, so the user can pick
 * one of several overlapping candidates. attachArguments stores the uid array, and
 * annotationParentMobius must be assigned before the view is created. onViewCreated then keeps
 * only the annotations in the current state that match those uids and hands them to a list
 * adapter. Tapping a row dispatches a selection and dismisses the sheet, while cancelling
 * dispatches a clear action instead.
 */
package com.ixlebex.android.annotations.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.databinding.DialogDisambiguateBinding
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import javax.inject.Inject

class DisambiguateBottomSheetFragment @Inject constructor(
    private val repository: V2AnnotationRepository,
    private val issuesRepository: IssuesRepository,
    private val assetsRepository: AssetRepository,
    private val projectFlags: ProjectFlags
) : BottomSheetDialogFragment(), AnnotationParentMobiusConsumer {

    /**
     * Set in onCreateView and cleared in onDestroy. Reading binding while this is null throws a
     * NullPointerException.
     */
    private var _binding: DialogDisambiguateBinding? = null

    val binding: DialogDisambiguateBinding get() = _binding!!

    /**
     * Read in onViewCreated and onCancel, so it has to be injected before the view is created.
     */
    override lateinit var annotationParentMobius: AnnotationParentMobius

    /**
     * Falls back to an empty array when no uids were stored, which makes the list empty.
     */
    private val annotationUids by lazy {
        (requireArguments().getStringArray(ARG_ANNOTATION_UIDS) ?: emptyArray())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDisambiguateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result follows the order of the state's annotations, not the order of the uids. A
        // uid listed twice still matches only once, and a uid with no matching annotation is
        // dropped.
        val annotations = annotationParentMobius.currentState.annotations.filter {
            annotationUids.contains(it.uid)
        }

        binding.disambiguateRecyclerView.adapter = DisambiguateListAdapter(
            annotations.unorderedList(),
            repository,
            issuesRepository,
            assetsRepository,
            resources,
            projectFlags
        ) {
            // On click listener
            annotationParentMobius.dispatch(AnnotationParentMobius.Action.SelectFromDisambiguation(it.uid))
            // dismiss() does not call onCancel, so a selection never also sends
            // ClearFromDisambiguation.
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached when the user backs out or taps outside the sheet, which tells the parent that
        // no candidate was picked.
        annotationParentMobius.dispatch(AnnotationParentMobius.Action.ClearFromDisambiguation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opening fully expanded and skipping the collapsed state means a drag down hides the
        // sheet without stopping halfway.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    companion object {
        const val TAG = "DisambiguateBottomSheetFragment"

        fun DisambiguateBottomSheetFragment.attachArguments(
            annotationUids: Array<String>
        ): DisambiguateBottomSheetFragment {
            // Works like attachArgs in the delete dialog: it keeps any existing arguments, adds
            // the uid array and returns the fragment.
            arguments = arguments ?: Bundle()
            requireArguments().putAll(
                bundleOf(
                    ARG_ANNOTATION_UIDS to annotationUids
                )
            )
            return this
        }

        const val ARG_ANNOTATION_UIDS = "annotationUids"
    }
}
