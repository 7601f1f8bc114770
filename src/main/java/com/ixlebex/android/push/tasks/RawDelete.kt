/*
 * Sends the push item's stored JSON body to its url with DELETE.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.push.PushItem
import okhttp3.OkHttpClient

open class RawDelete (client : OkHttpClient, item: PushItem): RawTask(client, item, "DELETE")
