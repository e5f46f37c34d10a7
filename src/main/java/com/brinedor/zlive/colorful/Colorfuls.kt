/*
 * Defines the fixed palettes: three set by hand (white, night and the pure black "a-night") and a
 * family of material colours built through MaterialColorful from one primary colour and an
 * optional accent. MaterialColorful ORs 0xFF000000 into primary and accent, so the six-digit hex
 * values below become fully opaque colours; its body, text and divider values are the light ones
 * of WhiteColorful.
 */
package com.brinedor.zlive.colorful

// The palettes that ColorfulManager registers. Text and icon alphas follow the material
// guidelines: 87%/54% on light surfaces, 100%/70% on dark ones.

private const val DARK_TITLE = 0xDE000000.toInt()
/**
 * 0x8A is 138 of 255, about 54%; the literal is above Int.MAX_VALUE, so Kotlin types it as a Long,
 * and toInt() keeps the same 32 bits as an Int.
 */
private const val DARK_SUBTITLE = 0x8A000000.toInt()
/**
 * 0x1F000000 already fits in an Int, so no toInt() is needed here.
 */
private const val DARK_DIVIDER = 0x1F000000
private const val LIGHT_TITLE = 0xFFFFFFFF.toInt()
/**
 * 0xB3 is 179 of 255, about 70%.
 */
private const val LIGHT_SUBTITLE = 0xB3FFFFFF.toInt()
private const val LIGHT_DIVIDER = 0x1FFFFFFF

/**
 * A material colour as primary bar, with white text on it and the light body of WhiteColorful.
 */
open class MaterialColorful(name: String, primary: Int, accent: Int = primary) : Colorful(
    name = name,
    primary = primary or 0xFF000000.toInt(),
    window = 0xFFF5F5F5.toInt(),
    body = 0xFFFFFFFF.toInt(),
    accent = accent or 0xFF000000.toInt(),
    textPrimaryTitle = LIGHT_TITLE,
    textPrimarySubtitle = LIGHT_SUBTITLE,
    textBodyTitle = DARK_TITLE,
    textBodySubtitle = DARK_SUBTITLE,
    iconPrimary = LIGHT_TITLE,
    iconBody = DARK_SUBTITLE,
    dividerColor = DARK_DIVIDER,
    isDark = true
)

/**
 * A white primary bar takes dark title text, so isDark is false; that picks the light popup theme
 * and makes tabHighlight the accent.
 */
class WhiteColorful : Colorful(
    name = "white",
    primary = 0xFFFFFFFF.toInt(),
    window = 0xFFF5F5F5.toInt(),
    body = 0xFFFFFFFF.toInt(),
    accent = 0xFFFF4081.toInt(),
    textPrimaryTitle = DARK_TITLE,
    textPrimarySubtitle = DARK_SUBTITLE,
    textBodyTitle = DARK_TITLE,
    textBodySubtitle = DARK_SUBTITLE,
    iconPrimary = DARK_SUBTITLE,
    iconBody = DARK_SUBTITLE,
    dividerColor = DARK_DIVIDER,
    isDark = false
)

/**
 * night = true picks the dark activity theme, and tabHighlight falls back to the accent even
 * though isDark is true.
 */
class NightColorful : Colorful(
    name = "night",
    primary = 0xFF212121.toInt(),
    window = 0xFF303030.toInt(),
    body = 0xFF424242.toInt(),
    accent = 0xFF448AFF.toInt(),
    textPrimaryTitle = LIGHT_TITLE,
    textPrimarySubtitle = LIGHT_SUBTITLE,
    textBodyTitle = LIGHT_TITLE,
    textBodySubtitle = LIGHT_SUBTITLE,
    iconPrimary = LIGHT_SUBTITLE,
    iconBody = LIGHT_SUBTITLE,
    dividerColor = LIGHT_DIVIDER,
    isDark = true,
    night = true
)

// the "a-night" palette: pure black, for AMOLED screens (Prefs.useANight)
class ANightColorful : Colorful(
    name = "a-night",
    primary = 0xFF000000.toInt(),
    window = 0xFF000000.toInt(),
    body = 0xFF121212.toInt(),
    accent = 0xFF448AFF.toInt(),
    textPrimaryTitle = LIGHT_TITLE,
    textPrimarySubtitle = LIGHT_SUBTITLE,
    textBodyTitle = LIGHT_TITLE,
    textBodySubtitle = LIGHT_SUBTITLE,
    iconPrimary = LIGHT_SUBTITLE,
    iconBody = LIGHT_SUBTITLE,
    dividerColor = LIGHT_DIVIDER,
    isDark = true,
    night = true
)

/**
 * 0x2196F3 becomes 0xFF2196F3 as primary, and the accent defaults to the same colour.
 */
class BlueColorful : MaterialColorful("blue", 0x2196F3)
/**
 * The accent differs from the primary here and becomes 0xFF212121.
 */
class BlackColorful : MaterialColorful("black", 0x000000, 0x212121)
class BlueGreyColorful : MaterialColorful("blue-grey", 0x607D8B)
class BrownColorful : MaterialColorful("brown", 0x795548)
class CyanColorful : MaterialColorful("cyan", 0x00BCD4)
class DeepPurpleColorful : MaterialColorful("deep-purple", 0x673AB7)
/**
 * Green is the primary and purple (0x9C27B0) the accent.
 */
class GreenPurpleColorful : MaterialColorful("green-purple", 0x4CAF50, 0x9C27B0)
class GreyColorful : MaterialColorful("grey", 0x9E9E9E)
class IndigoColorful : MaterialColorful("indigo", 0x3F51B5)
class OrangeColorful : MaterialColorful("orange", 0xFF9800)
class PinkColorful : MaterialColorful("pink", 0xE91E63)
class PurpleColorful : MaterialColorful("purple", 0x9C27B0)
class RedColorful : MaterialColorful("red", 0xF44336)
class TealColorful : MaterialColorful("teal", 0x009688)
