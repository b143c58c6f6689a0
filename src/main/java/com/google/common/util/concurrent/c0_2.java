package com.google.common.util.concurrent;

/**
 * A blocker description; its text is what t_2 prints.
 */
public class c0_2 {
}
