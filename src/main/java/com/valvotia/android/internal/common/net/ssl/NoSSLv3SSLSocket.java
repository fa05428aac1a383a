package com.valvotia.android.internal.common.net.ssl;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * An SSLSocket that never enables SSLv3: it is taken off the delegate's enabled protocols when
 * wrapped, and off every list set later.
 */
public class NoSSLv3SSLSocket extends DelegatingSslSocket {

    private static final String SSL_V3 = "SSLv3";

    public NoSSLv3SSLSocket(SSLSocket delegate) {
        super(delegate);
        setEnabledProtocols(delegate.getEnabledProtocols());
    }

    @Override
    public void setEnabledProtocols(String[] protocols) {
        final List<String> enabled = new ArrayList<>();
        for (String protocol : protocols) {
            if (!SSL_V3.equals(protocol)) {
                enabled.add(protocol);
            }
        }
        super.setEnabledProtocols(enabled.toArray(new String[enabled.size()]));
    }
}
