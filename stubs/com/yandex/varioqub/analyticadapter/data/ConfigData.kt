// Stand-in for the remote config SDK's config data (com.yandex.varioqub.analyticadapter.data),
// which no registry serves. The stand-in reports no config changes, so it carries nothing.
package com.yandex.varioqub.analyticadapter.data

class ConfigData
