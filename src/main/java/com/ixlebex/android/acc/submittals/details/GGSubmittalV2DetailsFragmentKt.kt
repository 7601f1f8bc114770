/*
 * Holds one private string constant that only this file can see.
 */
package com.ixlebex.android.acc.submittals.details

private const val URL_TAG = "URL"
