/*
 * Defines a closed set of singleton build flags. Because the class is sealed, a when over
 * BuildFlag can cover every flag without an else branch, and each data object prints its own name.
 */
package com.ixlebex.pgfoundation

/**
 * Build flags that switch features on or off for a build.
 */
sealed class BuildFlag {
  data object SYNC_AGGREGATES: BuildFlag()
  data object DEV_DB: BuildFlag()

  data object GG_MEETINGS: BuildFlag()
  data object FOLDER_DOCUMENT_COUNTS: BuildFlag()
  data object MEETING_MINUTES_RELATIONSHIP_DOMAIN: BuildFlag()
  data object SPECS_LIST: BuildFlag()
  data object PROJECT_CONTEXT_WEAK_REFERENCE_REMOVED: BuildFlag()
  data object CRASH_ON_MAIN_THREAD_DB_ACCESS: BuildFlag()
  data object CUSTOM_ATTRIBUTE_IN_FILES: BuildFlag()
  data object BINARY_DATA_BACKFILL_STORAGE_SIZES: BuildFlag()
}
