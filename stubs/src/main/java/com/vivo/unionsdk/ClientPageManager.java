// Replacement for the account SDK's page registry: which pages (by type) are open for which
// game package.
package com.vivo.unionsdk;

import java.util.HashSet;

public class ClientPageManager {
    private final HashSet<String> pages = new HashSet<>();

    private static class InstanceHolder {
        private static final ClientPageManager instance = new ClientPageManager();
    }

    public static ClientPageManager getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized boolean hasPage(String pkgName, int type) {
        return pages.contains(pkgName + "#" + type);
    }

    public synchronized void addPage(String pkgName, int type) {
        pages.add(pkgName + "#" + type);
    }

    public synchronized void removePage(String pkgName, int type) {
        pages.remove(pkgName + "#" + type);
    }
}
