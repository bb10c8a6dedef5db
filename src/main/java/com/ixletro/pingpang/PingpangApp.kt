/*
 * Holds the database and the repositories built on it for the whole app, and exposes the running
 * application through a static instance. onCreate sets that instance and then builds everything.
 * reinitRepositories can be called again to rebuild the database handle and every repository. Each
 * rebuild also reports an install ping with the shop ID on a background scope. The lateinit fields
 * are only usable after onCreate has run.
 */
package com.ixletro.pingpang

import android.app.Application
import android.content.Context
import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.repository.MemberRepository
import com.ixletro.pingpang.data.repository.PayAuthRepository
import com.ixletro.pingpang.data.repository.StoreIncomeRepository
import com.ixletro.pingpang.domain.LicenseManager
import com.ixletro.pingpang.util.InstallPing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PingpangApp : Application() {

    /**
     * SupervisorJob keeps one failed launch, such as a failing report, from cancelling later
     * launches on this scope.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var database: AppDatabase
        private set
    lateinit var memberRepository: MemberRepository
        private set
    lateinit var payAuthRepository: PayAuthRepository
        private set
    lateinit var storeIncomeRepository: StoreIncomeRepository
        private set
    lateinit var licenseManager: LicenseManager
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        reinitRepositories(this)
    }

    /**
     * 重建数据库实例与各仓库
     */
    fun reinitRepositories(context: Context) {
        database = AppDatabase.getInstance(context)
        memberRepository = MemberRepository(database)
        payAuthRepository = PayAuthRepository(database)
        storeIncomeRepository = StoreIncomeRepository(database)
        // Built last because it needs the payAuthRepository assigned just above.
        licenseManager = LicenseManager(context, payAuthRepository)
        // 带上门店 ID 汇报一次安装心跳
        appScope.launch {
            // The license snapshot is read inside the coroutine on the IO dispatcher, not on the
            // caller's thread.
            val shopId = licenseManager.snapshot().shopId
            InstallPing.report(this@PingpangApp, shopId)
        }
    }

    companion object {
        lateinit var instance: PingpangApp
            private set
    }
}
