/*
 * Activity-scoped event stream for photo details whose only event is a request to show tags.
 */
package com.ixlebex.android.photos.gg.photodetail

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class PhotoDetailsEvents @Inject constructor() : Events<PhotoDetailsEvents.Event>() {
    sealed class Event {
        object OnShowTags : Event()
    }
}
