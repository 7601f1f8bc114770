/*
 * Labels a form by its number formatted into a report string, else its template name, else an
 * empty string.
 */
package com.ixlebex.android.forms.ui.formatters

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

object FormIdentifierFormatter {
    fun getText(
        formNumber: Long?,
        templateName: String?,
        resources: Resources
    ) = formNumber?.let {
        resources.getString(R.string.forms_op_report_num, it)
    } ?: templateName ?: ""

    /**
     * Composable twin of the Resources overload; stringResource needs a composition.
     */
    @Composable
    fun getText(
        formNumber: Long?,
        templateName: String?
    ) = formNumber?.let {
        stringResource(R.string.forms_op_report_num, it)
    } ?: templateName ?: ""
}
