/*
 * Provides one Events instance per activity scope for photo title editing, so every injection site
 * in that scope shares it.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class EditPhotoTitleEvents @Inject constructor() : Events<EditPhotoTitleEvents.Event>() {
    sealed class Event {
        object BeginEdit : Event()
        /**
         * BeginEdit carries no data, while Title carries the new title text.
         */
        data class Title(val title: String) : Event()
    }
}
