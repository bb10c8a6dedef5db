/*
 * Hashes the UTF-8 bytes with SHA-256 and prints each byte as two lowercase hex digits, giving a
 * 64-character string.
 */
package com.ixletro.pingpang.util

import java.security.MessageDigest

/**
 * 密码单向散列（SHA-256，十六进制小写）。
 */
object PasswordUtil {

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
