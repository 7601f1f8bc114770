/*
 * Supplies RelationshipPhotoReferencesRepository objects to Dagger from providers of its fetcher,
 * adder and remover. get resolves all three and hands them to newInstance, which calls the
 * constructor. create only wraps the providers.
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory
import javax.inject.Provider

public class RelationshipPhotoReferencesRepository_Factory(
  private val fetcher: Provider<RelationshipPhotoReferencesFetcher>,
  private val adder: Provider<RelationshipPhotoReferencesAdder>,
  private val remover: Provider<RelationshipPhotoReferencesRemover>
) : Factory<RelationshipPhotoReferencesRepository> {

  override fun `get`(): RelationshipPhotoReferencesRepository {
    // The providers are read in constructor order (fetcher, adder, remover), and each call yields
    // a new repository object built on whatever those providers return.
    return newInstance(fetcher.get(), adder.get(), remover.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      fetcher: Provider<RelationshipPhotoReferencesFetcher>,
      adder: Provider<RelationshipPhotoReferencesAdder>,
      remover: Provider<RelationshipPhotoReferencesRemover>
    ): RelationshipPhotoReferencesRepository_Factory {
      return RelationshipPhotoReferencesRepository_Factory(fetcher, adder, remover)
    }

    @JvmStatic
    public fun newInstance(
      fetcher: RelationshipPhotoReferencesFetcher,
      adder: RelationshipPhotoReferencesAdder,
      remover: RelationshipPhotoReferencesRemover
    ): RelationshipPhotoReferencesRepository {
      // The arguments go straight to the constructor, whose interface delegation routes every
      // repository call to these three objects.
      return RelationshipPhotoReferencesRepository(fetcher, adder, remover)
    }
  }
}
