/*
 * FAB menu entry whose defaults use the QR-code adding type as item id, second order and the scan
 * title.
 */
package com.torbevio.firebasetester.models.viewmodel.fabmenumodel

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.AddingDeviceTypeEnum

data class DeviceFabMenu(
    val groupId: Int = 0,
    val itemId: Int = AddingDeviceTypeEnum.QR_CODE.toInt(),
    val order: Int = 2,
    val titleRes: Int = R.string.scan_qr
)
