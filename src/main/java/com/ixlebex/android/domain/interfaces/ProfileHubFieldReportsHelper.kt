/*
 * Supplies profile hub forms as RxJava observables: creatable types for a given limit, and
 * assigned forms.
 */
package com.ixlebex.android.domain.interfaces

import com.ixlebex.android.domain.forms.model.ProfileHubForm
import io.reactivex.Observable

interface ProfileHubFieldReportsHelper {
    fun getCreatableTypes(limit: Int): Observable<List<ProfileHubForm>>
    fun getAssignedForms(): Observable<List<ProfileHubForm>>
}
