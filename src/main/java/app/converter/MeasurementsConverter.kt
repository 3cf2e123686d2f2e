/*
 * Copies length, height, width and weight into a measurements model; a null DTO gives null.
 */
package app.converter

import checkout.model.Measurements
import models2.ApiMeasurements

public class MeasurementsConverter {

    public fun convert(from: ApiMeasurements?): Measurements? {
        if (from == null) return null

        return Measurements(
            length = from.length,
            height = from.height,
            width = from.width,
            weight = from.weight
        )
    }
}
