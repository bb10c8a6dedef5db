/*
 * Checks the install ping sent when the repositories are re-initialised, and that a failed ping
 * changes nothing. A local HTTP server on port 8765 parses each form-encoded body into a map and
 * queues it. After reinitRepositories, the test drains the queue until a ping carries the stored
 * shop id. With the server stopped, a direct report must log the failure and leave the licence
 * snapshot's shop id unchanged.
 */
package com.ixletro.pingpang.util

import com.ixletro.pingpang.AppTest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class InstallPingTest : AppTest() {

    @Test
    fun reinitReportsShopIdAndFailedPingHarmsNothing() {
        // the start-up ping (sent before this test listens) has saved the shop id by now
        waitFor("shop id") { runBlocking { app.payAuthRepository.getRequired().shopId.isNotEmpty() } }
        val shopId = runBlocking { app.payAuthRepository.getRequired().shopId }
        val pings = LinkedBlockingQueue<Map<String, String>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        server.createContext("/ping") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // A pair without = maps its whole text to itself, since both substring calls then
            // return the full pair.
            pings.add(body.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") })
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            app.reinitRepositories(app)
            var ping: Map<String, String>? = null
            // Pings for other shop ids are skipped; a null poll after 5 seconds breaks out before
            // assigning, leaving the last ping received, or null.
            while (ping?.get("shop_id") != shopId) ping = pings.poll(5, TimeUnit.SECONDS) ?: break
            assertEquals(shopId, ping?.get("shop_id"))
            assertEquals("com.ixletro.pingpang", ping?.get("package"))
        } finally {
            server.stop(0)
        }

        InstallPing.report(app, shopId)
        assertTrue(ShadowLog.getLogsForTag("joyjoy").any { it.msg == "install ping failed" })
        assertEquals(shopId, runBlocking { app.licenseManager.snapshot().shopId })
    }
}
