/*
 * Writes push templates: savePush for a stored entity, createPush for a new one built from editor
 * data.
 */
package app.interactor

import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.viewmodel.PushEditVM

interface PushInteractor {
    fun savePush(savedPush: SavedPush)
    fun createPush(pushVM: PushEditVM)
}
