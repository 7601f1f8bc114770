package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * Holds a binary's description together with its download state. initialPriority and priority are
 * separate fields, so the current priority can differ from the initial one; overwritable and
 * overwrite are likewise two distinct flags. downloadURL, headers, parentUid, storageSize and
 * userCreatedAt are nullable, so readers must handle their absence.
 */
data class AllBinaries(
    val uid                : BinaryUid,                   // Serves as the "name" of the binary


    val downloadURL        : String?,                     // The server download URL
    val headers            : RequestHeaders.Headers?,     // Headers required to download the binary

    val relativeFilePath   : String,                      // The local path relative to the base snapshot path
    val ownerUid           : String,                      // The id associated with the binary
    val revision           : Long,
    val type               : BinaryType,                  // Denotes the type of the binary
    val remoteHost         : BinaryResourceRemote,        // The remote host type

    val initialPriority    : BinaryDownloadPriority,      // The initial priority

    val parentUid          : BinaryUid?,
    val overwritable       : Boolean,
    val shouldPurge        : Boolean,

    val storageSize        : Long?,                       // Size reported for storage purposes
    val userCreatedAt      : AbsoluteDateTime?,           // The user's local creation time


    val status             : BinaryDownloadStatus,        // The status of the download
    val priority           : BinaryDownloadPriority,      // The current priority
    val overwrite          : Boolean
)
