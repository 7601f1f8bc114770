/*
 * Wraps the foundation links repository. search returns one Forms entry, holding the form count
 * for the given location ids, followed by the wrapped repository's results.
 */
package com.ixlebex.android.locations.links

import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.models.location.LocationLink
import com.ixlebex.pgfoundation.repositories.LocationLinksRepository as PgfLocationLinksRepository
import javax.inject.Inject

class LocationLinksRepository @Inject constructor(
  private val pgfLinksRepository: PgfLocationLinksRepository,
  private val formRepository: FormRepository
) : PgfLocationLinksRepository {

  override fun search(locationUid: List<String>): List<LocationLink> {
    // The Forms entry is always present and always first, whatever its count.
    return mutableListOf<LocationLink>(LocationLink.Forms(formRepository.countFormsForLocationIds(locationUid)))
        .apply {
          addAll(pgfLinksRepository.search(locationUid))
        }
  }
}
