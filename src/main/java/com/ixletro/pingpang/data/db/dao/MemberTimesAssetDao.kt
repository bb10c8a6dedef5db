/*
 * Reads and writes per-member, per-package times assets. An asset counts as active while
 * `remain_times` > 0, while the pkg lookup, sum and writes apply to used-up rows as well.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixletro.pingpang.data.db.entity.MemberTimesAssetEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemberTimesAssetDao {
    /**
     * An asset is active while remain_times > 0; the suspend variant below uses the same
     * filter.
     */
    @Query("SELECT * FROM member_times_asset WHERE member_id = :memberId AND remain_times > 0")
    fun observeActiveByMember(memberId: Long): Flow<List<MemberTimesAssetEntity>>

    @Query("SELECT * FROM member_times_asset WHERE member_id = :memberId AND remain_times > 0")
    suspend fun getActiveByMember(memberId: Long): List<MemberTimesAssetEntity>

    /**
     * Has no `remain_times` filter, so a used-up asset is still returned; null only when no row
     * exists.
     */
    @Query(
        "SELECT * FROM member_times_asset WHERE member_id = :memberId AND pkg_id = :pkgId LIMIT 1"
    )
    suspend fun getByMemberAndPkg(memberId: Long, pkgId: Long): MemberTimesAssetEntity?

    @Query("SELECT COALESCE(SUM(remain_times),0) FROM member_times_asset WHERE member_id = :memberId")
    suspend fun sumRemainTimes(memberId: Long): Int

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column comes from the
     * passed object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(asset: MemberTimesAssetEntity)

    /**
     * Matches by primary key and changes nothing when no row has that key.
     */
    @Update
    suspend fun update(asset: MemberTimesAssetEntity)
}
