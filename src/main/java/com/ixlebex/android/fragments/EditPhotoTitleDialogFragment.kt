/*
 * Shows an edit dialog prefilled from the fragment's arguments and reports edits through the
 * injected events object. attachArguments must run before the dialog is created, because
 * onCreateDialog reads the arguments with requireArguments.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.databinding.DialogEditPhotoTitleBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Edits the title of a photo or video. Opening the dialog sends BeginEdit; saving a non-blank
 * title sends Title, and a blank one is refused with a message.
 */
@FragmentKey(EditPhotoTitleDialogFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = androidx.fragment.app.Fragment::class)
class EditPhotoTitleDialogFragment @Inject constructor(
    val events: EditPhotoTitleEvents
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogEditPhotoTitleBinding.inflate(layoutInflater)
        // Prefills only on first creation, so a recreated dialog does not reset the field; a null
        // name gives an empty field.
        if (savedInstanceState == null) {
            binding.titleInput.setText(requireArguments().getString(ARG_NAME).orEmpty())
        }
        // This is outside the check, so it is sent again each time the dialog is recreated.
        events.onEvent(EditPhotoTitleEvents.Event.BeginEdit)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title)
            .setView(binding.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val title = binding.titleInput.text?.toString().orEmpty().trim()
                // The text is trimmed first, so "  Beach " is sent as "Beach" and a title of only
                // spaces counts as empty; the dialog closes either way.
                if (title.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.photo_title_cannot_be_empty, Toast.LENGTH_SHORT).show()
                } else {
                    events.onEvent(EditPhotoTitleEvents.Event.Title(title))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_IS_VIDEO = "ARG_IS_VIDEO"

        /** Sets the current title (and whether the item is a video) and returns the fragment. */
        fun attachArguments(
            fragment: EditPhotoTitleDialogFragment,
            name: String?,
            isVideo: Boolean
        ): EditPhotoTitleDialogFragment = fragment.apply {
            // Replaces any earlier arguments bundle; both keys are private to this companion.
            arguments = bundleOf(ARG_NAME to name, ARG_IS_VIDEO to isVideo)
        }
    }
}
