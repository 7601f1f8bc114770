/*
 * Holds the injected assisted factory that the MemberPicker composable uses to build its Mobius
 * ViewModel for a given configuration.
 */
package com.ixlebex.android.memberpicker

import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius

import javax.inject.Inject

class MemberPickerDependencies @Inject constructor(
    val mobiusFactory: MemberPickerMobius.FactoryFactory
)
