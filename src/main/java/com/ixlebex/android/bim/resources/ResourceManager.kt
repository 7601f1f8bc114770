/*
 * Hosts the bundled viewer assets and on-device model files on one local WebView server and builds
 * the URLs the viewer page loads. Setting config re-hosts model storage when the web root path
 * changes; model and bubble URLs join that hosting prefix with paths relative to the web root.
 */
package com.ixlebex.android.bim.resources

import android.content.Context
import android.net.Uri
import com.ixlebex.android.bim.resources.thirdparty.WebViewLocalServer
import com.ixlebex.android.extensions.join
import java.io.File
import timber.log.Timber

/**
 *
 * Use absolute paths relative to the root of all resources, which should be
 * webRoot.
 */
class ResourceManager(val context: Context) {
    data class Config(val webRoot: File, val modelRoot: File, val modelPath: String)

    val localServer =
        WebViewLocalServer(context)

    private val assetHostingDetails : WebViewLocalServer.AssetHostingDetails = localServer.hostAssets(WEB_ASSETS_DOMAIN, ASSETS_ROOT, ASSETS_PATH, false, true)
    private val urlRoot : Uri = assetHostingDetails.httpsPrefix
    private var modelHostingDetails : WebViewLocalServer.AssetHostingDetails? = null

    val indexPage = "${urlRoot.toString()}index.html"

    private var webRootPath: String = ""
    private var webRoot: File = DEFAULT_FILE
    private var modelRoot: File = DEFAULT_FILE
    private var modelPath: String = ""

    private var defaultF2DPath: String = ""

    var config: Config
        get() {
            return Config(webRoot, modelRoot, modelPath)
        }
        set(value) {
            // May have changed
            setWebRoot(value.webRoot)
            modelRoot = value.modelRoot
            setModelPath(value.modelPath)
        }

    private fun setWebRootPath(value: String) {
        Timber.d("Setting that ol' root path to %s", value)
        // Only a changed path re-hosts storage, so setting the same config twice keeps the
        // existing hosting details.
        if (webRootPath != value) {
            val newModelHostingDetails = localServer.hostStorage(
                    "$value/", WEB_MODELS_DOMAIN, "https://viewer.app.example", MODELS_PATH, false, true)

            modelHostingDetails = newModelHostingDetails
        }

        webRootPath = value
    }

    fun getModelUrl(): String {
        // Before any config is set the prefix falls back to an empty string, so the result is just
        // the model path.
        return (modelHostingDetails?.httpsPrefix ?: "")
                .toString() + modelPath
    }

    fun getBubbleUrl(): String {
        return (modelHostingDetails?.httpsPrefix ?: "")
                .toString() + getBubblePath()
    }

    private fun setWebRoot(value: File) {
        webRoot = value
        setWebRootPath( value.absolutePath )
    }

    private fun getBubblePath(): String {
        val bubbleFile = modelRoot.join("bubble.json")
        // Strips the web root plus separator, e.g. root /data/web and model root /data/web/m give
        // m/bubble.json; a model root outside the web root stays absolute.
        return bubbleFile.absolutePath.replace("${webRootPath}${File.separator}", "")
    }

    private fun setModelPath(value: String) {
        modelPath = value
        Timber.d("Model url be all: %s", modelPath)
    }

    /**
     * Builds output/<uid>_uid/ plus the graphics file name under the model root, made relative to
     * the web root the same way as the bubble path.
     */
    private fun f2dPath(f2dUid: String = defaultF2DPath): String {
        val f2d = modelRoot.join("output", "${f2dUid}_uid", F2D_FILENAME)
        /// Removing the webRoot so that the urlRoot is used instead.
        return f2d.absolutePath.replace("${webRootPath}${File.separator}", "")
    }
}
