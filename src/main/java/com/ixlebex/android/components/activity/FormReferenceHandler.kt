/*
 * Passes a form reference click, with its referrer type and id, unchanged to the fragment's
 * onFormReferenceClicked as a three-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferrerType

internal class FormReferenceHandler(
    private val fragment: ActivityLogFragment
) : (FormModel, ReferrerType, String) -> Unit {

    override fun invoke(formModel: FormModel, referrerType: ReferrerType, referrerId: String) {
        fragment.onFormReferenceClicked(formModel, referrerType, referrerId)
    }
}
