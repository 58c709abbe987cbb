/*
 * Callback interface that receives one int position when a banner is clicked.
 */
package events;

public interface BannerClickListener {

    void onBannerClick(int position);
}
