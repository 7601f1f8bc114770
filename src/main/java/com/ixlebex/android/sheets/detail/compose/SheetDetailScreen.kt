/*
 * Renders a read-only detail page for one sheet from the latest state emitted by a
 * SheetDetailMobius stream. Each emission recomposes the screen, which builds label and value rows
 * for number, title, version set, an optional collection, discipline, tags, locations and who last
 * updated the sheet and when. A fixed header and footer frame a scrolling middle part. Thin
 * dividers separate single rows and SectionDivider separates groups of rows.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.sheets.detail.mobius.SheetDetailMobius
import com.ixlebex.pgfoundation.ProjectUid
import java.time.format.FormatStyle

@Composable
fun SheetDetailScreen(sheetDetailMobius: SheetDetailMobius) {
	// Until the stream emits, the default SheetDetailState is shown, so a null sheet renders every
	// value as an empty string. The cast narrows the value returned by subscribeAsState to
	// SheetDetailState.
	val renderData = sheetDetailMobius.renderDataStream
		.subscribeAsState(SheetDetailMobius.SheetDetailState())
		.value as SheetDetailMobius.SheetDetailState

	// The date is formatted with a long date style and a short time style. It stays empty while no
	// sheet is loaded.
	val updatedOn = when (val sheet = renderData.sheet) {
		null -> ""
		else -> DateConstants.getZonedDateTimeStringForInstant(
			sheet.updatedAt.instant,
			FormatStyle.LONG,
			FormatStyle.SHORT
		)
	}

	Column(
		modifier = Modifier
	) {
		SheetDetailHeader()

		// Header Divider
		SheetDetailDivider(padding = SheetDetailDimens.sectionDividerPadding)

		// Modifier.weight(1f) gives the Scaffold all the height the header and footer leave over.
		// Its innerPadding is passed on to the list as content padding.
		Scaffold(
			modifier = Modifier.weight(1f),
		) { innerPadding ->
			LazyColumn(contentPadding = innerPadding) {
				// All rows sit in one lazy item, so they are composed together rather than one by
				// one.
				item {

					val sheetNumber = stringResource(id = R.string.sheet_detail_sheet_number)
					SheetDetailItem(
						leftTitle = sheetNumber,
						rightTitles = listOf(renderData.sheet?.name ?: "")
					)

					SheetDetailDivider()

					val sheetTitle = stringResource(id = R.string.sheet_detail_sheet_title)
					SheetDetailItem(
						leftTitle = sheetTitle,
						rightTitles = listOf(renderData.sheet?.title ?: "")
					)

					SheetDetailDivider()

					val versionSet = stringResource(id = R.string.sheet_detail_version_set)
					// With no sheet loaded, isCurrent falls back to true.
					SheetDetailItem(
						leftTitle = versionSet,
						rightTitles = listOf(renderData.sheet?.versionSetName ?: ""),
						isCurrent = renderData.sheet?.isCurrent ?: true
					)

					// The collection row and the divider above it appear only when
					// collectionEnable is set.
					if (renderData.collectionEnable) {

						SheetDetailDivider()

						val collection = stringResource(id = R.string.sheet_detail_collection)
						SheetDetailItem(
							leftTitle = collection,
							rightTitles = listOf(renderData.sheet?.sheetCollectionName ?: "")
						)
					}

					SectionDivider()

					val discipline = stringResource(id = R.string.sheet_detail_discipline)
					SheetDetailDisciplineItem(
						title = discipline,
						discipline = renderData.sheet?.disciplineDesignator ?: "",
						disciplineName = renderData.sheet?.disciplineName ?: "",
					)

					SheetDetailDivider()

					val tags = stringResource(id = R.string.sheet_detail_tags)
					// Tags are sorted with AlphanumericComparator and joined with ", " into a
					// single value. Null tags give an empty string.
					val comparator = AlphanumericComparator()
					SheetDetailItem(
						leftTitle = tags,
						rightTitles = listOf(
							renderData.sheet?.tags?.sortedWith(compareBy(comparator) { it })?.joinToString(", ")
								?: ""
						)
					)

					SheetDetailDivider()

					val locationsHeader = stringResource(id = R.string.sheet_detail_locations)
					// Locations are passed as a whole list of right titles, while the other rows
					// pass a list of one.
					SheetDetailItem(
						leftTitle = locationsHeader,
						rightTitles = renderData.locations,
					)

					SectionDivider()

					// A missing updater or company leaves companyName null. In that case user
					// becomes an empty string.
					val companyName = renderData.sheet?.updatedByUser?.company?.name
					val user = renderData.sheet?.updatedByUser?.toDomainUser(ProjectUid(""))?.toDisplayStringWithUserStatus(LocalContext.current.resources)

					SheetDetailItem(
						leftTitle = stringResource(id = R.string.sheet_detail_updated_by),
						rightTitles = listOf(user ?: ""),
						companyName = companyName,
					)

					SheetDetailDivider()

					SheetDetailItem(
						leftTitle = stringResource(id = R.string.sheet_detail_updated_on),
						rightTitles = listOf(updatedOn),
					)
				}
			}
		}

		// Footer Divider
		SheetDetailDivider(
			padding = SheetDetailDimens.sectionDividerPadding,
		)
	}
}

/**
 * A group separator with section thickness, zero padding and the charcoal_050 color.
 */
@Composable
fun SectionDivider() =
	SheetDetailDivider(
		SheetDetailDimens.sectionDividerThickness,
		0.dp,
		colorResource(id = R.color.charcoal_050)
	)
