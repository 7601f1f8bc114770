/*
 * Activity-scoped event channel for V2AnnotationBottomSheetFragment.Event values, injectable
 * through its empty constructor.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class V2AnnotationBottomSheetFragmentEvents @Inject constructor() : Events<V2AnnotationBottomSheetFragment.Event>()
