package app.data

/** The graph's module for the repositories; its factories hold it but need no state. */
class DataLoaderModule
