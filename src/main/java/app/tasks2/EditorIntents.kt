package app.tasks2

/** The editor's intents are built by EditorActivity's newIntent. */
typealias EditorIntents = com.torbevio.firebasetester.view.activities.EditorActivity
