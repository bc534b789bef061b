package remote

/** The network module of the graph: ApiServices comes from it (ModuleFactory without a context). */
class RemoteModule
