/*
 * Nests a JvmInline value class that wraps a String id.
 */
package pay.paymethod

import kotlin.jvm.JvmInline

public class TokenHolder {

  @JvmInline
  public value class Id(
    public val value: String,
  )
}
