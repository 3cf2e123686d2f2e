// Stand-in for a slot of the phone-mask library (ru.tinkoff.decoro.slots), which no registry serves.
package ru.tinkoff.decoro.slots

/**
 * One position of a mask: a fixed character, or, when [hardcoded] is null, a place for one digit.
 */
class Slot(val hardcoded: Char?)
