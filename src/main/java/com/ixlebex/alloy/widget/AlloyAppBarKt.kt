/*
 * Shortcut properties that find the toolbar and search field by fixed ids in an Activity or a
 * Fragment's view.
 */
@file:JvmName("AlloyAppBarKt")

package com.ixlebex.alloy.widget

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixlebex.android.alloy.R

val Activity.toolbar: AlloyToolbar
    get() = findViewById(R.id.toolbar)

val Activity.toolbarNullable: AlloyToolbar?
    get() = findViewById(R.id.toolbar)

/**
 * The !! throws when the Fragment has no view yet or the id is not found; use toolbarNullable in
 * those cases.
 */
val Fragment.toolbar: AlloyToolbar
    get() = view?.findViewById<AlloyToolbar>(R.id.toolbar)!!

val Fragment.toolbarNullable: AlloyToolbar?
    get() = view?.findViewById(R.id.toolbar)

val Activity.searchEditText: AlloySearchEditText
    get() = findViewById(R.id.searchEditText)

val Fragment.searchEditText: AlloySearchEditText
    get() = view?.findViewById<AlloySearchEditText>(R.id.searchEditText)!!
