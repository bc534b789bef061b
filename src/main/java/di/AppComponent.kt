package di

// The screens name the one dependency graph under these names.
typealias AppComponent = component.AppComponent
typealias AppComponent2 = component.AppComponent
typealias AppComponentImpl = component.AppComponentImpl
