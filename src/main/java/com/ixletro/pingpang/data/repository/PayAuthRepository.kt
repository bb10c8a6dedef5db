/*
 * Reads and writes pay-auth data straight through its DAO, without caching.
 */
package com.ixletro.pingpang.data.repository

import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.db.entity.PayAuthEntity

class PayAuthRepository(private val db: AppDatabase) {
    private val dao = db.payAuthDao()

    /**
     * Throws IllegalStateException via error() when the DAO returns null, so callers never get
     * null.
     */
    suspend fun getRequired(): PayAuthEntity =
        dao.get() ?: error("pay_auth not initialized")

    suspend fun update(entity: PayAuthEntity) {
        dao.update(entity)
    }
}
