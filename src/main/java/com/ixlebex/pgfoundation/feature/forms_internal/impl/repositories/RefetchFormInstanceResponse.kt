package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Fetches the form instance data for [uid].
 */
internal suspend fun FormInstanceRepositoryImpl.refetchFormInstanceResponse(
    uid: FormInstanceUid,
    lastFetchedAt: AbsoluteDateTime
) = fetchFormInstanceData(uid, lastFetchedAt)
