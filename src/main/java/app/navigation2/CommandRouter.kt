/*
 * A callback that receives batches of navigation commands as loaded items.
 */
package app.navigation2

import app.navigation.ItemsCallback

interface CommandRouter : ItemsCallback<NavCommand>
