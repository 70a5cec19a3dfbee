// Replacement for the account SDK's addresses: the account service runs on this machine (see
// server/AccountStateServer); the system property union.account.url points it elsewhere.
package com.vivo.unionsdk;

public class RequestUrls {
    public static String ACCOUNT_STATE_URL =
            System.getProperty("union.account.url", "http://localhost:8091/account/state");
}
