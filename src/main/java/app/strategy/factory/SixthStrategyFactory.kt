/*
 * Factory whose create call returns a new DataSourceF as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceF

class SixthStrategyFactory {

    fun create(): FeatureNavigation = DataSourceF()
}
