/*
 * Empty Dagger module, contributed to the activity scope through Anvil.
 */
package com.ixlebex.android.forms.di

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
object FormsModule
