/*
 * Two-valued setting, DEFAULT or STRING. Both constants have empty bodies and define no behaviour.
 */
package json2;

public enum LongSerializationPolicy {
  DEFAULT {},

  STRING {}
}
