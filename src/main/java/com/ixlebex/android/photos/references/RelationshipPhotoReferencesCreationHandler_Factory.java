/*
 * Supplies RelationshipPhotoReferencesCreationHandler objects by combining a PhotoModelCreation
 * and a RelationshipPhotoReferencesAdder. Both values are requested from their providers on every
 * get() and passed to the constructor through newInstance.
 */
package com.ixlebex.android.photos.references;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelationshipPhotoReferencesCreationHandler_Factory implements Factory<RelationshipPhotoReferencesCreationHandler> {
  private final Provider<PhotoModelCreation> photoModelCreationProvider;

  private final Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider;

  public RelationshipPhotoReferencesCreationHandler_Factory(
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider) {
    this.photoModelCreationProvider = photoModelCreationProvider;
    this.relationshipLinkedAdderProvider = relationshipLinkedAdderProvider;
  }

  @Override
  public RelationshipPhotoReferencesCreationHandler get() {
    // Creates a new handler each time, asking the PhotoModelCreation provider before the adder
    // provider.
    return newInstance(photoModelCreationProvider.get(), relationshipLinkedAdderProvider.get());
  }

  public static RelationshipPhotoReferencesCreationHandler_Factory create(
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider) {
    return new RelationshipPhotoReferencesCreationHandler_Factory(photoModelCreationProvider, relationshipLinkedAdderProvider);
  }

  /**
   * Direct construction path for callers that already hold both values, and its parameter order
   * must match the handler constructor.
   */
  public static RelationshipPhotoReferencesCreationHandler newInstance(
      PhotoModelCreation photoModelCreation,
      RelationshipPhotoReferencesAdder relationshipLinkedAdder) {
    return new RelationshipPhotoReferencesCreationHandler(photoModelCreation, relationshipLinkedAdder);
  }
}
