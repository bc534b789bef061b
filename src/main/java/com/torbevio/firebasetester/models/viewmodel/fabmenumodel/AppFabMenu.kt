/*
 * FAB menu entry whose defaults use the iOS platform index as item id, first order and the iOS
 * title.
 */
package com.torbevio.firebasetester.models.viewmodel.fabmenumodel

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

data class AppFabMenu(
    val groupId: Int = 0,
    val itemId: Int = PlatformEnum.IOS.index,
    val order: Int = 1,
    val titleRes: Int = R.string.ios
)
