package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tax is required, so decoding fails when it is missing, while absent optional fields become
 * null. The fixed class serial name keeps the descriptor name unchanged if this class is renamed
 * or moved.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.ReceiptDto")
data class ReceiptDto(
    // Description: Ставка НДС.
    @SerialName("tax")
    val tax: Int,

    // Description: Наименование товара или услуги.
    @SerialName("title")
    val title: String? = null,

    // Description: Сумма акциза, включенная в стоимость товара.
    @SerialName("excise")
    val excise: String? = null,

    // Description: Признак способа расчета
    @SerialName("payment_method_type")
    val paymentMethodType: Int? = null,

    // Description: Признак предмета расчета
    @SerialName("payment_subject_type")
    val paymentSubjectType: Int? = null,

    // Description: Единица измерения предмета расчета
    @SerialName("measure")
    val measure: Int? = null,

    // Description: Код товара
    @SerialName("product_code")
    val productCode: String? = null,

    @SerialName("mark_quantity")
    val markQuantity: MarkQuantityDto? = null,

    @SerialName("agent")
    val agent: AgentDto? = null,

    @SerialName("supplier")
    val supplier: SupplierDto? = null
)
