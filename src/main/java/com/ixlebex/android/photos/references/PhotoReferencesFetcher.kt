/*
 * Declares a source that streams, as a Flow, a referencer's photo references together with a
 * missing count.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount

import kotlinx.coroutines.flow.Flow

interface PhotoReferencesFetcher {
  fun photos(referencer: Referencer): Flow<ReferencesWithMissingCount<PhotoModel>>
}
