/*
 * Sends one form-encoded POST with the shop id, package name and version name to a URL read from
 * the application's manifest meta-data. It returns quietly when no URL is set. The network I/O
 * blocks the calling thread, and every exception, including a missing package, is only logged.
 */
package com.ixletro.pingpang.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * 安装心跳：把门店 ID、包名与版本发到清单 meta-data 里配置的地址。
 * 发送失败只记日志，不抛出。
 */
object InstallPing {

    private const val TAG = "joyjoy"
    private const val KEY_URL = "com.ixletro.pingpang.INSTALL_PING_URL"

    @Suppress("DEPRECATION")
    fun report(context: Context, shopId: String) {
        try {
            val pm = context.packageManager
            val url = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(KEY_URL) ?: return
            val version = pm.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            val body = listOf("shop_id" to shopId, "package" to context.packageName, "version" to version)
                .joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "POST"
                // Three-second connect and read limits stop a silent server from holding the
                // caller for long.
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                // Reading responseCode waits for the reply; the code is only logged, never
                // checked.
                Log.d(TAG, "install ping ${conn.responseCode}")
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            Log.w(TAG, "install ping failed", e)
        }
    }
}
