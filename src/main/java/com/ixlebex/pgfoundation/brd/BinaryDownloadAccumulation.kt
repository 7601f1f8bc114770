package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType

/**
 * Called once per successful download with the binary, its transport and its size in bytes.
 */
internal typealias BinaryDownloadAccumulation = (uid: BinaryUid, transport: BinaryDataTransportType, itemSize: Long) -> Unit
