package com.qualcomm.yagatta.core.http.factory;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.http.DummySSLSocketFactory;
import com.qualcomm.yagatta.core.utility.YFLog;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * A factory for HTTP clients used for communicating with the
 * data and presence services.
 *
 */
public class YFHttpClientFactory
{
    private static final String TAG = "YFHttpClientFactory";

    private static HttpClient httpsClient = null;
    private static HttpClient httpClient = null; 
  
    private static int mHttpsPortNum = 0;

    /**
     * Get the HTTPS client.
     * 
     * @param httpsPortNum The HTTPS port number.
     * @return The HTTPS client.
     */
    public static HttpClient getHttpsClient(int httpsPortNum)
    {
        if(httpsClient == null || mHttpsPortNum != httpsPortNum)
            createClient(httpsPortNum);

        return httpsClient;  
    }

    /**
     * Get the HTTP client.
     * 
     * @return The HTTP client.
     */
    public static HttpClient getHttpClient()
    {
        if(httpClient == null)
            createHttpClient();

        return httpClient;
    }

    /**
     * Create the HTTPS client
     * 
     * @param httpsPortNum The HTTPS port number.
     */ 
    private synchronized static void createClient(int httpsPortNum) 
    {
        YFLog.i(TAG, "Creating httpsClient for port " + httpsPortNum);
        //connection timeout
        int connectionDelay = ADKProv.getProvInt("3000");

        mHttpsPortNum = httpsPortNum;
        //create a scheme for HTTPS port
        SchemeRegistry registry = getHttpsRegistryScheme(connectionDelay);
        httpsClient = createNewClient(registry, connectionDelay);
    }

    /**
     * Create the HTTP client
     */ 
    private synchronized static void createHttpClient() 
    {
        if(httpClient == null)
        {
            SchemeRegistry registry = new SchemeRegistry();

            //connection timeout
            int connectionDelay = ADKProv.getProvInt("3000");

            //regular http protocol
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
            if(httpClient == null)
            {
                httpClient = createNewClient(registry, connectionDelay);
            }
        }
    }

    /**
     * Create the HTTP/HTTPS client.
     * 
     * @param schemeRegistry
     * @param connectionDelay
     * @return The HTTP/HTTPS client.
     */
    private static HttpClient createNewClient(SchemeRegistry schemeRegistry, int connectionDelay)
    {
        //http connection parameters
        int maxConnPerRoute = ADKProv.getProvInt("3004");
        int maxTotalConn = ADKProv.getProvInt("3005");
        HttpParams pHttpParams = new BasicHttpParams();            
        pHttpParams.setParameter("http.connection.timeout",connectionDelay);  
        pHttpParams.setParameter("http.socket.timeout", connectionDelay);
        // TODO: It is hardcoded to UTF-8 - consider the implications
        pHttpParams.setParameter("http.protocol.content-charset", "UTF-8");
        ConnPerRouteBean cpr = new ConnPerRouteBean(maxConnPerRoute);
        pHttpParams.setParameter("http.conn-manager.max-per-route", cpr);
        pHttpParams.setParameter("http.conn-manager.max-total", maxTotalConn);
        //setting up the connection timeout
        pHttpParams.setParameter("http.conn-manager.timeout", new Long(connectionDelay)); 
        
        //Enable redirect handling by default
        pHttpParams.setBooleanParameter("http.protocol.handle-redirects", true);

        ClientConnectionManager pClientConnectionManager= new ThreadSafeClientConnManager(pHttpParams, schemeRegistry);
        DefaultHttpClient dhc = new DefaultHttpClient(pClientConnectionManager, pHttpParams);
        YFLog.i(TAG, "setRoutePlanner");

        // add a routeplanner to the httpclient 
        dhc.setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
        
        return dhc;
    }
    
    /**
     * Add the dummy SSL socket factory, if it is configured.
     * 
     * @param connectionDelay
     * @return The scheme registry to which the HTTPS is added.
     */
    private static SchemeRegistry getHttpsRegistryScheme(int connectionDelay)
    {
        boolean bDummySsl = ADKProv.getProvBoolean("3001"); 
        SchemeRegistry registry = new SchemeRegistry();
        if (true == bDummySsl)//CASE 1: DUMMY SSL
        {
            registry.register(new Scheme("https", new DummySSLSocketFactory(), mHttpsPortNum));
        }
        else  //CASE 2: RELEASE VERSION
        {
            Context context = YFCore.getInstance().getApplicationContext();
            SSLSessionCache sslSession = new SSLSessionCache(context);
            registry.register(new Scheme("https", SSLCertificateSocketFactory.getHttpSocketFactory(connectionDelay, sslSession), mHttpsPortNum));
        }
        return registry;    
    }

    /**
     * Sets the HTTPS client.
     * 
     * @param client The HTTP client.
     */
    public static void setHttpsClient(HttpClient client)
    {
        httpsClient = client;
    }
    
    /**
     * Sets the HTTPS client.
     * 
     * @param client The HTTP client.
     * @param port The port.
     */
    public static void setHttpsClient(HttpClient client, int port)
    {
        httpsClient = client;
        mHttpsPortNum=port;
    }

    /**
     * Sets the HTTP client.
     * 
     * @param client The HTTP client.
     */
    public static void setHttpClient(HttpClient client)
    {
        httpClient = client;
    }
}
