/*
 * A Feature that publishes its auth results as a Flow of AuthResult.
 */
package auth.feature

import app.auth2.AuthResult
import feature.Feature
import kotlinx.coroutines.flow.Flow as Flow3

public interface AuthFeature : Feature {
    fun getState(): Flow3<AuthResult>
}
