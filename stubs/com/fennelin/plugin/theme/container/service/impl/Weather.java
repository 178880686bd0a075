package com.fennelin.plugin.theme.container.service.impl;

/**
 * Stand-in for the lock-screen container that hosts themes: the weather it reports.
 */
public class Weather {
}
