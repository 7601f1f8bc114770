/*
 * Shows a two-button Material alert dialog and reports each button press and each cancel through
 * an injected user-scoped event stream instead of callbacks. The caller builds the arguments with
 * Args.createArgs, the fragment reads them back through property delegates, and onCreateDialog
 * builds, shows and colors the dialog. Every event carries the dialog, the fragment tag and a
 * pass-through string, so one subscriber can tell several dialogs apart and decide when to
 * dismiss.
 */
package com.ixlebex.android.components.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentCharSequenceArgument
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.helpers.Events
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Binds the fragment into the UserScope Fragment multibinding, keyed by its class, so it can be
 * built with its injected constructor argument.
 */
@ContributesMultibinding(
    scope = UserScope::class,
    boundType = Fragment::class
)
@FragmentKey(clazz = TextDialogFragment::class)
class TextDialogFragment @Inject constructor(
    private val events: TextInputEvents
) : AppCompatDialogFragment() {
    /**
     * Each delegate reads its value from the fragment arguments under the matching Args key, so
     * the keys here and in createArgs must stay the same.
     */
    private val title by FragmentStringArgument(Args.TITLE)
    private val message by FragmentCharSequenceArgument(Args.MESSAGE)
    private val positiveBtnTextResId by FragmentIntArgument(Args.POSITIVE_BTN_RES_ID)
    private val negativeBtnTextResId by FragmentIntArgument(Args.NEGATIVE_BTN_RES_ID)
    private val isCancellable by FragmentBooleanArgument(Args.IS_CANCELLABLE)
    private val customPositiveBtnColorResId by FragmentIntArgument(Args.CUSTOM_POSITIVE_BTN_COLOR_RES_ID)
    private val customNegativeBtnColorResId by FragmentIntArgument(Args.CUSTOM_NEGATIVE_BTN_COLOR_RES_ID)
    private val extraStringParam by FragmentStringArgument(Args.EXTRA_STRING_PARAM)

    /**
     * The dialog is included so a subscriber can dismiss it, because button clicks do not close it
     * by themselves.
     */
    sealed class Event(open val dialog: DialogInterface) {
        data class OnPositive(override val dialog: DialogInterface, val tag: String, val extraStringParam: String) : Event(dialog)
        data class OnNegative(override val dialog: DialogInterface, val tag: String, val extraStringParam: String) : Event(dialog)
        data class OnCancel(override val dialog: DialogInterface, val tag: String, val extraStringParam: String) : Event(dialog)
    }

    /**
     * Being UserScope, one instance is shared within that scope, so the code that shows the dialog
     * can subscribe to the same stream this fragment publishes to.
     */
    @UserScope
    class TextInputEvents @Inject constructor() : Events<Event>() {
    }

    object Args {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val POSITIVE_BTN_RES_ID = "POSITIVE_BTN_RED_ID"
        const val NEGATIVE_BTN_RES_ID = "NEGATIVE_BTN_RES_ID"
        const val IS_CANCELLABLE = "IS_CANCELLABLE"
        const val CUSTOM_POSITIVE_BTN_COLOR_RES_ID = "CUSTOM_POSITIVE_BTN_COLOR_RES_ID"
        const val CUSTOM_NEGATIVE_BTN_COLOR_RES_ID = "CUSTOM_NEGATIVE_BTN_COLOR_RES_ID"
        const val EXTRA_STRING_PARAM = "EXTRA_STRING_PARAM"

        /**
         * A color id of 0 keeps the theme's button color, and extraStringParam defaults to empty
         * and is only passed back inside events.
         */
        fun createArgs(
            title: String,
            message: CharSequence,
            positiveBtnTextResId: Int,
            negativeBtnTextResId: Int,
            isCancellable: Boolean = true,
            customPositiveBtnColorResId: Int = 0,
            customNegativeBtnColorResId: Int = 0,
            extraStringParam: String = ""
        ) = Bundle().apply {
            putString(TITLE, title)
            putCharSequence(MESSAGE, message)
            putInt(POSITIVE_BTN_RES_ID, positiveBtnTextResId)
            putInt(NEGATIVE_BTN_RES_ID, negativeBtnTextResId)
            putBoolean(IS_CANCELLABLE, isCancellable)
            putInt(CUSTOM_POSITIVE_BTN_COLOR_RES_ID, customPositiveBtnColorResId)
            putInt(CUSTOM_NEGATIVE_BTN_COLOR_RES_ID, customNegativeBtnColorResId)
            putString(EXTRA_STRING_PARAM, extraStringParam)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment was added without a tag, events carry the literal "javaClass" instead.
        val updatedTag = tag ?: "javaClass"
        // The fragment re-applies its own cancelable flag to the dialog, so it must carry the argument.
        isCancelable = isCancellable
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveBtnTextResId, null)
            .setNegativeButton(negativeBtnTextResId, null)
            .setCancelable(isCancelable)
            .setOnCancelListener { events.onEvent(Event.OnCancel(it, updatedTag, extraStringParam)) }
            .create()

        // Replacing the button click listeners bypasses the dialog's automatic dismiss, so the
        // dialog stays open until a subscriber closes it.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                events.onEvent(Event.OnPositive(dialog, updatedTag, extraStringParam))
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                events.onEvent(Event.OnNegative(dialog, updatedTag, extraStringParam))
            }
        }

        // Shown here so the buttons exist for the color changes below, as getButton can return
        // null before the dialog is shown.
        dialog.show()

        // For example, with customPositiveBtnColorResId = 0 this block is skipped and the positive
        // button keeps its default color.
        if (customPositiveBtnColorResId != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), customPositiveBtnColorResId))
        }

        if (customNegativeBtnColorResId != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), customNegativeBtnColorResId))
        }

        return dialog
    }

    /**
     * Publishes OnCancel with the same tag fallback as onCreateDialog, after the superclass
     * handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        events.onEvent(Event.OnCancel(dialog, tag ?: "javaClass", extraStringParam))
    }
}
