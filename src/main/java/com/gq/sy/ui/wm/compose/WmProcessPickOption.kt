/*
 * Builds a bottom sheet for choosing one of three video processing modes, drawn over a dimmed
 * full-screen backdrop. A fixed option list pairs each mode value with a label resource and a demo
 * path. The sheet keeps the chosen value in saveable state and reports it upward only when the
 * confirm button is pressed. Demo and dismiss taps go straight to their callbacks.
 */
package com.gq.sy.ui.wm.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.common.frame.extension.getRawPath
import com.gq.sy.R

/**
 * value is the string handed to onConfirm; labelRes is used only for the text shown in the row.
 */
private data class WmProcessPickOption(
    val value: String,
    val labelRes: Int,
    val demoUrl: String,
)

/** 三种处理方式；效果演示共用内置的演示视频。 */
private fun wmProcessPickOptions(): List<WmProcessPickOption> {
    val demo = getRawPath(R.raw.wmremove)
    return listOf(
        WmProcessPickOption("VIDEO_LOGO_ERASE", R.string.wm_process_mode_name_logo, demo),
        WmProcessPickOption("VIDEO_SUBTITLE_ERASE", R.string.wm_process_mode_name_subtitle, demo),
        WmProcessPickOption("VIDEO_MOVING_ERASE", R.string.wm_process_mode_name_moving, demo),
    )
}

/**
 * 处理方式选择抽屉：遮罩点击或「取消」关闭，「确定」回传所选值，每项的「效果演示」回传其演示地址。
 * An unknown initialPt preselects the first option.
 */
@Composable
fun WmProcessTypePickModalSheet(
    initialPt: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    onEffectExample: (String) -> Unit,
) {
    // The list is remembered, so getRawPath and the list build run once while the sheet stays in
    // composition, not on every recomposition.
    val options = remember { wmProcessPickOptions() }
    var selected by rememberSaveable {
        // A matching initialPt such as "VIDEO_SUBTITLE_ERASE" selects the second option.
        // options[0] cannot fail because the list always has three entries.
        mutableStateOf(options.firstOrNull { it.value == initialPt }?.value ?: options[0].value)
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(remember { MutableInteractionSource() }, null, onClick = onDismiss),
    ) {
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column(Modifier.padding(16.dp)) {
                Text("选择处理方式", style = MaterialTheme.typography.titleMedium)
                options.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().clickable { selected = option.value },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = selected == option.value, onClick = { selected = option.value })
                        Text(stringResource(option.labelRes), Modifier.weight(1f))
                        // The demo tap leaves the selection unchanged and passes on this option's
                        // demoUrl.
                        TextButton(onClick = { onEffectExample(option.demoUrl) }) { Text("效果演示") }
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    TextButton(onClick = onDismiss) { Text("取消") }
                    // Confirm sends the mode value string such as "VIDEO_LOGO_ERASE", not the
                    // label shown. The sheet does not call onDismiss here.
                    Button(onClick = { onConfirm(selected) }, modifier = Modifier.weight(1f)) { Text("确定") }
                }
            }
        }
    }
}
