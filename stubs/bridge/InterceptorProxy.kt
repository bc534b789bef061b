// Stand-in for the measurement event-interceptor proxy.
package bridge

class InterceptorProxy
