/*
 * Shows the service items from a live database query and lets the user filter them, edit them or
 * switch their status. onCreate collects dao.observeAll() while the screen is started, caches each
 * list in allItems and passes it to applyFilter, which builds the adapter rows, the empty view and
 * the menu title. Tapping a row's toggle flips its status and writes a log entry. The list itself
 * changes only on the next emission.
 */
package com.ixletro.pingpang.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.dao.ServiceItemDao
import com.ixletro.pingpang.data.db.dao.ServiceItemOpLogDao
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity
import com.ixletro.pingpang.databinding.ActivityServiceItemManageBinding
import com.ixletro.pingpang.util.ToolbarUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ServiceItemManageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityServiceItemManageBinding
    private val dao: ServiceItemDao by lazy { PingpangApp.instance.database.serviceItemDao() }
    private val opLogDao: ServiceItemOpLogDao by lazy { PingpangApp.instance.database.serviceItemOpLogDao() }

    private val adapter = ServiceManageAdapter(
        onEdit = { openEdit(it.itemId) },
        onToggle = { toggleStatus(it) }
    )

    /**
     * true shows every item and false keeps only status 1; as a plain field it resets to true when
     * the activity is recreated.
     */
    private var showAll = true
    /**
     * The latest observed list, kept so the menu toggle can refilter without querying again; it
     * stays empty until the first emission.
     */
    private var allItems: List<ServiceItemEntity> = emptyList()

    data class ManageRow(
        val title: String,
        val subtitle: String,
        val entity: ServiceItemEntity
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceItemManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupSubPage(binding.toolbar.root, "项目管理") { finish() }
        setupToolbarMenu()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        binding.fabAdd.setOnClickListener { openCreate() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection on stop and restarts it on start, and
                // collectLatest drops an unfinished handler when a newer list arrives.
                dao.observeAll().collectLatest { items ->
                    allItems = items
                    applyFilter()
                }
            }
        }
    }

    private fun setupToolbarMenu() {
        binding.toolbar.root.inflateMenu(R.menu.menu_service_item_manage)
        binding.toolbar.root.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.actionShowAll) {
                showAll = !showAll
                applyFilter()
                true
            } else false
        }
    }

    private fun applyFilter() {
        // Status 1 marks an item as available for sale
        val filtered = if (showAll) allItems else allItems.filter { it.status == 1 }
        adapter.submit(filtered.map { e ->
            ManageRow(e.itemName, "¥" + formatPrice(e.originalPrice), e)
        })
        // The title names the view the next tap switches to: while all items are shown, it offers
        // the for-sale-only view.
        binding.toolbar.root.menu.findItem(R.id.actionShowAll)?.title =
            if (showAll) "仅看可售" else "显示全部"
        binding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openCreate() {
        startActivity(android.content.Intent(this, ServiceItemEditActivity::class.java))
    }

    private fun openEdit(id: Long) {
        startActivity(android.content.Intent(this, ServiceItemEditActivity::class.java)
            .putExtra(ServiceItemEditActivity.EXTRA_ID, id))
    }

    private fun toggleStatus(item: ServiceItemEntity) {
        lifecycleScope.launch {
            // Any status other than 1 becomes 1 (0 becomes 1, 2 becomes 1), and only 1 becomes 0.
            val newStatus = if (item.status == 1) 0 else 1
            // The status is written before the log entry, and the shown list is not touched here;
            // it follows the next observeAll emission.
            dao.updateStatus(item.itemId, newStatus)
            opLogDao.insert(ServiceItemOpLogEntity(
                itemId = item.itemId,
                action = if (newStatus == 1) ServiceItemOpLogEntity.ACTION_ENABLE else ServiceItemOpLogEntity.ACTION_DISABLE,
                detail = if (newStatus == 1) "设为可售" else "设为停用"
            ))
            Toast.makeText(this@ServiceItemManageActivity,
                if (newStatus == 1) "已设为可售" else "已设为停用",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Whole amounts lose their decimals and others get two places, so 12.0 gives "12" and 12.5
     * gives "12.50". The two-place form uses the default locale.
     */
    private fun formatPrice(v: Double) =
        if (v % 1.0 == 0.0) v.toInt().toString() else "%.2f".format(v)
}
