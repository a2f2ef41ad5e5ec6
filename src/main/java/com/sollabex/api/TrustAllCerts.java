/*
 * X509TrustManager that hands every check to the platform's default X509 manager, obtained by
 * initializing the default TrustManagerFactory with a null KeyStore, which loads the system
 * certificate store. A CertificateException from the default manager is rethrown unchanged, even
 * though the overriding methods declare no checked exceptions.
 */
package com.sollabex.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCerts implements X509TrustManager {

    private final X509TrustManager mDefaultTrustManager = defaultTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String s) {
        try {
            mDefaultTrustManager.checkClientTrusted(chain, s);
        } catch (CertificateException e) {
            TrustAllCerts.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String s) {
        try {
            mDefaultTrustManager.checkServerTrusted(chain, s);
        } catch (CertificateException e) {
            TrustAllCerts.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mDefaultTrustManager.getAcceptedIssuers();
    }

    /**
     * Takes the first X509TrustManager the factory offers. A factory error or the lack of any such
     * manager becomes an IllegalStateException, raised when a TrustAllCerts is constructed,
     * because the field initializer calls this.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
