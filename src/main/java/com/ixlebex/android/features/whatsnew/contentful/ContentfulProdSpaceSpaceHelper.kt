/*
 * Supplies Vault with the production space's fixed metadata: which models and content types it
 * holds, its database name, id, locales and version. The maps and list are filled once in init and
 * handed out directly by the getters.
 */
package com.ixlebex.android.features.whatsnew.contentful

import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

// Vault locates this helper by the space class name plus "$$SpaceHelper".
class `ContentfulProdSpace$$SpaceHelper` : SpaceHelper() {

        private val models = mutableMapOf<Class<*>, ModelHelper<*>>()
        /**
         * Maps the remote content type id to the local model class for entries of that type.
         */
        private val types = mutableMapOf<String, Class<out Resource>>()
        private val locales = mutableListOf<String>()

        init {
                // Fill Models
                models[NewFeature::class.java] = `NewFeature$$ModelHelper`()

                // Fill Types
                types["newFeature"] = NewFeature::class.java

                // Fill Locales
                locales.add("en-US")
        }

        override fun getDatabaseName(): String {
                return "space_ddrhngv1c2rhmjm1"
        }

        override fun getModels(): Map<Class<*>, ModelHelper<*>> {
                return models
        }

        override fun getTypes(): Map<String, Class<out Resource>> {
                return types
        }

        override fun getSpaceId(): String {
                return "<contentful-prod-space-id>"
        }

        override fun getLocales(): List<String> {
                return locales
        }

        override fun getCopyPath(): String? {
                return null
        }

        /**
         * Must agree with dbVersion = 1 on ContentfulProdSpace.
         */
        override fun getDatabaseVersion(): Int {
                return 1
        }
}
