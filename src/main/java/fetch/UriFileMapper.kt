/*
 * Maps a non-content URI to a File on its path when the scheme is file or absent, the path has a
 * slash and documentPath is not null. Any other URI maps to null.
 */
package fetch

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import mapping.MapperContext
import uri.documentPath
import uri.isContentUri

/** Maps [Uri] of type file to [File]. */
class UriFileMapper : Mapper<Uri, File?> {
    private fun isLocalFile(uri: Uri): Boolean =
        !uri.isContentUri &&
            // to match `file:///path/to/my/file.txt`
            (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            uri.path.orEmpty().contains('/') &&
            uri.documentPath != null

    override fun map(input: Uri, context: MapperContext): File? =
        if (isLocalFile(input)) File(input.path!!) else null
}
