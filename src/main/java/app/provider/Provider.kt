package app.provider

typealias Provider<T> = javax.inject.Provider<T>
