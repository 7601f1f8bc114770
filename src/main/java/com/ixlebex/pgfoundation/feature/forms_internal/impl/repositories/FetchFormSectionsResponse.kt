package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid

/**
 * Fetches the form section data for [uid].
 */
internal suspend fun FormInstanceRepositoryImpl.fetchFormSectionsResponse(
    uid: FormInstanceUid
) = fetchFormSectionData(uid)
