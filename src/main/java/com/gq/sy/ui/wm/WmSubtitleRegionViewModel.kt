/*
 * Declares a view model with no members beyond BaseViewModel.
 */
package com.gq.sy.ui.wm

import com.common.frame.base.BaseViewModel

class WmSubtitleRegionViewModel : BaseViewModel()
