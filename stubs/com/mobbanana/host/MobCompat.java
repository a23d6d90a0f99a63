// Stand-in for the host game's callback bridge (outside code, not served by any registry):
// keeps the objects handed back so a run can see them.
package com.mobbanana.host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobCompat {
    public static final List<Object> rewarded = new CopyOnWriteArrayList<>();
    public static final List<Object> failed = new CopyOnWriteArrayList<>();

    public static void doReward(Object obj) {
        rewarded.add(obj);
    }

    public static void doFailure(Object obj) {
        failed.add(obj);
    }
}
