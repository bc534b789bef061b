// Stand-in for OkHttp's internal TaskRunner.INSTANCE.
package scheduling

object TaskScheduler {
    @JvmField val INSTANCE: Any = TaskScheduler
}
