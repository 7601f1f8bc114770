/*
 * Collects launch values for the viewer screen and turns them into an explicit Intent whose target
 * activity class comes from ElephantActivityClassProvider. Each setter stores its value in a
 * mutable field and returns the same builder through apply, so calls can be chained in any order
 * before build or start. Factory hands out a new builder on each call, so values set for one
 * launch do not carry into the next.
 */
package com.ixlebex.android.components.elephant

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

class ElephantIntentBuilder(
    private val classProvider: ElephantActivityClassProvider,
) {
    /**
     * The four non-null strings are written as extras by build even when their setters were never
     * called.
     */
    private var projectUid = ""
    private var documentUid = ""
    private var bubblePath = ""
    private var dbPath = ""
    private var texturePath: String? = null
    private var fileTitle: String? = null
    private var viewableGuid: String? = null
    private var boundEntityId: String? = null
    private var preSelectedAssetObjectId: String? = null

    // region: builders
    fun projectUid(projectUid: String) = apply { this.projectUid = projectUid }

    fun documentUid(documentUid: String) = apply { this.documentUid = documentUid }

    fun bubblePath(bubblePath: String) = apply { this.bubblePath = bubblePath }

    fun dbPath(dbPath: String) = apply { this.dbPath = dbPath }

    fun texturePath(texturePath: String?) = apply { this.texturePath = texturePath }

    /**
     * Takes a non-null title although the field is nullable, so fileTitle is null only when this
     * setter is never called.
     */
    fun fileTitle(fileTitle: String) = apply { this.fileTitle = fileTitle }

    fun viewableGuid(viewableGuid: String?) = apply { this.viewableGuid = viewableGuid }

    fun boundEntityId(boundEntityId: String?) = apply { this.boundEntityId = boundEntityId }

    fun preSelectedAssetObjectId(preSelectedObjectId: String?) = apply {
        this.preSelectedAssetObjectId = preSelectedObjectId
    }
    // endregion

    private val activityClass: Class<out FragmentActivity>
        get() = classProvider.elephantActivityClass

    /**
     * The activity class is read from the provider on every call, and each call returns a new
     * Intent holding the current field values.
     */
    fun build(context: Context): Intent = Intent(context, activityClass).apply {
        putExtra("projectUid", projectUid)
        putExtra("documentUid", documentUid)
        putExtra("bubblePath", bubblePath)
        putExtra("dbPath", dbPath)
        // texturePath is the only extra left out when null, so a receiver finds the key absent.
        // The other nullable values below are put even when null.
        texturePath?.also { putExtra("texturePath", it) }
        putExtra("fileTitle", fileTitle)
        putExtra("viewableGuid", viewableGuid)
        putExtra("boundEntityId", boundEntityId)
        putExtra("preSelectedAssetObjectId", preSelectedAssetObjectId)
    }

    /**
     * Builds the Intent with the same context that starts it, so build's extras and target apply
     * unchanged.
     */
    fun start(context: Context) {
        context.startActivity(build(context))
    }

    class Factory @Inject constructor(
        private val classProvider: ElephantActivityClassProvider,
    ) {
        fun builder(): ElephantIntentBuilder = ElephantIntentBuilder(classProvider)
    }
}
