/*
 * Creates or edits a single member record. An id extra above zero switches the screen to edit
 * mode, and the stored member is loaded from the repository to fill the fields and gender chips.
 * Saving reads the trimmed inputs and requires a name. It then either copies the existing entity
 * with the new values and updates it, or checks the license manager before inserting a fresh
 * entity. Both save paths show a toast and close the screen.
 */
package com.ixletro.pingpang.ui.member.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.databinding.ActivityMemberEditBinding
import com.ixletro.pingpang.util.ToolbarUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MemberEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMemberEditBinding
    private val memberRepository by lazy { PingpangApp.instance.memberRepository }
    /**
     * Zero means a new member; a missing extra also falls back to zero.
     */
    private var memberId: Long = 0
    private var saveJob: Job? = null

    companion object {
        const val EXTRA_MEMBER_ID = "member_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        memberId = intent.getLongExtra(EXTRA_MEMBER_ID, 0)

        val title = if (memberId > 0) "编辑会员" else "新增会员"
        ToolbarUtil.setupSubPage(binding.toolbar.root, title) { finish() }
        setupRemarkCounter()

        if (memberId > 0) {
            lifecycleScope.launch {
                // If no record is found, the fields stay empty while the title still says edit.
                val member = memberRepository.getById(memberId) ?: return@launch
                binding.etName.setText(member.name)
                binding.etPhone.setText(member.phone)
                binding.etRemark.setText(member.remark ?: "")
                applyGender(member.gender)
                updateRemarkCount()
            }
        }

        binding.btnSave.setOnClickListener { saveMember() }
    }

    // 2 = female, anything else = male
    private fun applyGender(gender: Int) {
        if (gender == MemberEntity.GENDER_FEMALE) {
            binding.chipFemale.isChecked = true
        } else {
            binding.chipMale.isChecked = true
        }
    }

    /**
     * Any state where the female chip is unchecked, including no chip checked, maps to male.
     */
    private fun selectedGender(): Int {
        return if (binding.chipFemale.isChecked) {
            MemberEntity.GENDER_FEMALE
        } else {
            MemberEntity.GENDER_MALE
        }
    }

    private fun setupRemarkCounter() {
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateRemarkCount() }
        })
    }

    private fun updateRemarkCount() {
        // Counts every character, spaces included; the 100 is only shown here and nothing in this
        // code cuts the text at that length.
        val len = binding.etRemark.text?.length ?: 0
        binding.tvRemarkCount.text = "$len/100"
    }

    private fun saveMember() {
        val name = binding.etName.text?.toString()?.trim() ?: ""
        val phone = binding.etPhone.text?.toString()?.trim() ?: ""
        // A blank remark is stored as null rather than an empty string, so "  " becomes null.
        val remark = binding.etRemark.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        val gender = selectedGender()

        if (name.isEmpty()) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
            return
        }

        // A save still under way takes no second tap, so one member is not inserted twice.
        if (saveJob?.isActive == true) return
        saveJob = lifecycleScope.launch {
            if (memberId != 0L) {
                // If the record has vanished, the coroutine ends with no toast and the screen
                // stays open; copy keeps every other property of the entity, so only these four
                // change.
                val existing = memberRepository.getById(memberId) ?: return@launch
                val updated = existing.copy(name = name, phone = phone, gender = gender, remark = remark)
                memberRepository.update(updated)
                Toast.makeText(this@MemberEditActivity, "保存成功", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // Only new members are gated by the license; edits are always allowed
                val app = PingpangApp.instance
                if (!app.licenseManager.canWrite()) {
                    Toast.makeText(
                        this@MemberEditActivity,
                        "试用已结束，还能看账和备份。买断当前版本后继续记账。",
                        Toast.LENGTH_LONG
                    ).show()
                    // Returning here keeps the screen open with the typed data intact.
                    return@launch
                }
                // No id is passed, so the new entity takes its default id.
                val member = MemberEntity(name = name, phone = phone, gender = gender, remark = remark)
                memberRepository.insert(member)
                Toast.makeText(this@MemberEditActivity, "保存成功", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
