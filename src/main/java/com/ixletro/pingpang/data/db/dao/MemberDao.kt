/*
 * Queries and edits member rows. The list and search queries are Flows that re-emit on table
 * changes, newest registration first. The suspend queries serve dashboard-style counts and filters
 * by balance, remaining times and birthday.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixletro.pingpang.data.db.entity.MemberEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemberDao {
    @Query("SELECT * FROM member ORDER BY register_time DESC")
    fun observeAll(): Flow<List<MemberEntity>>

    /**
     * The keyword is used as-is, so the caller supplies the wildcards. With "%138%" it matches any
     * name, phone or id text containing 138; without `%` it matches only exact text.
     */
    @Query(
        "SELECT * FROM member WHERE name LIKE :keyword OR phone LIKE :keyword " +
            "OR CAST(member_id AS TEXT) LIKE :keyword ORDER BY register_time DESC"
    )
    fun search(keyword: String): Flow<List<MemberEntity>>

    /**
     * Has no upper bound, so any `register_time` later than the start counts.
     */
    @Query("SELECT COUNT(*) FROM member WHERE register_time >= :startOfDay")
    suspend fun countRegisteredSince(startOfDay: Long): Int

    /**
     * Members whose last_consume is null are never returned, whatever balance or times they
     * hold.
     */
    @Query(
        "SELECT * FROM member WHERE last_consume IS NOT NULL AND last_consume < :threshold " +
                "AND (balance > 0 OR remain_times > 0)"
    )
    suspend fun getSilentMembers(threshold: Long): List<MemberEntity>

    /**
     * Returns members with 1 to `maxTimes` remaining; with `maxTimes` 3 that is 1, 2 or 3, and
     * members at 0 are excluded.
     */
    @Query(
        "SELECT * FROM member WHERE remain_times <= :maxTimes " +
            "AND remain_times > 0"
    )
    suspend fun getLowTimesMembers(maxTimes: Int): List<MemberEntity>

    @Query("SELECT * FROM member WHERE member_id = :id LIMIT 1")
    suspend fun getById(id: Long): MemberEntity?

    @Query("SELECT COALESCE(SUM(balance),0) FROM member")
    suspend fun sumBalance(): Double

    /**
     * Inclusive, so members at zero or a negative balance are returned too.
     */
    @Query("SELECT * FROM member WHERE balance <= :maxBalance")
    suspend fun getLowBalanceMembers(maxBalance: Double): List<MemberEntity>

    /**
     * Four single-character wildcards and a dash precede `monthDay`: "05-20" matches "1990-05-20".
     * A birthday in any other layout never matches.
     */
    @Query("SELECT * FROM member WHERE birthday LIKE '____-' || :monthDay")
    suspend fun getBirthdayToday(monthDay: String): List<MemberEntity>

    @Insert
    suspend fun insert(member: MemberEntity): Long

    @Update
    suspend fun update(member: MemberEntity)

    /**
     * Deletes by primary key; an instance with no matching row deletes nothing.
     */
    @Delete
    suspend fun delete(member: MemberEntity)

    @Query("SELECT COUNT(*) FROM member")
    suspend fun count(): Int
}
