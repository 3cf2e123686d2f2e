/*
 * An ItemsCallback that receives lists of BottomSheetCommand to execute.
 */
package app.navigation.bottomsheet

import app.navigation.ItemsCallback

interface BottomSheetNavigator : ItemsCallback<BottomSheetCommand>
