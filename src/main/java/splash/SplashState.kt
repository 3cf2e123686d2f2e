package splash

/**
 * The splash shows no data of its own: it stays on screen while the loading runs.
 */
class SplashState
