/*
 * Room row for one member, holding contact details, stored-value balance, remaining visits and
 * epoch-millisecond timestamps; the companion turns stored codes into display text.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * memberId defaults to 0 so Room generates the key on insert, and registerTime defaults to when
 * the object is built.
 */
@Entity(tableName = "member")
data class MemberEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "member_id") val memberId: Long = 0,
    val name: String,
    val phone: String,
    val birthday: String? = null,
    val gender: Int = GENDER_MALE,
    val balance: Double = 0.0,
    @ColumnInfo(name = "remain_times") val remainTimes: Int = 0,
    val level: Int = 1,
    val remark: String? = null,
    @ColumnInfo(name = "register_time") val registerTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "last_consume") val lastConsume: Long? = null
) {
    companion object {
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        /**
         * Any code other than 1 or 2, such as 0, shows as a dash.
         */
        fun genderLabel(gender: Int): String = if (gender == GENDER_MALE) "男" else if (gender == GENDER_FEMALE) "女" else "—"

        /**
         * A phone of only spaces also counts as blank and shows the placeholder.
         */
        fun phoneLabel(phone: String): String = if (phone.isBlank()) "未留手机" else phone
    }
}
