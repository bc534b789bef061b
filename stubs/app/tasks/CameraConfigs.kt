// Stand-ins for CameraX config classes under the names the merged dispatch task uses: an option
// key (Config.Option), an options bundle (OptionsBundle.from), the preview and image-analysis
// configs built from one, the output-config check, and a capture callback.
package app.tasks

class OptionKey(@JvmField val id: String)

class OptionBundle(@JvmField val options: Map<OptionKey, Any?>) {
    companion object {
        @JvmStatic fun from(options: Map<OptionKey, Any?>) = OptionBundle(HashMap(options))
    }
}

class PreviewSettings(@JvmField val bundle: OptionBundle)

class AnalysisSettings(@JvmField val bundle: OptionBundle) {
    companion object {
        @JvmField val MODE_OPTION = OptionKey("camerax.core.imageAnalysis.backpressureStrategy")
    }
}

object OutputConfigs {
    @JvmStatic fun validate(config: Any) {}
}

interface CaptureCallback
