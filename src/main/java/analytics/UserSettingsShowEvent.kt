/*
 * Singleton CartScreenEvent subtype giving the settings-screen show event's name and description.
 */
package analytics

object UserSettingsShowEvent : CartScreenEvent(
  name = "user_settings_show_screen",
  description = "Пользователь открыл экран настроек",
)
