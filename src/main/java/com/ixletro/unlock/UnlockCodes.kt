/*
 * Makes random shop IDs and HMAC-SHA256 unlock codes keyed by each product's secret. matches
 * rebuilds the expected code with issue and compares it with the given code.
 */
package com.ixletro.unlock

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object UnlockCodes {
    fun normalize(raw: String): String {
        return raw.trim().uppercase().replace(" ", "")
    }

    fun newShopId(product: UnlockProduct): String {
        val bytes = ByteArray(4)
        SecureRandom().nextBytes(bytes)
        val body = bytes.joinToString("") { "%02X".format(it) }
        return "${product.shopPrefix}-$body"
    }

    fun issue(shopId: String, product: UnlockProduct): String {
        val input = "${normalize(shopId)}|${product.payloadTag}"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(
            SecretKeySpec(
                product.secret.toByteArray(Charsets.UTF_8),
                "HmacSHA256"
            )
        )
        val digest = mac.doFinal(input.toByteArray(Charsets.UTF_8))
        // Ten digest bytes give 20 hex characters, split into five groups of four, each with the
        // code prefix: "P-AB12-P-CD34-…".
        val body = digest.take(10).joinToString("") { "%02X".format(it) }
        return body.chunked(4).joinToString("-") { part -> "${product.codePrefix}-$part" }
    }

    fun matches(shopId: String, code: String, product: UnlockProduct): Boolean {
        if (shopId.isBlank() || code.isBlank()) return false
        // Normalizing both sides means case and spaces in the entered code do not matter.
        return normalize(issue(shopId, product)) == normalize(code)
    }
}
