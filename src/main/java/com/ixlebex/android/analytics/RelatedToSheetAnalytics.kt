/*
 * Turns user actions in a sheet's related-items feature into remote analytics events with
 * string-valued properties. The two button methods report how many sheet, document and RFI links a
 * RelatedItems value holds. The select and see-more methods report only which link type was
 * involved. Keys, Values and Events hold the property names, values and event names that all four
 * methods share.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel

class RelatedToSheetAnalytics constructor(private val analytics: RemoteAnalyticsDatasource) {

   object Keys {
      const val SHEET_LINK_COUNT = "sheet_link_count"
      const val DOC_LINK_COUNT = "doc_link_count"
      /**
       * This key is mixed-case, unlike the other keys, and is sent exactly as written.
       */
      const val RFI_LINK_COUNT = "RFI_link_count"
      const val LINK_TYPE = "link_type"
   }

   object Values {
      const val SHEET = "sheet"
      const val DOC = "doc"
      const val RFI = "RFI"
   }

   object Events {
      const val SHEET_LINKS_APPEAR = "sheet.links.appear"
      const val SHEET_LINKS_VIEW = "sheet.links.view"
      const val SHEET_LINKS_SEE_MORE = "sheet.links.see_more"
      const val SHEET_LINKS_SELECT = "sheet.links.select"
   }

   fun relatedItemsButtonAppear (relatedItems: RelatedToSheetViewModel.RelatedItems) {
      // Counts are sent as strings. For example, 3 sheets, 0 documents and 1 RFI give
      // sheet_link_count "3", doc_link_count "0" and RFI_link_count "1". An empty list still
      // reports "0".
      analytics.logEvent(Events.SHEET_LINKS_APPEAR, mapOf(
        Keys.SHEET_LINK_COUNT to relatedItems.sheets.size.toString(),
        Keys.DOC_LINK_COUNT to relatedItems.documents.size.toString(),
        Keys.RFI_LINK_COUNT to relatedItems.rfis.size.toString()
      ))
   }

   fun relatedItemsButtonClicked (relatedItems: RelatedToSheetViewModel.RelatedItems) {
      // Sends the same three counts as the appear event, under the view event name instead.
      analytics.logEvent(Events.SHEET_LINKS_VIEW, mapOf(
        Keys.SHEET_LINK_COUNT to relatedItems.sheets.size.toString(),
        Keys.DOC_LINK_COUNT to relatedItems.documents.size.toString(),
        Keys.RFI_LINK_COUNT to relatedItems.rfis.size.toString()
      ))
   }

   fun relatedItemClicked(relatedItemType: RelatedToSheetViewModel.RelatedItemType) {
      // Maps each known type to its link_type value under a single select event. Any other type
      // reaches the else branch and logs nothing.
      when(relatedItemType) {
         RelatedToSheetViewModel.RelatedItemType.SHEET -> {
            analytics.logEvent(Events.SHEET_LINKS_SELECT, mapOf(
              Keys.LINK_TYPE to Values.SHEET
            ))
         }

         RelatedToSheetViewModel.RelatedItemType.DOCUMENT -> {
            analytics.logEvent(Events.SHEET_LINKS_SELECT, mapOf(
              Keys.LINK_TYPE to Values.DOC
            ))
         }

         RelatedToSheetViewModel.RelatedItemType.RFI -> {
            analytics.logEvent(Events.SHEET_LINKS_SELECT, mapOf(
              Keys.LINK_TYPE to Values.RFI
            ))
         }

         else -> Unit
      }
   }

   fun seeMoreClicked(relatedItemType: RelatedToSheetViewModel.RelatedItemType) {
      // Uses the same type-to-value mapping as relatedItemClicked, but under the see-more event.
      // Unmatched types log nothing.
      when(relatedItemType) {
         RelatedToSheetViewModel.RelatedItemType.SHEET -> {
            analytics.logEvent(Events.SHEET_LINKS_SEE_MORE, mapOf(
              Keys.LINK_TYPE to Values.SHEET
            ))
         }

         RelatedToSheetViewModel.RelatedItemType.DOCUMENT -> {
            analytics.logEvent(Events.SHEET_LINKS_SEE_MORE, mapOf(
              Keys.LINK_TYPE to Values.DOC
            ))
         }

         RelatedToSheetViewModel.RelatedItemType.RFI -> {
            analytics.logEvent(Events.SHEET_LINKS_SEE_MORE, mapOf(
              Keys.LINK_TYPE to Values.RFI
            ))
         }

         else -> Unit
      }
   }
}
