package com.evrinex.analyticslib

/**
 * Each event is a data class whose name defaults through a secondary constructor, while the
 * primary constructor still lets a caller pass a different name.
 */
class AnalyticsEvents {

      /**
       * The default on name stands in for the secondary constructor the other events use.
       */
      data class PhotoMapTap(override val name : String = "photo.map.tap") : AnalyticsEvent {
            /**
             * Declared in the body, parameters is left out of equals, hashCode and toString, but
             * copy() rebuilds it from the new constructor values.
             */
            override val parameters: Map<String, Any?> = mapOf(
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            /**
             * Initializers and init blocks run in textual order, so parameters is already set when
             * freeze runs; keep this block below it.
             */
            init {
                  freeze(this)
            }
      }

      data class PhotoPlayback(override val name : String, val photoUid: UUIDParameterRepresentable) :
            AnalyticsEvent {
            /**
             * Builds the event with the fixed name "photo.playback".
             */
            constructor(photoUid: UUIDParameterRepresentable) : this("photo.playback", photoUid)

            /**
             * rawValue is read once here, so the map keeps the value from construction time.
             */
            override val parameters: Map<String, Any?> = mapOf(
                  "photo_uid" to photoUid.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoReference(override val name : String, val referenceType: ReferencerType) :
            AnalyticsEvent {
            constructor(referenceType: ReferencerType) : this("photo.reference", referenceType)

            override val parameters: Map<String, Any?> = mapOf(
                  "reference_type" to referenceType.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoRotate(override val name: String, val photoUid: UUIDParameterRepresentable) :
            AnalyticsEvent {
            constructor(photoUid: UUIDParameterRepresentable) : this("photo.rotate", photoUid)

            override val parameters: Map<String, Any?> = mapOf(
                  "photo_uid" to photoUid.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoSheetReportDownload(override val name : String, val countPhotos: Int, val countAnnotations: Int) :
            AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int) :
                  this("photo.sheet.report.download", countPhotos, countAnnotations)

            override val parameters: Map<String, Any?> = mapOf(
                  "count_photos" to countPhotos,
                  "count_annotations" to countAnnotations,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }
      data class PhotoSheetReportNew(override val name : String,
              val countPhotos : Int,
              val countAnnotations : Int,
              val countEmailReceipients : Int?) : AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int, countEmailReceipients: Int?) :
                    this("photo.sheet.report.new", countPhotos, countAnnotations, countEmailReceipients)

            /**
             * countEmailReceipients may be null; the key is still present with a null value, which
             * Map<String, Any?> allows.
             */
            override val parameters: Map<String, Any?> = mapOf(
                      "count_photos" to countPhotos,
                      "count_annotations" to countAnnotations,
                      "count_email_receipients" to countEmailReceipients,
                      "tool_id" to "photos",
                      "analyticsLib" to "0.1.278"
            )

            init {
              freeze(this)
            }
      }
      data class PhotoSheetReportPreview(override val name: String,
                                      val countPhotos : Int,
                                      val countAnnotations : Int) :
              AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int) :
                    this("photo.sheet.report.preview", countPhotos, countAnnotations)

            override val parameters: Map<String, Any?> = mapOf(
                      "count_photos" to countPhotos,
                      "count_annotations" to countAnnotations,
                      "tool_id" to "photos",
                      "analyticsLib" to "0.1.278"
            )

            init {
              freeze(this)
            }
      }
      /**
       * The tag text goes into the map unchanged, with no trimming or length limit.
       */
      data class PhotoTagAdd(override val name : String, val tag: String) : AnalyticsEvent {
      constructor(tag: String) : this("photo.tag.add", tag)

      override val parameters: Map<String, Any?> = mapOf(
                  "tag" to tag,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
      )

      init {
            freeze(this)
      }

      }
      data class PhotoTagCreate(override val name : String, val tagName : String) : AnalyticsEvent {
      constructor(tagName: String) : this("photo.tag.create", tagName)

      override val parameters: Map<String, Any?> = mapOf(
                  "tag_name" to tagName,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
      )

      init {
            freeze(this)
      }
      }
}
