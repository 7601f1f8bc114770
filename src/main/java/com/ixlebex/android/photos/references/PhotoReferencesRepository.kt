package com.ixlebex.android.photos.references

/**
 * A wrapper for all photo-referencing capabilities.
 */
interface PhotoReferencesRepository : PhotoReferencesFetcher, PhotoReferencesAdder, PhotoReferencesRemover
