package mapper

import settings.ThemeMode

/**
 * Код режима темы: `-1` для [ThemeMode.SYSTEM] и `null`, `1` для светлой, `2` для тёмной.
 */
fun ThemeMode?.toStyleIndex(): Int = when (this) {
    // The when is exhaustive, so a new mode forces a code here.
    ThemeMode.SYSTEM, null -> -1
    ThemeMode.LIGHT -> 1
    ThemeMode.DARK -> 2
}
