package app.events

import request.ApiRequest
import kotlin.time.Duration

interface ScheduledActionHandler {
    /**
     * Single entry point; implementations get the request, its result and how long it took.
     */
    fun handle(request: ApiRequest, response: Result<*>, duration: Duration)
}
