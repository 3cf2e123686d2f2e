package items

/**
 * The failure screen's row while the decline is still being read.
 */
internal object PlaceholderItem
