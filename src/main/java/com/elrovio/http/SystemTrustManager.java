/*
 * X509TrustManager that hands server certificate checks to the platform's default X509 trust
 * manager, which it looks up once at construction.
 */
package com.elrovio.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
	final SystemTrustSocketFactory factory;
	final ApiClient client;
	// platform trust manager that server certificates are checked against
	private final X509TrustManager systemTrustManager;

	SystemTrustManager(SystemTrustSocketFactory factory, ApiClient client) {
		this.factory = factory;
		this.client = client;
		this.systemTrustManager = findSystemTrustManager();
	}

	private static X509TrustManager findSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore loads the platform's default trusted CA
			// certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager found is used; if none is found or the lookup throws,
			// null is kept and every server check fails below.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

	}

	public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager available");
		}
		systemTrustManager.checkServerTrusted(x509Certificates, s);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
