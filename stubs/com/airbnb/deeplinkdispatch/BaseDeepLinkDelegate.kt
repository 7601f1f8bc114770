// Stand-in for com.airbnb:deeplinkdispatch 5.x (its Android library is not served by the registry beyond 4.x):
// matches the data URI of an activity's intent against the registries and starts what the matched entry names,
// an activity or the Intent / TaskStackBuilder that a static (context, extras) method returns. The extras hold
// the source intent's extras, the captured path parameters, the query parameters and the URI ("deep_link_uri").
package com.airbnb.deeplinkdispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class BaseDeepLinkDelegate @JvmOverloads constructor(
    private val registries: List<BaseRegistry>,
    private val configurablePathSegmentReplacements: Map<String, String> = emptyMap()
) {

    fun dispatchFrom(activity: Activity): DeepLinkResult {
        val sourceIntent = activity.intent
        val uri = sourceIntent.data ?: return DeepLinkResult(false, null, "No Uri in given activity's intent.")
        val uriString = uri.toString()
        val (entry, pathParams) = registries.firstNotNullOfOrNull {
            it.idxMatch(uri, configurablePathSegmentReplacements)
        } ?: return DeepLinkResult(false, uriString, "DeepLinkEntry cannot be found")

        val parameters = sourceIntent.extras?.let { Bundle(it) } ?: Bundle()
        pathParams.forEach { (key, value) -> parameters.putString(key, value) }
        uri.queryParameterNames.forEach { parameters.putString(it, uri.getQueryParameter(it)) }
        parameters.putString(URI, uriString)

        val methodResult = try {
            val clazz = Class.forName(entry.className)
            if (entry.methodName == null) {
                DeepLinkMethodResult(Intent(activity, clazz), null)
            } else {
                val method = findMethod(clazz, entry.methodName)
                val returned = if (method.parameterTypes.size == 1) method.invoke(null, activity)
                else method.invoke(null, activity, parameters)
                when (returned) {
                    is Intent -> DeepLinkMethodResult(returned, null)
                    is TaskStackBuilder -> DeepLinkMethodResult(
                        if (returned.intentCount > 0) returned.editIntentAt(returned.intentCount - 1) else null,
                        returned
                    )
                    is DeepLinkMethodResult -> returned
                    else -> return DeepLinkResult(false, uriString, "Could not deep link to method: ${entry.methodName}")
                }
            }
        } catch (e: ReflectiveOperationException) {
            val cause = if (e is InvocationTargetException) e.targetException else e
            return DeepLinkResult(false, uriString, "Could not deep link to ${entry.className}: $cause")
        }

        val newIntent = methodResult.intent
        if (newIntent != null) {
            if (newIntent.action == null) newIntent.action = sourceIntent.action
            if (newIntent.data == null) newIntent.data = sourceIntent.data
            newIntent.putExtras(parameters)
            newIntent.putExtra(IS_DEEP_LINK, true)
            if (activity.callingActivity != null) newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        val taskStackBuilder = methodResult.taskStackBuilder
        when {
            taskStackBuilder != null && taskStackBuilder.intentCount > 0 -> taskStackBuilder.startActivities()
            newIntent != null -> activity.startActivity(newIntent)
            else -> return DeepLinkResult(false, uriString, "Destination Intent is null!", methodResult)
        }
        // Unlike deeplinkdispatch, which also announces each dispatch result in a local broadcast,
        // this stub only returns the DeepLinkResult.
        return DeepLinkResult(true, uriString, "", methodResult)
    }

    private fun findMethod(clazz: Class<*>, name: String): Method =
        try {
            clazz.getMethod(name, Context::class.java, Bundle::class.java)
        } catch (e: NoSuchMethodException) {
            clazz.getMethod(name, Context::class.java)
        }

    private companion object {
        const val URI = "deep_link_uri"
        const val IS_DEEP_LINK = "is_deep_link_flag"
    }
}
