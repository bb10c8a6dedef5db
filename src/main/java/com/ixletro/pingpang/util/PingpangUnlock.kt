/*
 * Binds the shared unlock-code library to this app's fixed product settings, so shop ids made here
 * and codes checked here belong to this product. normalize delegates without those settings.
 */
package com.ixletro.pingpang.util

import com.ixletro.unlock.UnlockCodes
import com.ixletro.unlock.UnlockProduct

/**
 * 本应用的买断解锁：店编号与解锁码都按本产品校验。
 */
object PingpangUnlock {

    private val PRODUCT = UnlockProduct(
        secret = "ixletro-pingpang-buyout",
        payloadTag = "pingpang-v1",
        shopPrefix = "PP",
        codePrefix = "P",
    )

    fun matches(shopId: String, code: String): Boolean = UnlockCodes.matches(shopId, code, PRODUCT)

    fun normalize(code: String): String = UnlockCodes.normalize(code)

    fun newShopId(): String = UnlockCodes.newShopId(PRODUCT)
}
