/*
 * Extension functions that store and read filter fragment arguments under private keys. The attach
 * functions create the arguments Bundle if it is missing, then merge in new values, keeping other
 * entries and overwriting matching keys. They return the fragment so calls can be chained.
 */
package com.ixlebex.android.components.filters

import android.os.Bundle
import com.ixlebex.android.components.R
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment

fun DrillDownFilterFragment.addNavGraphId(navGraphId: Int) = apply {
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(
        Bundle().apply { putInt(KEY_NAVIGATION_GRAPH_ID, navGraphId) }
    )
}

fun DrillDownFilterFragment.getNavGraphId(): Int {
    // This falls back to navigation_components when no id was stored, and it throws if the
    // fragment has no arguments at all.
    return requireArguments().getInt(KEY_NAVIGATION_GRAPH_ID, R.id.navigation_components)
}

fun BaseSearchableFilterFragment.attachArguments(attributeName: String, navGraphId: Int): BaseSearchableFilterFragment = apply {
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(
        Bundle().apply {
            putString(KEY_ATTRIBUTE_NAME, attributeName)
            putInt(KEY_NAVIGATION_GRAPH_ID, navGraphId)
        }
    )
}
fun BaseSearchableFilterFragment.getAttributeName(): String? {
    // Returns null when there are no arguments or the key was never set.
    return arguments?.getString(KEY_ATTRIBUTE_NAME)
}

private const val KEY_NAVIGATION_GRAPH_ID = "key_navigation_graph_id"
private const val KEY_ATTRIBUTE_NAME = "KEY_ATTRIBUTE_NAME"
