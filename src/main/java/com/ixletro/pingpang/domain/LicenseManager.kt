/*
 * Decides whether the shop may still write records, using a trial window counted from the stored
 * register date plus a permanent buyout flag in the pay-auth record. Every query first goes
 * through ensureShopId, which serializes on a shared mutex and assigns a shop id on first use;
 * snapshot then derives paid, expired and remaining days. A boolean in private shared preferences
 * can force the trial to count as expired, and activate clears it after a code matches the shop id
 * and the record is saved as bought out.
 */
package com.ixletro.pingpang.domain

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.ixletro.pingpang.data.db.entity.PayAuthEntity
import com.ixletro.pingpang.data.repository.PayAuthRepository
import com.ixletro.pingpang.util.PingpangUnlock
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 授权管理：14天试用 + 永久买断。
 */
class LicenseManager(
    context: Context,
    private val payAuthRepository: PayAuthRepository,
) {
    data class Snapshot(
        val shopId: String,
        val paid: Boolean,
        val expired: Boolean,
        val remainingDays: Int,
    ) {
        /**
         * A paid shop can always write; an unpaid one can write only while its trial is not
         * expired.
         */
        val canWrite: Boolean get() = paid || !expired
    }

    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    suspend fun snapshot(): Snapshot {
        val auth = ensureShopId()
        // versionType 2 表示已买断
        if (auth.versionType == 2) {
            return Snapshot(auth.shopId, paid = true, expired = false, remainingDays = 0)
        }
        val now = System.currentTimeMillis()
        val endAt = auth.registerDate + TRIAL_MILLIS
        // The forced flag wins even while the window is still open; it cannot affect a bought-out
        // record because that case returned earlier.
        val expired = prefs.getBoolean(KEY_FORCE_EXPIRED, false) || now >= endAt
        // Remaining days round up: with 1.5 days left, (1.5d + 1d - 1ms) / 1d gives 2.
        val days = if (expired) {
            0
        } else {
            ((endAt - now + DAY_MILLIS - 1) / DAY_MILLIS).toInt().coerceAtLeast(1)
        }
        return Snapshot(auth.shopId, paid = false, expired = expired, remainingDays = days)
    }

    suspend fun canWrite(): Boolean = snapshot().canWrite

    suspend fun isExpired(): Boolean {
        val s = snapshot()
        return s.expired && !s.paid
    }

    suspend fun canAddMember(currentCount: Int): Boolean = canWrite()
    suspend fun activate(code: String): Boolean {
        val auth = ensureShopId()
        // An already bought-out shop returns true without checking the code.
        if (auth.versionType == 2) return true
        if (!PingpangUnlock.matches(auth.shopId, code)) return false
        payAuthRepository.update(
            auth.copy(
                versionType = 2,
                activateCode = PingpangUnlock.normalize(code),
                buyVersion = 2,
                payTime = System.currentTimeMillis(),
                expireTime = PAID_EXPIRE,
            ),
        )
        // The forced flag is reset only after a matching code has been saved; a wrong code leaves
        // it as it was.
        prefs.edit().putBoolean(KEY_FORCE_EXPIRED, false).apply()
        Log.d(TAG, "buyout ok shop=${auth.shopId}")
        return true
    }

    /**
     * Returns the new value; apply writes to disk in the background, but later reads of these
     * preferences see it at once.
     */
    fun toggleForceExpired(): Boolean {
        val next = !prefs.getBoolean(KEY_FORCE_EXPIRED, false)
        prefs.edit().putBoolean(KEY_FORCE_EXPIRED, next).apply()
        Log.d(TAG, "force expired $next")
        return next
    }

    fun isForceExpired(): Boolean = prefs.getBoolean(KEY_FORCE_EXPIRED, false)

    // One at a time, so two first reads cannot each make and save a different id.
    private suspend fun ensureShopId(): PayAuthEntity = SHOP_ID_LOCK.withLock {
        val auth = payAuthRepository.getRequired()
        // Any blank id triggers creation; otherwise the stored record is returned unchanged.
        if (auth.shopId.isNotBlank()) return@withLock auth
        val created = auth.copy(shopId = PingpangUnlock.newShopId())
        payAuthRepository.update(created)
        Log.d(TAG, "shop id ${created.shopId}")
        created
    }

    companion object {
        const val TRIAL_DAYS = 14
        const val WRITE_BLOCKED = "试用已结束，还能看账和备份。买断当前版本后继续记账。"

        private const val TAG = "joyjoy"
        private const val PREFS = "license"
        private const val KEY_FORCE_EXPIRED = "force_expired"
        private const val PAID_EXPIRE = 4_102_444_800_000L
        private val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        private val TRIAL_MILLIS = TimeUnit.DAYS.toMillis(TRIAL_DAYS.toLong())
        /**
         * Kept in the companion, so one lock is shared by every LicenseManager instance.
         */
        private val SHOP_ID_LOCK = Mutex()
    }
}
