package com.ixlebex.android.annotations.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode
import com.ixlebex.av2foundation.annotations.AnnotationColor
import javax.inject.Inject

/**
 * ColorPickerDialogFragment shows a grid of colors the user can select from.  The selected
 * color is sent through [ColorPickerEvents].
 */
class ColorPickerDialogFragment @Inject constructor(val events: ColorPickerEvents) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must come from attachArguments. requireArguments throws if there is no bundle,
        // and the cast throws if EDITING_ARG is missing.
        val editingType = requireArguments()
            .getSerializable(EDITING_ARG) as AnnotationDetailEditingMode
        // Modes other than BORDER and FILL get an empty title.
        val title =
            when (editingType) {
                AnnotationDetailEditingMode.BORDER -> getString(R.string.border_color_title)
                AnnotationDetailEditingMode.FILL -> getString(R.string.fill_color_title)
                else -> ""
            }

        return AlertDialog.Builder(requireActivity())
            .apply {
                setView(
                    ComposeView(context).apply {
                        setContent {
                            // remember keeps the same lambda instances across recompositions, so
                            // ColorGrid receives stable callbacks.
                            val onDismiss = remember { { dismiss() } }
                            val onColorSelected =
                                remember {
                                    {
                                        // The event is sent before dismiss, so listeners get the
                                        // color even though the dialog closes immediately.
                                        color: AnnotationColor ->
                                        events.onEvent(ColorPickerEvent.OnColorSelected(color = color))
                                        dismiss()
                                    }
                                }
                            ColorGrid(
                                title = title,
                                onDismiss = onDismiss,
                                onColorSelected = onColorSelected
                            )
                        }
                    }
                )
            }
            .create()
    }

    sealed class ColorPickerEvent {
        data class OnColorSelected(val color: AnnotationColor) : ColorPickerEvent()
    }

    companion object {
        const val EDITING_ARG = "AnnotationDetailEditing"

        /**
         * Keeps any existing arguments and only sets or overwrites EDITING_ARG. Returns this for
         * chaining.
         */
        fun ColorPickerDialogFragment.attachArguments(
            editingMode: AnnotationDetailEditingMode
        ): ColorPickerDialogFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply { putSerializable(EDITING_ARG, editingMode) })
            return this
        }
    }
}
