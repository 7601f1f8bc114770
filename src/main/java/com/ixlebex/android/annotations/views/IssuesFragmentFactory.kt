/*
 * Creates the issue fragments: comments need an issue uid plus mentionees, details need only the
 * uid.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.Fragment

interface IssuesFragmentFactory {
    fun newIssuesBottomSheetFragment(): Fragment

    fun newIssuesTypesTemplatesFragment(): Fragment

    fun newCommentsFragment(issueUid: String, mentionees: Array<String>): Fragment

    fun newIssueDetailsFragment(issueUid: String): Fragment
}
