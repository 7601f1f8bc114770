/*
 * Declares one operation taking an Activity, an issue uid and an RxJava CompositeDisposable from
 * the caller.
 */
package com.ixlebex.android.components.navigation.facades

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable

interface GeoLocationFacade {
  fun openIssue(
    activity: Activity,
    issueUid: String,
    disposables: CompositeDisposable
  )
}
