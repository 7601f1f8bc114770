/*
 * Copies a reviewer response by passing its string form and response id to an injected callback,
 * then confirms with a short toast.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import android.content.Context
import android.widget.Toast
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel

internal class ReviewerItemCopyClick(
    private val copyResponseClick: (String, String) -> Unit,
    private val item: AcsRfiNavigationViewModel.ReviewersResponseData,
    private val context: Context,
    private val toastMessage: String
) : () -> Unit {
    override fun invoke() {
        copyResponseClick(item.toResponseString(), item.responseId)
        // The toast is shown only after the callback returns, so a callback that throws shows no
        // toast.
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
