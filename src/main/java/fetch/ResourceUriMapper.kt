/*
 * Rewrites name-based android.resource URIs (scheme, package, type, entry name) into id-based ones
 * by looking up the name in that package's resources. URIs not in that form map to null. A
 * well-formed URI whose name has no match throws.
 */
package fetch

import android.content.ContentResolver
import android.net.Uri
import mapping.MapperContext

class ResourceUriMapper : Mapper<Uri, Uri?> {
    private fun Uri.isAndroidResourceUri(): Boolean =
        scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2

    override fun map(input: Uri, context: MapperContext): Uri? =
        if (input.isAndroidResourceUri()) {
            val authority = input.authority.orEmpty()
            // getResourcesForApplication throws NameNotFoundException for a package that is not
            // installed, and it is not caught here.
            val packageResources = context.context.packageManager.getResourcesForApplication(authority)
            val type = input.pathSegments[0]
            val entry = input.pathSegments[1]
            val resourceId = packageResources.getIdentifier(entry, type, authority)

            if (resourceId != 0) {
                Uri.parse(
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${authority}/$resourceId",
                )
            } else {
                error("Invalid android.resource URI: $input")
            }
        } else {
            null
        }
}
