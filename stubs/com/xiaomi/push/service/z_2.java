package com.xiaomi.push.service;

/**
 * Stand-in for the Xiaomi push SDK's obfuscated z_2 (not served): the notification-settings
 * helper instance that a0_2.a holds.
 */
public class z_2 {
}
