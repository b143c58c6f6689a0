/*
 * Supplies a Material 3 theme for the workspace Compose screens. It picks the light or dark color
 * scheme from the system dark-mode setting each time it composes, and wraps the given content in
 * MaterialTheme.
 */
package com.gq.sy.ui.wm.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** 强调色 */
private val Accent = Color(0xFF6A41E8)

/**
 * The light scheme reuses Accent for primary, secondary and tertiary, so all three accent roles
 * match.
 */
private val LightScheme: ColorScheme = lightColorScheme(
    primary = Accent,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFE8E0FF),
    onPrimaryContainer = Color(0xFF2D1A6B),
    secondary = Accent,
    onSecondary = Color.White,
    tertiary = Accent,
    surface = Color.White,
    onSurface = Color(0xFF111111),
    surfaceVariant = Color(0xFFF4F4F8),
    outline = Color(0xFF8E8E93),
)

/**
 * Only these roles are set here; secondary, tertiary and every other role keep the darkColorScheme
 * defaults.
 */
private val DarkScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFFB8A3FF),
    onPrimary = Color(0xFF2D1A6B),
    surface = Color(0xFF1C1B1F),
    onSurface = Color(0xFFE6E1E5),
    surfaceVariant = Color(0xFF49454F),
    outline = Color(0xFF938F99),
)

@Composable
fun WmM3ComposeTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    MaterialTheme(
        colorScheme = if (dark) DarkScheme else LightScheme,
        content = content,
    )
}
