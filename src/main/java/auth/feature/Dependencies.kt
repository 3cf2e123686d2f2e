/*
 * Contract that supplies a ComponentStore as config and an AuthFacade as analytics.
 */
package auth.feature

import app.auth.AuthFacade
import feature.ComponentStore

public interface Dependencies {
    public val config: ComponentStore
    public val analytics: AuthFacade
}
