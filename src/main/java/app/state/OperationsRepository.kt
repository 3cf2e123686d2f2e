package app.state

/**
 * The statuses of the current transaction's code-challenge operations by id: transaction polling
 * writes them and the code screen reads them.
 */
internal class OperationsRepository : MapStore(emptyMap())
