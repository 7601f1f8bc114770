/*
 * Declares the production content space, its local database version, locale and single NewFeature
 * model.
 */
package com.ixlebex.android.features.whatsnew.contentful

import com.contentful.vault.Space

@Space(
        value = "<contentful-prod-space-id>",
        dbVersion = 1,
        locales = ["en-US"],
        models = [(NewFeature::class)])
class ContentfulProdSpace
