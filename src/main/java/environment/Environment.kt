/*
 * The three environment values: DEV, SANDBOX and PROD.
 */
package environment

public enum class Environment {
    DEV,
    SANDBOX,
    PROD
}
