/*
 * Gives one activity-scoped event channel for MarkupPhotoFragment events, injectable with no
 * arguments.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class MarkupPhotoFragmentEvents @Inject constructor() : Events<MarkupPhotoFragment.Event>()
