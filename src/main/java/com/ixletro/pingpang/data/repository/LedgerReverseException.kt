/*
 * Exception visible only within this module, carrying just a message.
 */
package com.ixletro.pingpang.data.repository

internal class LedgerReverseException(message: String) : Exception(message)
