// Stand-ins for CameraX use cases as the merged dispatch task builds them: Preview with its
// surface provider and executor, ImageAnalysis with its analyzer holder and lock, the back-camera
// selector, a surface request, and a zoom value.
package usecases

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.tasks.AnalysisSettings
import app.tasks.PreviewSettings
import java.util.concurrent.Executor

open class PreviewUseCase(@JvmField val config: PreviewSettings) {
    @JvmField var surfaceProviderExecutor: Executor? = null
    @JvmField var surfaceProvider: Any? = null
    open fun setSurfaceProvider(provider: Any?) { surfaceProvider = provider }

    companion object {
        /**
         * A direct executor here; CameraX's Preview defaults to its main-thread executor, so
         * providers are called on different threads.
         */
        @JvmField val DEFAULT_PROVIDER_EXECUTOR: Executor = common.DirectExecutors.direct()
    }
}

class AnalyzerHolder {
    @JvmField var executor: Executor? = null
    @JvmField var analyzer: Any? = null
    fun setAnalyzer(executor: Executor, analyzer: Any?) {
        this.executor = executor
        this.analyzer = analyzer
    }
}

open class AnalysisUseCase(@JvmField val config: AnalysisSettings) {
    @JvmField val analyzerLock = Any()
    @JvmField val analyzerHolder = AnalyzerHolder()
    @JvmField var subscribedAnalyzer: Any? = null
    @JvmField var active = false
    open fun notifyActive() { active = true }
}

object CameraChoice {
    @JvmField val DEFAULT_BACK_CAMERA = Any()
}

open class SurfaceOrder(@JvmField val resolution: Size, @JvmField val completer: CallbackToFutureAdapter.Completer<Void?>) {
    @JvmField var declined = false
    open fun declineSurface() { declined = true }
}

class ZoomValue(private val value: Float) {
    fun ratio(): Float = value
}
