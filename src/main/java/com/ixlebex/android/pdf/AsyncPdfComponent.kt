package com.ixlebex.android.pdf

/**
 * Supplies resourceFetcher to AsyncPdfActivity before super.onCreate.
 */
interface AsyncPdfComponent {
    fun inject(activity: AsyncPdfActivity)

    interface Factory {
        fun create(): AsyncPdfComponent
    }
}
