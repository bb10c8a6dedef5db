/*
 * Keeps up to three recharge tiers as credit=actual pairs, newest first, in one private
 * SharedPreferences string such as "100=90;50=45". remember rebuilds that string with the new pair
 * at the front, drops an older pair with the same canonical credit, and caps the count. tiers
 * parses the string back into pairs.
 */
package com.ixletro.pingpang.data.recharge

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.Locale

/**
 * 充值档位记忆 —— 记录充过的「实得面额(credit) / 付款(actual)」档位。
 *
 * 档位按 credit 去重（重充同档只刷新付款额），最多留 [MAX] 个，最近的在前。存于本地 SharedPreferences。
 */
object RechargeTierMemory {

    private const val PREF = "recharge_tiers"
    private const val KEY = "pairs"
    private const val MAX = 3
    private const val TAG = "joyjoy"

    /** 已记住的档位（credit 得, actual 付），最近的在前，最多 [MAX] 个。 */
    fun tiers(context: Context): List<Pair<Double, Double>> = read(context)

    /** 记一笔充值：credit=实得, actual=付款。同 credit 档位覆盖刷新到最前；无效值(credit≤0 / actual≤0 / actual>credit) 忽略。 */
    fun remember(context: Context, credit: Double, actual: Double) {
        // The 0.001 slack lets actual equal credit despite rounding, so credit 100 with actual
        // 100.0005 is still kept.
        if (credit <= 0 || actual <= 0 || credit + 0.001 < actual) return
        val map = LinkedHashMap<String, String>()
        map[canon(credit)] = canon(actual) // 首条 = 最新
        for ((c, a) in readRaw(context)) {
            if (c == canon(credit)) continue // 去掉旧的同 credit 档位
            // The size check runs before each insert, so the result has the new pair plus at most
            // two older ones.
            if (map.size >= MAX) break
            map[c] = a
        }
        val packed = map.entries.joinToString(";") { "${it.key}=${it.value}" }
        prefs(context).edit().putString(KEY, packed).apply()
        Log.d(TAG, "recharge tiers $packed")
    }

    private fun read(context: Context): List<Pair<Double, Double>> =
        readRaw(context).mapNotNull { (c, a) -> val cd = c.toDoubleOrNull() ?: return@mapNotNull null; val ad = a.toDoubleOrNull() ?: return@mapNotNull null; cd to ad }

    private fun readRaw(context: Context): List<Pair<String, String>> {
        val raw = prefs(context).getString(KEY, null) ?: ""
        if (raw.isBlank()) return emptyList()
        // Segments without exactly one "=" or with a blank side are dropped.
        return raw.split(";").mapNotNull { seg ->
            val p = seg.split("=")
            if (p.size == 2 && p[0].isNotBlank() && p[1].isNotBlank()) p[0] to p[1] else null
        }
    }

    /**
     * Whole amounts lose their decimals (100.0 gives "100") and others keep two (99.5 gives
     * "99.50"), so equal credits compare as equal strings.
     */
    private fun canon(v: Double): String = if (v % 1.0 == 0.0) v.toLong().toString() else String.format(Locale.ROOT, "%.2f", v)

    private fun prefs(context: Context) = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
}
