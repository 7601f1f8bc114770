/*
 * Initializes the PSPDFKit SDK once per process, using a license key chosen by the app flavor. The
 * Anvil annotation adds this class to the application-scope set of Initializer.
 */
package com.ixlebex.android.init

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.domain.model.AppFlavor
import com.ixlebex.pgfoundation.Keys
import com.pspdfkit.PSPDFKit
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(ApplicationScope::class)
class PSPDFKitInitializer @Inject constructor(
    @AppContext private val context: Context,
    private val appVersionHelper: AppVersionHelper,
) : Initializer {
    override fun execute() {
        // This guard turns repeated execute calls into no-ops, so the SDK is never initialized
        // twice.
        if (PSPDFKit.isInitialized()) {
            return
        }

        // The when expression has no else branch, so adding an AppFlavor value means adding a key
        // branch here before the code compiles.
        val licenseKey = when (appVersionHelper.appFlavor) {
            AppFlavor.STORE -> Keys.pspdfKitFlavorStore
            AppFlavor.ALT -> Keys.pspdfKitFlavorAlt
        }

        PSPDFKit.initialize(context, licenseKey)
    }
}
