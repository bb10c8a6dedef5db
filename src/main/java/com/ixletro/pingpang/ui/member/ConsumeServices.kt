package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.data.db.entity.ServiceItemEntity

/**
 * 可选服务列表与默认选中项
 */
internal data class ConsumeServices(
    val items: List<ServiceItemEntity>,
    val preselect: ServiceItemEntity?
)
