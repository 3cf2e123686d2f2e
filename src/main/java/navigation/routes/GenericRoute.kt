/*
 * Marker navigation contract that adds no members beyond FeatureNavigation.
 */
package navigation.routes

import app.navigation.FeatureNavigation

interface GenericRoute : FeatureNavigation
