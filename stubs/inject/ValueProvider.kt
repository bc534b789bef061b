// Points ValueProvider at javax.inject.Provider.
package inject

typealias ValueProvider = javax.inject.Provider<Any>
