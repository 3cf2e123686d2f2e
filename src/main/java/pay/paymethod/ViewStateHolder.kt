/*
 * Nests an Id data class, so two ids are equal when their Strings match.
 */
package pay.paymethod

public class ViewStateHolder {

  public data class Id(
    public val value: String,
  )
}
