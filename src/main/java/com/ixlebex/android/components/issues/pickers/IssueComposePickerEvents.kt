package com.ixlebex.android.components.issues.pickers

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

/**
 * Events fired when the user interacts with the Picker.
 */
@ActivityScope
class IssueComposePickerEvents @Inject constructor() : Events<IssueComposePickerSelectionEvents>()
