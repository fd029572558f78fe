package com.app.video;

/**
 * 空LibraryBase
 */
public class EmptyBase extends LibraryBase {
}
