/*
 * Wraps an Int raw resource ID; @RawRes lets lint flag non-raw IDs passed here.
 */
package app.trust.models

import androidx.annotation.RawRes

data class CardBindingEncodedKey(@RawRes val value: Int)
