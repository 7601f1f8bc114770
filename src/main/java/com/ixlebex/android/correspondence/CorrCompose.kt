package com.ixlebex.android.correspondence

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows the name of each correspondence log item in a full-width lazy column. */
@Composable
fun CorrList(list: List<CorrLogItem>) {
  LazyColumn(Modifier.fillMaxWidth()) {
    // No key is given, so items are identified by position in the list.
    items(list) {
      it.run {
        Text(name)
      }
    }
  }
}
