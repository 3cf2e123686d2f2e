package app.events

import request.ApiRequest

interface ScheduledActionHandler {
    /**
     * Single entry point; implementations get the request and the auth time in milliseconds.
     */
    fun handle(request: ApiRequest, openUrl: Any, authTimestampMs: Long)
}
