/*
 * Defines an activity-scoped, injectable Events subclass whose only event kind,
 * PhotoCreationSuccess, carries the list of successful photo creation results.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.photos.PhotoCreationResult
import javax.inject.Inject

@ActivityScope
class PhotoReferencesProgressPresenterEvents @Inject constructor() : Events<PhotoReferencesProgressPresenterEvents.Event>() {
    sealed class Event {
        data class PhotoCreationSuccess(val results: List<PhotoCreationResult.Success>) : Event()
    }
}
