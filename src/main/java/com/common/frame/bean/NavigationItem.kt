package com.common.frame.bean

/** One tab of the bottom navigation: icons for the selected / unselected state and the label. */
data class NavigationItem(val selectedIcon: Int, val unselectedIcon: Int, val text: String)
