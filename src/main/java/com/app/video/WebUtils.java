package com.app.video;

public class WebUtils {

    /** Nothing in the app talks to the page, so there is nothing to bind yet. */
    public static void bindAgentWeb(WebAgent agentWeb) {
    }
}
