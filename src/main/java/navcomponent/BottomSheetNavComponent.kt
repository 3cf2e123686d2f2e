/*
 * A nested Builder yields the component, whose single getter hands out a NavigationRouter factory.
 */
package navcomponent

import app.viewmodel.NavigationRouter

/**
 * Component of one bottom sheet: supplies the view model that sets up the sheet's navigation.
 */
interface BottomSheetNavComponent {

    fun routerFactory(): NavigationRouter.Factory

    interface Builder {
        fun build(): BottomSheetNavComponent
    }
}
