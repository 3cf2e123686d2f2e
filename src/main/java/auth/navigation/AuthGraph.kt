package auth.navigation

import app.res.R

/**
 * The sign-in graph (ypay_auth_graph) that AuthNavGraphProvider inflates.
 */
val AuthGraph: Int = R.navigation.ypay_auth_graph
