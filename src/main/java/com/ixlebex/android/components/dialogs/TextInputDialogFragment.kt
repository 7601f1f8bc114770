/*
 * Shows a dialog with one text field and reports the user's choice through a shared
 * TextInputEvents object rather than through callbacks. Labels come from string resource ids
 * stored in the arguments by Args.createArgs. The button handlers publish Output events carrying
 * the dialog, so a receiver decides whether to dismiss it. While the fragment is started, it
 * listens on the same stream for Input.Error events and shows their message under the field.
 */
package com.ixlebex.android.components.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.components.R
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(TextInputDialogFragment::class)
class TextInputDialogFragment @Inject constructor(
    private val events: TextInputEvents
) : AppCompatDialogFragment() {

    /**
     * Each id is read from the arguments on first use, which requires arguments to be set; a
     * missing key reads as 0.
     */
    private val titleResId: Int by lazy { requireArguments().getInt(Args.TITLE_RES_ID) }
    private val hintTextResId: Int by lazy { requireArguments().getInt(Args.HINT_TEXT_RES_ID) }
    private val positiveBtnTextResId: Int by lazy { requireArguments().getInt(Args.POSITIVE_BTN_RES_ID) }
    private val negativeBtnTextResId: Int by lazy { requireArguments().getInt(Args.NEGATIVE_BTN_RES_ID) }

    /**
     * Holds the error subscription made in onStart; clearing it in onStop means errors are shown
     * only while the fragment is started.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept so the error handler in onStart can reach the view built in onCreateDialog; it is null
     * before that.
     */
    private var inputLayout: TextInputLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_text_input, null)

        inputLayout = view.findViewById(R.id.inputLayout)
        inputLayout?.hint = getString(hintTextResId)

        // The buttons get null listeners here, so only the handlers attached in the show listener
        // run.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleResId)
            .setView(view)
            .setPositiveButton(positiveBtnTextResId, null)
            .setNegativeButton(negativeBtnTextResId, null)
            .create()

        // The dialog has no buttons until it is shown, so the button handlers are attached at that
        // point.
        dialog.setOnShowListener {
            val btnPositive: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the button's click listener skips the dialog's automatic dismiss, so it
            // stays open until a receiver dismisses the dialog in the event.
            btnPositive.setOnClickListener {
                events.onEvent(
                    Event.Output.OnInputAccepted(
                        dialog = dialog,
                        text = inputLayout?.editText?.text?.trim().toString()
                    )
                )
            }

            val btnNegative: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnNegative.setOnClickListener {
                events.onEvent(Event.Output.OnCancelled(dialog))
            }

            inputLayout?.editText?.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(text: Editable) {
                        // Whitespace-only input such as "   " disables the accept button.
                        btnPositive.isEnabled = text.isNotBlank()
                    }
                }
            )

            inputLayout?.editText?.requestFocus()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        disposables.add(
            events.events.ofType(Event.Input::class.java).subscribe {
                when (it) {
                    is Event.Input.Error -> inputLayout?.error = it.message
                }
            }
        )
    }

    override fun onStop() {
        disposables.clear()

        super.onStop()
    }

    /**
     * One instance is shared per activity scope, so the host and the dialog publish to and read
     * from the same stream.
     */
    @ActivityScope
    class TextInputEvents @Inject constructor() : Events<Event>()

    sealed class Event {
        sealed class Input : Event() {
            data class Error(val message: String) : Input()
        }

        sealed class Output : Event() {
            data class OnInputAccepted(val dialog: DialogInterface, val text: String) : Output()
            data class OnCancelled(val dialog: DialogInterface) : Output()
        }
    }

    object Args {
        /**
         * Builds the arguments bundle under the keys that the lazy fields read back.
         */
        fun createArgs(
            @StringRes titleResId: Int,
            @StringRes hintTextResId: Int,
            @StringRes positiveBtnTextResId: Int,
            @StringRes negativeBtnTextResId: Int
        ): Bundle {
            val args = Bundle()

            args.putInt(TITLE_RES_ID, titleResId)
            args.putInt(HINT_TEXT_RES_ID, hintTextResId)
            args.putInt(POSITIVE_BTN_RES_ID, positiveBtnTextResId)
            args.putInt(NEGATIVE_BTN_RES_ID, negativeBtnTextResId)

            return args
        }

        const val TITLE_RES_ID = "TITLE_RES_ID"
        const val HINT_TEXT_RES_ID = "HINT_TEXT_RES_ID"
        const val POSITIVE_BTN_RES_ID = "POSITIVE_BTN_RED_ID"
        const val NEGATIVE_BTN_RES_ID = "NEGATIVE_BTN_RES_ID"
    }
}
