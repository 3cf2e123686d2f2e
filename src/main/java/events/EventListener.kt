/*
 * Callback contract receiving an event's millisecond timestamp and whether it succeeded.
 */
package events

public interface EventListener {

    public fun onEvent(timestampMs: Long, success: Boolean)
}
