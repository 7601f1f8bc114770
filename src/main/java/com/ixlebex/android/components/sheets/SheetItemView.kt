/*
 * Renders one sheet entry as a row, grid cell or compact item, choosing its layout from the
 * itemStyle attribute when it is constructed. Callers push data through the setters, and each one
 * changes visibility, text, enabled state or highlight on an optional child view, so ids missing
 * from the chosen layout are skipped without error. Thumbnails go through a BehaviorSubject that
 * clears the image and switches to the latest fetch from resourceFetcher, which must be assigned
 * before the first setThumbnail. Some setters touch the same view, so a later call overrides an
 * earlier one.
 */
package com.ixlebex.android.components.sheets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ixlebex.android.components.R
import com.ixlebex.android.genericviews.PicassoView
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SheetItemView : ConstraintLayout {

    lateinit var environment: RegionEnvironment
    /**
     * Read inside switchMap on every thumbnail request, so it must be assigned before the first
     * setThumbnail or the lateinit access throws.
     */
    lateinit var resourceFetcher: IResourceFetcher
    /**
     * Created eagerly so the constructor can subscribe to it before the layout is inflated.
     */
    private val thumbnailArgsSubject: BehaviorSubject<IResourceFetcher.CoreArgs> = BehaviorSubject.create()
    /**
     * Resolved against the current theme on the first highlight call and cached after that.
     */
    private val highlightColor: Int by lazy { ResourcesCompat.getColor(resources, R.color.yellow_orange_300, context.theme) }
    private val transparentColor: Int by lazy { ResourcesCompat.getColor(resources, R.color.transparent, context.theme) }

    /**
     * The values are distinct bits, but the constructor matches each one exactly, so a combined
     * value such as 6 (grid 2 plus minimal 4) falls back to the list layout.
     */
    object ItemStyleAttributeValues {
        const val ATTRIBUTE_ITEM_STYLE_LIST = 1
        const val ATTRIBUTE_ITEM_STYLE_MINIMAL = 1 shl 2
        const val ATTRIBUTE_ITEM_STYLE_GRID = 1 shl 1
        const val ATTRIBUTE_ITEM_STYLE_MINIMAL_ACS = 1 shl 3
        const val ATTRIBUTE_ITEM_STYLE_LIST_ACS = 1 shl 4
        const val ATTRIBUTE_ITEM_STYLE_GRID_ACS = 1 shl 5
    }

    /**
     * Each child is looked up once, on first use after inflation, and is nullable because a layout
     * variant may lack the id; setters then do nothing for that view.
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
    private val overflow: View? by lazy { findViewById<View>(R.id.overflow) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
         {
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.SheetItemView, 0, 0)
        // When the attribute is absent, the style defaults to the list style, value 1.
        val style = a.getInt(R.styleable.SheetItemView_itemStyle, ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_LIST)
        // The typed array must be recycled after reading; the style int has already been copied
        // out.
        a.recycle()
        val layoutId = when (style) {
            ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_GRID -> R.layout.view_sheet_item_grid
            ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_MINIMAL -> R.layout.view_sheet_item_minimal
            ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_MINIMAL_ACS -> R.layout.view_sheet_item_minimal_acs
            ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_LIST_ACS -> R.layout.view_sheet_item_list_acs
            ItemStyleAttributeValues.ATTRIBUTE_ITEM_STYLE_GRID_ACS -> R.layout.view_sheet_item_grid_acs
            else -> R.layout.view_sheet_item_list
        }

        // Each new thumbnail request clears the view and replaces any pending fetch
        thumbnailArgsSubject
                .doOnNext { thumbView?.clear() }
                .switchMap { resourceFetcher.getFile(it).onErrorResumeNext(Observable.empty()) }
                .subscribe {
                    // Errors from getFile are turned into an empty stream, so the chain keeps
                    // running and a failed fetch leaves the thumbnail cleared.
                    thumbView?.setFile(it)
                    thumbView?.setBackgroundColor(resources.getColor(R.color.transparent))
                }
        // Inflating last attaches the chosen layout as children of this view, and the lazy lookups
        // above resolve against it.
        inflate(context, layoutId, this)
    }

    /**
     * Returns at once; the image is applied only when resourceFetcher emits for this newest
     * request.
     */
    fun setThumbnail(thumbnail: IResourceFetcher.CoreArgs) {
        thumbnailArgsSubject.onNext(thumbnail)
    }

    /**
     * Newlines become spaces before the title is shown, and a null or blank title collapses the
     * view with GONE.
     */
    fun setTitle(title: String?) {
        setTextOrHide(titleView, title?.sanitize())
    }

    fun setDescription(description: String?) {
        // Unlike setTextOrHide, a null or blank description hides with INVISIBLE and keeps its
        // space; for null the safe call yields null, and null != false is true.
        descriptionView?.visibility = if (description?.isBlank() != false) View.INVISIBLE else View.VISIBLE
        descriptionView?.text = description
    }

    fun setVersionSetName(versionSet: String?) {
        setTextOrHide(versionSetView, versionSet)
    }

    fun setVersionCount(count: Int) {
        // Shown only for two or more versions, so a count of 1 hides it, while the text is still
        // formatted with the count.
        versionCountView?.visibility = if (count > 1) View.VISIBLE else View.GONE
        versionCountView?.text = context.getString(R.string.sheet_version_prefix, count)
    }

    /**
     * setHasAttachments makes the paperclip visible again, so this must be called after it to take
     * effect.
     */
    fun setACSMode() {
        paperclipView?.visibility = View.GONE
    }

    /**
     * Only zero versus positive matters here, because the count itself is not displayed.
     */
    fun setPrivateAnnotationsCount(count: Int) {
        annotationView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        annotationView?.isEnabled = true
    }

    fun setPublishedAnnotationsCount(count: Int) {
        masterView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        masterView?.isEnabled = true
    }

    /**
     * The paperclip is always shown, and whether attachments exist is expressed only through its
     * enabled state.
     */
    fun setHasAttachments(hasAttachments: Boolean) {
        paperclipView?.visibility = View.VISIBLE
        paperclipView?.isEnabled = hasAttachments
    }

    fun setIsFavorite(isFavorite: Boolean) {
        favoriteImageView?.visibility = if (isFavorite) View.VISIBLE else View.GONE
    }

    fun setHasPTAnnotations(hasPTAnnotations: Boolean) {
        ptImageView?.visibility = if (hasPTAnnotations) View.VISIBLE else View.GONE
    }

    fun setHasAssetMarkups(hasAssetMarkups: Boolean) {
        assetsImageView?.visibility = if (hasAssetMarkups) View.VISIBLE else View.GONE
    }

    fun setContentMatchesSearchCount(count: Int) {
        searchMatchesView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        searchMatchesView?.text = context.getString(R.string.search_match_count, count)

        // The thumbnail's selected state follows whether any content match exists, so 3 selects it
        // and 0 clears it.
        thumbView?.setSelected(count > 0)
    }

    /**
     * Both highlight setters reset to transparent when there is no match, so they can be called
     * again each time the query changes.
     */
    fun setTitleSearchMatch(match: Boolean) {
        this.titleView?.setBackgroundColor(
                if (match) highlightColor
                else transparentColor
        )
    }

    fun setDescriptionSearchMatch(match: Boolean) {
        this.descriptionView?.setBackgroundColor(
                if (match) highlightColor
                else transparentColor
        )
    }

    fun setCollectionAndVersionName(versionSet: String, collection: String = "") {
        // Uses isEmpty rather than isBlank, so a whitespace-only name still shows; an empty value
        // keeps its space with INVISIBLE.
        this.versionSetView?.visibility = if (versionSet.isEmpty()) View.INVISIBLE else View.VISIBLE
        this.versionSetView?.text = versionSet
        this.collectionTextView?.visibility = if (collection.isEmpty()) View.INVISIBLE else View.VISIBLE
        this.collectionTextView?.text = collection
        // The divider sits between the two labels, so it appears only when both are non-empty; for
        // example, "A" and "" hide it.
        this.divider?.visibility = if (versionSet.isNotEmpty() && collection.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun String.sanitize(): String {
        return replace("\n", " ")
    }

    /**
     * Null or blank text hides the view with GONE, and the text is assigned either way so stale
     * content is replaced.
     */
    private fun setTextOrHide(textView: TextView?, text: String?) {
        textView?.visibility = if (text?.isBlank() != false) View.GONE else View.VISIBLE
        textView?.text = text
    }

    fun toggleRemoveOverflow(removeListener: (() -> Unit)?) {
        // A non-null listener installs a popup on the overflow view, while null clears the click
        // handler and hides the view.
        if (removeListener != null) {
            overflow?.setOnClickListener { view ->
                val menu = PopupMenu(view.context, view)
                menu.menuInflater.inflate(R.menu.menu_remove, menu.menu)
                // Returns true for every item so the click is consumed, but only the remove item
                // invokes the listener.
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.remove -> {
                            removeListener.invoke()
                        }
                    }
                    true
                }
                menu.show()
            }
        } else {
            overflow?.setOnClickListener(null)
        }
        overflow?.visibility = if (removeListener != null) View.VISIBLE else View.GONE
    }
}
