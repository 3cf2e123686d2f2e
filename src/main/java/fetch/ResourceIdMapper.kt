/*
 * Turns a drawable resource id into an android.resource URI under the context's own package name.
 * It returns null when the context's resources have no entry for that id.
 */
package fetch

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import mapping.MapperContext

/** Maps [DrawableRes] to [Uri]. */
class ResourceIdMapper : Mapper<Int, Uri?> {
    private fun hasResource(@DrawableRes resId: Int, context: Context): Boolean =
        try {
            // getResourceEntryName throws NotFoundException for unknown ids, and the catch turns
            // that into false.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }

    override fun map(input: Int, context: MapperContext): Uri? = resourceUri(input, context)

    fun resourceUri(@DrawableRes resId: Int, context: MapperContext): Uri? =
        if (hasResource(resId, context.context)) {
            Uri.parse("android.resource://${context.context.packageName}/$resId")
        } else null
}
