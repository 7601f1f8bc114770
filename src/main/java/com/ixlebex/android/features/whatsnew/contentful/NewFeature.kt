/*
 * Holds one newFeature entry as mutable public fields, which NewFeature$$ModelHelper fills from
 * cursor rows or by field id. Because every parameter has a default, Kotlin provides the
 * no-argument constructor that fromCursor calls. Fields exposes the field ids as constants.
 */
package com.ixlebex.android.features.whatsnew.contentful

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource
import java.io.Serializable

@ContentType("newFeature")
class NewFeature constructor(
        @JvmField @field:Field var introducedInVersion: String = "",
        @JvmField @field:Field var title: String = "",
        @JvmField @field:Field var detail: String = "",
        @JvmField @field:Field var featureType: String = "",
        @JvmField @field:Field var image: Asset? = null,
        @JvmField @field:Field var userFeatureFlag: String? = "",
        @JvmField @field:Field var projectFeatureFlag: String? = "",
        @JvmField @field:Field var analyticsId: String = ""
) : Resource(), Serializable {

    /**
     * Each constant equals a FieldMeta id in NewFeature$$ModelHelper, so renaming one means
     * changing both.
     */
    class Fields : BaseFields() {
        companion object {
            const val INTRODUCED_IN_VERSION = "introducedInVersion"
            const val TITLE = "title"
            const val DETAIL = "detail"
            const val FEATURE_TYPE = "featureType"
            const val IMAGE = "image"
            const val USER_FEATURE_FLAG = "userFeatureFlag"
            const val PROJECT_FEATURE_FLAG = "projectFeatureFlag"
            const val ANALYTICS_ID = "analyticsId"
        }
    }
}
