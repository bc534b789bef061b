/*
 * FAB menu entry whose defaults use the Firebase system index as item id, first order and the
 * Firebase title.
 */
package com.torbevio.firebasetester.models.viewmodel.fabmenumodel

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum

data class PushFabMenu(
    val groupId: Int = 0,
    val itemId: Int = NotificationSystemEnum.FIREBASE.index,
    val order: Int = 1,
    val titleRes: Int = R.string.firebase
)
