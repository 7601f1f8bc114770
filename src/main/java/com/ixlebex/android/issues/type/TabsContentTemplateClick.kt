/*
 * Wraps a template-click callback as a function object, passing each clicked IssueTemplateDisplay
 * straight to the stored lambda.
 */
package com.ixlebex.android.issues.type

import com.ixlebex.android.components.issues.models.IssueTemplateDisplay

internal class TabsContentTemplateClick(private val onTemplateClicked: (IssueTemplateDisplay) -> Unit): (IssueTemplateDisplay) -> Unit {
    override fun invoke(it: IssueTemplateDisplay) = onTemplateClicked(it)
}
