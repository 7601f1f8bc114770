/*
 * A plain exception type with no message or cause.
 */
package com.ixlebex.android.features.issues.detail

class IssueNotFoundException : Exception()
