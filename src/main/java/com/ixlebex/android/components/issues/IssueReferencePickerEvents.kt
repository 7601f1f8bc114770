package com.ixlebex.android.components.issues

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

/**
 * Carries the issue picker's selection to the screen that opened it. Activity scope gives every
 * injection within one activity the same instance.
 */
@ActivityScope
class IssueReferencePickerEvents @Inject constructor() : Events<IssueReferencesSelectionEvents>()
