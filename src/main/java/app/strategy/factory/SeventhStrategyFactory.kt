/*
 * Factory whose create call returns a new DataSourceG as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceG

class SeventhStrategyFactory {

    fun create(): FeatureNavigation = DataSourceG()
}
