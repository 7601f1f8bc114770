/*
 * Decodes a user record whose JSON "id" key fills uid; a missing roles key defaults to null.
 */
package unnamed

import com.ixlebex.pgfoundation.RfiUsersMeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RfiUserMeJson(
    @SerialName("id") val uid: RfiUsersMeUid,
    val roles: List<String>? = null
)
