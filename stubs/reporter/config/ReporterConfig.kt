package reporter.config

import app.concurrency.AppDispatchers
import app.core.ConfigBase
import app.core.ConfigRepository
import app.support.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

/**
 * RUM reporter of the analytics component. The RUM endpoint can't be had here, so this is a plain
 * stand-in for its client: each event is written, with the RUM fields of [config], to the debug log
 * on the IO dispatcher.
 */
internal class ReporterConfig(
    private val config: RumReporterConfig,
    private val dispatchers: AppDispatchers,
) : ConfigRepository {

    private val sends = SupervisorJob()

    override fun cancel(info: String?) {
        sends.cancelChildren(info?.let { CancellationException(it) })
    }

    override suspend fun fetchResult(config: ConfigBase, params: Map<String, String>): Result<Unit> =
        runCatching {
            withContext(dispatchers.io + SupervisorJob(sends)) {
                val rum = this@ReporterConfig.config
                Logger2.log(
                    message = "${rum.project}/${rum.page}/${rum.service} ${rum.environment.value}: " +
                        "${config.name} $params",
                    tag = "Rum",
                )
            }
        }
}
