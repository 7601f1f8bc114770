/*
 * Builds an AlertDialog that lists issue types for a given status and reports either the tapped
 * type or a cancel. When search is enabled, the title is a toolbar whose search field filters the
 * same adapter instance that backs the list. Callers receive the created dialog and show it
 * themselves.
 */
package com.ixlebex.android.issues.details.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.adapters.IssueTypeAdapter

class IssueTypesDialog(
    private val context: Context,
    private val isTypeSearchEnabled: Boolean
) {

    fun build(
        originalObjects: List<IssueTypeDisplay>,
        issueStatus: String?,
        onTypeSelected: (IssueTypeDisplay) -> Unit,
        onCancel: () -> Unit
    ): AlertDialog {
        val alertDialog = MaterialAlertDialogBuilder(context)
        // One adapter is shared by the list and the search toolbar, so typed queries act on the
        // rows the user taps.
        val issueTypeAdapter = getTypeAdapter(originalObjects, issueStatus)

        if (isTypeSearchEnabled) {
            alertDialog.setCustomTitle(getCustomToolbar(issueTypeAdapter))
        } else {
            alertDialog.setTitle(R.string.issues_select_type)
        }

        // This fires on back press or an outside tap, not after an item is picked.
        alertDialog.setOnCancelListener {
            onCancel()
        }

        // The position i is resolved through the adapter rather than originalObjects, so it
        // matches the rows the adapter currently shows.
        alertDialog.setAdapter(issueTypeAdapter) { _: DialogInterface, i: Int ->
            onTypeSelected(issueTypeAdapter.getItem(i))
        }

        return alertDialog.create()
    }

    private fun getTypeAdapter(originalObjects: List<IssueTypeDisplay>, issueStatus: String?): IssueTypeAdapter {
        return IssueTypeAdapter(
            context,
            originalObjects.toMutableList(),
            IssueStatus.safeValueOf(issueStatus)
        )
    }

    private fun getCustomToolbar(typeAdapter: IssueTypeAdapter): Toolbar {
        val toolbar = Toolbar(context)

        toolbar.setTitle(R.string.issues_select_type)
        toolbar.inflateMenu(R.menu.search)

        // Each lookup is null-checked. If the menu has no search item or the item has no action
        // view, the toolbar keeps only its title and no filtering is wired.
        toolbar.menu.findItem(R.id.search)?.actionView?.let { actionView ->
            val searchView = actionView as SearchView?

            searchView?.let {
                it.queryHint = context.getString(R.string.issues_search)
                it.setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Submit only hides the keyboard. Results already follow each text
                            // change, and returning true marks the query as handled.
                            it.hideKeyboard()
                            return true
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            // Every keystroke, including clearing the text, re-runs the adapter's
                            // Filter. Filter results are published asynchronously, so the list
                            // updates after this returns.
                            typeAdapter.filter.filter(newText)
                            return true
                        }
                    }
                )
                // On gaining focus, the keyboard is requested twice: first showSoftInput for the
                // focused view, then toggleSoftInput with SHOW_FORCED.
                it.setOnQueryTextFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        val inputManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.showSoftInput(view.findFocus(), 0)
                        inputManager.toggleSoftInput(
                            InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_IMPLICIT_ONLY
                        )
                    }
                }
            }
        }

        return toolbar
    }
}
