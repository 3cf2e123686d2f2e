/*
 * Builds an adapter delegate that shows each BankItem of a bank list as a row with its name and
 * logo. A tap on the row passes that bank's member id to the supplied handler.
 */
package banklist

import app.ui.util.enqueueImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.YpayItemBankBinding
import design.DrawableRes2

internal fun createBankListDelegate(
    cardSelectionHandler: (bankMemberId: BankListItem.BankItem.BankMemberId) -> Unit,
): AdapterDelegate<List<BankListItem>> =
    adapterDelegateViewBinding<BankListItem.BankItem, BankListItem, YpayItemBankBinding>(
        on = { item, _, _ -> item is BankListItem.BankItem },
        viewBinding = { layoutInflater, root ->
            YpayItemBankBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        block = {
            bind {
                // The item is read when the click happens, so a recycled row reports the bank it
                // currently shows.
                binding.bankContainer.setOnClickListener {
                    cardSelectionHandler(item.bankMemberId)
                }

                with(binding) {
                    bankName.text = item.bankName
                    // Without a logo URL the placeholder drawable is shown
                    ypayItemBankLogo.enqueueImage(item.logoUrl ?: DrawableRes2.bankLogoPlaceholder)
                }
            }
        }
    )
