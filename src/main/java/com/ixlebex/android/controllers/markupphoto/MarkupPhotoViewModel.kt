/*
 * Backs the photo markup screen: it waits until the file at filePath exists and decodes as an
 * image, then loads it off the main thread, scaled to the requested bounds. On save it draws the
 * markup bitmap over the original photo, writes the result to disk and reports in-flight, success
 * or failure through a behavior relay. The history of drawn paths is held here, and onCleared
 * disposes subscriptions and recycles the markup bitmap.
 */
package com.ixlebex.android.controllers.markupphoto

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.helpers.writeToFile
import com.ixlebex.android.io.filesystem.RxFileObserver
import com.ixlebex.android.photos.extensions.scaledBitmapFromFilePathRequest
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import android.graphics.BitmapFactory

class MarkupPhotoViewModel(private val filePath: String) : ViewModel() {

    var markupBitmap: Bitmap? = null

    private val disposables = CompositeDisposable()
    private val saveImageRelay = BehaviorRelay.createDefault(
        SaveImageObservableData.init()
    )

    val historyTracker = HistoryTracker<MarkupPath>()
    private val bitmapFileExists: Observable<Boolean>

    init {
        // startWith checks the path once right away and each file event checks it again. take(1)
        // ends the stream at the first decodable result, which is then shared through
        // toDistinctAndCached.
        bitmapFileExists = RxFileObserver.watchFilePath(filePath)
            .startWith(filePath)
            .subscribeOn(Schedulers.io())
            .map { File(it) }
            .filter { it.isDecodableImageFile() }
            .map { true }
            .take(1)
            .toDistinctAndCached(disposables)
    }

    fun observeSaveImage(): Observable<SaveImageObservableData> = saveImageRelay

    fun getAnnotatableBitmap(maxHeight: Int, maxWidth: Int): Observable<Bitmap> {
        return bitmapFileExists.filter { it }
            .switchMap {
                loadScaledBitmapFromFilePath(filePath, maxWidth, maxHeight)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadScaledBitmapFromFilePath(filePath: String,
                                             width: Int,
                                             height: Int): Observable<Bitmap> {
        return Observable.fromCallable {
            Picasso.get()
                    .scaledBitmapFromFilePathRequest(filePath, width, height)
                    .get()
        }.subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    fun saveImage(filePath: String, originalBitmap: Bitmap) {
        // With no markup bitmap nothing is saved, and the relay keeps its last state.
        val markupBitmap = markupBitmap ?: return

        // Merge the photo and annotations
        Observable.fromCallable { getImageBuffer(originalBitmap, markupBitmap) }
            .map {
                // IO errors become a failure item here; any other error, such as one from drawing,
                // is turned into a failure by onErrorReturn below.
                try {
                    it.writeToFile(filePath, true)
                    SaveImageObservableData.success()
                } catch (e: IOException) {
                    SaveImageObservableData.failure(e)
                }
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(SaveImageObservableData.inFlight())
            // Notify subscribers of success/failure
            .onErrorReturn { SaveImageObservableData.failure(it) }
            .subscribe(saveImageRelay)
    }

    private fun getImageBuffer(source: Bitmap, markup: Bitmap): Bitmap {
        val imageBuffer = Bitmap.createBitmap(source.width, source.height, source.config)

        val canvas = Canvas(imageBuffer)
        val matrix = Matrix()
        // Stretches the markup to the photo's size. For example, a 1000x500 markup over a
        // 4000x2000 photo gives a scale of 4 on both axes.
        matrix.setScale(source.width.toFloat() / markup.width, source.height.toFloat() / markup.height)

        canvas.drawBitmap(source, Matrix(), null)
        canvas.drawBitmap(markup, matrix, null)

        return imageBuffer
    }

    public override fun onCleared() {
        disposables.clear()
        // Frees the markup pixels, so the bitmap must not be drawn after this.
        markupBitmap?.recycle()
    }

    class MarkupPhotoViewModelFactory(private val filePath: String)
        : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MarkupPhotoViewModel(filePath) as T
        }
    }
}

/**
 * Reads only the image header: inJustDecodeBounds makes decodeFile fill outWidth and outHeight
 * without allocating pixels, and both stay -1 when the file can't be decoded.
 */
fun File?.isDecodableImageFile(): Boolean {
    if (this != null && exists() && length() != 0L) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth != -1 && options.outHeight != -1) {
            return true
        }
    }
    return false
}
