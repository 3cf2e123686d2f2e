/*
 * Factory whose create call returns a new DataSourceC as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceC

class ThirdStrategyFactory {

    fun create(): FeatureNavigation = DataSourceC()
}
