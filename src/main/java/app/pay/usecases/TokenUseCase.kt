package app.pay.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.payment3.PaymentDetails
import app.payment3.TransactionDetails

/*
* Читает данные полученные от бэка
* */
class TokenUseCase(
    backendUseCase: BackendUseCase<PaymentDetails, *, *, TransactionDetails>
) : BackendUseCaseAdapter<PaymentDetails, TransactionDetails>(backendUseCase)
