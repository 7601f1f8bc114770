/*
 * Holds four composable lambdas that draw the table header composables with fixed sample data,
 * each at full width. Three pass FormTableHeaderKeyValues lists of eight, one and zero pairs. One
 * passes FormTableHeaderColumns a single column model.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnDisplayModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import kotlinx.collections.immutable.toImmutableList

internal object `ComposableSingletons$FormTableHeaderKt` {
    /**
     * Eight numbered key-value pairs, wrapped with toImmutableList before they are passed.
     */
    var lambda_1: @Composable () -> Unit = {
        FormTableHeaderKeyValues(
            keyValues = listOf(
                "Key1" to "Value1",
                "Key2" to "Value2",
                "Key3" to "Value3",
                "Key4" to "Value4",
                "Key5" to "Value5",
                "Key6" to "Value6",
                "Key7" to "Value7",
                "Key8" to "Value8"
            ).toImmutableList(),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * A single column model built from positional arguments: 0, PRIMARY prominence, a label
     * string, null, a fractional number with many decimal places, and null.
     */
    var lambda_2: @Composable () -> Unit = {
        FormTableHeaderColumns(
            columns = listOf(
                FormTableDataColumnDisplayModel(
                    0,
                    FormLayoutTableProminence.PRIMARY,
                    "Quantity of Thing",
                    null,
                    123.4567891,
                    null
                )
            ).toImmutableList(),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * A single pair, the smallest non-empty header.
     */
    var lambda_3: @Composable () -> Unit = {
        FormTableHeaderKeyValues(
            keyValues = listOf("Key1" to "Value1").toImmutableList(),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * An empty pair list, the case with no entries at all.
     */
    var lambda_4: @Composable () -> Unit = {
        FormTableHeaderKeyValues(
            keyValues = emptyList<Pair<String, String>>().toImmutableList(),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
