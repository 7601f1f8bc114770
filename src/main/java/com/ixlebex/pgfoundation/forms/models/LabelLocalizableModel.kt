/*
 * Holds a label and its labelI18n counterpart; either may be null.
 */
package com.ixlebex.pgfoundation.forms.models

data class LabelLocalizableModel(val label: String?, val labelI18n: String?)
