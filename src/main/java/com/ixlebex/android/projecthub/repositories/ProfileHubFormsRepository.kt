/*
 * Declares an RxJava Observable of ProfileHubForm lists, with limit defaulting to 5.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.forms.model.ProfileHubForm

import io.reactivex.Observable

public interface ProfileHubFormsRepository {
  public fun getCreatableTypes(limit: Int = 5): Observable<List<ProfileHubForm>>
}
