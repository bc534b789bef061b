// Stand-in for emoji2's FontRequestEmojiCompatConfig: the metadata loader it carries.
package fontconfig

class FontConfig(@JvmField val loader: Any?)
