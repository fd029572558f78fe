// Stand-in for AgentWeb's AgentActionFragment: only the nested types FileChooserRequest names.
package com.just.agentweb;

public class AgentActionFragment {
    public interface u855bu6b6eu66a9u91e5u8d9du938du7f8cu993au4fbcu899eu8f62u72f3u6490u6bce {
    }

    public interface u99f6u7c5eu6260u8e33u7222u5003u9ef5u9e23u9e8fu6a57u86c4u7c3a {
    }

    public interface u9d0eu61b3u50c6 {
    }
}
