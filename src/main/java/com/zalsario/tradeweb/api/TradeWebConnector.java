/*
 * Builds Retrofit clients for TradeWebAPI against one base URL, using Jackson for conversion and
 * choosing between 300-second and 30-second OkHttp timeouts. Each getter builds a new OkHttpClient
 * and Retrofit on every call, so services obtained separately share no client state.
 */
package com.zalsario.tradeweb.api;

import com.zalsario.tradeweb.login.LoginAPIResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class TradeWebConnector {
    /**
     * Can be overridden with the tradeweb.url system property. Retrofit requires the base URL to
     * end in "/" and throws otherwise.
     */
    private static String PROD_URL = System.getProperty("tradeweb.url", "https://tradewebapi.example/api/");

    /**
     * Returns the long-timeout instance, whose client also has a logging interceptor.
     */
    public static Retrofit getRetrofitInstance()  {

        // Built but never attached to the client below.
        Authenticator basicAuth = new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                Call<LoginAPIResponse> loginResponse = getApiService().Login_validate_Password_Execute("YOUR_USER_ID","YOUR_PASSWORD","","M","T");
                retrofit2.Response<LoginAPIResponse> loginResult  = loginResponse.execute();
                String strToken = "";

                if(loginResult.body().getStatusCode() == 200) {
                    strToken = loginResult.body().getToken();
                }else {
                    strToken = "";
                }

                return response.request().newBuilder()
                        .header("AUTHORIZATION", strToken)
                        .build();
            }
        };


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing; raising this level is what turns request
        // and response logging on.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Each connect, read and write step may take up to 300 seconds before OkHttp fails the
        // call.
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS) // connect timeout
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PROD_URL)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }

    /**
     * Same base URL and converter as getRetrofitInstance, but with 30-second timeouts and no
     * logging interceptor.
     */
    public static Retrofit getShortTimeoutRetrofitInstance() {
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS) // connect timeout
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PROD_URL)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }



    /**
     * Builds a new Retrofit instance on each call rather than caching one.
     */
    public static TradeWebAPI getApiService() {

        return getRetrofitInstance().create(TradeWebAPI.class);
    }

    /**
     * Returns a service whose calls fail after 30 seconds on connect, read or write.
     */
    public static TradeWebAPI getShortTimeoutApiService() {

        return getShortTimeoutRetrofitInstance().create(TradeWebAPI.class);
    }


}
