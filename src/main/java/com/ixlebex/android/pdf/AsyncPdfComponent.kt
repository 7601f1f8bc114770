/*
 * Dagger subcomponent whose factory creates the injector for AsyncPdfActivity's fields.
 */
package com.ixlebex.android.pdf

import dagger.Subcomponent

@Subcomponent
interface AsyncPdfComponent {
    fun inject(activity: AsyncPdfActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): AsyncPdfComponent
    }
}
