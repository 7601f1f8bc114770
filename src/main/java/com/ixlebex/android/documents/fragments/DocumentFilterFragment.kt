/*
 * Shows the filter controls for the document list and forwards the user's choices to a
 * DocumentFragmentViewModel shared with the parent fragment. Clicks and switch changes call into
 * the view model, and LiveData observers push the view model's state back into the switch, label
 * and icon. The view binding exists only between onCreateView and onDestroyView, and all view
 * wiring happens in onActivityCreated, after the view is inflated.
 */
package com.ixlebex.android.documents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FragmentDocumentFilterBinding
import com.ixlebex.android.documents.viewmodels.DocumentFragmentViewModel
import com.ixlebex.android.domain.projects.ProjectMode

/**
 * Lets the user filter the contents of the Documents (Root) folder
 */
class DocumentFilterFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if used
     * outside that window.
     */
    private var _binding: FragmentDocumentFilterBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment and its parent get the same view model
     * instance; lazy, so the first access must come after the fragment is attached to its parent.
     */
    private val documentFragmentViewModel: DocumentFragmentViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(DocumentFragmentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    @StringRes
    private fun getAllDocumentsString(): Int {
        // BUILD mode uses the show_all_files label, and every other mode uses show_all_documents.
        return if (documentFragmentViewModel.projectMode == ProjectMode.BUILD) R.string.show_all_files else R.string.show_all_documents
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.switchAttachedToSheet.setOnCheckedChangeListener { _, isChecked ->
            documentFragmentViewModel.showAttachedToSheet(isChecked)
        }
        binding.expandFoldersRow.setOnClickListener {
            documentFragmentViewModel.toggleExpandFolders()
        }

        // Tapping the row flips the switch, which triggers the checked-change listener above, so
        // the view model is updated through a single path.
        binding.attachedToSheetRow.setOnClickListener { binding.switchAttachedToSheet.isChecked = !binding.switchAttachedToSheet.isChecked }

        // In BUILD mode the attached-to-sheet row is hidden and the label is set at once, before
        // any observer value arrives.
        if (documentFragmentViewModel.projectMode == ProjectMode.BUILD) {
            binding.attachedToSheetRow.visibility = View.GONE
            binding.allDocuments.setText(getAllDocumentsString())
        }

        // Observe when the attachedToSheet boolean changes, update the toggle
        documentFragmentViewModel.attachedToSheets.observe(viewLifecycleOwner) {
            // A null value leaves the switch as it is.
            it?.let {
                binding.switchAttachedToSheet.isChecked = it
            }
        }

        // Observe when the showAllDocuments boolean changes, then update the text and icon.
        documentFragmentViewModel.showAllDocuments.observe(viewLifecycleOwner)
        {
            // True means all documents are shown, so the row offers going back to folders; false
            // or null shows the all-documents label and list icon.
            if (it == true) {
                binding.allDocuments.setText(R.string.show_folders)
                binding.allDocumentsIcon.setImageResource(R.drawable.ic_folder);
            } else {
                binding.allDocuments.setText(getAllDocumentsString())
                binding.allDocumentsIcon.setImageResource(R.drawable.ic_list);
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        _binding = null
    }
}
