/*
 * Fetches a banner response over HTTP on its own thread and hands the body to a
 * BannerDownloadListener. Each constructor stores its arguments and then starts the thread. The
 * run method builds the address with buildUrl, performs a GET through HttpHelper and calls the
 * listener once with the body, or with null when the status is not 200. The address is either the
 * explicit url used as-is or one assembled from the publisher, product, placement and user fields.
 */
package net.mz.callflakessdk.libcfint;

import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;

public class BannerDownloader extends Thread {
    String publisherId;
    String productId;
    String placement;
    String subPublisherId;
    String subProductId;
    String referrerPublisherId;
    String referrerProductId;
    String userId;
    BannerDownloadListener listener;
    /**
     * When set and non-empty, this address replaces the assembled query entirely.
     */
    String url;

    public BannerDownloader(String publisherId, String productId, String placement, String subPublisherId, String subProductId, String referrerPublisherId, String referrerProductId, String userId, BannerDownloadListener listener) {
        this.publisherId = publisherId;
        this.productId = productId;
        this.placement = placement;
        this.subPublisherId = subPublisherId;
        this.subProductId = subProductId;
        this.referrerPublisherId = referrerPublisherId;
        this.referrerProductId = referrerProductId;
        this.userId = userId;
        this.listener = listener;
        // start() is the last statement so every field is assigned before run can read it on the
        // new thread.
        this.start();
    }
    
    public BannerDownloader(String url, BannerDownloadListener listener) {
        this.url = url;
        this.listener = listener;
        this.start();
    }

    private String buildUrl() {
      String url;	
      // A null or empty url selects the assembled form; any other value is returned unchanged.
      if (this.url == null || this.url.compareTo("") == 0)
      {
    	  url = "http://1";
          // on failure the parameters appended so far are kept
          try {
              url += ("publisherId=" + URLEncoder.encode(publisherId));
              url += ("&productId=" + URLEncoder.encode(productId));
              url += ("&placement=" + URLEncoder.encode(placement));
              url += ("&os=" + URLEncoder.encode("ANDROID"));
              // The four optional ids are added only when non-null, while publisherId, productId,
              // placement and userId are always encoded, so a null among those ends the query at
              // that point.
              if (subPublisherId != null) {
                  url += ("&subPublisherId=" + URLEncoder.encode(subPublisherId));
              }
              if (subProductId != null) {
                  url += ("&subProductId=" + URLEncoder.encode(subProductId));
              }
              if (referrerPublisherId != null) {
                  url += ("&referrerPublisherId=" + URLEncoder.encode(referrerPublisherId));
              }
              if (referrerProductId != null) {
                  url += ("&referrerProductId=" + URLEncoder.encode(referrerProductId));
              }
              url += ("&userId=" + URLEncoder.encode(userId));
          } catch (Exception e) {
          }
      }
      else
      {
    	  url = this.url;
      }
        return url;
    }

    @Override
    public void run() {
        super.run();
        try {
            HttpResponse response = HttpHelper.executeGet(buildUrl());
            // A null response or any thrown exception ends the thread without calling the
            // listener; a non-200 status still calls it, with null.
            if (response != null) {
                String data = null;
                if (response.getStatusLine().getStatusCode() == 200) {
                    InputStream stream = response.getEntity().getContent();
                    data = HttpHelper.convertStreamToString(stream);
                    stream.close();
                }
                if (listener != null) {
                    listener.onBannerDownloaded(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
