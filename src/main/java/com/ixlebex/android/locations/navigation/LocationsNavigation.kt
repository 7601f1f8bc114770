/*
 * Declares the navigation entry points that open issues, assets, forms and sheets. Each takes the
 * calling activity, the elements to filter by, and a CompositeDisposable where the implementation
 * can register its subscriptions.
 */
package com.ixlebex.android.locations.navigation

import android.app.Activity
import com.ixlebex.android.core.picker.NestedElement
import io.reactivex.disposables.CompositeDisposable

interface LocationsNavigation {
    fun navigateToIssues(
        activity: Activity,
        filterElements: Array<NestedElement>,
        disposables: CompositeDisposable
    )

    fun navigateToAssets(
        activity: Activity,
        filterElements: Array<NestedElement>,
        disposables: CompositeDisposable
    )

    fun navigateToForms(
        activity: Activity,
        filterElements: Array<NestedElement>,
        disposables: CompositeDisposable
    )

    fun navigateToSheets(
        activity: Activity,
        filterElements: Array<NestedElement>,
        disposables: CompositeDisposable
    )
}
