/*
 * Holds the icon, name, url and description strings of one activity.
 */
package com.gq.sy.bean

data class Activity(
    val icon: String,
    val name: String,
    val url: String,
    val desc: String,
)
