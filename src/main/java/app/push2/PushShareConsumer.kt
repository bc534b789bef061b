package app.push2

import com.torbevio.firebasetester.R

class PushShareConsumer(
    val presenter: PushesPresenter,
    val type: Int
) : T4.b_2<Any> {


    /**
     * Type 0 expects an R4.c and shows a fixed info message; any other type expects a Throwable
     * and reports it.
     */
    override fun accept(t: Any) = when (type) {
        0 -> {
            t as R4.c
            presenter.showInfoById(R.string.push_sharing)
        }
        else -> {
            t as Throwable
            presenter.handleError(t)
        }
    }
}
