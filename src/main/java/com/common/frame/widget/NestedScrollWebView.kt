/*
 * A WebView that starts with nested scrolling enabled.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView placed inside scrolling parents. */
class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    init {
        // Lets the view take part in nested scrolling with a parent that supports it.
        isNestedScrollingEnabled = true
    }
}
