/*
 * Enum of table calculation kinds; SUM is its only constant.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableCalcType {
    /**
     * kotlinx.serialization writes and reads this constant as "sum".
     */
    @SerialName("sum")
    SUM
}
