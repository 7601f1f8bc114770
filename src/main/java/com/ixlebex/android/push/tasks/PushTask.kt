package com.ixlebex.android.push.tasks

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import java.io.IOException
import timber.log.Timber

/**
 *
 * @param pushItem A locally stored [PushItem] containing a method type and attributes for the request
 *
 */
interface PushTask {

    val pushItem: PushItem

    val projectMode: ProjectMode

    /**
     * Override this value when the Http Request log needs to contain extra info
     */
    val logDetail: String
        get() = ""

    /**
     * Can throw instead of returning a response; callers must handle both exceptions as a failed
     * attempt.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun makeRequest(): PushResponse

    /**
     * Verbose logging only; the Detail line is empty unless the task overrides logDetail.
     */
    fun logItem() {
        Timber.v("Attempting item [%d] type [%s]", pushItem.id, pushItem.method)
        Timber.v("|- projectUid: [%s]", pushItem.projectUid)
        Timber.v("|- description: [%s]", pushItem.description)
        Timber.v("|- Detail:\n%s", logDetail)
    }
}
