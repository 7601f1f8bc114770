package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Bundle

fun FormFieldPresetSelectorFragment.attachArguments(
    formFieldSchemaUid: String,
    formFieldPresetSelectorData: FormFieldPresetSelectorData
) : FormFieldPresetSelectorFragment = apply {
    // putAll merges into any existing arguments instead of replacing them.
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(
        Bundle().apply {
            putString("form_field_schema_uid", formFieldSchemaUid)
            putParcelable("preset_data", formFieldPresetSelectorData)
        }
    )
}
