/*
 * A ConstraintLayout for one sheet item that inflates one of three ACS layouts, chosen by the XML
 * itemStyle attribute, and offers setters that fill, show or hide its child views. Thumbnails pass
 * through a BehaviorSubject: each new request first clears the image, switchMap drops any earlier
 * fetch still pending, and only the latest file is shown. Text setters hide their view for null or
 * blank input, and the search setters switch a highlight background on or off. resourceFetcher
 * must be assigned before the first setThumbnail call, because the subscription reads it only when
 * a value arrives.
 */
package com.ixlebex.android.components.sheets.acs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ixlebex.android.components.R
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.android.genericviews.PicassoView
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ACCSheetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Values are powers of two, but init compares them with exact equality. Only MINIMAL_ACS,
     * LIST_ACS and GRID_ACS pick their own layout, so LIST, GRID and MINIMAL all get the list ACS
     * layout.
     */
    object ItemStyleAttributeValues {
        const val ATTRIBUTE_ITEM_STYLE_LIST = 1
        const val ATTRIBUTE_ITEM_STYLE_GRID = 2
        const val ATTRIBUTE_ITEM_STYLE_MINIMAL = 4
        const val ATTRIBUTE_ITEM_STYLE_MINIMAL_ACS = 8
        const val ATTRIBUTE_ITEM_STYLE_LIST_ACS = 16
        const val ATTRIBUTE_ITEM_STYLE_GRID_ACS = 32
    }

    lateinit var environment: RegionEnvironment
    /**
     * Read inside switchMap on each thumbnail request, so calling setThumbnail before assigning it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resourceFetcher: IResourceFetcher

    /**
     * Subscribed once in init and fed by setThumbnail; it holds only the latest thumbnail request.
     */
    private val thumbnailArgsSubject: BehaviorSubject<IResourceFetcher.CoreArgs> = BehaviorSubject.create()

    private val highlightColor by lazy { ResourcesCompat.getColor(resources, R.color.yellow_orange_300, context.theme) }
    private val transparentColor by lazy { ResourcesCompat.getColor(resources, R.color.transparent, context.theme) }

    /**
     * Each lookup runs on first access and is then cached, so none may be read before inflate at
     * the end of init. They are nullable because a layout may lack an id, and every setter then
     * skips that view.
     */
    private val thumbView: PicassoView? by lazy { findViewById<PicassoView>(R.id.sheet_thumb) }
    private val titleView: TextView? by lazy { findViewById<TextView>(R.id.sheet_title) }
    private val descriptionView: TextView? by lazy { findViewById<TextView>(R.id.sheet_description) }
    private val versionSetView: TextView? by lazy { findViewById<TextView>(R.id.version_set) }
    private val versionCountView: TextView? by lazy { findViewById<TextView>(R.id.sheet_version_count) }
    private val annotationView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_annotation) }
    private val paperclipView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_attachments) }
    private val masterView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_master) }
    private val searchMatchesView: TextView? by lazy { findViewById<TextView>(R.id.sheet_text_search_matches) }
    private val favoriteImageView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_favorite_image) }
    private val ptImageView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_pt) }
    private val assetsImageView: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_assets) }
    private val collectionTextView: TextView? by lazy { findViewById<TextView>(R.id.collection_name) }
    private val divider: View? by lazy { findViewById<View>(R.id.divider) }
    private val tagIcon: ImageView? by lazy { findViewById<ImageView>(R.id.sheet_tag_icon) }
    private val tagsText: TextView? by lazy { findViewById<TextView>(R.id.sheet_tags_text) }
    private val disciplineText: TextView? by lazy { findViewById<TextView>(R.id.sheet_discipline) }

    init {
        val defaultStyle = ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_LIST
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SheetItemView, 0, 0)
        // With no itemStyle attribute the value is LIST, which also resolves to the list ACS
        // layout.
        val itemStyle = attributes.getInt(R.styleable.SheetItemView_itemStyle, defaultStyle)
        attributes.recycle()

        val layout =
            when (itemStyle) {
                ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_MINIMAL_ACS -> R.layout.view_sheet_item_minimal_acs
                ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_LIST_ACS -> R.layout.view_sheet_item_list_acs
                ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_GRID_ACS -> R.layout.view_sheet_item_grid_acs
                else -> R.layout.view_sheet_item_list_acs
            }

        // A new request clears the old image at once. switchMap unsubscribes from the previous
        // fetch, so a slow earlier file cannot replace a newer one.
        thumbnailArgsSubject.doOnNext { thumbView?.clear() }.switchMap {
            // A failed fetch becomes an empty stream, so the thumbnail stays cleared and the
            // subject keeps taking later requests.
            resourceFetcher.getFile(it).onErrorResumeNext(Observable.empty())
        }.subscribe({
            thumbView?.setFile(it)
            thumbView?.setBackgroundColor(resources.getColor(R.color.transparent))
        })
        // Inflated last. The lazy view lookups only run from setters or from emissions, and both
        // happen after construction.
        inflate(context, layout, this)
    }

    fun setThumbnail(thumbnail: IResourceFetcher.CoreArgs) {
        thumbnailArgsSubject.onNext(thumbnail)
    }

    fun setTitle(title: String?) {
        // Newlines become spaces, so a multi-line title is shown on one line.
        setTextOrHide(titleView, title?.sanitize())
    }

    fun setDescription(description: String?) {
        // Unlike setTextOrHide, a blank description uses INVISIBLE, which keeps its space in the
        // layout.
        descriptionView?.visibility = if (description.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        descriptionView?.text = description
    }

    fun setVersionSetName(versionSet: String?) {
        setTextOrHide(versionSetView, versionSet)
    }

    fun setVersionCount(count: Int) {
        // show version count only when there are at least two versions
        versionCountView?.visibility = if (count > 1) View.VISIBLE else View.GONE
        // The text is set even while hidden; for example, count 1 sets the prefixed text but
        // leaves the view GONE.
        versionCountView?.text = context.getString(R.string.sheet_version_prefix, count)
    }

    // ACS Function to set Private Annotations Count (personal annotations)
    fun setPrivateAnnotationsCount(count: Int) {
        // Only whether count is above zero matters; the number itself is not shown.
        annotationView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        annotationView?.isEnabled = true
    }

    // ACS Function to set Published Annotations Count (published markups)
    fun setPublishedAnnotationsCount(count: Int) {
        masterView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        masterView?.isEnabled = true
    }

    // ACS Function to show the paperclip, enabled only when there are attachments
    fun setHasAttachments(hasAttachments: Boolean) {
        // The paperclip is always shown here, and a disabled state marks "no attachments".
        paperclipView?.visibility = View.VISIBLE
        paperclipView?.isEnabled = hasAttachments
    }

    fun setACSMode() {
        // Calling setHasAttachments after this makes the paperclip visible again, so the order of
        // calls decides the result.
        paperclipView?.visibility = View.GONE
    }

    fun setIsFavorite(isFavorite: Boolean) {
        favoriteImageView?.visibility = if (isFavorite) View.VISIBLE else View.GONE
    }

    fun setHasAssetMarkups(hasAssetMarkups: Boolean) {
        assetsImageView?.visibility = if (hasAssetMarkups) View.VISIBLE else View.GONE
    }

    // ACS (only) shows how many times the search string matches the sheet content,
    // only visible if > 0
    fun setContentMatchesSearchCount(count: Int) {
        searchMatchesView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        searchMatchesView?.text = context.getString(R.string.search_match_count, count)
        // The thumbnail's selected state follows the matches; for example, count 3 shows the label
        // and selects the thumbnail, and count 0 does neither.
        thumbView?.isSelected = count > 0
    }

    fun setTitleSearchMatch(match: Boolean) {
        titleView?.setBackgroundColor(if (match) highlightColor else transparentColor)
    }

    fun setDescriptionSearchMatch(match: Boolean) {
        descriptionView?.setBackgroundColor(if (match) highlightColor else transparentColor)
    }

    // ACS version set and collection names shown in the item view
    fun setCollectionAndVersionName(versionSet: String, collection: String = "") {
        setTextOrHide(versionSetView, versionSet)
        setTextOrHide(collectionTextView, collection)
        // The divider appears only when both names are non-empty; for example, ("Set A", "") hides
        // the collection text and the divider.
        divider?.visibility =
            if (versionSet.isNotEmpty() && collection.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setTags(tags: CharSequence?) {
        // tags?.isEmpty() != false is true for both null and empty, and both hide the icon and the
        // text.
        tagIcon?.visibility = if (tags?.isEmpty() != false)  View.GONE else View.VISIBLE
        tagsText?.visibility = if (tags?.isEmpty() != false) View.GONE else View.VISIBLE
        tagsText?.text = tags
    }

    fun setDiscipline(discipline: CharSequence?) {
        disciplineText?.visibility = if (discipline?.isEmpty() != false) View.GONE else View.VISIBLE
        disciplineText?.text = discipline
    }

    fun setDisciplineAndTagsForListStyle(discipline: CharSequence?, tags: CharSequence?) {
        tagIcon?.visibility = if (tags?.isEmpty() != false)  View.GONE else View.VISIBLE
        tagsText?.visibility = if (tags?.isEmpty() != false) View.GONE else View.VISIBLE
        tagsText?.text = tags

        // Margin in dp. It is 16 by default and 0 when the empty discipline view only keeps its place next to the tags
        changeDisciplineViewMargin(16)

        disciplineText?.apply {
            if (discipline?.isNotEmpty() == true) {
                visibility = View.VISIBLE
            } else if (tags?.isNotEmpty() == true) {
                // With tags but no discipline, for example (null, "x"), the discipline view keeps
                // its slot but draws nothing, and its margin drops to 0.
                visibility = View.INVISIBLE
                changeDisciplineViewMargin(0)
            } else {
                visibility = View.GONE
            }
        }
        disciplineText?.text = discipline
    }

    private fun changeDisciplineViewMargin(value: Int) {
        disciplineText?.layoutParams?.let { params ->
            val layoutParams = params as ConstraintLayout.LayoutParams
            // Converts dp to pixels and casts to ConstraintLayout params. Assigning the params
            // back makes the new margin take effect.
            layoutParams.marginEnd = context.resources.dpToPx(value)
            disciplineText?.layoutParams = layoutParams
        }
    }

    private fun String.sanitize() = replace("\n", " ")

    private fun setTextOrHide(textView: TextView?, text: String?) {
        // A null or blank text gives GONE; anything else gives VISIBLE.
        textView?.visibility = if (text?.isBlank() == false) View.VISIBLE else View.GONE
        textView?.text = text
    }
}
