/*
 * Holds compile-time integer constants, one per form detail row or reference kind, for use within
 * this module only. The values are not declared in ascending order, and each one is currently
 * distinct.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object FormDetail {
  const val TOP_BAR_VIEW_INDEX =    10
  const val PDF_VIEWS_INDEX =       30
  const val SYNC_VIEW_INDEX =       40

  const val TITLE_VIEW_INDEX =      50
  const val SUBMITTED_VIEW_INDEX =  60
  const val REPORT_DATE_VIEW_INDEX = 70
  /**
   * 69 sorts before REPORT_DATE_VIEW_INDEX (70), which sorts before FORM_TEMPLATE_VIEW_INDEX (71),
   * even though the declaration order differs.
   */
  const val FORM_NAME_VIEW_INDEX =  69
  const val FORM_TEMPLATE_VIEW_INDEX = 71
  const val REPORT_ID_VIEW_INDEX =  80
  const val REPORT_STATUS_VIEW_INDEX = 90

  const val LOCATION_VIEW_INDEX =   100
  const val DESCRIPTION_VIEW_INDEX = 110
  const val ASSIGNEE_VIEW_INDEX =   120
  const val DUE_DATE_VIEW_INDEX =   130
  const val EDITOR_REVIEWER_VIEW_INDEX = 140
  const val WEATHER_VIEW_INDEX = 150

  const val SUPPORTING_INFO_VIEW_INDEX =      160
  const val MISSING_REFERENCE_VIEW_INDEX = 165
  const val REFERENCES_TITLE_VIEW_INDEX = 169
  const val PHOTO_REFERENCE_VIEW_INDEX = 170

  /**
   * 168 falls between MISSING_REFERENCE_VIEW_INDEX (165) and REFERENCES_TITLE_VIEW_INDEX (169).
   */
  const val ATTACHMENT_COMPONENT_VIEW_INDEX = 168

  const val BANNER_VIEW_INDEX = 0
  const val HERO_STATUS_IN_REVIEW_INDEX = 20
  /**
   * Derived as 20 + 1 = 21, so changing HERO_STATUS_IN_REVIEW_INDEX shifts this value with it.
   */
  const val HERO_STATUS_IN_REVIEW_ACTIONABLE_INDEX = HERO_STATUS_IN_REVIEW_INDEX + 1
  const val HERO_STATUS_CLOSED_INDEX = 22
  const val ARCHIVED_STATUS_INDEX = 23

  const val ISSUE_REFERENCE_VIEW_INDEX =      180
  const val FILES_REFERENCE_VIEW_INDEX =      200
  const val FORMS_REFERENCE_VIEW_INDEX =      210
  const val TASK_REFERENCE_VIEW_INDEX =       190
  const val ASSETS_REFERENCE_VIEW_INDEX =     230
  const val SNAPSHOT_REFERENCE_VIEW_INDEX =   220


  const val NEW_REFERENCE_VIEW_INDEX =        235

  const val RESTORE_BUTTON_VIEW_INDEX =       240
  const val NOTES_VIEW_INDEX =                250

  const val STATUS_CLOSED_SIGNATORY_INDEX = 260
}
