/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.ixlebex.android.di.sheets

import dagger.Module

@Module
object SheetModule
