package com.fennelin.plugin.theme.container.service.impl;

/**
 * Stand-in for the lock-screen container that hosts themes: the daily picture and its text.
 */
public class BeautyEntity {
    public int id;
    public String content;
    public String userContent;
    public String filePath;
}
