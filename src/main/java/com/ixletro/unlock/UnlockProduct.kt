/*
 * Holds a product's HMAC secret, input tag, and shop and code prefixes.
 */
package com.ixletro.unlock

data class UnlockProduct(
    val secret: String,
    val payloadTag: String,
    val shopPrefix: String,
    val codePrefix: String
)
