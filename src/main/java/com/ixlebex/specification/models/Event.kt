/*
 * Sealed set of three events; only the PDF event carries data, a SpecUid.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.SpecUid

sealed class Event {
    data class OpenSpecifiactionPdf(val specUid: SpecUid) : Event()
    object OpenSpecificationList : Event()
    object SpecificationFilterApplied : Event()

}
