/*
 * One activity-scoped Events channel for IssuesBottomSheetFragment.Event, shared by the fragment
 * and its listeners.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class IssuesBottomSheetFragmentEvents @Inject constructor() : Events<IssuesBottomSheetFragment.Event>()
