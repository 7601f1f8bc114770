/*
 * Exposes the current project as a stream of optional values, plus its nullable id.
 */
package com.ixlebex.android.interfaces

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.helpers.Optional

import io.reactivex.Observable

interface InProject {
    fun project(): Observable<Optional<Project>>
    val projectUid: String?
}
