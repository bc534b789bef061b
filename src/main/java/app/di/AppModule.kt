package app.di

/** The graph's module for the database and preferences; its factories hold it but need no state. */
class AppModule
