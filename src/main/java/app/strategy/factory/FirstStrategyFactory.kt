/*
 * Factory whose create call returns a new DataSourceA as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceA

class FirstStrategyFactory {

    fun create(): FeatureNavigation = DataSourceA()
}
