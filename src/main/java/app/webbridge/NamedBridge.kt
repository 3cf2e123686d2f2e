/*
 * Requires each bridge to expose the interface name it is known by.
 */
package app.webbridge

interface NamedBridge
{
	val interfaceName: String
}
