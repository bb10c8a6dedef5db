/*
 * Lets the user create a service item or edit an existing one, and shows that item's operation
 * log. onCreate reads the item id from the intent. A positive id loads the entity and its log into
 * the form; otherwise the form starts empty with the switch on. save validates the fields, then
 * either updates the row and appends one log entry per changed field, or rejects a duplicate
 * active name before inserting the row and a create entry.
 */
package com.ixletro.pingpang.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.dao.ServiceItemDao
import com.ixletro.pingpang.data.db.dao.ServiceItemOpLogDao
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity
import com.ixletro.pingpang.databinding.ActivityServiceItemEditBinding
import com.ixletro.pingpang.ui.ServiceIcons
import com.ixletro.pingpang.util.ToolbarUtil
import kotlinx.coroutines.launch

class ServiceItemEditActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ID = "item_id"
    }

    private lateinit var binding: ActivityServiceItemEditBinding
    /**
     * Zero means a new item and any positive value is an existing row id; every branch tests
     * itemId > 0 to choose the mode.
     */
    private var itemId = 0L

    private val dao: ServiceItemDao by lazy { PingpangApp.instance.database.serviceItemDao() }
    private val opLogDao: ServiceItemOpLogDao by lazy { PingpangApp.instance.database.serviceItemOpLogDao() }
    private val opLogAdapter = ServiceItemOpLogAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceItemEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        itemId = intent.getLongExtra(EXTRA_ID, 0L)
        val title = if (itemId > 0L) "编辑项目" else "新增项目"
        ToolbarUtil.setupSubPage(binding.toolbar.root, title) { finish() }
        // Log header and list are hidden for a new item, since no row exists yet to have history.
        binding.llLogHeader.visibility =
            if (itemId > 0L) View.VISIBLE else View.GONE
        binding.rvOpLogs.visibility =
            if (itemId > 0L) View.VISIBLE else View.GONE
        binding.rvOpLogs.layoutManager = LinearLayoutManager(this)
        binding.rvOpLogs.adapter = opLogAdapter

        if (itemId > 0L) {
            lifecycleScope.launch {
                val e = dao.getById(itemId)
                if (e != null) {
                    binding.etName.setText(e.itemName)
                    binding.etOriginalPrice.setText(formatPrice(e.originalPrice))
                    // Status 1 maps to the checked (for sale) state; any other value leaves it
                    // unchecked.
                    binding.switchEnabled.isChecked = e.status == 1
                    updateSwitchStatusLabel()
                }
                // Runs even when getById returns null, so the empty-log text can still appear.
                loadOpLogs()
            }
        } else {
            // 新增时默认「可售」
            binding.switchEnabled.isChecked = true
            updateSwitchStatusLabel()
        }

        // Attached after the initial state is set; that state's label was already applied by the
        // explicit calls above.
        binding.switchEnabled.setOnCheckedChangeListener { _, _ -> updateSwitchStatusLabel() }
        binding.btnSave.setOnClickListener { save() }
    }

    private fun updateSwitchStatusLabel() {
        if (binding.switchEnabled.isChecked) {
            binding.tvSwitchStatus.text = "可售"
            binding.tvSwitchStatus.setTextColor(getColor(R.color.money))
        } else {
            binding.tvSwitchStatus.text = "停用"
            binding.tvSwitchStatus.setTextColor(getColor(R.color.text_secondary_brand))
        }
    }

    private suspend fun loadOpLogs() {
        val logs = opLogDao.listByItem(itemId)
        opLogAdapter.submit(logs)
        // An empty result hides the list and shows the empty text, overriding the visibility set
        // in onCreate.
        binding.rvOpLogs.visibility = if (logs.isEmpty()) View.GONE else View.VISIBLE
        binding.tvOpLogsEmpty.visibility = if (logs.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun save() {
        val name = binding.etName.text?.toString()?.trim() ?: ""
        // Blank or non-numeric text parses to null, which the check below rejects; the name is
        // trimmed, the price text is not.
        val price = binding.etOriginalPrice.text?.toString()?.toDoubleOrNull()
        val status = if (binding.switchEnabled.isChecked) 1 else 0
        if (name.isEmpty() || price == null) {
            Toast.makeText(this, "请填写名称和价格", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            if (itemId > 0) {
                // If the row no longer exists, the coroutine stops with no toast and the activity
                // stays open.
                val existing = dao.getById(itemId) ?: return@launch
                // Arguments are positional in constructor order, so the two nulls replace whatever
                // the existing row held in those positions; status is passed by name.
                dao.update(existing.copy(existing.itemId, name, null, price, null, status = status))
                // Compares against the entity read before the update, so each changed field is
                // logged as old → new.
                writeEditOpLogs(existing, name, price, status)
                loadOpLogs()
            } else {
                // 新增：未停用的同名唯一
                val exists = dao.getActiveByName(name)
                // Only the new-item path checks for an active item with the same name; renaming an
                // existing item does not.
                if (exists != null) {
                    Toast.makeText(this@ServiceItemEditActivity, "已有同名项目，新增失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val iconKey = ServiceIcons.keyForName(name)
                // The value returned by insert becomes the itemId of the create log entry.
                val id = dao.insert(
                    ServiceItemEntity(itemName = name, originalPrice = price, status = status, iconKey = iconKey)
                )
                opLogDao.insert(
                    ServiceItemOpLogEntity(
                        itemId = id,
                        action = ServiceItemOpLogEntity.ACTION_CREATE,
                        detail = "创建项目「$name」，价格¥${formatPrice(price)}" + if (status == 0) "（停用）" else ""
                    )
                )
            }
            Toast.makeText(this@ServiceItemEditActivity, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Writes one entry per changed field, up to three. For example, changing the price from 30 to
     * 25.5 and turning the switch off logs "价格：¥30 → ¥25.50" plus a disable entry.
     */
    private suspend fun writeEditOpLogs(
        existing: ServiceItemEntity,
        newName: String,
        newPrice: Double,
        newStatus: Int
    ) {
        if (existing.itemName != newName) {
            opLogDao.insert(
                ServiceItemOpLogEntity(
                    itemId = existing.itemId,
                    action = ServiceItemOpLogEntity.ACTION_NAME,
                    detail = "名称：${existing.itemName} → $newName"
                )
            )
        }
        // Exact Double comparison; re-saving the unchanged text parses to the same value, so no
        // entry is written.
        if (existing.originalPrice != newPrice) {
            opLogDao.insert(
                ServiceItemOpLogEntity(
                    itemId = existing.itemId,
                    action = ServiceItemOpLogEntity.ACTION_PRICE,
                    detail = "价格：¥${formatPrice(existing.originalPrice)} → ¥${formatPrice(newPrice)}"
                )
            )
        }
        if (existing.status != newStatus) {
            if (newStatus == 1) {
                opLogDao.insert(
                    ServiceItemOpLogEntity(
                        itemId = existing.itemId,
                        action = ServiceItemOpLogEntity.ACTION_ENABLE,
                        detail = "设为可售"
                    )
                )
            } else {
                opLogDao.insert(
                    ServiceItemOpLogEntity(
                        itemId = existing.itemId,
                        action = ServiceItemOpLogEntity.ACTION_DISABLE,
                        detail = "设为停用"
                    )
                )
            }
        }
    }

    private fun formatPrice(v: Double): String {
        // Whole values drop the decimals and others keep two: 30.0 gives "30", 25.5 gives "25.50".
        return if (v % 1.0 == 0.0) v.toInt().toString() else "%.2f".format(v)
    }
}
