// Stand-in for the measurement consent types (obfuscated in Firebase Analytics).
package app.core

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
