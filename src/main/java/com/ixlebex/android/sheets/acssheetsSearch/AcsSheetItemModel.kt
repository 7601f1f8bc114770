/*
 * Binds one sheet search result into a card managed by Epoxy, in either list or grid form. The
 * model gets the result data, layout style and project flags as attributes. createNewHolder builds
 * a Holder from the data's environment and resource fetcher. The Holder looks up the card and the
 * sheet item view once and switches that view into ACS mode. bind then pushes the title, counts,
 * thumbnail, match flags and styled discipline and tag text into the view, and a tap on the card
 * publishes the record and its search section to the data's selection subject.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewParent

import androidx.core.content.res.ResourcesCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.ixlebex.android.R
import com.ixlebex.android.components.sheets.acs.ACCSheetItemView
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.login.TypefaceSpanCompat
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

abstract class AcsSheetItemModel : EpoxyModelWithHolder<AcsSheetItemModel.Holder>() {
    @EpoxyAttribute
    lateinit var sheetItemData: ACSSheetsData

    @EpoxyAttribute
    lateinit var itemLayout: ItemLayout

    @EpoxyAttribute
    lateinit var projectFlags: ProjectFlags

    /**
     * Keeps the view references for one inflated item, and passes the environment and resource
     * fetcher on to the sheet item view.
     */
    class Holder(parent: ViewParent, val environment: RegionEnvironment, val resourceFetcher: IResourceFetcher) : EpoxyHolder(parent) {

        lateinit var cardView: MaterialCardView
        lateinit var sheetItemView: ACCSheetItemView
        lateinit var context: Context

        override fun bindView(itemView: View) {
            cardView = itemView.findViewById(R.id.sheet_card_view)
            context = itemView.context
            // The fetcher and environment are assigned before setACSMode is called, and this setup
            // runs once per holder, not on every bind.
            sheetItemView = itemView.findViewById<ACCSheetItemView>(R.id.sheetItemView).apply {
                this.resourceFetcher = this@Holder.resourceFetcher
                this.environment = this@Holder.environment
                setACSMode()
            }
        }
    }

    /**
     * The layout comes from the data's own itemLayout value, so sheetItemData must be set before
     * Epoxy asks for the layout.
     */
    override fun getDefaultLayout(): Int = sheetItemData.itemLayout.layoutResId

    override fun bind(holder: Holder) {
        super.bind(holder)

        val sheetItemRecord = sheetItemData.searchFilterSheetRecord.sheet

        // A selected item gets a blue stroke and any other item gets a transparent one, so a
        // recycled card never keeps a previous item's outline.
        holder.cardView.strokeColor = if (sheetItemData.isSelected) {
            holder.context.getColor(R.color.autodesk_blue_500)
        } else {
            holder.context.getColor(R.color.transparent)
        }

        holder.sheetItemView.run {
            setTitle(sheetItemRecord.title)
            setDescription(sheetItemRecord.description)
            setVersionCount(sheetItemRecord.versionCount)
            setThumbnail(sheetItemRecord.thumbnailArgs.thumbnailCoreArgs(sheetItemData.environment))
            setVersionSetName(sheetItemRecord.versionSetName)
            setPrivateAnnotationsCount(sheetItemRecord.privateAnnotationsCount)
            setIsFavorite(sheetItemRecord.isFavorite)
            setHasAssetMarkups(sheetItemRecord.hasAssetMarkups)
            setPublishedAnnotationsCount(sheetItemRecord.publishedAnnotationsCount)
            setContentMatchesSearchCount(sheetItemData.searchFilterSheetRecord.contentMatchCount)
            setTitleSearchMatch(sheetItemData.searchFilterSheetRecord.hasTitleMatch)
            setDescriptionSearchMatch(
                sheetItemData.searchFilterSheetRecord.hasDescriptionMatch
            )
            // The designator is passed as null when disciplines are hidden, which makes the helper
            // return null.
            val disciplineString = getDisciplineSpannableString(
                designator = if (sheetItemData.showDiscipline)
                    sheetItemData.searchFilterSheetRecord.disciplineDesignator
                else
                    null,
                disciplineName = sheetItemData.searchFilterSheetRecord.disciplineName,
                context = holder.context,
                filteredDisciplines = sheetItemData.filteredDisciplines
            )
            // When tags are hidden, an empty list is passed, so the helper returns null.
            val tagsString = getTagSpannableString(
                holder.context,
                sheetItemData.filteredTags,
                sheetItemData.searchFilterSheetRecord.tags.takeIf {
                    sheetItemData.showTags
                } ?: emptyList()
            )

            // Grid items set discipline and tags separately, while list items hand both to one
            // combined setter.
            when (itemLayout) {
                ItemLayout.GRID -> {
                    setDiscipline(disciplineString)
                    setTags(tagsString)
                }
                ItemLayout.LIST -> {
                    setDisciplineAndTagsForListStyle(disciplineString, tagsString)
                }
            }
        }

        // The listener is replaced on each bind so that it captures this model's data. Nothing is
        // emitted when the subject is null.
        holder.cardView.setOnClickListener {
            sheetItemData.sheetSelectSubject?.onNext(
                SelectedSheetData(sheetItemData.searchFilterSheetRecord, searchSectionLabel = sheetItemData.searchSectionLabel)
            )
        }
    }

    /**
     * Builds "designator (name)", or just the designator when the name is empty. For example,
     * designator "X" with name "Foo" gives "X (Foo)". The designator part, offsets 0 to 1, is set
     * in bold, and the whole string, 0 to 7, gets a light blue background if the designator is
     * exactly one of the filtered disciplines.
     */
    private fun getDisciplineSpannableString(designator: String?, disciplineName: String, context: Context, filteredDisciplines: List<String>): SpannableString? {
        if (designator == null) return null

        val disciplineString =
            if (disciplineName.isNotEmpty()) "$designator ($disciplineName)"
            else designator

        val discipline = SpannableString(disciplineString)

        discipline.setSpan(
            TypefaceSpanCompat(
                Typeface.create(
                    ResourcesCompat.getFont(
                        context,
                        R.font.artifakt_element_bold
                    ), Typeface.NORMAL
                )
            ),
            0,
            designator.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        if (filteredDisciplines.indexOf(designator) >= 0) {
            discipline.setSpan(
                BackgroundColorSpan(context.getColor(R.color.autodesk_blue_100)),
                0,
                disciplineString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return discipline
    }

    /**
     * Joins the tags with ", " and gives each filtered tag found in the list a light blue
     * background. It returns null for an empty tag list.
     */
    private fun getTagSpannableString(context: Context, filteredTags: List<String>, tags: List<String>): SpannableString? {
        if (tags.isEmpty()) return null

        var tagsString = SpannableString(tags.joinToString(separator = ", "))

        // Filtered tags that are not in the list are skipped, and because indexOf is used, only
        // the first of any duplicate tags is highlighted.
        for (tag in filteredTags) {
            val index = tags.indexOf(tag)
            if (index >= 0) {
                // Offset of the tag: lengths of all preceding tags plus their ", " separators
                var sum = 0
                // For tags A, BC, D and filtered tag D, the index is 2 and sum is (1+2)+(2+2) = 7,
                // which is where D starts in "A, BC, D".
                tags.filterIndexed { i, _ -> i <= index - 1 }
                    .onEach { sum += it.length + 2 }
                tagsString.setSpan(
                    BackgroundColorSpan(context.getColor(R.color.autodesk_blue_100)),
                    sum,
                    sum + tag.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return tagsString
    }

    /**
     * Reads the environment and fetcher from sheetItemData, so that attribute must be set before
     * Epoxy creates a holder.
     */
    override fun createNewHolder(parent: ViewParent) = Holder(parent, sheetItemData.environment, sheetItemData.resourceFetcher)

}
