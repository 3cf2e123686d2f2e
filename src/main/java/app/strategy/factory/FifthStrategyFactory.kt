/*
 * Factory whose create call returns a new DataSourceE as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceE

class FifthStrategyFactory {

    fun create(): FeatureNavigation = DataSourceE()
}
