package com.ixlebex.pgfoundation.domain.sync

/**
 * Compile time equivalent of FE SyncService
 * **/
enum class  BuildBESyncService {
  /** For all sync endpoints that haven't been moved to service specific syncing */
  ADMIN,

  /** AV2 buildbe endpoints */
  AV2,

  /** Asset buildbe endpoints */
  ASSETS,

  /** Correspondence buildbe endpoints */
  CORRESPONDENCE,

  /** Cacahuete buildbe endpoints */
  CACAHUETE,

  /** CAPI buildbe endpoints */
  CAPI,

  /** DOCS doc services buildbe endpoints */
  DOCS,

  /** FORMS buildbe endpoints */
  FORMS,

  /** Issues project endpoint */
  ISSUES,

  /** Meetings buildbe endpoints */
  MEETINGS,

  /** Mobile flags buildbe endpoints */
  MOBILE_FLAGS,

  /** Mobile sync buildbe endpoints */
  MOBILE_SYNC_SERVICE,

  /** Photos buildbe endpoints */
  PHOTOS,

  /** ProgressTracking buildbe endpoints */
  PROGRESS_TRACKING,

  /** Relationships buildbe endpoints */
  RELATIONSHIPS,

  /** RFIs buildbe endpoints */
  RFIS,

  /** Sheets buildbe endpoints */
  SHEETS,

  /** Sheet Texts buildbe endpoints */
  SHEET_TEXT,

  /** Submittals buildbe endpoints */
  SUBMITTALS,

  /** Schedule service buildbe endpoints */
  SCHEDULE,

  /** Document aggregates service buildbe endpoints */
  AGGREGATES,

  /** Locations service buildbe endpoints */
  LOCATIONS,

  /** Specs service buildbe endpoints */
  SPECS,

  /** Packages service buildbe endpoints */
  PACKAGES,

  /** Open source service buildbe endpoints */
  OSS,

  /** Provides a way to return a client "mock" api response instead of hitting an endpoint */
  DEBUG
  /**
   * Entries carry no values of their own, so anything that keys on an entry's name or ordinal
   * changes if an entry is renamed or reordered. The semicolon lets members be added below without
   * touching the list.
   */
  ;
}
