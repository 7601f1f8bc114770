/*
 * Pairs an RFI uid with one of its disciplines as a plain data holder.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline

data class RfiDisciplineModel(val rfiUid: RfiUid, val discipline: RfiDiscipline)
