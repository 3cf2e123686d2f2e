/*
 * A marker router type that adds no members to FeatureNavigation.
 */
package app.navigation3

import app.navigation.FeatureNavigation

public interface SimpleRouter : FeatureNavigation
