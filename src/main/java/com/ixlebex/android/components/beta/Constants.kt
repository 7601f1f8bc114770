/*
 * Holds one compile-time constant: the beta feedback form address.
 */
package com.ixlebex.android.components.beta

object Constants {
    const val ELEPHANT_BETA_FEEDBACK_URL = "https://feedback.example/jfe/form/FEEDBACK_FORM_ID"
}
