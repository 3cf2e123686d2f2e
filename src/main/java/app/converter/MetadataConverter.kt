/*
 * Wraps a raw string in a Metadata value.
 */
package app.converter

import com.yandex.pay.inapps.base.api.Metadata

public class MetadataConverter {
    public fun convert(from: String): Metadata = Metadata(from)
}
