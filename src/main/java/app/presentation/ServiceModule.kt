package app.presentation

/** The graph's module for the presenters; its factories hold it but need no state. */
class ServiceModule
