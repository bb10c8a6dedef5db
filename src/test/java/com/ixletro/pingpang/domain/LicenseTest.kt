/*
 * Checks the trial licence through the live app. A new install gets 14 days of writing; a register
 * date 15 days back expires it, and the main screen's add button then only toasts a refusal. It
 * also covers the forced-expiry toggle, rejected codes, a bought-out version type, and how unlock
 * codes are bound to shop and product.
 */
package com.ixletro.pingpang.domain

import android.view.View
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.PayAuthEntity
import com.ixletro.pingpang.ui.MainActivity
import com.ixletro.unlock.UnlockCodes
import com.ixletro.unlock.UnlockProduct
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LicenseTest : AppTest() {

    /**
     * Reads the required auth row, applies change and writes it back, so a test can move dates or
     * the version type directly.
     */
    private fun editAuth(change: (PayAuthEntity) -> PayAuthEntity) =
        runBlocking { app.payAuthRepository.run { update(change(getRequired())) } }

    @Test
    fun trialRunsFourteenDaysThenBlocksWriting() {
        val lm = app.licenseManager
        runBlocking {
            val s = lm.snapshot()
            assertEquals(14, s.remainingDays)
            assertTrue(s.canWrite)
            // A second snapshot keeps the same shop id, so the id is stored rather than made anew.
            assertEquals(s.shopId, lm.snapshot().shopId)
        }
        editAuth { it.copy(registerDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)) }
        runBlocking {
            val s = lm.snapshot()
            assertTrue(s.expired)
            assertEquals(0, s.remainingDays)
            assertFalse(lm.canWrite())
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fabAdd).performClick()
        waitFor("refusal") { toast() == LicenseManager.WRITE_BLOCKED }
        // Nothing was started after the refusal.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun simulatedExpiryRefusedCodesAndBuyout() = runBlocking {
        val lm = app.licenseManager
        assertTrue(lm.toggleForceExpired())
        assertTrue(lm.isExpired())
        assertFalse(lm.canWrite())
        // The toggle flips and returns the new state: on, then off again.
        assertFalse(lm.toggleForceExpired())
        assertTrue(lm.canWrite())

        // Empty, blank, short and made-up codes all fail.
        for (code in listOf("", "  ", "P-1234", "P-0000-P-0000-P-0000-P-0000-P-0000")) {
            assertFalse(code, lm.activate(code))
        }
        val auth = app.payAuthRepository.getRequired()
        assertEquals(1, auth.versionType)
        // Failed activations leave the version type at 1 and store no code.
        assertEquals("", auth.activateCode)

        // bought out (set in the DB: no valid code is made here): writing stays open past any expiry
        editAuth { it.copy(versionType = 2) }
        lm.toggleForceExpired()
        assertTrue(lm.snapshot().paid)
        assertTrue(lm.canWrite())
    }

    @Test
    fun unlockCodesCheckShopAndProduct() {
        val product = UnlockProduct(secret = "test-only", payloadTag = "test-v1", shopPrefix = "TS", codePrefix = "T")
        val shop = UnlockCodes.newShopId(product)
        assertTrue(shop, shop.matches(Regex("TS-[0-9A-F]{8}")))
        val code = UnlockCodes.issue(shop, product)
        // Case and surrounding spaces are forgiven, but the dashes are required.
        assertTrue(UnlockCodes.matches(shop, " ${code.lowercase()} ", product))
        assertFalse(UnlockCodes.matches(shop, code.replace("-", ""), product))
        // A code is tied to its shop id and to the product's payloadTag; changing either one
        // fails.
        assertFalse(UnlockCodes.matches("TS-00000000", code, product))
        assertFalse(UnlockCodes.matches(shop, code, product.copy(payloadTag = "test-v2")))
        assertFalse(UnlockCodes.matches(shop, "", product))
    }
}
