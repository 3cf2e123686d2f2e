// Stand-in for a value of the remote config SDK (com.yandex.varioqub.config), which no registry
// serves.
package com.yandex.varioqub.config

class ConfigValue(val value: String?)
