package app.security

/** The graph's module for the cipher, token and intent tools; its factories hold it but need no state. */
class SecurityModule
