package com.app.video;

import com.hjq.bar.OnTitleBarListener;

/**
 * The editor's title bar listener.
 */
public interface TitleBarListener extends OnTitleBarListener {
}
