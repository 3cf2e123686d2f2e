/*
 * Converts bank flags from a DTO into a model whose flags are never null.
 */
package app.converter

import cardinfo.YaBankModel
import models2.YaBankDto

public class YaBankConverter {

    private fun defaultFlags() = YaBankModel(
        isYaBank = false,
        isSplit = false,
        isPlus = false,
        isOwner = false,
        isPro = false
    )

    public fun convert(from: YaBankDto?): YaBankModel {
        // A missing DTO gives the all-false model, never null.
        if (from == null) return defaultFlags()

        // Each null flag becomes false, so isPlus null and isPro true give isPlus false and isPro
        // true.
        return YaBankModel(
            isYaBank = from.isYaBank ?: false,
            isSplit = from.isSplit ?: false,
            isPlus = from.isPlus ?: false,
            isOwner = from.isOwner ?: false,
            isPro = from.isPro ?: false
        )
    }
}
