package bririrex

import split.ConstructorId

/**
 * The plan constructor a split payment is started with, named by the plan's constructor id.
 */
fun getConstructorName(constructorId: ConstructorId): BririRexConstructor = BririRexConstructor(constructorId.value)
