/*
 * Annotation-only marker giving the space id, en-US locale, NewFeature model and version 1.
 */
package com.ixlebex.android.features.whatsnew.contentful

import com.contentful.vault.Space

@Space(
    value = "4pnai4hqrcn7",
    locales = ["en-US"],
    models = [(NewFeature::class)],
    dbVersion = 1
)
class ContentfulTestSpace
