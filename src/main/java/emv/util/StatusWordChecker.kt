package emv.util

import app.types2.StatusWord

/**
 * Helpers that compare the trailing status word of a card response.
 */
object StatusWordChecker {


    /**
     * Проверяет, соответствует ли статусное слово заданному значению.
     *
     * @param pData   Ответ карты (данные + SW1SW2).
     * @param pEnum   Ожидаемое статусное слово (например, SW_9000).
     * @return        `true`, если статусное слово совпадает.
     */
    fun isStatus(pData: ByteArray?, pEnum: StatusWord): Boolean {
        // What happens with null or short data depends on StatusWord.fromBytes.
        return StatusWord.fromBytes(pData) == pEnum
    }

    /**
     * Проверяет, является ли статусное слово успешным (SW_9000).
     *
     * @param pData   Ответ карты (данные + SW1SW2).
     * @return        `true`, если статусное слово — SW_9000.
     */
    fun isSuccess(pData: ByteArray?): Boolean {
        return isStatus(pData, StatusWord.SW_9000)
    }
}
