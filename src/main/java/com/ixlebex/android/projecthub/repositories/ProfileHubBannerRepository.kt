/*
 * Supplies a stream of two-string banner pairs for a project id.
 */
package com.ixlebex.android.projecthub.repositories

import io.reactivex.Observable
import kotlin.Pair

interface ProfileHubBannerRepository {

    fun getBannerData(projectId: String): Observable<Pair<String, String>>
}
