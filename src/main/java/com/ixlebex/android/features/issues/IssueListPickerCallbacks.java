/*
 * Lets a list picker hand the chosen IssueList back to its caller.
 */
package com.ixlebex.android.features.issues;

import com.ixlebex.android.features.issues.dmodel.IssueList;

public interface IssueListPickerCallbacks {
    void onIssueListPicked(IssueList issueList);
}
