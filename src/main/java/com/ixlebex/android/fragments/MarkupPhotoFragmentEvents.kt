package com.ixlebex.android.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events

/**
 * One event stream per activity scope, shared by whatever injects it there.
 */
@ActivityScope
class MarkupPhotoFragmentEvents : Events<MarkupPhotoFragment.Event>()
