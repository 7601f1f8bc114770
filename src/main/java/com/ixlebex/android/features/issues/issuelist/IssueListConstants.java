/*
 * Shared uid value that marks the synthetic unlisted entry offered by the issue list picker.
 */
package com.ixlebex.android.features.issues.issuelist;

public class IssueListConstants {
    public static final String UNLISTED = "unlisted";
}
