/*
 * Factory whose create call returns a new DataSourceD as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceD

class FourthStrategyFactory {

    fun create(): FeatureNavigation = DataSourceD()
}
