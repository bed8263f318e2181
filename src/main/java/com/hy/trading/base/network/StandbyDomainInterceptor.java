/*
 * Intercepts each request of the shared client and, in non-debug builds only, fails over between
 * the base, primary and backup hosts. A call to the base host that throws or answers 500 or above
 * is retried on the primary host and then on the backup host. A call to the primary host gets one
 * retry on the backup host. Retries rewrite the request URL in place, and a host that answers
 * below 500 is saved as the new base URL and standby host.
 */
package com.hy.trading.base.network;

import app.trading.ApiUrls;
import app.trading.StandbyHostStore;

import com.hy.trading.BuildConfig;
import com.hy.trading.TradingSDKManager;

import app.http.InterceptorChain;
import app.http.HttpRequest;
import app.http.Interceptor;
import app.http.Response;
import app.http.HttpUrl;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class StandbyDomainInterceptor implements Interceptor {

  @Override
  @NotNull
  public Response intercept(@NotNull Chain chain) throws IOException {
    InterceptorChain chainImpl = (InterceptorChain) chain;
    Response response;
    HttpRequest request = chainImpl.request();
    if (isProductionEnvironment() && Objects.equals(request.url.host,
        HttpUrl.parse(ApiUrls.instance.getBaseUrl()).host)) {
      // count caps retries at two: count 0 picks the primary host, count 1 the backup. For
      // example, base gives 503, primary throws (null), backup gives 200: the backup becomes the
      // base URL and the loop stops.
      int count = 0;
      response = doRequest(chain, request);
      while ((response == null || response.code >= 500) && count < 2) {
        HttpUrl oldUrl = request.url;
        String host;
        if (count == 0) {
          host = ApiUrls.instance.getPrimaryHost();
        } else {
          host = ApiUrls.instance.getBackupHost();
        }
        HttpUrl newUrl = HttpUrl.parse(host);
        // Only scheme, host and port change; the original path is kept.
        request.url = oldUrl.newBuilder()
            .scheme(newUrl.scheme)
            .host(newUrl.host)
            .port(newUrl.port)
            .path(request.url.path)
            .build();
        response = doRequest(chain, request);
        count++;
        if (response != null && response.code < 500) {
          ApiUrls.instance.setBaseUrl(host);
          StandbyHostStore.instance.setStandbyHost(host);
          TradingSDKManager.INSTANCE.checkHostEnable();
        }
      }
      // Thrown only when no attempt produced any response; a final 5xx response is returned as is.
      if (response == null) {
        throw new IOException();
      }
    } else if (isProductionEnvironment() && Objects.equals(request.url.host,
        HttpUrl.parse(ApiUrls.instance.getPrimaryHost()).host)) {
      int count = 0;
      response = doRequest(chain, request);
      while ((response == null || response.code >= 500) && count < 1) {
        HttpUrl oldUrl = request.url;
        HttpUrl newUrl = HttpUrl.parse(ApiUrls.instance.getBackupHost());
        request.url = oldUrl.newBuilder()
          .scheme(newUrl.scheme)
          .host(newUrl.host)
          .port(newUrl.port)
          .path(request.url.path)
          .build();
        response = doRequest(chain, request);
        count++;
        if (response != null && response.code < 500) {
          ApiUrls.instance.setBaseUrl(ApiUrls.instance.getBackupHost());
          StandbyHostStore.instance.setStandbyHost(ApiUrls.instance.getBackupHost());
        }
      }
      // Runs whether or not the retry succeeded, unlike the first branch, where it follows a
      // successful switch.
      TradingSDKManager.INSTANCE.checkHostEnable();
      if (response == null) {
        throw new IOException();
      }
    } else {
      if (isProductionEnvironment() && Objects.equals(request.url.host,
          HttpUrl.parse(ApiUrls.instance.getBackupHost()).host)) {
        TradingSDKManager.INSTANCE.checkHostEnable();
      }
      // Exceptions from proceed propagate here, since doRequest is not used.
      response = chainImpl.proceed(request);
    }
    return response;
  }

  /**
   * Turns any exception from the chain into null, so the retry loops treat it like a server error.
   */
  private final Response doRequest(Chain chain, HttpRequest request) {
    try {
      return ((InterceptorChain) chain).proceed(request);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

  }

  /**
   * True only in non-debug builds.
   */
  private final boolean isProductionEnvironment() {
    return !BuildConfig.DEBUG && !Objects.equals("debug", "pre");
  }

}
