// Stand-in for the remote config SDK's fetch error (com.yandex.varioqub.config), which no registry
// serves. The stand-in has no server, so no fetch fails and none is made.
package com.yandex.varioqub.config

class FetchError
