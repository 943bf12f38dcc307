package net.mz.callflakessdk.libcfint;

/**
 * Listener of the banner download process.
 */
public interface BannerDownloadListener {
    /**
     * Callback once the server has answered. If the status is not 200, null will be delivered
     */
    public void onBannerDownloaded(String response);
}
