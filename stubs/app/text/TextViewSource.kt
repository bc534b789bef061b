// Stand-in for RxBinding's TextViewTextChangesObservable (not public in rxbinding4): the text of a
// TextView now and on each change.
package app.text

import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observer

class TextViewSource(private val view: TextView) : InitialValueObservable<CharSequence>() {
    override val initialValue: CharSequence get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        view.textChanges().skipInitialValue().subscribe(observer)
    }
}
