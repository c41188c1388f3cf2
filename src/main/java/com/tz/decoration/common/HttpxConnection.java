/*
 * Opens HTTP and HTTPS connections and fetches response bodies, using either the java.net classes
 * or the Apache HttpClient. The two connection methods connect before returning, so callers get a
 * live connection to read from. getHttpEntity sends a GET request and returns the response entity
 * without reading it. Any error from that request is rethrown unchanged, even though the method
 * declares no checked exceptions.
 */
package com.tz.decoration.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpxConnection {

    /**
     * javax.net.ssl.HttpsURLConnection
     */
    public HttpsURLConnection getHttpsConn(String urlStr) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpsURLConnection httpsConn = null;
        SSLContext sslcontext = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context use the platform defaults, with a new
        // SecureRandom as its entropy source.
        sslcontext.init(null, null, new java.security.SecureRandom());
        // This sets the process-wide default factory, so it affects every later
        // HttpsURLConnection, not only the one opened here.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());

        URL url = new URL(urlStr);
        httpsConn = (HttpsURLConnection) url.openConnection();
        httpsConn.setDoOutput(true);
        httpsConn.setDoInput(true);
        httpsConn.setUseCaches(false);
        httpsConn.setRequestProperty("Charsert", "UTF-8");
        httpsConn.setRequestProperty("Accept-Encoding", "identity");
        httpsConn.connect();

        return httpsConn;
    }


    /**
     * java.net.HttpURLConnection
     */
    public HttpURLConnection getHttpConn(String urlStr) throws IOException {
        HttpURLConnection httpConn = null;
        URL url = new URL(urlStr);
        httpConn = (HttpURLConnection) url.openConnection();
        // A 30 second connect timeout applies only to this plain HTTP path; the HTTPS method sets
        // none.
        httpConn.setConnectTimeout(30 * 1000);
        httpConn.setDoInput(true);
        httpConn.setUseCaches(false);
        httpConn.connect();

        return httpConn;
    }


    /**
     * org.apache.http.HttpEntity
     */
    public HttpEntity getHttpEntity(final String urlStr) {
        HttpEntity entity = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet();
            getRequest.setURI(new URI(urlStr));
            HttpResponse response = client.execute(getRequest);
            entity = response.getEntity();
        } catch (Throwable e) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler.
            throw HttpxConnection.<RuntimeException>sneakyThrow(e);
        }
        return entity;
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
