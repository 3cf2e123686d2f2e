/*
 * Factory whose create call returns a new DataSourceB as the FeatureNavigation.
 */
package app.strategy.factory

import app.navigation.FeatureNavigation
import datasources.DataSourceB

class SecondStrategyFactory {

    fun create(): FeatureNavigation = DataSourceB()
}
