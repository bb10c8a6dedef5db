/*
 * Stores admin accounts: username lookup returns the first matching row or null, insert returns
 * the new row id, and count totals all rows.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ixletro.pingpang.data.db.entity.AdminEntity

@Dao
interface AdminDao {
    @Query("SELECT * FROM admin WHERE username = :username LIMIT 1")
    suspend fun findByUsername(username: String): AdminEntity?

    @Insert
    suspend fun insert(admin: AdminEntity): Long

    @Query("SELECT COUNT(*) FROM admin")
    suspend fun count(): Int
}
