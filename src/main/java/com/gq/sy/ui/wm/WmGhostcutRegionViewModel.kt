/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.gq.sy.ui.wm

import com.common.frame.base.BaseViewModel

class WmGhostcutRegionViewModel : BaseViewModel()
