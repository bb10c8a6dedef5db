/*
 * Defines, creates, checks and opens the app's SQLite database through Room, with eleven tables
 * covering admins, shop authorisation, members and their per-package visit counts, service items
 * and their operation log, recharge packages, orders with their lines, and recharge and consume
 * logs. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks do the work. The delegate
 * builds every table when the file is new, compares each table with its expected shape when an
 * existing file is opened, and turns on foreign keys on each open. The DAO getters build one
 * implementation per database instance on first use and pass this database to it, so all DAOs
 * share one open helper and one invalidation tracker. clearAllTables empties every table inside a
 * single transaction and then compacts the file.
 */
package com.ixletro.pingpang.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixletro.pingpang.data.db.dao.AdminDao;
import com.ixletro.pingpang.data.db.dao.AdminDao_Impl;
import com.ixletro.pingpang.data.db.dao.ConsumeLogDao;
import com.ixletro.pingpang.data.db.dao.ConsumeLogDao_Impl;
import com.ixletro.pingpang.data.db.dao.MemberDao;
import com.ixletro.pingpang.data.db.dao.MemberDao_Impl;
import com.ixletro.pingpang.data.db.dao.MemberTimesAssetDao;
import com.ixletro.pingpang.data.db.dao.MemberTimesAssetDao_Impl;
import com.ixletro.pingpang.data.db.dao.OrderDao;
import com.ixletro.pingpang.data.db.dao.OrderDao_Impl;
import com.ixletro.pingpang.data.db.dao.PayAuthDao;
import com.ixletro.pingpang.data.db.dao.PayAuthDao_Impl;
import com.ixletro.pingpang.data.db.dao.RechargeLogDao;
import com.ixletro.pingpang.data.db.dao.RechargeLogDao_Impl;
import com.ixletro.pingpang.data.db.dao.RechargePackageDao;
import com.ixletro.pingpang.data.db.dao.RechargePackageDao_Impl;
import com.ixletro.pingpang.data.db.dao.ServiceItemDao;
import com.ixletro.pingpang.data.db.dao.ServiceItemDao_Impl;
import com.ixletro.pingpang.data.db.dao.ServiceItemOpLogDao;
import com.ixletro.pingpang.data.db.dao.ServiceItemOpLogDao_Impl;
import com.ixletro.pingpang.data.db.dao.StoreIncomeDao;
import com.ixletro.pingpang.data.db.dao.StoreIncomeDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter's first call. It is volatile so that the unlocked
  // fast path in the getters only ever sees either null or a fully constructed DAO published by
  // another thread.
  private volatile AdminDao _adminDao;

  private volatile PayAuthDao _payAuthDao;

  private volatile MemberDao _memberDao;

  private volatile MemberTimesAssetDao _memberTimesAssetDao;

  private volatile ServiceItemDao _serviceItemDao;

  private volatile ServiceItemOpLogDao _serviceItemOpLogDao;

  private volatile RechargePackageDao _rechargePackageDao;

  private volatile OrderDao _orderDao;

  private volatile RechargeLogDao _rechargeLogDao;

  private volatile ConsumeLogDao _consumeLogDao;

  // Unlike the other ten DAOs, no table carries this name in createAllTables, onValidateSchema or
  // the invalidation tracker, so this DAO has no table of its own in this schema.
  private volatile StoreIncomeDao _storeIncomeDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 9 passed to the delegate is the schema version that Room compares with the version
    // stored in the file to decide between create, migrate or plain open. The first hash string
    // after the delegate must equal the one that createAllTables writes into room_master_table; if
    // either is changed alone, opening an existing file fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Runs only when the file has no schema yet, either on first creation or after dropAllTables
      // during a destructive migration. IF NOT EXISTS keeps a rerun from failing on tables that
      // are already present.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `admin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `real_name` TEXT, `phone` TEXT, `role` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `last_login` INTEGER, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pay_auth` (`pay_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shop_id` TEXT NOT NULL, `activate_code` TEXT NOT NULL, `buy_version` INTEGER NOT NULL, `buy_days` INTEGER NOT NULL, `pay_money` REAL NOT NULL, `pay_time` INTEGER NOT NULL, `shop_name` TEXT NOT NULL, `address` TEXT, `contact_phone` TEXT, `business_hour` TEXT, `logo_local_path` TEXT, `register_date` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `version_type` INTEGER NOT NULL, `max_member` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`member_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `birthday` TEXT, `gender` INTEGER NOT NULL, `balance` REAL NOT NULL, `remain_times` INTEGER NOT NULL, `level` INTEGER NOT NULL, `remark` TEXT, `register_time` INTEGER NOT NULL, `last_consume` INTEGER)");
        // This table references recharge_package before that table is created further down. SQLite
        // accepts this because it checks foreign keys when rows change, not when the table is
        // declared. The composite key allows one row per member and package pair, so a second
        // insert for the same pair collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_times_asset` (`member_id` INTEGER NOT NULL, `pkg_id` INTEGER NOT NULL, `pkg_name` TEXT NOT NULL, `remain_times` INTEGER NOT NULL, PRIMARY KEY(`member_id`, `pkg_id`), FOREIGN KEY(`member_id`) REFERENCES `member`(`member_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pkg_id`) REFERENCES `recharge_package`(`pkg_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_member_times_asset_member_id` ON `member_times_asset` (`member_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_member_times_asset_pkg_id` ON `member_times_asset` (`pkg_id`)");
        // Rows inserted without icon_key get the text 'generic'. The expected column built in
        // onValidateSchema carries the same default, so both places have to change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_item` (`item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL, `category` TEXT, `original_price` REAL NOT NULL, `member_price` REAL, `cost_price` REAL, `sort` INTEGER NOT NULL, `status` INTEGER NOT NULL, `icon_key` TEXT NOT NULL DEFAULT 'generic')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_item_op_log` (`log_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `action` TEXT NOT NULL, `detail` TEXT NOT NULL, `create_time` INTEGER NOT NULL, FOREIGN KEY(`item_id`) REFERENCES `service_item`(`item_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_service_item_op_log_item_id` ON `service_item_op_log` (`item_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recharge_package` (`pkg_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_type` INTEGER NOT NULL, `pay_amount` REAL NOT NULL, `give_balance` REAL NOT NULL, `give_times` INTEGER NOT NULL, `pkg_name` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        // The key is a caller-supplied TEXT order_id with no autoincrement. member_id can be null,
        // both for walk-in orders and after the linked member row is deleted, because ON DELETE
        // SET NULL keeps the order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_record` (`order_id` TEXT NOT NULL, `member_id` INTEGER, `total_money` REAL NOT NULL, `real_pay` REAL NOT NULL, `pay_type` INTEGER NOT NULL, `remark` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`order_id`), FOREIGN KEY(`member_id`) REFERENCES `member`(`member_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_record_member_id` ON `order_record` (`member_id`)");
        // Deleting an order_record cascades to its lines. RESTRICT refuses to delete a
        // service_item while any order line still points to it, so past orders keep a valid item
        // reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `sell_price` REAL NOT NULL, `num` INTEGER NOT NULL, `deduct_times` INTEGER NOT NULL, FOREIGN KEY(`order_id`) REFERENCES `order_record`(`order_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`item_id`) REFERENCES `service_item`(`item_id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_item_order_id` ON `order_item` (`order_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_item_item_id` ON `order_item` (`item_id`)");
        // Recharge history is removed with its member through CASCADE. pkg_id is nullable, so
        // deleting a package only blanks the link and keeps the money amounts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recharge_log` (`log_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` INTEGER NOT NULL, `pkg_id` INTEGER, `pay_money` REAL NOT NULL, `add_balance` REAL NOT NULL, `add_times` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, FOREIGN KEY(`member_id`) REFERENCES `member`(`member_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pkg_id`) REFERENCES `recharge_package`(`pkg_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_recharge_log_member_id` ON `recharge_log` (`member_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_recharge_log_pkg_id` ON `recharge_log` (`pkg_id`)");
        // member_id is nullable with SET NULL, so consume history survives member deletion. The
        // snapshot columns item_name, pkg_name, balance_after and times_after keep readable values
        // without joins.
        db.execSQL("CREATE TABLE IF NOT EXISTS `consume_log` (`log_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` INTEGER, `log_type` INTEGER NOT NULL, `times_delta` INTEGER NOT NULL, `balance_delta` REAL NOT NULL, `money` REAL NOT NULL, `item_name` TEXT, `pkg_name` TEXT, `balance_after` REAL, `times_after` INTEGER, `remark` TEXT, `create_time` INTEGER NOT NULL, FOREIGN KEY(`member_id`) REFERENCES `member`(`member_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_consume_log_member_id` ON `consume_log` (`member_id`)");
        // room_master_table holds a single row with id 42. RoomOpenHelper reads its identity_hash
        // on every open and compares it with the expected hash given to the constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e3e575be8c75befe1b81e67f1137e2f')");
      }

      // Used when a version change has no migration path and destructive fallback applies. Every
      // table is dropped, and then registered callbacks are told through onDestructiveMigration
      // before createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `admin`");
        db.execSQL("DROP TABLE IF EXISTS `pay_auth`");
        db.execSQL("DROP TABLE IF EXISTS `member`");
        db.execSQL("DROP TABLE IF EXISTS `member_times_asset`");
        db.execSQL("DROP TABLE IF EXISTS `service_item`");
        db.execSQL("DROP TABLE IF EXISTS `service_item_op_log`");
        db.execSQL("DROP TABLE IF EXISTS `recharge_package`");
        db.execSQL("DROP TABLE IF EXISTS `order_record`");
        db.execSQL("DROP TABLE IF EXISTS `order_item`");
        db.execSQL("DROP TABLE IF EXISTS `recharge_log`");
        db.execSQL("DROP TABLE IF EXISTS `consume_log`");
        // The callback list is copied into a local so that the null check and the loop both use
        // the same list. The list is null when the database was built without any callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once, right after createAllTables, for a freshly created file. It only forwards to
      // the registered callbacks, so seeding data belongs in those callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration. mDatabase is assigned first so that
      // base-class helpers and the invalidation tracker see this connection before any callback
      // runs.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is initialised before the user callbacks, so that writes made inside onOpen
        // callbacks already reach observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. It removes any FTS content-sync triggers so that a
      // migration can alter tables without old triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after a migration, because the schema declares no FTS tables or
      // views.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after migrations, and when an existing file is opened without needing migration.
      // For each table it builds the expected TableInfo, reads the actual one with TableInfo.read
      // and stops at the first mismatch. RoomOpenHelper treats a false result as a failed open and
      // reports the message, which includes both the expected and the found description.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAdmin = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are the name, the type affinity, the not-null flag, the 1-based
        // position in the primary key (0 when the column is not part of the key), the default SQL
        // text and where the column was defined. For example, id is an INTEGER, is not null, and
        // is key column 1.
        _columnsAdmin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("real_name", new TableInfo.Column("real_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("last_login", new TableInfo.Column("last_login", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmin.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set sizes are only capacity hints. An empty foreign key set or index set still
        // counts in the comparison, so a file that has an extra index on admin would fail the
        // check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdmin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdmin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdmin = new TableInfo("admin", _columnsAdmin, _foreignKeysAdmin, _indicesAdmin);
        final TableInfo _existingAdmin = TableInfo.read(db, "admin");
        // TableInfo equality compares the columns, foreign keys and indices. A table that is
        // missing from the file reads back with no columns, so it fails here too.
        if (!_infoAdmin.equals(_existingAdmin)) {
          return new RoomOpenHelper.ValidationResult(false, "admin(com.ixletro.pingpang.data.db.entity.AdminEntity).\n"
                  + " Expected:\n" + _infoAdmin + "\n"
                  + " Found:\n" + _existingAdmin);
        }
        // There are seventeen columns, and nullable ones such as address and logo_local_path are
        // marked false. The not-null flags must match the SQL in createAllTables exactly,
        // otherwise every open reports a mismatch.
        final HashMap<String, TableInfo.Column> _columnsPayAuth = new HashMap<String, TableInfo.Column>(17);
        _columnsPayAuth.put("pay_id", new TableInfo.Column("pay_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("activate_code", new TableInfo.Column("activate_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("buy_version", new TableInfo.Column("buy_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("buy_days", new TableInfo.Column("buy_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("pay_money", new TableInfo.Column("pay_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("pay_time", new TableInfo.Column("pay_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("shop_name", new TableInfo.Column("shop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("business_hour", new TableInfo.Column("business_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("logo_local_path", new TableInfo.Column("logo_local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("register_date", new TableInfo.Column("register_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("version_type", new TableInfo.Column("version_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("max_member", new TableInfo.Column("max_member", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayAuth.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayAuth = new TableInfo("pay_auth", _columnsPayAuth, _foreignKeysPayAuth, _indicesPayAuth);
        final TableInfo _existingPayAuth = TableInfo.read(db, "pay_auth");
        if (!_infoPayAuth.equals(_existingPayAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "pay_auth(com.ixletro.pingpang.data.db.entity.PayAuthEntity).\n"
                  + " Expected:\n" + _infoPayAuth + "\n"
                  + " Found:\n" + _existingPayAuth);
        }
        // Member balances are REAL and visit counts are INTEGER. last_consume is the only nullable
        // timestamp, which matches the SQL above.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(11);
        _columnsMember.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("remain_times", new TableInfo.Column("remain_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("register_time", new TableInfo.Column("register_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("last_consume", new TableInfo.Column("last_consume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(db, "member");
        if (!_infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member(com.ixletro.pingpang.data.db.entity.MemberEntity).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        final HashMap<String, TableInfo.Column> _columnsMemberTimesAsset = new HashMap<String, TableInfo.Column>(4);
        // The key positions 1 and 2 mirror PRIMARY KEY(`member_id`, `pkg_id`). Swapping them would
        // describe a different key and fail validation on every open.
        _columnsMemberTimesAsset.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTimesAsset.put("pkg_id", new TableInfo.Column("pkg_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTimesAsset.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTimesAsset.put("remain_times", new TableInfo.Column("remain_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberTimesAsset = new HashSet<TableInfo.ForeignKey>(2);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. They must read the same as the
        // REFERENCES clauses in createAllTables.
        _foreignKeysMemberTimesAsset.add(new TableInfo.ForeignKey("member", "CASCADE", "NO ACTION", Arrays.asList("member_id"), Arrays.asList("member_id")));
        _foreignKeysMemberTimesAsset.add(new TableInfo.ForeignKey("recharge_package", "SET NULL", "NO ACTION", Arrays.asList("pkg_id"), Arrays.asList("pkg_id")));
        final HashSet<TableInfo.Index> _indicesMemberTimesAsset = new HashSet<TableInfo.Index>(2);
        // The Index arguments are the index name, the unique flag (false here), the columns and
        // their sort orders. The names must equal those used in the CREATE INDEX statements.
        _indicesMemberTimesAsset.add(new TableInfo.Index("index_member_times_asset_member_id", false, Arrays.asList("member_id"), Arrays.asList("ASC")));
        _indicesMemberTimesAsset.add(new TableInfo.Index("index_member_times_asset_pkg_id", false, Arrays.asList("pkg_id"), Arrays.asList("ASC")));
        final TableInfo _infoMemberTimesAsset = new TableInfo("member_times_asset", _columnsMemberTimesAsset, _foreignKeysMemberTimesAsset, _indicesMemberTimesAsset);
        final TableInfo _existingMemberTimesAsset = TableInfo.read(db, "member_times_asset");
        if (!_infoMemberTimesAsset.equals(_existingMemberTimesAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "member_times_asset(com.ixletro.pingpang.data.db.entity.MemberTimesAssetEntity).\n"
                  + " Expected:\n" + _infoMemberTimesAsset + "\n"
                  + " Found:\n" + _existingMemberTimesAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceItem = new HashMap<String, TableInfo.Column>(9);
        _columnsServiceItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("original_price", new TableInfo.Column("original_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("member_price", new TableInfo.Column("member_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("cost_price", new TableInfo.Column("cost_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is stored with its SQL quotes, 'generic', because the comparison is made
        // against the default text that SQLite reports for the column.
        _columnsServiceItem.put("icon_key", new TableInfo.Column("icon_key", "TEXT", true, 0, "'generic'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceItem = new TableInfo("service_item", _columnsServiceItem, _foreignKeysServiceItem, _indicesServiceItem);
        final TableInfo _existingServiceItem = TableInfo.read(db, "service_item");
        if (!_infoServiceItem.equals(_existingServiceItem)) {
          return new RoomOpenHelper.ValidationResult(false, "service_item(com.ixletro.pingpang.data.db.entity.ServiceItemEntity).\n"
                  + " Expected:\n" + _infoServiceItem + "\n"
                  + " Found:\n" + _existingServiceItem);
        }
        // log_id is the autoincrement key. item_id is required and cascades from service_item, so
        // deleting an item also clears its op log.
        final HashMap<String, TableInfo.Column> _columnsServiceItemOpLog = new HashMap<String, TableInfo.Column>(5);
        _columnsServiceItemOpLog.put("log_id", new TableInfo.Column("log_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItemOpLog.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItemOpLog.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItemOpLog.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceItemOpLog.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceItemOpLog = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysServiceItemOpLog.add(new TableInfo.ForeignKey("service_item", "CASCADE", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("item_id")));
        final HashSet<TableInfo.Index> _indicesServiceItemOpLog = new HashSet<TableInfo.Index>(1);
        _indicesServiceItemOpLog.add(new TableInfo.Index("index_service_item_op_log_item_id", false, Arrays.asList("item_id"), Arrays.asList("ASC")));
        final TableInfo _infoServiceItemOpLog = new TableInfo("service_item_op_log", _columnsServiceItemOpLog, _foreignKeysServiceItemOpLog, _indicesServiceItemOpLog);
        final TableInfo _existingServiceItemOpLog = TableInfo.read(db, "service_item_op_log");
        if (!_infoServiceItemOpLog.equals(_existingServiceItemOpLog)) {
          return new RoomOpenHelper.ValidationResult(false, "service_item_op_log(com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity).\n"
                  + " Expected:\n" + _infoServiceItemOpLog + "\n"
                  + " Found:\n" + _existingServiceItemOpLog);
        }
        // recharge_package has no foreign keys of its own. It is only a parent, referenced by
        // member_times_asset and recharge_log.
        final HashMap<String, TableInfo.Column> _columnsRechargePackage = new HashMap<String, TableInfo.Column>(7);
        _columnsRechargePackage.put("pkg_id", new TableInfo.Column("pkg_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("pkg_type", new TableInfo.Column("pkg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("pay_amount", new TableInfo.Column("pay_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("give_balance", new TableInfo.Column("give_balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("give_times", new TableInfo.Column("give_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargePackage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRechargePackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRechargePackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRechargePackage = new TableInfo("recharge_package", _columnsRechargePackage, _foreignKeysRechargePackage, _indicesRechargePackage);
        final TableInfo _existingRechargePackage = TableInfo.read(db, "recharge_package");
        if (!_infoRechargePackage.equals(_existingRechargePackage)) {
          return new RoomOpenHelper.ValidationResult(false, "recharge_package(com.ixletro.pingpang.data.db.entity.RechargePackageEntity).\n"
                  + " Expected:\n" + _infoRechargePackage + "\n"
                  + " Found:\n" + _existingRechargePackage);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderRecord = new HashMap<String, TableInfo.Column>(7);
        // order_id is a TEXT column at key position 1, unlike the INTEGER keys elsewhere, which
        // matches the caller-assigned identifiers in order_record.
        _columnsOrderRecord.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Marked nullable to match the SQL, which lets the SET NULL action on the member foreign
        // key succeed.
        _columnsOrderRecord.put("member_id", new TableInfo.Column("member_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("total_money", new TableInfo.Column("total_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("real_pay", new TableInfo.Column("real_pay", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecord = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderRecord.add(new TableInfo.ForeignKey("member", "SET NULL", "NO ACTION", Arrays.asList("member_id"), Arrays.asList("member_id")));
        final HashSet<TableInfo.Index> _indicesOrderRecord = new HashSet<TableInfo.Index>(1);
        _indicesOrderRecord.add(new TableInfo.Index("index_order_record_member_id", false, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrderRecord = new TableInfo("order_record", _columnsOrderRecord, _foreignKeysOrderRecord, _indicesOrderRecord);
        final TableInfo _existingOrderRecord = TableInfo.read(db, "order_record");
        if (!_infoOrderRecord.equals(_existingOrderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "order_record(com.ixletro.pingpang.data.db.entity.OrderRecordEntity).\n"
                  + " Expected:\n" + _infoOrderRecord + "\n"
                  + " Found:\n" + _existingOrderRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("sell_price", new TableInfo.Column("sell_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("deduct_times", new TableInfo.Column("deduct_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysOrderItem.add(new TableInfo.ForeignKey("order_record", "CASCADE", "NO ACTION", Arrays.asList("order_id"), Arrays.asList("order_id")));
        // The RESTRICT entry here has to match the ON DELETE RESTRICT clause of order_item, or
        // validation fails.
        _foreignKeysOrderItem.add(new TableInfo.ForeignKey("service_item", "RESTRICT", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("item_id")));
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(2);
        _indicesOrderItem.add(new TableInfo.Index("index_order_item_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
        _indicesOrderItem.add(new TableInfo.Index("index_order_item_item_id", false, Arrays.asList("item_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrderItem = new TableInfo("order_item", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(db, "order_item");
        if (!_infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "order_item(com.ixletro.pingpang.data.db.entity.OrderItemEntity).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        final HashMap<String, TableInfo.Column> _columnsRechargeLog = new HashMap<String, TableInfo.Column>(8);
        _columnsRechargeLog.put("log_id", new TableInfo.Column("log_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // member_id is not null here while pkg_id is nullable. This mirrors CASCADE on the member
        // link and SET NULL on the package link.
        _columnsRechargeLog.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("pkg_id", new TableInfo.Column("pkg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("pay_money", new TableInfo.Column("pay_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("add_balance", new TableInfo.Column("add_balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("add_times", new TableInfo.Column("add_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRechargeLog.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRechargeLog = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRechargeLog.add(new TableInfo.ForeignKey("member", "CASCADE", "NO ACTION", Arrays.asList("member_id"), Arrays.asList("member_id")));
        _foreignKeysRechargeLog.add(new TableInfo.ForeignKey("recharge_package", "SET NULL", "NO ACTION", Arrays.asList("pkg_id"), Arrays.asList("pkg_id")));
        final HashSet<TableInfo.Index> _indicesRechargeLog = new HashSet<TableInfo.Index>(2);
        _indicesRechargeLog.add(new TableInfo.Index("index_recharge_log_member_id", false, Arrays.asList("member_id"), Arrays.asList("ASC")));
        _indicesRechargeLog.add(new TableInfo.Index("index_recharge_log_pkg_id", false, Arrays.asList("pkg_id"), Arrays.asList("ASC")));
        final TableInfo _infoRechargeLog = new TableInfo("recharge_log", _columnsRechargeLog, _foreignKeysRechargeLog, _indicesRechargeLog);
        final TableInfo _existingRechargeLog = TableInfo.read(db, "recharge_log");
        if (!_infoRechargeLog.equals(_existingRechargeLog)) {
          return new RoomOpenHelper.ValidationResult(false, "recharge_log(com.ixletro.pingpang.data.db.entity.RechargeLogEntity).\n"
                  + " Expected:\n" + _infoRechargeLog + "\n"
                  + " Found:\n" + _existingRechargeLog);
        }
        // There are twelve columns. Apart from log_id, only the type, the two deltas, money and
        // create_time are required.
        final HashMap<String, TableInfo.Column> _columnsConsumeLog = new HashMap<String, TableInfo.Column>(12);
        _columnsConsumeLog.put("log_id", new TableInfo.Column("log_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("member_id", new TableInfo.Column("member_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("log_type", new TableInfo.Column("log_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("times_delta", new TableInfo.Column("times_delta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("balance_delta", new TableInfo.Column("balance_delta", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("balance_after", new TableInfo.Column("balance_after", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("times_after", new TableInfo.Column("times_after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumeLog.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumeLog = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysConsumeLog.add(new TableInfo.ForeignKey("member", "SET NULL", "NO ACTION", Arrays.asList("member_id"), Arrays.asList("member_id")));
        final HashSet<TableInfo.Index> _indicesConsumeLog = new HashSet<TableInfo.Index>(1);
        _indicesConsumeLog.add(new TableInfo.Index("index_consume_log_member_id", false, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoConsumeLog = new TableInfo("consume_log", _columnsConsumeLog, _foreignKeysConsumeLog, _indicesConsumeLog);
        final TableInfo _existingConsumeLog = TableInfo.read(db, "consume_log");
        if (!_infoConsumeLog.equals(_existingConsumeLog)) {
          return new RoomOpenHelper.ValidationResult(false, "consume_log(com.ixletro.pingpang.data.db.entity.ConsumeLogEntity).\n"
                  + " Expected:\n" + _infoConsumeLog + "\n"
                  + " Found:\n" + _existingConsumeLog);
        }
        // This is reached only after all eleven tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8e3e575be8c75befe1b81e67f1137e2f", "edae533089852a1f3ba3f9f43697bde9");
    // The helper configuration takes the context and file name from the database configuration,
    // with the open callback attached. When the name is null, SupportSQLiteOpenHelper opens an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so a custom
    // SupportSQLiteOpenHelper.Factory supplied at build time replaces the default SQLite helper
    // here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The shadow-table map and the view map are empty because the schema has no FTS tables and no
  // views. The listed names are the only tables that observers can subscribe to, and a table left
  // out of this list would never trigger query refreshes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "admin","pay_auth","member","member_times_asset","service_item","service_item_op_log","recharge_package","order_record","order_item","recharge_log","consume_log");
  }

  // Removes every row but keeps the schema. assertNotMainThread throws when called on the main
  // thread unless the database was built to allow main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // defer_foreign_keys postpones deferrable foreign key checks until the transaction commits,
      // and SQLite resets it by itself at commit or rollback.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `admin`");
      _db.execSQL("DELETE FROM `pay_auth`");
      // With foreign keys on, deleting members here already cascades to member_times_asset and
      // recharge_log, and sets member_id to null in order_record and consume_log. The later
      // deletes on those tables may therefore find fewer rows.
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `member_times_asset`");
      _db.execSQL("DELETE FROM `service_item`");
      _db.execSQL("DELETE FROM `service_item_op_log`");
      _db.execSQL("DELETE FROM `recharge_package`");
      _db.execSQL("DELETE FROM `order_record`");
      _db.execSQL("DELETE FROM `order_item`");
      _db.execSQL("DELETE FROM `recharge_log`");
      _db.execSQL("DELETE FROM `consume_log`");
      // Only marks success. The actual commit happens in endTransaction, so an exception thrown by
      // any DELETE rolls back all the deletes together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. The compaction is skipped when this call was
      // nested in an outer transaction that is still open, and the rows stay deleted either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes that its implementation declares it
  // needs. Room checks this map against the converters supplied when the database is built, and
  // there are eleven entries, one per DAO.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdminDao.class, AdminDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PayAuthDao.class, PayAuthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberTimesAssetDao.class, MemberTimesAssetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceItemDao.class, ServiceItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceItemOpLogDao.class, ServiceItemOpLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RechargePackageDao.class, RechargePackageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RechargeLogDao.class, RechargeLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsumeLogDao.class, ConsumeLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoreIncomeDao.class, StoreIncomeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration specs are declared.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no auto-migrations exist. Any upgrade to version 9 therefore
  // relies on migrations added when the database is built, or on a destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking. The unlocked read returns quickly once the field is set, and the
  // second null check inside the lock stops two racing first callers from building two
  // AdminDao_Impl instances. The second thread to enter finds the first thread's instance and
  // returns it.
  @Override
  public AdminDao adminDao() {
    if (_adminDao != null) {
      return _adminDao;
    } else {
      synchronized(this) {
        if(_adminDao == null) {
          _adminDao = new AdminDao_Impl(this);
        }
        return _adminDao;
      }
    }
  }

  // The same once-only pattern applies. PayAuthDao_Impl receives this database, so its queries run
  // through the shared open helper.
  @Override
  public PayAuthDao payAuthDao() {
    if (_payAuthDao != null) {
      return _payAuthDao;
    } else {
      synchronized(this) {
        if(_payAuthDao == null) {
          _payAuthDao = new PayAuthDao_Impl(this);
        }
        return _payAuthDao;
      }
    }
  }

  // Locks on this, as every getter does, so first-time creation of different DAOs is serialised
  // but later calls never block.
  @Override
  public MemberDao memberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  // The same lazy pattern applies here, for access to the composite-keyed member_times_asset
  // table.
  @Override
  public MemberTimesAssetDao memberTimesAssetDao() {
    if (_memberTimesAssetDao != null) {
      return _memberTimesAssetDao;
    } else {
      synchronized(this) {
        if(_memberTimesAssetDao == null) {
          _memberTimesAssetDao = new MemberTimesAssetDao_Impl(this);
        }
        return _memberTimesAssetDao;
      }
    }
  }

  // The same lazy pattern applies. Every caller receives the single ServiceItemDao_Impl bound to
  // this database instance.
  @Override
  public ServiceItemDao serviceItemDao() {
    if (_serviceItemDao != null) {
      return _serviceItemDao;
    } else {
      synchronized(this) {
        if(_serviceItemDao == null) {
          _serviceItemDao = new ServiceItemDao_Impl(this);
        }
        return _serviceItemDao;
      }
    }
  }

  // Once built, the same instance is returned for the lifetime of this database object.
  @Override
  public ServiceItemOpLogDao serviceItemOpLogDao() {
    if (_serviceItemOpLogDao != null) {
      return _serviceItemOpLogDao;
    } else {
      synchronized(this) {
        if(_serviceItemOpLogDao == null) {
          _serviceItemOpLogDao = new ServiceItemOpLogDao_Impl(this);
        }
        return _serviceItemOpLogDao;
      }
    }
  }

  // Builds RechargePackageDao_Impl on the first call only, under the database-wide lock.
  @Override
  public RechargePackageDao rechargePackageDao() {
    if (_rechargePackageDao != null) {
      return _rechargePackageDao;
    } else {
      synchronized(this) {
        if(_rechargePackageDao == null) {
          _rechargePackageDao = new RechargePackageDao_Impl(this);
        }
        return _rechargePackageDao;
      }
    }
  }

  // The single OrderDao_Impl is shared by all callers, so it must not rely on per-caller state.
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // The same double-checked pattern applies. Concurrent first calls both end up with the instance
  // stored by whichever thread locked first.
  @Override
  public RechargeLogDao rechargeLogDao() {
    if (_rechargeLogDao != null) {
      return _rechargeLogDao;
    } else {
      synchronized(this) {
        if(_rechargeLogDao == null) {
          _rechargeLogDao = new RechargeLogDao_Impl(this);
        }
        return _rechargeLogDao;
      }
    }
  }

  // Built lazily the same way, and bound to this database's connection and invalidation tracker.
  @Override
  public ConsumeLogDao consumeLogDao() {
    if (_consumeLogDao != null) {
      return _consumeLogDao;
    } else {
      synchronized(this) {
        if(_consumeLogDao == null) {
          _consumeLogDao = new ConsumeLogDao_Impl(this);
        }
        return _consumeLogDao;
      }
    }
  }

  // The same lazy pattern applies, even though, as noted at its field, no table of its own exists
  // in this schema.
  @Override
  public StoreIncomeDao storeIncomeDao() {
    if (_storeIncomeDao != null) {
      return _storeIncomeDao;
    } else {
      synchronized(this) {
        if(_storeIncomeDao == null) {
          _storeIncomeDao = new StoreIncomeDao_Impl(this);
        }
        return _storeIncomeDao;
      }
    }
  }
}
