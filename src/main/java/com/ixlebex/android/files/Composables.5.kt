package com.ixlebex.android.files

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrinex.analyticslib.Source
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

// Gives the file composables access to the screen's dependencies.
private val LocalDependencies =
    staticCompositionLocalOf<Dependencies> { error("No Dependencies provided") }

@Composable
fun EmptyState(searching: Boolean, uploadEnabled: Boolean = false) {
  // Scrolling keeps the illustration and text reachable when they are taller than the space
  // available.
  val scrollState = rememberScrollState()

  Column(
      modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally) {
        // Reading this throws if no Dependencies were provided above this composable, so callers
        // must supply them.
        val deps = LocalDependencies.current
        Image(painterResource(R.drawable.illustration_pages_text_grey), contentDescription = null)
        Text(
            text = stringResource(R.string.no_files_to_display),
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.Bold)

        // While searching, the only action offered is clearing the query, which clicks through to
        // the screen's dependencies.
        if (searching) {
          Text(
              text = stringResource(R.string.clear_search),
              modifier = Modifier.clickable { deps.clearSearchQuery() },
              color = colorResource(R.color.autodesk_blue_500))
        } else {
          Text(
              text =
                  stringResource(
                      id =
                          if (uploadEnabled) R.string.files_empty_status_subtitle
                          else R.string.files_can_be_uploaded))
        }
      }
}

@Composable
fun File(
    file: FilesNavigationItem.Document,
    bsc: BinaryStatusClass,
    hideDivider: Boolean = false
) {
  val deps: Dependencies = LocalDependencies.current
  val documentIsAvailable =
      file.documentModel.assetPath?.let {
        // A null asset path makes the document unavailable. A SUCCESS, NONE or PARTIAL_SUCCESS
        // status counts as available without checking the path; any other status needs the file to
        // exist at that path and an IMAGE or PDF icon.
        bsc == BinaryStatusClass.SUCCESS ||
            bsc == BinaryStatusClass.NONE ||
            bsc == BinaryStatusClass.PARTIAL_SUCCESS ||
            (deps.isFileExist(it) &&
                (file.icon == FilesIcon.IMAGE || file.icon == FilesIcon.PDF))
      } ?: false
  // isBimDoc is true for every document that is not FDX.
  Item(
      file = file,
      bsc = bsc,
      onOpen = { deps.openDocument(file.documentModel, Source.FILES) },
      isBimDoc = !file.documentModel.isFDX(),
      showDocumentDetails = { deps.showBimHealthCheck(file.documentModel) },
      documentIsAvailable = documentIsAvailable,
      showDotMenu = { deps.showDotMenu(file) },
      hideDivider = hideDivider)
}
