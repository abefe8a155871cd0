/*
 * Body of the update and push requests. apps starts empty and is never null.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.List;

/** Request of the update and push lists: the installed apps, each a package and version code. */
public class AppListConverter {
    @ProtocolField(id = 2201)
    public List<InstalledApp> apps = new ArrayList<InstalledApp>();

    public static class InstalledApp {
        /**
         * Ids 1703 and 1704 are the same ones AppItem uses for package name and version code.
         */
        @ProtocolField(id = 1703)
        public String packageName;
        @ProtocolField(id = 1704)
        public int versionCode;
    }
}
