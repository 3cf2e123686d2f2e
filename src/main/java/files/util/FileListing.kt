/*
 * Lists directory entries matching a glob, closing the stream before returning.
 */
package files.util

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.listMatching(glob: String = "*"): List<Path> =
    Files.newDirectoryStream(this, glob).use { it.toList() }
