/*
 * Converts base API metadata back into inapps metadata by copying its value.
 */
package app.inapps.mapping

import com.yandex.pay.inapps.Metadata

internal fun com.yandex.pay.inapps.base.api.Metadata.toMetadata() =
    Metadata(value = value)
