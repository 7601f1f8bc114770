/*
 * Contract for refreshing supported versions and observing whether the app is deprecated.
 */
package com.ixlebex.android.domain.helpers

import io.reactivex.Observable

interface IDeprecationCheck {
    fun updateSupportedVersions()
    fun isDeprecated(): Observable<Boolean>
}
