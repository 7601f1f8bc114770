/*
 * An activity-scoped channel that carries PhotoEditFragment's Done and Annotate events to their
 * handler.
 */
package com.ixlebex.android.photos.edit

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class PhotoEditFragmentEvents @Inject constructor() : Events<PhotoEditFragment.Event>()
