/*
 * Wraps a list of sheet rows in an ItemImagesLoaded action and returns it as an ObservableSource,
 * so it can be returned from RxJava's flatMap-style operators.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Maps a [List]<[LinkListItem.SheetLink]> to a [LinkListMobius.LinkListAction.ItemImagesLoaded] [ObservableSource].
 */
internal object ToSheetImagesLoaded :
        (List<LinkListItem.SheetLink>) -> ObservableSource<out LinkListMobius.LinkListAction.ItemImagesLoaded> {
    /**
     * Observable.just emits this one action and then completes.
     */
    override fun invoke(linkItems: List<LinkListItem.SheetLink>): ObservableSource<out LinkListMobius.LinkListAction.ItemImagesLoaded> =
            Observable.just(LinkListMobius.LinkListAction.ItemImagesLoaded(linkItems))
}
