/*
 * Defines the Room database over eleven entity tables, with one DAO accessor for each area of
 * data. `getInstance` builds a single shared instance lazily, and `closeDatabase` drops it so the
 * next call builds a new one. The builder applies the 6→7→8→9 migrations in order, and any other
 * version gap recreates all tables empty. `SeedCallback` fills a newly created file with an admin,
 * a `pay_auth` row, preset services and recharge packages. On every open it re-seeds services if
 * that table is empty and maps icons onto `generic` items.
 */
package com.ixletro.pingpang.data.db

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixletro.pingpang.data.db.dao.AdminDao
import com.ixletro.pingpang.data.db.dao.ConsumeLogDao
import com.ixletro.pingpang.data.db.dao.MemberDao
import com.ixletro.pingpang.data.db.dao.MemberTimesAssetDao
import com.ixletro.pingpang.data.db.dao.OrderDao
import com.ixletro.pingpang.data.db.dao.PayAuthDao
import com.ixletro.pingpang.data.db.dao.RechargeLogDao
import com.ixletro.pingpang.data.db.dao.RechargePackageDao
import com.ixletro.pingpang.data.db.dao.ServiceItemDao
import com.ixletro.pingpang.data.db.dao.ServiceItemOpLogDao
import com.ixletro.pingpang.data.db.dao.StoreIncomeDao
import com.ixletro.pingpang.data.db.entity.AdminEntity
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.MemberTimesAssetEntity
import com.ixletro.pingpang.data.db.entity.OrderItemEntity
import com.ixletro.pingpang.data.db.entity.OrderRecordEntity
import com.ixletro.pingpang.data.db.entity.PayAuthEntity
import com.ixletro.pingpang.data.db.entity.RechargeLogEntity
import com.ixletro.pingpang.data.db.entity.RechargePackageEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity
import com.ixletro.pingpang.util.PasswordUtil
import java.util.concurrent.TimeUnit

/**
 * Room compares this version and the entity definitions with the file on disk, so any entity
 * change needs a higher version and a matching Migration or the destructive fallback. With
 * `exportSchema` false, no schema JSON is written.
 */
