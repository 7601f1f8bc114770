/*
 * Binds a list row to an image file fetched through the resource fetcher, falls back to the item's
 * source file when the first fetch stays silent for ten seconds, and shows an error color on any
 * other failure.
 */
package com.ixlebex.android.adapters

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.ResourceFetcher.Args.PG
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

class ViewHolder(
    view: View,
    private val resourceFetcher: ResourceFetcher,
    onItemClickListener: (PG) -> Unit,
) : ImageReferenceViewHolder<PG>(view, onItemClickListener) {

    override fun bind(item: PG, isOriginallySelected: Boolean, isSelected: Boolean) {
        // Drops any load started by an earlier bind, so a reused holder cannot receive a stale
        // file.
        subscription?.dispose()
        setLoading(true)
        // amb follows whichever shared branch signals first, so the timeout branch wins only if
        // the fetch emits nothing within 10000 ms.
        subscription = resourceFetcher.getFile(item)
            .publish { f ->
                Observable.amb(listOf(f, f.timeout(10000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())))
            }
            // On timeout, fall back to the source file
            .onErrorResumeNext{e:Throwable ->
                if(e is TimeoutException) {
                    // The fallback requires the item to carry source file args.
                    resourceFetcher.getFile(item.sourceFileArgs!!)
                } else {
                    Observable.error<File>(e)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {file -> setPhotoFile(file)},
                {e -> Timber.e(e); setLoading(false); photoView.setImageResource(R.color.default_error)}
            )
        super.bind(item, isOriginallySelected, isSelected)
    }
}
