/*
 * An open exception type that passes its message to its superclass.
 */
package json.internal

public open class JsonSerializationException(message: String) : uj.j_2(message)