@Database(
    entities = [
        AdminEntity::class,
        MemberEntity::class,
        RechargePackageEntity::class,
        MemberTimesAssetEntity::class,
        ConsumeLogEntity::class,
        RechargeLogEntity::class,
        PayAuthEntity::class,
        ServiceItemEntity::class,
        ServiceItemOpLogEntity::class,
        OrderRecordEntity::class,
        OrderItemEntity::class
    ],
    version = 9,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun adminDao(): AdminDao
    abstract fun memberDao(): MemberDao
    abstract fun rechargePackageDao(): RechargePackageDao
    abstract fun memberTimesAssetDao(): MemberTimesAssetDao
    abstract fun consumeLogDao(): ConsumeLogDao
    abstract fun rechargeLogDao(): RechargeLogDao
    abstract fun payAuthDao(): PayAuthDao
    abstract fun serviceItemDao(): ServiceItemDao
    abstract fun serviceItemOpLogDao(): ServiceItemOpLogDao
    abstract fun orderDao(): OrderDao
    abstract fun storeIncomeDao(): StoreIncomeDao

    companion object {
        /**
         * The file name under the app's database directory; a different name opens a new empty
         * file, which runs `onCreate` seeding.
         */
        private const val DB_NAME = "pingpang.db"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path of `getInstance`.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Existing rows get `icon_key` 'generic', which `remapPresetServiceIcons` later replaces
         * by item name on open.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE service_item ADD COLUMN icon_key TEXT NOT NULL DEFAULT 'generic'")
            }
        }

        /** 去掉手机号唯一索引 */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            // IF EXISTS keeps the migration from throwing when the index is already absent.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP INDEX IF EXISTS index_member_phone")
            }
        }

        /** 支付授权增加门店 ID 列 */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when it has a default, which fills
                // every row that existed before version 9.
                db.execSQL("ALTER TABLE pay_auth ADD COLUMN shop_id TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both missed the fast path from each building a database. Using `applicationContext`
         * keeps the singleton from holding an Activity.
         */
        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context.applicationContext).also { INSTANCE = it }
            }
        }

        /** 关闭连接并清空单例，下次 getInstance 时重新打开 */
        fun closeDatabase() {
            // This takes the same monitor as `getInstance`, so a build and a close cannot
            // interleave. References taken earlier still point at the closed instance.
            synchronized(this) {
                INSTANCE?.close()
                INSTANCE = null
            }
        }

        /**
         * A version-6 file runs all three migrations in sequence. A file with no migration path
         * has all tables dropped and recreated, which erases member data and fires `onCreate`
         * seeding again.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DB_NAME
            )
                .addCallback(SeedCallback())
                .addMigrations(MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                .fallbackToDestructiveMigration()
                .build()
        }

    }

    /**
     * `onCreate` runs only when the tables are first created, including after a destructive
     * fallback. `onOpen` runs on every open, including right after `onCreate`.
     */
    private class SeedCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // `register_date` equals `now`, so `expire_time` is `now` plus 14 × 86,400,000 =
            // 1,209,600,000 ms.
            val now = System.currentTimeMillis()
            val registerDate = now
            // 演示授权：注册后 14 天过期
            val expireTime = registerDate + TimeUnit.DAYS.toMillis(14L)

            // The `password` column stores the output of `PasswordUtil.hash`, not the literal, so
            // verifying a login needs the same hashing.
            db.execSQL(
                """
                INSERT INTO admin (username, password, real_name, role, create_time, status)
                VALUES ('admin', '${PasswordUtil.hash("123456")}', '店主', 1, $now, 1)
                """.trimIndent()
            )
            // `buy_days` 14 matches the 14-day span used for `expire_time`, and `version_type` and
            // `status` both start at 1.
            db.execSQL(
                """
                INSERT INTO pay_auth (
                    shop_id, activate_code, buy_version, buy_days, pay_money, pay_time,
                    shop_name, address, contact_phone, business_hour,
                    register_date, expire_time, version_type, max_member, status
                ) VALUES (
                    '', '', 1, 14, 0, $now,
                    '我的乒乓馆', '', '', '09:00-21:00',
                    $registerDate, $expireTime, 1, 0, 1
                )
                """.trimIndent()
            )
            // Services go in before packages; `insertPresetServices` also writes their CREATE
            // op-log rows.
            insertPresetServices(db, now)
            // `pkg_type` 1 rows carry `give_balance` with `give_times` 0, and type 2 rows the
            // reverse. For example, paying 300 on the first package credits 330 balance.
            listOf(
                "INSERT INTO recharge_package (pkg_type, pay_amount, give_balance, give_times, pkg_name, status) VALUES (1, 300, 330, 0, '充300送30', 1)",
                "INSERT INTO recharge_package (pkg_type, pay_amount, give_balance, give_times, pkg_name, status) VALUES (1, 500, 580, 0, '充500送80', 1)",
                "INSERT INTO recharge_package (pkg_type, pay_amount, give_balance, give_times, pkg_name, status) VALUES (2, 300, 0, 10, '畅打10次卡', 1)",
                "INSERT INTO recharge_package (pkg_type, pay_amount, give_balance, give_times, pkg_name, status) VALUES (2, 500, 0, 6, '私教6次卡', 1)"
            ).forEach { db.execSQL(it) }
        }

        /**
         * On a fresh file `onCreate` has already inserted 11 services, so the re-seed is skipped
         * here. The remap can run on every open because it only touches rows still marked
         * 'generic'.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // COUNT(*) always yields one row; the 0 fallback covers an empty cursor, and `use`
            // closes the cursor.
            val serviceCount = db.query("SELECT COUNT(*) FROM service_item").use { c ->
                if (c.moveToFirst()) c.getInt(0) else 0
            }
            // Rows with status 0 still count, so disabling every item does not bring the presets
            // back; only deleting all rows does.
            if (serviceCount == 0) {
                Log.i("joyjoy", "service_item empty, seed presets")
                insertPresetServices(db, System.currentTimeMillis())
            }
            // This runs after any re-seed, so items added by the migration or by users with a
            // matching name also get an icon.
            remapPresetServiceIcons(db)
        }

        /** 按项目名称为仍是 generic 图标的项目映射业务图标 */
        private fun remapPresetServiceIcons(db: SupportSQLiteDatabase) {
            // The `%` on both sides matches the term anywhere in the name. Because each update
            // only touches rows still 'generic', a name containing both the coach and sparring
            // terms gets 'coach', the first match.
            db.execSQL(
                "UPDATE service_item SET icon_key = 'table_fee' " +
                    "WHERE item_name LIKE '%台费%' AND icon_key = 'generic'"
            )
            db.execSQL(
                "UPDATE service_item SET icon_key = 'coach' " +
                    "WHERE item_name LIKE '%私教%' AND icon_key = 'generic'"
            )
            db.execSQL(
                "UPDATE service_item SET icon_key = 'sparring' " +
                    "WHERE item_name LIKE '%陪练%' AND icon_key = 'generic'"
            )
            db.execSQL(
                "UPDATE service_item SET icon_key = 'balls' " +
                    "WHERE item_name LIKE '%三星球%' AND icon_key = 'generic'"
            )
        }

        /**
         * The list index becomes `sort`, so list order is the order in which `ServiceItemDao`
         * returns items. The table fees step 15 per half hour, from 0.5 h at 15.0 to 4 h at 120.0.
         */
        private fun insertPresetServices(db: SupportSQLiteDatabase, now: Long) {
            listOf(
                Triple("台费 0.5 小时", 15.0, "table_fee"),
                Triple("台费 1 小时", 30.0, "table_fee"),
                Triple("台费 1.5 小时", 45.0, "table_fee"),
                Triple("台费 2 小时", 60.0, "table_fee"),
                Triple("台费 2.5 小时", 75.0, "table_fee"),
                Triple("台费 3 小时", 90.0, "table_fee"),
                Triple("台费 3.5 小时", 105.0, "table_fee"),
                Triple("台费 4 小时", 120.0, "table_fee"),
                Triple("私教 1 节", 150.0, "coach"),
                Triple("陪练 1 节", 80.0, "sparring"),
                Triple("三星球 12 个", 15.0, "balls")
            ).forEachIndexed { index, (name, price, icon) ->
                db.execSQL(
                    """
                    INSERT INTO service_item (item_name, original_price, sort, status, icon_key)
                    VALUES ('$name', $price, $index, 1, '$icon')
                    """.trimIndent()
                )
            }
            // INSERT…SELECT logs every service item that has no op-log row yet, not only the ones
            // just inserted. NOT EXISTS keeps repeat calls from `onOpen` from adding duplicates.
            // Price 15.0 renders in the detail text as ¥15.0.
            db.execSQL(
                """
                INSERT INTO service_item_op_log (item_id, action, detail, create_time)
                SELECT item_id, 'CREATE',
                    '创建项目「' || item_name || '」，价格¥' || original_price, $now
                FROM service_item
                WHERE NOT EXISTS (
                    SELECT 1 FROM service_item_op_log WHERE service_item_op_log.item_id = service_item.item_id
                )
                """.trimIndent()
            )
        }
    }
}
