/*
 * Turns a BinaryDataRepository into a 17-parameter function value that delegates to its
 * binaryDataModelMapper. The superclass is given the arity, the bound receiver, the owning class,
 * the member name, that member's JVM descriptor and flags of 0. The Kotlin runtime relies on these
 * to report the reference's name, support reflection and decide equality between references.
 * Because the receiver parameter is Any?, any object can be stored. A mismatch surfaces only when
 * invoke runs its cast. The only state is the receiver captured at construction.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

import kotlin.jvm.functions.Function17
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to BinaryDataRepository.binaryDataModelMapper
internal class RelativeFilePathsBinaryDataModelMapper(receiver: Any?) : FunctionReferenceImpl(17, receiver, BinaryDataRepository::class.java, "binaryDataModelMapper", "binaryDataModelMapper(Lcom/ixlebex/pgfoundation/BinaryUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/network/RequestHeaders\$Headers;Ljava/lang/String;Ljava/lang/String;JLcom/ixlebex/pgfoundation/domain/models/binaryData/BinaryType;Lcom/ixlebex/pgfoundation/domain/models/binaryData/BinaryResourceRemote;Lcom/ixlebex/pgfoundation/domain/models/binaryData/BinaryDownloadPriority;Lcom/ixlebex/pgfoundation/BinaryUid;ZZLjava/lang/Long;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/models/binaryData/BinaryDownloadStatus;Lcom/ixlebex/pgfoundation/domain/models/binaryData/BinaryDownloadPriority;Z)Lcom/ixlebex/pgfoundation/network/models/BinaryDataModel;", 0), Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, BinaryDataModel> {
    /**
     * The seventeen values go through in the order received. Order mistakes would not be caught by
     * type, because p4 and p5 are both String, p9 and p16 are BinaryDownloadPriority, and p11, p12
     * and p17 are Boolean. p2, p3, p10, p13 and p14 accept null as the descriptor allows, while p6
     * is a primitive long.
     */
    override fun invoke(
        p1: BinaryUid,
        p2: String?,
        p3: RequestHeaders.Headers?,
        p4: String,
        p5: String,
        p6: Long,
        p7: BinaryType,
        p8: BinaryResourceRemote,
        p9: BinaryDownloadPriority,
        p10: BinaryUid?,
        p11: Boolean,
        p12: Boolean,
        p13: Long?,
        p14: AbsoluteDateTime?,
        p15: BinaryDownloadStatus,
        p16: BinaryDownloadPriority,
        p17: Boolean
    ): BinaryDataModel {
        // The receiver is cast on every invocation, so a null or foreign receiver throws here. The
        // BinaryDataModel from the mapper is returned as is.
        return (receiver as BinaryDataRepository).binaryDataModelMapper(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
            p16,
            p17
        )
    }
}
