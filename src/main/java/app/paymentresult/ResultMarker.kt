package app.paymentresult

/**
 * Маркер результата оплаты с реализацией [ResultMarkerImpl].
 */
sealed interface ResultMarker  {

    /**
     * This is the only implementation. Because the interface is sealed, others can only be added
     * in this package and module.
     */
    object ResultMarkerImpl : ResultMarker
}
