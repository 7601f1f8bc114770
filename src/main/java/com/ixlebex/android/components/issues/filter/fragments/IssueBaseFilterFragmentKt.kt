/*
 * Writes an attribute name into a BaseSearchableFilterFragment's arguments bundle under a private
 * key and reads it back; attachArguments returns the same fragment so calls can be chained.
 */
@file:JvmName("IssueBaseFilterFragmentKt")

package com.ixlebex.android.components.issues.filter.fragments

import android.os.Bundle
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment

private const val KEY_ATTRIBUTE_NAME: String = "KEY_ATTRIBUTE_NAME"

fun BaseSearchableFilterFragment.attachArguments(attributeName: String): BaseSearchableFilterFragment {
    // Creating an empty bundle first keeps requireArguments from throwing; putAll then merges, so
    // existing arguments stay and only the attribute key is replaced.
    if (this.arguments == null) {
        this.arguments = Bundle()
    }
    this.requireArguments().putAll(Bundle().apply {
        putString(KEY_ATTRIBUTE_NAME, attributeName)
    })
    return this
}

/**
 * Returns null when the fragment has no arguments or the key was never set.
 */
fun BaseSearchableFilterFragment.getAttributeName() = arguments?.getString(KEY_ATTRIBUTE_NAME)
