/*
 * Pairs an RFI status with an integer order value, with no behaviour of its own.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

class RfiStatusOrderModel(
    val status: RfiStatus,
    val order: Int
) {
}
