/*
 * Base for Material input dialogs configured entirely through fragment arguments: layout, optional
 * title, button labels and an identifier. onCreateDialog inflates the layout, wires both buttons
 * to abstract callbacks, and hands the inflated view to onShow when the dialog appears. The
 * argument-backed properties are lazy, so they are read from the arguments on first use, inside
 * onCreateDialog.
 */
package com.ixlebex.android.features.issues.log

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentStringArgument

abstract class BaseInputDialogFragment : AppCompatDialogFragment() {
  object Args {
    const val IDENTIFIER = "IDENTIFIER"
    const val DIALOG_TITLE_RESID = "DIALOG_TITLE_RESID"
    const val POSITIVE_BTN_LABEL_RESID = "POSITIVE_BTN_LABEL_RESID"
    const val NEGATIVE_BTN_LABEL_RESID = "NEGATIVE_BTN_LABEL_RESID"
    const val LAYOUT_RESID = "LAYOUT_RESID"
  }
  
  protected val identifier: String by FragmentStringArgument(Args.IDENTIFIER)

  /**
   * A missing title argument reads as 0, which maps to null, so no title is set.
   */
  private val dialogTitleResId: Int? by lazy { requireArguments().getInt(Args.DIALOG_TITLE_RESID).takeIf { it != 0 } }
    
  /**
   * The label arguments fall back to the ok and cancel strings when absent.
   */
  private val positiveButtonLabelResId: Int by lazy { requireArguments().getInt(Args.POSITIVE_BTN_LABEL_RESID, R.string.ok) }
    
  private val negativeButtonLabelResId: Int by lazy { requireArguments().getInt(Args.NEGATIVE_BTN_LABEL_RESID, R.string.cancel) }
    
  private val layoutResId: Int by lazy { requireArguments().getInt(Args.LAYOUT_RESID) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(requireContext()).inflate(layoutResId, null)

    val builder = MaterialAlertDialogBuilder(requireContext())
      .setPositiveButton(positiveButtonLabelResId) { _, _ ->
        onPositiveButtonClicked()
      }
      .setNegativeButton(negativeButtonLabelResId) { _, _ ->
        onNegativeButtonClicked()
      }
      .setView(view)

    // set the title if we have one
    dialogTitleResId?.let {
      builder.setTitle(it)
    }
    val dialog = builder.create()
    // onShow receives the same view passed to setView, so subclasses can read or focus its inputs
    // once the dialog is visible.
    dialog.setOnShowListener { onShow(view) }

    return dialog
  }

  /**
   * Override to provide custom behavior when the positive button is clicked
   */
  abstract fun onPositiveButtonClicked()
    
  /**
   * Override to provide custom behavior when the negative button is clicked
   */
  abstract fun onNegativeButtonClicked()
    
  /**
   * Override to provide custom behavior when the dialog is shown
   */
  abstract fun onShow(view : View)
}
