/*
 * Sorts saved applications by the presenter's sortType and converts each one with its decrypted
 * token; it also routes stream errors to the presenter's handleError.
 */
package app.push2

import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SortedAppsMapper(
    val presenter: AppsListPresenter
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(t: Any): Any {
        // The when has no else, so SortTypeAppsEnum has exactly these two constants. sortedWith
        // returns a new list and leaves the input unchanged.
        val listValue = when (presenter.sortType) {
            SortTypeAppsEnum.BY_NAME ->
                (t as List<SavedApplication>).sortedWith(SortComparator(0))
            SortTypeAppsEnum.BY_DATE ->
                (t as List<SavedApplication>).sortedWith(SortComparator(1))
        }
        return listValue.map {
            it.toApplicationVM(
                presenter
                    .tokenTools
                    .decryptSavedToken(it)
            )
        }
    }

    override fun accept(t: Any) = presenter.handleError(t as Throwable)
}
