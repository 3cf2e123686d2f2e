/*
 * Singleton CartScreenEvent subtype giving the settings-screen close event's name and description.
 */
package analytics

object UserSettingsCloseEvent : CartScreenEvent(
  name = "user_settings_close_screen",
  description = "Пользователь закрыл экран настроек",
)
