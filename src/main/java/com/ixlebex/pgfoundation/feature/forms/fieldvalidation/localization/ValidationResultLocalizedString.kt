package com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization

/**
 * A validation message already localized by the platform, shown to the user as it is.
 */
data class ValidationResultLocalizedString(val text: String)
