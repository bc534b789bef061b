// Points InstanceProvider at javax.inject.Provider.
package suppliers

typealias InstanceProvider = javax.inject.Provider<Any>
