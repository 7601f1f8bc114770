/*
 * Declares a Dagger module that Anvil contributes to the ProjectScope component. Wherever that
 * component injects PGFieldReportReferenceRepo, it receives FieldReportsReferenceRepository.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.photos.references.PGFormPhotoReferenceRepository
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
  originClass = FieldReportsReferenceRepository::class,
  isMultibinding = false,
  rank = -2147483648
)
public interface FieldReportsReferenceRepository_PGFieldReportReferenceRepo_ProjectScope_BindingModule_028936ed {
  @Binds
  public fun bindPGFieldReportReferenceRepo(real: FieldReportsReferenceRepository): PGFormPhotoReferenceRepository.PGFieldReportReferenceRepo
}
