/*
 * Holds one compile-time raw resource id per environment; @RawRes lets Android lint check where
 * these ids are passed.
 */
package binding

import androidx.annotation.RawRes

/**
 * Raw resource ids of the card-binding keys by environment. No key file ships with this build and
 * nothing reads the key yet (the card calls send only the service token), so both are 0, no
 * resource.
 */
internal object BindingEncoding {
    @RawRes
    const val DEV_KEY: Int = 0

    @RawRes
    const val PROD_KEY: Int = 0
}
