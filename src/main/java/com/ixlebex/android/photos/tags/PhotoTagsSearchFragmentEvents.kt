/*
 * Activity-scoped channel, shared within one activity, carrying PhotoTagsSearchFragment events to
 * their listeners.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class PhotoTagsSearchFragmentEvents @Inject constructor() : Events<PhotoTagsSearchFragment.Event>()
