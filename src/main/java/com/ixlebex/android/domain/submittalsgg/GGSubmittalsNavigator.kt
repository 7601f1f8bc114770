/*
 * Contract for opening a submittal from its reference model with an Android Context.
 */
package com.ixlebex.android.domain.submittalsgg

import android.content.Context

interface GGSubmittalsNavigator {

    fun navigateToSubmittal(
        context: Context,
        submittalReferenceModel: GGSubmittalReferenceModel
    )
}
